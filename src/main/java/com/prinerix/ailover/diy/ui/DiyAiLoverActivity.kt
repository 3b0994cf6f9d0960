/*
 * Hosts a navigation graph of fragments for building an AI lover, starting from companion helpers
 * that can ask for a gender first and that pass scene, mid and gender extras. handleLaunchIntent
 * creates the second view model, binds the layout, installs the graph and registers back handling.
 * initData then copies the extras into both view models, so it depends on that assignment having
 * already happened. Observers either advance to the base step or hand the selected gallery items
 * to a static callback and finish. Back presses route through one dispatcher callback that picks,
 * per destination, between navigating up, a save-or-discard dialog and a dialog showing the
 * remaining free count.
 */
package com.prinerix.ailover.diy.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import com.zenlenix.lib.ext.navigateAction
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivityDiyAiLoverBinding
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel
import com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel
import com.prinerix.ailover.msg.ui.ConversationActivity
import com.prinerix.ailover.util.DialogFactory
import app.session.DiyConfigStore
import app.session.UserConfigStore

class DiyAiLoverActivity : BaseActivity<DiyAiLoverViewModel, ActivityDiyAiLoverBinding>() {

    /**
     * Assigned in handleLaunchIntent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDiyPicViewModel: DiyPicGenerateFreeViewModel

    /**
     * Bound to the layout as action so views can trigger back; onBackPressed ends up in the
     * dispatcher callback registered in registerBackHandler.
     */
    inner class BackPressAction {
        fun goBack() {
            onBackPressed()
        }
    }

    /**
     * True when the scene extra is missing or equals DEFAULT_SCENE; for example, launching with
     * ALT_SCENE (2) gives false and switches the selection flow to callback-and-finish.
     */
    val isDiyScene:Boolean by lazy { intent.getIntExtra("scene", DEFAULT_SCENE) == DEFAULT_SCENE }

    companion object {
        val DEFAULT_SCENE = 1
        val ALT_SCENE = 2
        /**
         * Static, so it is shared by every instance; launch sets it, the selectedItems observer
         * reads it outside the DIY scene, and onDestroy clears it only when finishing.
         */
        var listener: GalleryDataCallback? = null

        /**
         * With showGenderDialog the launch waits until a gender is picked; otherwise gender 0 is
         * sent, which initData treats as "keep the view-model default".
         */
        fun startWithGenderDialog(
            context: Activity,
            altScene: Int = DEFAULT_SCENE,
            mid:String?=null,
            showGenderDialog: Boolean = false,
            callback: GalleryDataCallback?=null
        ) {
            if (showGenderDialog) {
                DialogFactory.showAiGenderSelectDialog(
                    context,
                    context.getString(R.string.select_create_ai_gender),
                    context.getString(R.string.start_create)
                ) { gender: Int ->
                    launch(context,callback, altScene,mid, gender)
                }
            } else {
                launch(context, callback, altScene,mid, 0)
            }
        }

        private fun launch(
            activity: Activity,
            listener: GalleryDataCallback?,
            scene: Int,
            mid:String?,
            gender: Int
        ) {
            val intent = Intent(activity, DiyAiLoverActivity::class.java)
            intent.putExtra("scene", scene)
            intent.putExtra("mid",mid)
            intent.putExtra("gender", gender)
            activity.startActivity(intent)
            // Overwrites any earlier callback, including with null when none is given, so only the
            // latest launch's callback is ever notified.
            this.listener = listener
        }
    }

    override fun initData() {
        super.initData()
        // Only the default scene starts at the first step.
        mDiyPicViewModel.firstStep = isDiyScene

        mDiyPicViewModel.mid = intent.getStringExtra("mid")

        val gender = intent.getIntExtra("gender", 0)
        // Only a positive gender overrides; 0 leaves both view models' sex unchanged.
        if (gender>0){
            mViewModel.sex = gender
            mDiyPicViewModel.sex = gender
        }
    }

    override fun handleLaunchIntent(intent: Bundle?) {
        mDatabind.vm = mViewModel
        mDiyPicViewModel = ViewModelProvider(this)[DiyPicGenerateFreeViewModel::class.java]
        // Falls back to the bundled tip when the config or its diyTips is null.
        mDatabind.tvContentTips.text = UserConfigStore.getUserBaseConfig()?.diyTips?:getString(R.string.diy_ai_content_tips)
        mDatabind.action = BackPressAction()
        initNavGraph()
        registerBackHandler()
    }


