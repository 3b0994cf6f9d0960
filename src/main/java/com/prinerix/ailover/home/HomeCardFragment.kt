/*
 * Shows a vertically paged list of AI character cards from HomeCardViewModel and keeps the adapter
 * in step with that list when the view model reports new sizes and when app-wide events remove a
 * character or change its image. Scroll state controls a banner on each card: idle starts it on
 * the last fully visible card, and dragging or settling stops it. A step value chosen in onResume
 * picks between a first-run guide dialog (step 0) and normal mode. In normal mode each touch
 * restarts a 5.1 s timer that opens a one-time hint dialog. Both dialogs report drags that the
 * fragment turns into list scrolls.
 */
package com.prinerix.ailover.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenlenix.lib.ext.util.logError
import com.zenlenix.lib.ext.util.logInfo
import com.zenlenix.lib.util.Analytics
import com.drakeet.multitype.MultiTypeAdapter
import com.torletor.chatbot.databinding.FragmentHomeCardBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.dialog.HomeCardStterDialog
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.home.model.HomeListBean
import com.prinerix.ailover.msg.ui.ConversationActivity

class HomeCardFragment: BaseFragment<HomeCardViewModel, FragmentHomeCardBinding>() {

    /**
     * Created in initViews; it opens the conversation screen on click and runs the per-card
     * banner.
     */
    private var observeViewModel : HomeCardViewBinder? = null

    /**
     * The last value passed to handleTouch; the delayed runnable reads it when it fires to decide
     * whether to show the hint.
     */
    private var isTouch = false
    /**
     * Created once on the first touch and then reused; each handleTouch call removes it from
     * mainHandler before it may be posted again.
     */
    private var operationalDelay: Runnable? = null

    /**
     * The guide or hint dialog that is showing, or null. While it is set, an idle scroll does not
     * start the banner and step 0 does not open a second guide.
     */
    var mStter: HomeCardStterDialog? = null

    private var mAdapter: MultiTypeAdapter = MultiTypeAdapter()

    /**
     * Passed unchanged to every getAiList and loadNextRound call and to ConversationActivity.
     */
    var pageIndex = 1

    /**
     * Int.MAX_VALUE means normal mode; any other value makes handleTouch return at once, so no
     * hint timer runs during the guide.
     */
    private var mStep = Int.MAX_VALUE

    /**
     * Attached in normal mode so flings stop on whole cards; the hint dialog detaches it so pixel
     * scrolls are not snapped.
     */
    val startSnapHelper = PagerSnapHelper()

    /**
     * Comes from the parent fragment's ViewModelStore, so it is the same instance the parent uses.
     * It is null with no parent or if the lookup throws, and then the mode observer is never
     * registered.
     */
    private val mHomeViewModel: HomeViewModel? by lazy {
        try {
            if (parentFragment != null) {
                ViewModelProvider(requireParentFragment())[HomeViewModel::class.java]
            }else{
                null
            }
        }catch (_:Exception){
            null
        }
    }


