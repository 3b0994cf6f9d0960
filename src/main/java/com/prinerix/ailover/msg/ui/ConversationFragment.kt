/*
 * Drives one chat conversation screen: a ViewPager whose conversation page holds a pull-to-refresh
 * message list, plus the text input, voice-record button, theme chips and sweetness badge around
 * it. ConversationViewModel owns the data; this fragment observes its LiveData and the app-wide
 * appViewModel events, and turns them into adapter notifications, keyboard changes, voice playback
 * and animations. User actions flow back as view-model calls. The handler created in onPreInit
 * carries every posted or delayed UI step and is cleared in onDestroyView. One-time hints and
 * animations are gated by flags stored through Analytics.
 */
package com.prinerix.ailover.msg.ui

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentConversationBinding
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.info.AiInfoActivity
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.binder.AiMsgItemBinder
import com.prinerix.ailover.msg.binder.MsgItemListener
import com.prinerix.ailover.msg.binder.MsgMineItemBinder
import com.prinerix.ailover.msg.binder.MsgNoticeItemBinder
import com.prinerix.ailover.msg.binder.MsgPlotItemBinder
import com.prinerix.ailover.msg.binder.MsgPrologueItemBinder
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.msg.viewmodel.ConversationViewModel
import com.prinerix.ailover.msg.voice.MessageIdStore
import com.prinerix.ailover.msg.voice.mVoiceManager
import com.prinerix.ailover.msg.widget.ChatRecyclerView
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.set.SettingActivity
import com.prinerix.ailover.util.DialogFactory
import com.prinerix.ailover.util.PermissionHelp
import com.prinerix.ailover.web.WebViewActivity
import java.net.URL
import app.session.UserConfigStore
import app.session.ServerConfig
import app.session.UserManager

class ConversationFragment : BaseFragment<ConversationViewModel, FragmentConversationBinding>() {

    /**
     * Main-looper handler, set in onPreInit and nulled in onDestroyView, so any post attempted
     * after teardown is skipped by the safe call.
     */
    private var handler: Handler? = null
    /**
     * Kept so onDestroyView can cancel a running or delayed chip slide before the view goes away.
     */
    private var slideInAnimator: ObjectAnimator? = null
    private var slideOutAnimator: ObjectAnimator? = null
    /**
     * Stays null until the pager instantiates the conversation page, which is why every use goes
     * through a safe call.
     */
    private var recyclerView: ChatRecyclerView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private val mAdapter by lazy { MultiTypeAdapter() }
    /**
     * Item callbacks shared by the AI and own-message binders; each non-empty one forwards the
     * tapped message's action to the view model.
     */
    private val listener by lazy {
        object : MsgItemListener {
            override fun onRetry(msg: ChatMsgBean) {
                // Sends the failed message again through the view model.
                mViewModel.resendMsg(msg)
            }

            override fun onCopy(msg: ChatMsgBean) {
                mViewModel.clickCall()
            }

            override fun onShare(msg: ChatMsgBean) {
                mViewModel.playTextAudio(msg)
            }

            override fun onDelete(msg: ChatMsgBean) {

            }

            override fun onLongPress(msg: ChatMsgBean) {

            }
        }
    }

    /**
     * Binders and the voice manager read the current list through this, so they always see the
     * latest LiveData value; it is null before the first load.
     */
    private fun getAllMsgs(): ArrayList<ChatMsgBean>? {
        return mViewModel.msgListLiveData.value
    }

