/*
 * Runs the login screen: it shows the agreement dialog and a background image or looping muted
 * video, and offers QQ, WeChat, phone and JiGuang login. View-model observers pick what to show
 * and where to go after login. Every login entry in ProxyClick first checks the agreement
 * checkbox. The background animator and video player are started or resumed in onResume, paused in
 * onPause and released in onDestroy.
 */
package com.prinerix.ailover.login.ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.lifecycle.lifecycleScope
import app.session.ServerConfig
import app.session.UserManager
import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.navigateAction
import com.zenlenix.lib.third.login.CancelAuthException
import com.zenlenix.lib.third.login.ThirdLoginUtils
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.zenlenix.lib.util.withExtras
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import com.blankj.utilcode.util.ScreenUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentLoginBinding
import com.umeng.socialize.bean.SHARE_MEDIA
import com.prinerix.ailover.activity.MainActivity
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.ext.hideKeyboard
import com.prinerix.ailover.login.util.JiGuangLoginDelegate
import com.prinerix.ailover.login.util.LoginDelegateCallback
import com.prinerix.ailover.login.viewmodel.LoginViewModel
import com.prinerix.ailover.msg.voice.player.PlayerRegistry
import com.prinerix.ailover.msg.voice.player.VoicePlayer
import com.prinerix.ailover.msg.voice.player.VoicePlayerDelegate
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.util.TextSpans
import com.prinerix.ailover.util.UMShareUtil
import com.prinerix.ailover.web.WebViewActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class LoginFragment : BaseFragment<LoginViewModel, FragmentLoginBinding>() {

    /**
     * Stays null until playVideo creates it, so the lifecycle calls that use it do nothing while
     * no video is configured.
     */
    private var voicePlayer: VoicePlayerDelegate? = null
    private var logoAnimator: ObjectAnimator? = null
    /**
     * Kept so that later calls to showPrivateDialog show this same dialog again instead of
     * building a new one.
     */
    var agreementDialog: NormalDialog? = null

    override fun createObserver() {
        super.createObserver()
        // A true value swaps the background for the configured video, skipping it when the path is
        // null or empty. A false value fills the avatar and nickname from the stored user.
        mViewModel.agreementChecked.observe(this) { agreed ->
            if (agreed) {
                ServerConfig.instance.appConfig.mp4Background?.takeIf { it.isNotEmpty() }?.let { path ->
                    playVideo(ImageLoaderUtil.resolveUrl(path))
                }
            } else {
                UserManager.getUserInfo().user?.headPic?.let { headPic ->
                    ImageLoaderUtil.loadImageWithOptions(mDatabind.ivHead, ImageLoaderUtil.resolveUrl(headPic))
                }
                mDatabind.tvNickname.text = UserManager.getUserInfo().user?.let {
                    it?.nickname
                }
            }
        }
        // True opens MainActivity with NEW_TASK and CLEAR_TASK flags, so no login screen stays on
        // the back stack. False opens EditInfoActivity and finishes the host activity.
        mViewModel.updateInfo.observe(this) {
            hideKeyboard(hostActivity)
            if (it) {
                val intent = Intent(hostActivity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            } else {
                activity?.let {
                    it.startActivity(Intent(it, EditInfoActivity::class.java).withExtras())
                }
                hostActivity.finish()
            }
        }
    }

    /**
     * Cancels the infinite animator and releases the player, then nulls the player so no later
     * call reaches a released instance.
     */
    override fun onDestroy() {
        dismissLoading()
        logoAnimator?.cancel()
        voicePlayer?.release()
        voicePlayer = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        voicePlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // The animator is built only once. If the image was GONE, startBackgroundAnimator returned
        // null, so the next resume tries again.
        if (logoAnimator == null) {
            logoAnimator = startBackgroundAnimator(mDatabind.ivLoginBg)
        }
        // Restarts the video that onPause paused, or starts one that playVideo prepared before the
        // fragment was resumed.
        voicePlayer?.play()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.vm = mViewModel
        // Records each change of the checkbox under "has_agreed_privacy".
        mDatabind.cbAgreement.setOnCheckedChangeListener { buttonView, isChecked ->
            Analytics.put("has_agreed_privacy", isChecked)
        }
        // An empty URL is skipped. While the remote image loads, the bundled placeholder stays
        // visible.
        ServerConfig.instance.appConfig.backgroundUrl?.let {
            if (it.isNotEmpty()) {
                ImageLoaderUtil.loadImageWithOptions(mDatabind.ivLoginBg,ImageLoaderUtil.resolveUrl(it),placeholderId = R.drawable.img_login_girls)
            }
        }
        ServerConfig.instance.appConfig.slogan.also {
            mDatabind.tvSlogan.text = it
        }
        // Runs on every view setup, but returns at once once agreement has been stored.
        showPrivateDialog()
    }

    // Scrolls the background image, laid out for a 1080 x 3094 design, up and back down in a loop.
    fun startBackgroundAnimator(view: View): ObjectAnimator? {
        if (view.visibility == View.GONE) {
            return null
        }
        // On a 1080 x 2400 screen the scale factor is 1080 / 1080 = 1, so the result is 2400 -
        // 3094 = -694. The view moves 694 px up and back over 16 seconds.
        val screenHeight = ScreenUtils.getScreenHeight()
        val imageHeight = screenHeight - (ScreenUtils.getScreenWidth() / 1080f) * 3094
        return ObjectAnimator.ofFloat(view, "translationY", 0f, imageHeight, 0f).apply {
            this.duration = 16000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    /**
     * When the box is unchecked, the device vibrates for 500 ms and the agreement row shakes
     * between -10 and +10 px. CycleInterpolator(6f) gives six swings within 500 ms.
     */
    private fun verifyAgreement(): Boolean {
        if (mDatabind.cbAgreement.isChecked) {
            return true
        }
        VibrateUtils.vibrate(500)
        val animation = TranslateAnimation(-10f, 10f, 0f, 0f).apply {
            interpolator = CycleInterpolator(6f)
            this.duration = 500
        }
        mDatabind.agreementLayout.startAnimation(animation)
        return false
    }

    fun showPrivateDialog() {
        // Once agreement has been stored, the dialog never appears again.
        if (Analytics.getBoolean("agreement_notification_agreed")) return
        agreementDialog?.let {
            if (!it.isShowing) it.show()
            return
        }
        // The message joins the plain agreement text with two tappable link spans, one for the
        // privacy policy page and one for the terms of use page, each opened in WebViewActivity.
        val content = SpannableStringBuilder().apply {
            append(SpannableString(ResourceUtils.getString(R.string.private_agreement1)))
            append(TextSpans.createLinkSpan(
                ResourceUtils.getString(R.string.register_protocol_click),
                R.color.c4FAAFF,
                block = { WebViewActivity.start(hostActivity, ApiPaths.privacyPolicyUrl) }
            ))
            append(SpannableString(ResourceUtils.getString(R.string.and)))
            append(TextSpans.createLinkSpan(
                ResourceUtils.getString(R.string.private_agreement2),
                R.color.c4FAAFF,
                block = { WebViewActivity.start(hostActivity, ApiPaths.termsOfUseUrl) }
            ))
            append(SpannableString(ResourceUtils.getString(R.string.private_agreement3)))
        }

        // The dialog can't be cancelled by touching outside it or by pressing back, and it has no
        // cancel button. Only confirming stores the agreement flag.
        agreementDialog = NormalDialog.Builder(hostActivity)
            .setCanceledOnTouchOutside2(false)
            .setTitle(R.string.private_title)
            .setMessage(content)
            .setCancelable2(false)
            .setHideCancelButton(true)
            .setPositiveText(R.string.private_agree)
            .setLinkText(SpannableString(ResourceUtils.getString(R.string.private_disagree)))
            .setConfirmListener {
                Analytics.put("agreement_notification_agreed", true)
            }
            .build().apply {
                show()
            }
    }

    private fun playVideo(url: String) {
        // Releases any earlier player before building a new one, so only one player holds the
        // texture view.
        voicePlayer?.release()
        mDatabind.textureView.visibility = View.VISIBLE
        voicePlayer = PlayerRegistry.createPlayer(hostActivity, false)
        voicePlayer?.setListener(object : VoicePlayer.PlayerListenerAdapter() {
            override fun onRenderedFirstFrame() {
                // The static image stays visible under the video until the first frame renders, so
                // the screen is not blank while the video loads.
                mDatabind.ivLoginBg.visibility = View.GONE
            }

            override fun onVideoSizeChanged(width: Int, height: Int) {
                // Forwards the decoded size to the texture view so it can size the video frame.
                mDatabind.textureView.setVideoSize(width, height)
            }
        })
        mDatabind.ivLoginBg.visibility = View.VISIBLE
        voicePlayer?.setVideoTextureView(mDatabind.textureView)
        voicePlayer?.setDataSource(url)
        // Background video is muted and looped; playback begins here when already resumed,
        // otherwise in onResume through play().
        voicePlayer?.setVolume(0f)
        voicePlayer?.setRepeatEnabled(true)
        if (isResumed) voicePlayer?.play()
    }

    inner class ProxyClick {

        /**
         * Built lazily on first use, which happens inside the SDK init callback in
         * loginWithJiGuang. It needs the fragment to be attached because activity is
         * force-unwrapped.
         */
        val jiGuangLoginDelegate by lazy {
            val delegate = JiGuangLoginDelegate(
                activity = activity!!,
                callback = object : LoginDelegateCallback {
                    override fun showLoading(show: Boolean) {
                        mViewModel.loadingChange.dismissDialog.value = false
                    }

                    override fun onAgreementChanged(checked: Boolean) = Unit

                    // Closing the one-tap screen and picking phone login both lead to
                    // loginWithPhone, which checks the agreement again.
                    override fun onDismiss() {
                        loginWithPhone()
                    }

                    // The token from one-tap login goes to the view model. Its result later
                    // reaches the updateInfo observer.
                    override fun onSuccess(token: String) {
                        mViewModel.loginWithToken(token)
                    }

                    override fun onWechatLogin() {
                        loginWithWeixin()
                    }

                    override fun onQqLogin() {
                        loginWithQq()
                    }

                    override fun onPhoneLogin() {
                        mViewModel.loadingChange.dismissDialog.value = false
                        loginWithPhone()
                    }
                }
            )
            delegate
        }

        fun loginWithQq() {
            if (!verifyAgreement()) return
            thirdLogin(SHARE_MEDIA.QQ)
        }

        fun loginWithWeixin() {
            if (!verifyAgreement()) return
            thirdLogin(SHARE_MEDIA.WEIXIN)
        }

        fun loginWithPhone() {
            if (!verifyAgreement()) return
            this@LoginFragment.nav().navigateAction(R.id.login_go2EnterPhone)
        }

        fun loginWithJiGuang() {
            if (!verifyAgreement()) return
            // When the server config turns off JiGuang login, the user goes to phone entry
            // instead.
            if (!ServerConfig.instance.appConfig.jiguangLogin) {
                loginWithPhone()
                return
            }
            activity?.let {
                // The loading message is shown through the view model's loadingChange before the
                // SDK initializes, and preLogin runs only after initSdk calls back.
                mViewModel.loadingChange.showDialog.value = ResourceUtils.getString(R.string.loading)
                JiGuangLoginDelegate.initSdk(it) { _, _ ->
                    jiGuangLoginDelegate.preLogin()
                }
            }
        }

        fun loginByMode() {
            // Stored mode 1 means QQ, 2 means WeChat and 4 means JiGuang. Any other value, 3
            // included, leads to phone login.
            when (Analytics.getInt("login_mode")) {
                1 -> loginWithQq()
                2 -> loginWithWeixin()
                4 -> loginWithJiGuang()
                else -> loginWithPhone()
            }
        }

        fun openAgreementPage(type: Int) {
            // Type 1 opens the privacy policy and type 2 the terms of use. Any other type returns
            // without opening a page.
            val url = when (type) {
                1 -> ApiPaths.privacyPolicyUrl
                2 -> ApiPaths.termsOfUseUrl
                else -> return
            }
            WebViewActivity.start(hostActivity, url)
        }

        fun thirdLogin(platform: SHARE_MEDIA) {
            if (activity == null) return
            // The share SDK is initialized before the install check. If the chosen app is not
            // installed, the method returns with no message.
            UMShareUtil.init(hostActivity)
            if (!UMShareUtil.checkInstalled(hostActivity, platform)) return

            // Runs in the fragment's lifecycleScope, so collection stops when that scope is
            // cancelled.
            lifecycleScope.launch {
                showLoading(ResourceUtils.getString(R.string.loading))
                ThirdLoginUtils.getLoginFlow(activity!!, platform)
                    .catch { e ->
                        if (e is CancelAuthException) {
                            ToastUtils.showShort(getString(R.string.login_cancel_toast))
                        }
                        dismissLoading()
                    }.collect {
                        // Each login result from the flow goes to the view model.
                        mViewModel.loginWithThirdParty(it)
                    }
            }
        }
    }
}