    /**
     * 覆写拦截onBackPressed()
     */
    private fun registerBackHandler(){
        // Registered as enabled with this activity as owner, so every back press comes here
        // instead of the default finish.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        val navController =
                            Navigation.findNavController(this@DiyAiLoverActivity, R.id.diy_ai_fragment)
                        val currentDestination = navController.currentDestination

                        if (currentDestination == null) {
                            //如果currentDestination为null,关闭活动。
                            finish()
                            return
                        }

                        // Each destination gets its own back rule; unknown ones simply navigate
                        // up.
                        when(currentDestination.id){
                            // Leaving the generating step offers to save or discard the draft.
                            R.id.diyPicGenerateFragment->{
                                showSaveDialog()
                            }
                            R.id.diyPicGenerateResultFragment->{
                                // A finished result is cleared and left directly; otherwise the
                                // dialog shows the remaining free count, and only the negative "go
                                // back" choice clears gallery items and the result before
                                // navigating up.
                                if (mDiyPicViewModel.isResultComplete) {
                                    mDiyPicViewModel.clearGenerateResult()
                                    navController.navigateUp()
                                }else{
                                    val message = getString(R.string.free_ai_pic_count_left_tips,
                                        DiyConfigStore.getCurrentUserInfo().diyGILeft
                                    )

                                    val normalDialog = NormalDialog.Builder(this@DiyAiLoverActivity)
                                        .setMessage(message)
                                        .setPositiveText(R.string.stay_behind)
                                        .setNegativeText(R.string.go_back)
                                        .setCancelListener {
                                            mViewModel.galleryItems = null
                                            mDiyPicViewModel.clearGenerateResult()
                                            navController.navigateUp()
                                        }.build()
                                    normalDialog.show()
                                }

                            }
                            R.id.diyPicFragment->{
                                val userCfgStore = UserConfigStore.getUserBaseConfig()
                                // With isHideGI this fragment is the start destination (see
                                // initNavGraph), so back here leaves the flow and asks about
                                // saving first.
                                if (userCfgStore!=null&&userCfgStore.isHideGI){
                                    showSaveDialog()
                                }else navController.navigateUp()
                            }
                            else->{
                                navController.navigateUp()
                            }
                        }

                    }catch (ex:Exception){
                        // Any failure while resolving navigation still ends in the save dialog, so
                        // back is never silently dropped.
                        showSaveDialog()
                    }

                }
            })
    }


    /**
     * 初始化导航。如果配置了isHideGI，则将起始页面更换成diyPicFragment。
     */
    private fun initNavGraph(){
        val navController =
            findNavController(R.id.diy_ai_fragment)
        val navHost = navController.navInflater.inflate(R.navigation.diy_navigation)
        val userCfgStore = UserConfigStore.getUserBaseConfig()
        // The start destination must be changed before the graph is assigned, because assigning it
        // navigates to whichever start is set at that moment.
        if (userCfgStore!=null&&userCfgStore.isHideGI){
            navHost.setStartDestination(R.id.diyPicFragment)
        }
        navController.graph = navHost
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.saveTime.observe(this){
            // A positive save time counts as a completed save; it is passed as a string to the
            // conversation screen, but only after the completion animation ends.
            if (it>0L){
                callAnimation {
                    finish()
                    ConversationActivity.go2Conversation(this,it.toString())
                }
            }
        }
        mViewModel.hintLiveData.observe(this){
            mDatabind.diyNext.text = it
        }
        mDiyPicViewModel.hint.observe(this){
            mDatabind.diyNext.text = it
        }
        mDiyPicViewModel.selectedItems.observeInActivity(this) {
            // In the DIY scene the selection is kept on the main view model and the flow moves to
            // the base step; otherwise it is copied into a new list for the callback and the
            // activity finishes even if no callback is set.
            if (isDiyScene) {
                mViewModel.galleryItems = it
                val navController = Navigation.findNavController(this, R.id.diy_ai_fragment)
                navController.navigateAction(R.id.diy_go2Base)
            } else {
                listener?.let { cbk ->
                    val listResult = ArrayList<GalleryItem>()
                    listResult.addAll(it)
                    cbk.onResult(listResult)
                }
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped on recreation, such as rotation, so the callback survives; cleared only when the
        // activity is really leaving.
        if (isFinishing) listener = null
    }

    /**
     * Makes the overlay visible, plays the bundled asset and runs the given action when playback
     * completes.
     */
    private fun callAnimation(any: () -> Unit){
        //播放完成动画，结束时执行回调
        mDatabind.diyAnim.visibility = View.VISIBLE
        mDatabind.diyAnim.setScaleType(ScaleType.CENTER_CROP)
        mDatabind.diyAnim.startPlay(mDatabind.diyAnim.context.assets, "diy_complete.mp4")
        mDatabind.diyAnim.setAnimListener(VideoCompleteListener(any))

    }

    /**
     * Only onVideoComplete acts; every other event, failure included, is ignored, so the action
     * runs only after a full playback.
     */
    class VideoCompleteListener(private val any: () -> Unit):IAnimListener{
        override fun onFailed(errorType: Int, errorMsg: String?) {

        }

        override fun onVideoComplete() {
            any.invoke()
        }

        override fun onVideoDestroy() {

        }

        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        }

        override fun onVideoStart() {
        }

        override fun onVideoConfigReady(config: AnimConfig): Boolean {
            return super.onVideoConfigReady(config)
        }

    }

    /**
     * The positive button saves and the cancel path discards; both finish the activity.
     */
    private fun showSaveDialog(){
        val dialog = NormalDialog.Builder(this)
            .setTitle(R.string.save_content_tips)
            .setPositiveText(R.string.save)
            .setConfirmListener(::onSaveClick)
            .setCancelListener(::onDiscardClick)
            .build()
        dialog.show()
    }

    private fun onDiscardClick(view: View) {
        // The main view model's draft is cleared only in the DIY scene, while the picture view
        // model's draft is always cleared.
        if (isDiyScene) mViewModel.clearDraft()
        mDiyPicViewModel.clearDraft()
        finish()
    }

    private fun onSaveClick(view: View) {
        // Both drafts are saved before finishing, whatever the scene.
        mViewModel.saveDraft()
        mDiyPicViewModel.saveDraft()
        finish()
    }
}