    /**
     * Runs each time the pager instantiates the conversation page; it wires the list and then
     * requests the first message page.
     */
    private fun initList() {
        refreshLayout?.setOnRefreshListener {
            // A pull-down passes false to getMsgList; the call at the end of this method uses the
            // default argument.
            mViewModel.getMsgList(false)
        }
        // One item class, ChatMsgBean, is spread over five binders; the linker below picks the
        // binder for each message.
        mAdapter.register(ChatMsgBean::class.java).to(
            AiMsgItemBinder(::getAllMsgs, listener),
            MsgMineItemBinder(::getAllMsgs, listener),
            MsgPlotItemBinder(),
            MsgNoticeItemBinder(mDatabind.mRootView) {
                // Supplies notice items with the AI's details on demand; aiType is 2 when
                // aiTypeFlag is set and 1 otherwise, the same encoding onSettingClick uses.
                hashMapOf(
                    "creatorInfo" to mViewModel.creatorInfo,
                    "aiName" to mViewModel.nickname,
                    "aiType" to if (mViewModel.aiTypeFlag.get()) 2 else 1
                )
            },
            MsgPrologueItemBinder { _, txt ->
                if (txt != null) {
                    // A null sendNum counts as 0, so a user with no sends left and no VIP is sent
                    // to the purchase page instead of sending the prologue text; a null txt only
                    // turns off the prologue insert.
                    if ((UserManager.getUserInfo().user?.sendNum ?: 0) == 0 && UserManager.getUserInfo().vip?.isVip != true) {
                        WebViewActivity.start(hostActivity, ApiPaths.buyMsgUrl)
                    } else {
                        mViewModel.sendTextMessage(txt)
                    }
                } else mViewModel.setPrologueInsert(false)
            },
        ).withKotlinClassLinker { _, message ->
            when {
                // Order matters: custom message kinds are checked before the sender, so a prologue
                // sent by the user still uses the prologue binder.
                message.customMsgBean?.isPrologueMsg() == true -> MsgPrologueItemBinder::class
                message.customMsgBean?.isNoticeMsg() == true -> MsgNoticeItemBinder::class
                message.customMsgBean?.isPlotMsg() == true -> MsgPlotItemBinder::class
                // Prompt messages share the plot binder with plot messages.
                message.customMsgBean?.isPromptMsg() == true -> MsgPlotItemBinder::class
                else -> {
                    // Ordinary messages split by sender: isSelf picks the own-message binder,
                    // anything else the AI binder.
                    if (message.imMsg.isSelf) MsgMineItemBinder::class else AiMsgItemBinder::class
                }
            }
        }
        recyclerView?.let { rv ->
            val layoutManager = LinearLayoutManager(rv.context)
            // Items fill from the bottom, so a short conversation sits against the input area
            // instead of the top.
            layoutManager.stackFromEnd = true
            rv.layoutManager = layoutManager
            rv.adapter = mAdapter
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    Log.i(logTag, "onScrolled: $dx$dy")
                    // A negative dy while the finger is dragging means the list moves toward older
                    // messages; flings and programmatic scrolls do not trigger resetShow.
                    if (dy < 0) {
                        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            resetShow()
                        }
                    }
                }
            })
            rv.setOnTouchListener(object : View.OnTouchListener {
                // 0 acts as "no start point yet"; ACTION_UP resets it, and the first MOVE after
                // that only records the position.
                var lastY: Float = 0.0f
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> lastY = event.y
                        MotionEvent.ACTION_MOVE -> {
                            if (lastY == 0.0f) {
                                lastY = event.y
                            } else if (event.y > lastY) {
                                // 从上往下滑动
                                resetShow()
                            }
                        }

                        MotionEvent.ACTION_UP -> lastY = 0.0f
                    }
                    // Returning false leaves the event to RecyclerView, so scrolling still works
                    // while this listener watches the gesture.
                    return false
                }
            })
            // resetShow later calls the same method with -1f in place of this 320 dp value.
            rv.setShow(320.dp2px().toFloat(), 60f)
        }
        // 首次进入会话时显示提示，5秒后隐藏
        if (Analytics.getBoolean("is_first_conversation", true)) {
            mDatabind.hintText.visibility = View.VISIBLE
            Analytics.put("is_first_conversation", false)
            handler?.postDelayed({
                mDatabind.hintText.visibility = View.GONE
            }, 5000)
        }
        mViewModel.getMsgList()
    }

    private fun initInputListeners(){
        // Always returns true, consuming every editor action; only IME_ACTION_SEND sends the typed
        // text.
        mDatabind.messageInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                mViewModel.sendInputText()
            }
            true
        }
        mDatabind.messageInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focusing the input moves a plot-mode pager to the conversation page.
                setCurrentPage()
            }
        }
        mDatabind.messageInput.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                resetShow()
            }
            // Returning false lets the EditText still take focus and place the cursor.
            false
        }
    }

    override fun createObserver() {
        super.createObserver()

        // true hides the soft keyboard and runs the voice permission check; false reopens the
        // keyboard after 200 ms and puts the cursor at the end of the text.
        mViewModel.isInputEnabled.observe(viewLifecycleOwner) {
            if (it) {
                KeyboardUtils.hideSoftInput(requireActivity())
                mDatabind.voiceView.onPermissionListener?.invoke()
            } else {
                handler?.postDelayed({
                    KeyboardUtils.showSoftInput(mDatabind.messageInput)
                }, 200)
                mDatabind.messageInput.setSelection(mDatabind.messageInput.length())
            }
        }

        mViewModel.showSendHint.observe(viewLifecycleOwner) {
            setCurrentPage()
        }

        mViewModel.sweetEnabledLiveData.observe(viewLifecycleOwner) {
            refreshLayout?.isEnabled = it
        }

        mViewModel.showNoticeFlag.observe(viewLifecycleOwner) {
            refreshLayout?.isRefreshing = false
        }

        appViewModel.refreshListEvent.observeInFragment(this) {
            mAdapter.notifyDataSetChanged()
        }

        // Replaces the adapter's whole item list with the view model's list and redraws
        // everything.
        mViewModel.msgListLiveData.observe(this) {
            // A loaded page also ends a pull-down for older messages.
            refreshLayout?.isRefreshing = false
            mAdapter.items = it
            mAdapter.notifyDataSetChanged()
        }
        mViewModel.messageSentEvent.observe(viewLifecycleOwner) {
            scrollToBottom()
        }
        mViewModel.textAudioMsg.observe(viewLifecycleOwner) {
            // The reply's text-to-audio url is played as a third-party voice.
            mVoiceManager.play(it, getAllMsgs(), isThirdParty = true)
        }
        mViewModel.positionEvent.observe(viewLifecycleOwner) {
            // Plays the message at the index in first only while this page is resumed and visible;
            // getOrNull yields null for an index outside the list.
            if (isResumed && userVisibleHint) {
                mVoiceManager.play(getAllMsgs()?.getOrNull(it.first), getAllMsgs())
            }
        }
        mViewModel.recordState.observe(viewLifecycleOwner) {
            // A recording shorter than 1 is discarded, toast plus file deletion; anything longer
            // is sent with its duration and absolute path.
            if (it.duration < 1) {
                ResourceUtils.showToast(getString(R.string.speaking_time_too_short))
                if (it.file != null && it.file.exists()) it.file.delete()
            } else {
                mViewModel.sendVoiceMsg(it.duration, it.file.absolutePath)
            }
        }
        mViewModel.themeListShown.observe(viewLifecycleOwner) {
            switchThemeListView(it)
        }
        mViewModel.sweetInfo.observe(viewLifecycleOwner) { sweetInfo ->
            if (sweetInfo == null || (UserConfigStore.getUserBaseConfig()?.isHideSL == true)) {
                mDatabind.layoutSweet.visibility = View.GONE
                return@observe
            }
            mDatabind.layoutSweet.visibility = View.VISIBLE
            mDatabind.layoutSweet.isEnabled = true
            mDatabind.layoutSweet.setOnSafeClickListener {
                // Reads sweetInfo.value at tap time, so the dialog shows the newest data, not the
                // value captured here.
                DialogFactory.createSweetDialog(requireContext(), mViewModel.sweetInfo.value)
            }
            mDatabind.tvSweetNum.text = sweetInfo.getShownValue()
            // The heart animation is decoded asynchronously from a URL, so both callbacks check
            // the fragment state before touching views.
            SVGAParser.shareParser().decodeFromURL(URL(sweetInfo.getSweetHeartSvgaUrl()), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (isViewDestroyed()) return
                    mDatabind.giftAnimationView.setImageDrawable(SVGADrawable(videoItem))
                    // The drawable is always set, but playback starts only while the page is
                    // resumed and visible; onResume starts it otherwise.
                    if (isResumed && userVisibleHint) {
                        mDatabind.giftAnimationView.startAnimation()
                    }
                }

                override fun onError() {
                    if (!isAdded) return
                    ResourceUtils.showToast(getString(R.string.animation_play_failed))
                }
            })
        }
        mViewModel.animationUrl.observe(viewLifecycleOwner) { url ->
            DialogFactory.showAnimDialog(this.activity, url)
        }

        appViewModel.updatedTextEvent.observeInFragment(this) {
            mViewModel.updatedText.set(it)
        }

        appViewModel.newDressEvent.observeInFragment(this) {
            // A new-dress event counts only when its id matches this conversation.
            if (it == mViewModel.conversationId) mViewModel.showNewDress.set(true)
        }
        appViewModel.refreshDataEvent.observeInFragment(this) {
            mViewModel.refreshState()
        }
        appViewModel.reloadDataEvent.observeInFragment(this) {
            mViewModel.refreshState()
        }
        appViewModel.refreshConfigEvent.observeInFragment(this) {
            mViewModel.refreshConfig()
        }
        mViewModel.finishEvent.observeInFragment(this) {
            requireActivity().finish()
        }
        mViewModel.resetShowEvent.observe(this) {
            resetShow()
        }

        mViewModel.isMoreVisible.observe(this) {
            // Before inflation, making the ViewStub visible inflates it; afterwards the inflated
            // root is toggled directly.
            if (mDatabind.moreStub.isInflated) mDatabind.moreStub.root.visibility =
                if (it) View.VISIBLE else View.GONE
            else mDatabind.moreStub.viewStub?.visibility =
                if (it) View.VISIBLE else View.GONE
        }

        mViewModel.itemChangeEvent.observe(this) {
            // first is the change kind and second the adapter position; -1 means no position, and
            // kinds other than 1, 2 and 3 are ignored.
            if (it.second == -1) return@observe
            when (it.first) {
                1 -> mAdapter.notifyItemInserted(it.second)
                2 -> mAdapter.notifyItemRemoved(it.second)
                3 -> mAdapter.notifyItemChanged(it.second)
            }
        }
    }

    private fun initViewPager() {
        // In plot mode the pager has two pages, a transparent page 0 and the conversation at 1,
        // and opens on page 1.
        mDatabind.messagePager.adapter = ConversationPagerAdapter()
        if (mViewModel.isPlotMode.get()) {
            mDatabind.messagePager.currentItem = 1
        }
    }

    private fun initVoiceText() {
        // Returns false when RECORD_AUDIO is already granted and true after starting a permission
        // request.
        mDatabind.voiceView.onPermissionListener = {
            val record = Manifest.permission.RECORD_AUDIO
            if (PermissionHelp.hasPermissions(requireContext(), record)) {
                false
            } else {
                PermissionHelp.requestPermission(
                    requireContext(),
                    arrayListOf(record),
                    getString(R.string.record),
                    getString(R.string.permission_record),
                )
                true
            }
        }
        mDatabind.voiceView.onStatusChanged = { status ->
            Log.d("TAG", "setEventsListener() called status: $status")
            handler?.post {
                mDatabind.voiceButton.status = status
                when (status) {
                    // Status 1 begins a recording: stops voice playback, redraws the list, starts
                    // the recorder, scrolls to the newest message and switches to the conversation
                    // page.
                    1 -> {
                        mDatabind.voiceView.text =
                            getString(R.string.release_canceled)
                        mVoiceManager.reset()
                        appViewModel.refreshListEvent.value = true
                        mViewModel.startRecord()
                        scrollToBottom()
                        setCurrentPage()
                    }
                    4 -> {
                        mViewModel.cancelRecord()
                    }
                    5 -> {
                        mViewModel.stopRecord()
                    }
                }
            }
        }
    }

    /**
     * Called on downward gestures, on taps in the input and on resetShowEvent, with -1f for the
     * first argument.
     */
    fun resetShow() {
        recyclerView?.setShow(-1f, 60f)
    }

    override fun onDestroyView() {
        // Animators are cancelled before teardown; the slide-out cancel posts a hide step, which
        // removeCallbacksAndMessages below drops with every other pending post.
        mDatabind.giftAnimationView.stopAnimation(true)
        slideInAnimator?.cancel()
        slideInAnimator = null
        slideOutAnimator?.cancel()
        slideOutAnimator = null
        mViewModel.releaseRecorder()
        MessageIdStore.clear()
        super.onDestroyView()
        // Marks the conversation read on teardown as well as on first visibility.
        TimDelegate.clearUnreadCount(mViewModel.conversationId)
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onPause() {
        super.onPause()
        mViewModel.pause()
        if (mDatabind.giftAnimationView.isAnimating) {
            mDatabind.giftAnimationView.pauseAnimation()
        }
        // newChatMessage is observed only between onResume and onPause, so incoming messages are
        // inserted only while the page is in the foreground.
        appViewModel.newChatMessage.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        showDressUpDialog()
        showScrollAnim()
        mViewModel.resume()

        mDatabind.giftAnimationView.startAnimation()
        // Re-registered on every resume, matching the removal in onPause.
        appViewModel.newChatMessage.observeInFragment(this) {
            mViewModel.insertNewTimMsg(it)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.initArgs(arguments) {
            // A null or empty result from argument parsing closes the host activity.
            if (it.isNullOrEmpty()) requireActivity().finish()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // Exposes the view model and click handlers to the layout's data binding.
        mDatabind.proxyClick = ProxyClick()
        setUserVisibleHintPrivate(true)
    }

    private fun scrollToBottom() {
        // Scrolls to the last index, so 5 items scroll to position 4; with 0 or 1 item nothing
        // scrolls.
        val position = mAdapter.items.size
        if (position > 1) recyclerView?.scrollToPosition(position - 1)
    }

    override fun onPreInit() {
        super.onPreInit()
        handler = Handler(Looper.getMainLooper())
    }

    private fun setUserVisibleHintPrivate(isVisibleToUser: Boolean) {
        // Keyboard handling resizes the layout for the soft keyboard and scrolls to the newest
        // message each time it opens.
        ImmersionBar
            .with(this)
            .keyboardEnable(isVisibleToUser)
            .statusBarDarkFont(true)
            .setOnKeyboardListener { isOpen, _ ->
                if (isOpen) {
                    scrollToBottom()
                }
            }
            .init()
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
    }

    private fun showDressUpDialog() {
        // Runs only in plot mode when the per-user flag equals 1; it is then set to 2, so the
        // dialog shows once.
        if (mViewModel.isPlotMode.get() && (Analytics.getInt("isShowMsgScrollAnim_" + UserManager.getUid(), 0) == 1)) {
            DialogFactory.showAnimDialog(requireActivity(), "conversation_scroll_right.svga", true, true) { finished ->
                if (!finished) {
                    showQuickAnim()
                }
            }
            Analytics.put("isShowMsgScrollAnim_" + UserManager.getUid(), 2)
        }
    }

    /**
     * Input, voice and pager setup wait until the page is first visible.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        initInputListeners()
        initVoiceText()
        mViewModel.refreshState()
        initViewPager()
        TimDelegate.clearUnreadCount(mViewModel.conversationId)
    }

    /** 开始快捷回复动画 */
    private fun showQuickAnim() {
        // Skipped once the isShowQuickReplyAnim flag is stored, or when the page is not resumed
        // and visible.
        if (!Analytics.getBoolean("isShowQuickReplyAnim") && isResumed && isVisible) {
            mDatabind.quickReplyLayout.visibility = View.GONE
            SVGAParser.shareParser().decodeFromAssets("anim_quick_reply.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Decoding is asynchronous, so the state is checked again before a view is
                    // added.
                    if (!isResumed || !userVisibleHint) return
                    // Adds a 40x50 dp one-loop animation at the right edge, vertically centred;
                    // tapping it requests a quick reply.
                    mDatabind.fragmentContainer.addView(SVGAImageView(requireContext()).apply {
                        loops = 1
                        setImageDrawable(SVGADrawable(videoItem))
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        startAnimation()
                        setOnSafeClickListener {
                            mViewModel.getQuickReply()
                        }
                    }, FrameLayout.LayoutParams(
                        40.dp2px(),
                        50.dp2px(),
                    ).apply {
                        gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                    })
                    // Stored only after the view was added, so a decode that is dropped or fails
                    // leaves the animation eligible next time.
                    Analytics.put("isShowQuickReplyAnim", true)
                }

                override fun onError() {}
            })
        }
    }

    private fun showScrollAnim() {
        // Runs only outside plot mode, once per user (flag 0 becomes 1), and only when hosted by
        // ConversationViewPagerFragment.
        if (!mViewModel.isPlotMode.get()) {
            if (Analytics.getInt("isShowConversationScrollAnim_" + UserManager.getUid(), 0) == 0 && parentFragment is ConversationViewPagerFragment) {
                DialogFactory.showAnimDialog(requireActivity(), "conversation_next_scroll.svga", true, true) { finished ->
                    if (!finished) {
                        showQuickAnim()
                    }
                }
                Analytics.put("isShowConversationScrollAnim_" + UserManager.getUid(), 1)
            }
        }
    }

    /**
     * Defaults to page 1, the conversation; only plot mode has a second page, so single-page mode
     * never switches.
     */
    private fun setCurrentPage(position: Int = 1) {
        if (mDatabind.messagePager.currentItem != position) {
            if (mViewModel.isPlotMode.get()) {
                mDatabind.messagePager.setCurrentItem(position, true)
            }
        }
    }

    private fun switchThemeListView(isShow: Boolean) {
        // Leaves early when the chips are already in the requested state or when ServerConfig
        // reports the check as not passed.
        val flag = mDatabind.quickReplyScroll.visibility == View.VISIBLE
        if (flag == isShow) return
        if (!ServerConfig.instance.isCheckPassed()) return
        mDatabind.actionLayout.apply {
            if (!isShow) {
                startSlideOut()
            } else {
                removeAllViews()
                mViewModel.themeList?.let { list ->
                    list.imgThemes.filter { it.themeType == 1 }.also {
                        if (it.isNotEmpty() && !mViewModel.aiTypeFlag.get()) {
                            it.random().let {
                                addThemeView(it.theme, it.themeId, isSm = it.themeType == 1)
                            }
                        }
                    }
                    // With aiTypeFlag and at least two text themes, two shuffled ones get indices
                    // 0 and 1; otherwise one random text theme gets index 1. With three text
                    // themes, for example, two chips appear and only the second gets the 15 dp end
                    // margin.
                    if (mViewModel.aiTypeFlag.get() && list.txtThemes.size >= 2) {
                        list.txtThemes.shuffled().take(2).forEachIndexed { index, s ->
                            addThemeView(s, null, index, false)
                        }
                    } else {
                        list.txtThemes.let {
                            if (it.isNotEmpty()) {
                                it.random().let {
                                    addThemeView(it, null, 1, false)
                                }
                            }
                        }
                    }
                    // Slides in only when a theme list exists; with a null list the cleared row
                    // stays unchanged.
                    startSlideIn()
                }
            }
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startSlideOut() {
        // Moves the chip row 300 dp to the right over 800 ms, then hides it on end or cancel.
        slideOutAnimator = ObjectAnimator.ofFloat(
            mDatabind.quickReplyScroll,
            "translationX", 0f, 300.dp2px().toFloat()
        ).apply {
            duration = 800 // 设置动画持续时间（毫秒）
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    handler?.post {
                        mDatabind.quickReplyScroll.visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animator: Animator) {
                    handler?.post {
                        mDatabind.quickReplyScroll.visibility = View.GONE
                    }
                }

                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
        slideOutAnimator?.start()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startSlideIn() {
        // Starts 300 dp to the right and slides back to 0 after a 1000 ms delay; the row becomes
        // visible only when the animation actually starts.
        slideInAnimator = ObjectAnimator.ofFloat(
            mDatabind.quickReplyScroll,
            "translationX",
            300.dp2px().toFloat(), 0f,
        ).apply {
            duration = 800 // 设置动画持续时间（毫秒）
            startDelay = 1000
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    handler?.post { mDatabind.quickReplyScroll.visibility = View.VISIBLE }
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        }
        slideInAnimator?.start()
    }

    private fun addThemeView(
        theme: String?,
        themeId: Int? = null,
        index: Int? = 0,
        isSm: Boolean = false,
    ) {
        // A null theme adds nothing.
        if (theme == null) return
        mDatabind.actionLayout.addView(
            TextView(requireContext()).apply {
                setPadding(10.dp2px(), 0, 10.dp2px(), 0)
                text = theme
                textSize = 13f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                gravity = Gravity.CENTER
                background = ContextCompat.getDrawable(
                    requireContext(),
                    if (isSm) R.drawable.bg_theme_item_sm
                    else R.drawable.bg_theme_item_normal
                )
                // A tap sends the chip's text with its id (null for text themes) and moves to the
                // conversation page.
                setOnSafeClickListener {
                    mViewModel.sendThemeText(theme, themeId)
                    setCurrentPage()
                }
            },
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                // Only index 1 gets a 15 dp end margin; every chip has a 6 dp start margin.
                val h: Int = if (index != null && index == 1) {
                    15.dp2px()
                } else {
                    0
                }
                setMargins(6.dp2px(), 0, h, 0)
            }
        )

    }

    /**
     * Page count and page 0 depend on isPlotMode; in plot mode page 0 is a transparent view.
     */
    inner class ConversationPagerAdapter : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val pageView: View
            if (mViewModel.isPlotMode.get() && position == 0) {
                pageView = View.inflate(container.context, R.layout.layout_transparent, null)
                container.addView(pageView)
            } else {
                pageView = View.inflate(container.context, R.layout.layout_conversation, null)
                // The conversation layout's root is cast to SwipeRefreshLayout, so that layout
                // must keep it as its root.
                refreshLayout = pageView as SwipeRefreshLayout
                recyclerView = pageView.findViewById(R.id.mRecyclerView)
                // Building the list here means it is rebuilt whenever the pager recreates the
                // conversation page.
                initList()
                container.addView(pageView)
            }
            return pageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return if (mViewModel.isPlotMode.get()) 2 else 1
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Pages are the inflated views themselves, so identity decides the match.
            return view == obj
        }
    }

    inner class ProxyClick {
        // 返回
        fun onBackClick() {
            activity?.finish()
        }

        // 显示重置对话框
        fun showResetDialog() {
            NormalDialog.Builder(requireContext())
                .setMessage(getString(R.string.reset_background_information_tips))
                .setPositiveText(getString(R.string.reset))
                .setConfirmListener { mViewModel.resetChatContext() }
                .build().show()
        }

        // 显示主题对话框
        fun clickTheme() {
            mViewModel.themeListShown.value = false
            mViewModel.showThemeHint.value = false
            // A null theme list, or one with no type-1 image themes, also leads to the text-only
            // popup; both branches then move to the conversation page and resetShow.
            if (mViewModel.aiTypeFlag.get() || mViewModel.themeList?.imgThemes?.filter { it.themeType == 1 }.isNullOrEmpty()) {
                DialogFactory.showTextThemePop(
                    requireActivity(),
                    mViewModel.themeList,
                    mViewModel.sweetInfo.value?.tag ?: ""
                ) { str, id ->
                    mViewModel.sendThemeText(str, id)
                }
                setCurrentPage()
                resetShow()
            } else {
                DialogFactory.showChatThemePop(
                    requireActivity(),
                    mViewModel.themeList,
                    mViewModel.sweetInfo.value?.tag ?: ""
                ) { str, id ->
                    mViewModel.sendThemeText(str, id)
                }
                setCurrentPage()
                resetShow()
            }
        }

        // 打开AI信息页
        fun onAiInfoClick() {
            // Clears the per-user new-dress and first-insert flags before opening the AI info
            // page, which needs a non-null conversationId.
            Analytics.put(UserManager.getUid() + "_new_dress_" + mViewModel.conversationId, false)
            Analytics.put("first_insert_conversation_" + UserManager.getUid(), false)
            mViewModel.showNewDress.set(false)
            mViewModel.conversationId?.let {
                AiInfoActivity.start(requireContext(), it, 1)
            }
        }

        // 显示设置
        fun onSettingClick() {
            SettingActivity.openAiShowcase(
                hostActivity,
                mViewModel.conversationId,
                mViewModel.nickname,
                mViewModel.creatorInfo,
                if (mViewModel.aiTypeFlag.get()) 2 else 1
            )
        }

        fun onWebClick() {
            mViewModel.recordWebClick()
            WebViewActivity.start(requireContext(), ApiPaths.buyMsgUrl)
        }
    }

    companion object {
        /**
         * The id is stored under "mid" in the arguments, which initData hands to initArgs.
         */
        fun newInstance(mid: String): ConversationFragment {
            val bundle = Bundle()
            bundle.putString("mid", mid)
            val fragment = ConversationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
