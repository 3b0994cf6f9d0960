/*
 * Hosts the DIY info editing flow. A static launcher packs an id and a type flag into the intent.
 * When the id is present, initData loads the config and AI info into the view model. The nav
 * host's start page is chosen from the type flag, and any save event closes the activity. The
 * fragments shown here get this same view model from the activity.
 */
package com.prinerix.ailover.diy.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityEditDiyInfoBinding
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.diy.viewmodel.EditDiyInfoViewModel

class EditDiyInfoActivity : BaseActivity<EditDiyInfoViewModel, ActivityEditDiyInfoBinding>() {

    companion object IntentLauncher {
        /**
         * The type defaults to 0, which starts on the info page. A value of 1 starts on the
         * picture editor.
         */
        fun start(context: Context, mid: String, type: Int = 0) {
            val intent = Intent(context, EditDiyInfoActivity::class.java)
            intent.putExtra("mid", mid)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        val mid = intent.getStringExtra("mid")
        // Without a mid extra, no request is made and the view model stays unloaded.
        if (mid != null) {
            this.mViewModel.requestDiyConfig()
            // Stored on the view model so the gallery fragment can later pass it to its gallery
            // view.
            this.mViewModel.mid = mid
            this.mViewModel.requestAiInfo(mid)
        }
    }

    override fun handleLaunchIntent(savedInstanceState: Bundle?) {
        mDatabind.setVm(mViewModel)
        setupNavGraph()
    }

    fun setupNavGraph() {
        // The graph is inflated by hand so its start destination can be changed before it is
        // attached.
        val navController = findNavController(R.id.edit_diy_fragment)
        val navGraph = navController.navInflater.inflate(R.navigation.edit_diy_navigation)
        val type = intent.getIntExtra("type", 0)
        // type 1 opens the picture editor directly
        navGraph.setStartDestination(if (type == 1) R.id.editDiyPicFragment else R.id.editDiyInfo)
        // Assigning the graph only after setStartDestination makes the chosen page the first one
        // shown.
        navController.graph = navGraph
    }


    override fun createObserver() {
        super.createObserver()
        // Every save event ends the activity, whatever it carries.
        mViewModel.saveEvent.observeInActivity(this) {
            finish()
        }
    }


}
