/*
 * Hosts a single fragment chosen from the launch intent, and its companion functions build the
 * intents that start it. Without a "mid" extra it shows a ConversationViewPagerFragment fed with
 * list position, scene, page, tab, sequence and id list. With a "mid" it shows either a
 * SystemConversationFragment or a single ConversationFragment. The plot entry fetches chat info
 * first and only starts the activity inside that request's callback.
 */
package com.prinerix.ailover.msg.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.torletor.chatbot.databinding.ActivityConversationBinding
import com.tencent.imsdk.v2.V2TIMConversation
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.home.model.HomeListBean
import com.prinerix.ailover.msg.util.MsgUtils
import com.prinerix.ailover.msg.voice.mVoiceManager

class ConversationActivity : BaseActivity<BaseViewModel, ActivityConversationBinding>() {


    /**
     * Picks the fragment in three cases: no mid gives the pager, a system user id gives the system
     * conversation, and any other id gives a one-to-one conversation that also receives the
     * chatInfo extra.
     */
    override fun handleLaunchIntent(bundle: Bundle?) {

        var fragment: Fragment
        val mid: String? = intent.getStringExtra("mid")
        // An empty mid string is treated the same as a missing one and opens the pager.
        if (mid.isNullOrEmpty()) {
            fragment = ConversationViewPagerFragment()
            fragment.arguments =Bundle().apply {
                putInt("index", intent.getIntExtra("index", 0))
                putInt("listScene", intent.getIntExtra("listScene", 0))
                // Page defaults to 1 while the other numbers default to 0, so
                // goToConversationList, which sends no page, still reaches the pager with page 1.
                putInt("page", intent.getIntExtra("page", 1))
                putInt("tab", intent.getIntExtra("tab", 0))
                putLong("nextSeq", intent.getLongExtra("nextSeq", 0L))
                // Passed through as read, so it is null whenever the launching intent carried no
                // id list.
                putStringArrayList("idList", intent.getStringArrayListExtra("idList"))
            }
        } else {
            if (MsgUtils.isSystemUserId(mid)) {
                fragment = SystemConversationFragment()
                fragment.arguments = Bundle().apply {
                    putString("mid", mid)
                }
            } else {
                fragment = ConversationFragment()
                fragment.arguments = Bundle().apply {
                    putString("mid", mid)
                    putString("chatInfo", intent.getStringExtra("chatInfo"))
                }
            }
        }
        // The fragment is added rather than replaced, and commitAllowingStateLoss lets the commit
        // go through even after the activity state has been saved instead of throwing.
        supportFragmentManager.beginTransaction().add(mDatabind.container.id, fragment)
            .commitAllowingStateLoss()
    }

    override fun onPause() {
        super.onPause()
        // Resets the shared mVoiceManager every time this activity pauses.
        mVoiceManager.reset()
    }

    companion object {

        fun go2Conversation(context: Context, mid: String) {
            val i = Intent(context, ConversationActivity::class.java)
            i.putExtra("mid", mid)
            context.startActivity(i)
        }

        /**
         * The pager reads listScene with a default of 0, so an intent without it is handled as the
         * conversation scene.
         */
        const val LIST_SCENE_CONVERSATION = 0
        const val LIST_SCENE_HOME = 1

        /**
         * Only the ids go into the intent, in list order, so index still points at the tapped
         * entry; nextSeq is not sent and arrives as 0.
         */
        fun goToHomeList(context: Context, homeList: List<HomeListBean>,index: Int,page:Int,tab:Int) {
            val mutableList = arrayListOf<String>()
            for (item in homeList){
                mutableList.add("${item.mid}")
            }
            val i = Intent(context, ConversationActivity::class.java)
            i.putExtra("index", index)
            i.putExtra("listScene", LIST_SCENE_HOME)
            i.putExtra("page", page)
            i.putExtra("tab", tab)
            i.putStringArrayListExtra("idList", mutableList)
            context.startActivity(i)
        }

        /**
         * Sends no page or tab, so the pager receives page 1 and tab 0 from the defaults.
         */
        fun goToConversationList(context: Context, conversationList: List<V2TIMConversation>,index: Int,nextSeq:Long) {
            val mutableList = arrayListOf<String>()
            for (item in conversationList){
                mutableList.add(item.userID)
            }
            val i = Intent(context, ConversationActivity::class.java)
            i.putExtra("index", index)
            i.putExtra("nextSeq", nextSeq)
            i.putExtra("listScene", LIST_SCENE_CONVERSATION)
            i.putStringArrayListExtra("idList", mutableList)
            context.startActivity(i)
        }

        /**
         * Returns without doing anything if context, mid or plotId is null; the type is "1" for
         * home and "2" otherwise.
         */
        fun go2Plot(context: Context?, mid: String?, plotId: String?, isHome: Boolean = true){
            if(context==null) return
            if(mid==null) return
            if(plotId==null) return
            appViewModel.getPlotChatInfo(plotMid = mid, plotId = plotId, type = if(isHome){
                "1"
            } else{
                "2"
            }){
                // Runs only when getPlotChatInfo invokes its callback, passing the returned value
                // as chatInfo for the ConversationFragment.
                val intent = Intent(context, ConversationActivity::class.java)
                intent.putExtra("mid", mid)
                intent.putExtra("chatInfo", it)
                context.startActivity(intent)
            }
        }
    }
}