    override fun createObserver() {
        super.createObserver()
        // A mode change always stores sex, but it reloads with the true flag only after
        // onFirstVisible has made the first request.
        mHomeViewModel?.mode?.observe(this) {
            mViewModel.sex = it
            if (isDataReady) {
                mViewModel.getAiList(pageIndex, true)
            }
        }


        // If the value equals the list size, it is treated as a full reload: update the empty
        // views and redraw everything. Otherwise it is the count of appended items; for example,
        // 13 items after an emit of 3 gives an insert at 10 of 3.
        mViewModel.sizeLiveData.observe(this) {
            mDatabind.refreshLayout.finishRefresh()
            val oldSize = mViewModel.getHomeList().size
            val newSize = it
            if(newSize!=null&& newSize == oldSize){
                mDatabind.emptyView.visibility = if (mViewModel.getHomeList().isEmpty()) View.VISIBLE else View.GONE
                mDatabind.tvNotify.visibility = if (mViewModel.getHomeList().isEmpty()) View.VISIBLE else View.GONE
                handleVisibility(true)
                mAdapter.notifyDataSetChanged()
            } else mAdapter.notifyItemRangeInserted(mViewModel.getHomeList().size - it, it)
        }
        // Walks backwards so that removing index i does not shift entries still to be checked;
        // every entry whose mid matches as text is removed.
        appViewModel.aiRemovedEvent.observeInFragment(this) {
            for(i in (mViewModel.getHomeList().size-1) downTo 0){
                if("${mViewModel.getHomeList()[i].mid}" == it){
                    mViewModel.getHomeList().removeAt(i)
                    mAdapter.notifyItemRemoved(i)
                }
            }
        }

        // Replaces the first background image and the main image of each matching card with the
        // new URL.
        appViewModel.aiInfoEvent.observeInFragment(this){mid->
            for(i in (mViewModel.getHomeList().size-1) downTo 0){
                if("${mViewModel.getHomeList()[i].mid}" == mid.mid){
                    mViewModel.getHomeList()[i].bgImages.removeAt(0)
                    mViewModel.getHomeList()[i].bgImages.add(0,mid.imageUrl)
                    mViewModel.getHomeList()[i].image = mid.imageUrl
                    mAdapter.notifyItemChanged(i)
                }
            }
        }

    }


    /**
     * False until the first request in onFirstVisible; it gates the mode reload and the paging in
     * findLastVisibleViewHolder.
     */
    private var isDataReady = false
    override fun onFirstVisible() {
        super.onFirstVisible()
        mViewModel.getAiList(pageIndex, true)
        isDataReady = true
    }

    /**
     * Also pages: when the last completely visible position is above size - 3 (for 10 items,
     * positions 8 and 9), the next page is requested. Returns null when no card is fully visible
     * or the holder is of another type.
     */
    private fun findLastVisibleViewHolder(): HomeCardViewBinder.HomeCardViewHolde? {
        val layoutManager: LinearLayoutManager = mDatabind.recyclerView.layoutManager as LinearLayoutManager
        val position = layoutManager.findLastCompletelyVisibleItemPosition()
        if(position == -1) return null
        if(isDataReady){
            if(position > mViewModel.getHomeList().size - 3) mViewModel.getAiList(pageIndex)
        }
        return mDatabind.recyclerView.findViewHolderForLayoutPosition(position) as? HomeCardViewBinder.HomeCardViewHolde
    }

    /**
     * Stops the banner and cancels the pending hint or hint dialog before pausing.
     */
    override fun onPause() {
        clearViewHolderState()
        handleTouch(false)
        super.onPause()
    }

