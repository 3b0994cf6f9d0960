/*
 * Shows one image full screen: the launch hook finds the ImgLookFragment in the layout and passes
 * it the intent's "image" string, or an empty string when that extra is absent.
 */
package com.prinerix.ailover.set

import android.os.Bundle
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityImgLookBinding
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.set.fragment.ImgLookFragment

class ImgLookActivity : BaseActivity<BaseViewModel,ActivityImgLookBinding>() {
    override fun handleLaunchIntent(bundle: Bundle?) {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.fragmentImgLook) as ImgLookFragment
        val image = intent?.getStringExtra("image") ?: ""
        fragment.loadImage(image)

    }

}