    /**
     * Runs setStep again with the current step: hiding stops the banner and the hint, and showing
     * restarts normal mode or the guide.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        setStep(mStep)
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume with is_guide unset gets step 0, and the flag is stored at once so
        // later resumes get normal mode.
        val stepValue = if (!Analytics.getBoolean("is_guide")) { Analytics.put("is_guide", true); 0 } else Int.MAX_VALUE
        mStep = stepValue
        setStep(stepValue)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(savedInstanceState: Bundle?) {
        // Passes the whole list and the index of the clicked card; indexOf returns the first equal
        // item.
        observeViewModel = HomeCardViewBinder(){
                    conversationBean->
                    ConversationActivity.goToHomeList( requireContext(), mViewModel.getHomeList(),mViewModel.getHomeList().indexOf(conversationBean), mViewModel.page,pageIndex)
        }
        mAdapter.register(HomeListBean::class.java, observeViewModel!!)
        // The adapter holds the view model's own list, so the in-place edits in the observers need
        // only notify calls.
        mAdapter.items = mViewModel.getHomeList()
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(mDatabind.recyclerView.context)
        mDatabind.recyclerView.adapter = mAdapter
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                (" onScrollStateChanged  " + newState).logInfo(logTag)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // No banner starts while a guide or hint dialog is showing.
                        if (mStter == null) observeViewModel?.startBanner(findLastVisibleViewHolder())
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        clearViewHolderState()
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        clearViewHolderState()
                    }
                }
            }
        })

        mDatabind.refreshLayout.setEnableLoadMore(false)
        // Load-more is off because paging is driven by scroll position in
        // findLastVisibleViewHolder.
        mDatabind.refreshLayout.setOnRefreshListener { mViewModel.loadNextRound(pageIndex) }
        mDatabind.tvNotify.setOnSafeClickListener {
            mDatabind.refreshLayout.autoRefresh()
        }

        // Returning false lets the touch reach the views beneath; each touch re-arms the hint
        // timer.
        mDatabind.touchView.setOnTouchListener { v, event ->
            handleTouch(true)
            false
        }

    }

    /**
     * Each call cancels any pending hint and closes a hint dialog that is showing. Once
     * is_no_operational_delay is stored, the timer is never posted again. Otherwise a true
     * argument posts the runnable for 5.1 s.
     */
    private fun handleTouch(isTouch: Boolean) {
        if (mStep != Int.MAX_VALUE) return
        this.isTouch = isTouch
        operationalDelay?.let {
            mainHandler.removeCallbacks(it)
            mStter?.dismiss()
            handleVisibility(true)
            mStter = null
        }
        if(Analytics.getBoolean("is_no_operational_delay")){
            operationalDelay = null
            return
        }
        if (isTouch){
            if (operationalDelay == null) {
                operationalDelay = Runnable {
                    // The hint fires only if the latest touch state is still true and the fragment
                    // is resumed, and it stores the flag so it shows once.
                    if(this.isTouch&&isResumed){
                        Analytics.put("is_no_operational_delay", true)
                        // The card to return to when the dialog sends its reset value; -1 if no
                        // card was fully visible.
                        var position = (mDatabind.recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                        startSnapHelper.attachToRecyclerView(null)


                        mStter = HomeCardStterDialog()
                        mStter?.setType(3)
                        mStter?.setOnStepListener {
                            startSnapHelper.attachToRecyclerView(mDatabind.recyclerView)
                            handleVisibility(true)
                        }

                        var lastDragDy = 0f
                        mStter?.setOnDragListener { step, dragDy ->
                            val delayTime = mStter?.delayScrollRate ?: 200
                            // Int.MAX_VALUE as a float is the reset signal: scroll back to the
                            // saved card, using the first visible card if none was saved.
                            if (dragDy ==  Int.MAX_VALUE.toFloat()) {
                                if(position == -1){
                                    position = (mDatabind.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                                }
                                if(position < mAdapter.items.size&&position>-1){
                                    try{
                                        mDatabind.recyclerView.smoothScrollToPosition(position)
                                    }
                                    catch (e:Exception){
                                        ("指定位置出错 "+ e).logError(logTag)
                                    }
                                    lastDragDy = 0f
                                }

                            } else {
                                // Scrolls by the change since the last drag times the rate; for
                                // example, last 0, now 0.1, rate 200 gives dy = -20, so the list
                                // scrolls up 20 px.
                                val dy = ((lastDragDy - dragDy)*delayTime).toInt()
                                mDatabind.recyclerView.smoothScrollBy(0, dy, null, 0)
                                lastDragDy = dragDy
                            }
                        }
                        try{
                            // A fragment transaction can throw after state is saved; the error is
                            // logged and the fragment carries on.
                            mStter?.show(parentFragmentManager, "steer")
                        }
                        catch (e:Exception){
                            ("延迟动效 show 失败 "+ e).logError(logTag)
                        }
                    }
                }
            }
            // Reposted on each touch, so the hint appears only 5.1 s after the most recent touch.
            mainHandler.postDelayed(operationalDelay!!, 5100L)
        }
    }

    /**
     * The three overlay views are shown only when the list has items; alpha is used, so the layout
     * does not change.
     */
    private fun handleVisibility(isShow: Boolean) {
        mDatabind.v1.alpha = if(isShow&&mViewModel.getHomeList().isNotEmpty()) 1f else 0f
        mDatabind.v2.alpha = if(isShow&&mViewModel.getHomeList().isNotEmpty()) 1f else 0f
        mDatabind.shadowLayout.alpha = if(isShow&&mViewModel.getHomeList().isNotEmpty()) 1f else 0f
    }




    /**
     * Stops the banner on the last fully visible card; through findLastVisibleViewHolder it can
     * also request the next page.
     */
    fun clearViewHolderState(){
        observeViewModel?.stopBanner(findLastVisibleViewHolder())
    }


    /**
     * Fades the view in from 0 and scales it from 0.8 to 1 over 800 ms after the given delay; step
     * 0 staggers three views at 300, 600 and 900 ms.
     */
    private fun animateViewIn(view: View, delay: Long) {
        // 创建透明度动画
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)

        // 创建缩放动画 (从0.8到1.0)
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f)

        // 合并动画
        val animatorSet = AnimatorSet()
        animatorSet.play(alphaAnimator)
            .with(scaleXAnimator)
            .with(scaleYAnimator)

        animatorSet.startDelay = delay
        animatorSet.duration = 800
        animatorSet.interpolator = DecelerateInterpolator()

        animatorSet.start()
    }

    /**
     * Records the step. If the view is gone, paused or hidden, it only stops the banner and the
     * hint; otherwise step 0 starts the guide and any other value enters normal mode.
     */
    private fun setStep(stepValue: Int) {
        mStep = stepValue
        "step $stepValue  isResumed ${isResumed()}   isHidden ${isHidden()} ".logInfo(logTag)
        if (isViewDestroyed()||!isResumed()||isHidden()){
            clearViewHolderState()
            handleTouch(false)
        }else{
        when (stepValue) {
            0 -> {
                // Keeps repeated resumes or visibility changes from stacking guide dialogs.
                if (mStter != null) return
                mDatabind.recyclerView.scrollToPosition(1)
                animateViewIn(mDatabind.v1,300L)
                animateViewIn(mDatabind.v2,600L)
                animateViewIn(mDatabind.shadowLayout,900L)

                mStter = HomeCardStterDialog()
                mStter?.setType(1)
                // Step 2 moves to the first card, and after 100 ms, so the layout can settle,
                // hides its chat button. Any other step restores the button, clears the dialog and
                // switches to normal mode.
                mStter?.setOnStepListener {
                    if (it == 2) {
                        mDatabind.recyclerView.scrollToPosition(0)
                        mainHandler.postDelayed({
                            val viewHolder = findLastVisibleViewHolder()
                            viewHolder?.viewBinding?.tvChat?.visibility = View.INVISIBLE
                        }, 100)

                    } else {
                        val viewHolder: HomeCardViewBinder.HomeCardViewHolde? =
                            findLastVisibleViewHolder()
                        viewHolder?.viewBinding?.tvChat?.visibility = View.VISIBLE
                        mStter = null
                        setStep(Int.MAX_VALUE)
                    }
                }


                var lastDragDy = 0f
                // Only drags in guide step 1 scroll the list; the reset value returns to position
                // 1 when there are at least two cards.
                mStter?.setOnDragListener { step, dragDy ->
                    if (step == 1 && !isViewDestroyed()) {
                        if (dragDy ==  Int.MAX_VALUE.toFloat() && mAdapter.items.size > 1) {
                            mDatabind.recyclerView.smoothScrollToPosition(1)
                            lastDragDy = 0f
                        } else {
                            val dy = ((lastDragDy - dragDy)*(mStter?.guideScrollRate?:200)).toInt()
                            mDatabind.recyclerView.smoothScrollBy(0, dy, null, 0)
                            lastDragDy = dragDy
                        }
                    }
                }
                mStter?.show(parentFragmentManager, "steer")
            }

            else -> {
                // Normal mode: snap paging, overlays shown, banner started on the current card,
                // and the hint timer armed.
                startSnapHelper.attachToRecyclerView(mDatabind.recyclerView)
                handleVisibility(true)

                val viewHolder = findLastVisibleViewHolder()
                if(isResumed()&&!isHidden()) observeViewModel?.startBanner(viewHolder) else observeViewModel?.stopBanner(viewHolder)
                handleTouch(true)
            }
        }
        }
    }
}
