/*
 * Base fragment that builds its data binding and ViewModel by reflection from the subclass's type
 * arguments and runs a fixed set of hooks once per new view. When isNavigable is true, the first
 * root is kept in cachedRoot and returned again by later onCreateView calls. In that case
 * onViewCreated skips the set-up and only re-registers the observers tied to the new view
 * lifecycle. First visibility is detected from onResume and onHiddenChanged and delivered once per
 * view through mainHandler.
 */
package com.zenlenix.lib.base.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenlenix.lib.base.NetworkStateWatcher
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.findTypeArgument
import com.zenlenix.lib.ext.getViewModelClass
import com.zenlenix.lib.network.manager.NetworkState

/**
 * 类描述：ViewModel + DataBinding 的 Fragment 基类。
 * 根据子类声明的泛型参数创建 ViewModel 和 DataBinding，依次调用
 * onPreInit → initViews → bindTitleBar → initListeners → createObserver → initData；
 * 第一次可见时延迟 lazyLoadTime() 毫秒调用 onFirstVisible（懒加载）；
 * 观察 ViewModel 的 loadingChange 显示/隐藏加载框，并把网络变化转给 onNetStateChanged
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    /** 宿主 Activity */
    lateinit var hostActivity: AppCompatActivity

    /** 布局的根 View */
    lateinit var rootView: View

    /** 主线程 Handler，View 销毁时清空其中的消息 */
    val mainHandler = Handler(Looper.getMainLooper())

    /** 日志标签 */
    val logTag: String = javaClass.simpleName

    /** 是否已经执行过懒加载 */
    private var isFirstVisible = true

    /** 可复用的根 View（isNavigable 的页面返回时不重新创建界面） */
    private var cachedRoot: View? = null

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // The host must be an AppCompatActivity; any other context throws ClassCastException.
        hostActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A View can have only one parent, so the cached root is detached from its old container
        // before being returned; mDatabind and rootView keep pointing at it.
        cachedRoot?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            return it
        }
        onPreInit()
        mDatabind = createViewBinding(inflater, container)
        rootView = mDatabind.root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view lifecycle needs this set again, including when the root is reused.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        // One watcher per view lifecycle registers when the view is created and unregisters when
        // it is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(NetworkStateWatcher(requireContext()) { onNetStateChanged(it) })
        if (cachedRoot === view) {
            // 复用的界面只需重新注册跟随 View 生命周期的观察
            registerUiChange()
            return
        }
        if (isNavigable()) cachedRoot = view
        // Reset so a freshly built view gets onFirstVisible again; the reuse path returns before
        // reaching this line.
        isFirstVisible = true
        // ViewModelProvider returns the same instance for this fragment when the view is rebuilt.
        mViewModel = createViewModel()
        initViews(savedInstanceState)
        bindTitleBar()
        initListeners()
        createObserver()
        registerUiChange()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) dispatchFirstVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Show and hide transactions do not pass through onResume, so becoming visible that way is
        // caught here.
        if (!hidden && isResumed) dispatchFirstVisible()
    }

    /**
     * 第一次对用户可见时，延迟 lazyLoadTime() 毫秒调用 onFirstVisible
     */
    private fun dispatchFirstVisible() {
        if (!isFirstVisible) return
        isFirstVisible = false
        // Even with the default delay of 0, the call runs on a later main-loop turn.
        mainHandler.postDelayed({
            // The view can be gone by the time the post runs, and then onFirstVisible is skipped.
            if (view != null) onFirstVisible()
        }, lazyLoadTime())
    }

    /**
     * 用第二个泛型参数（DataBinding 类型）的静态 inflate(LayoutInflater, ViewGroup, boolean) 创建绑定
     */
    @Suppress("UNCHECKED_CAST")
    private fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DB {
        val bindingClass = findTypeArgument<DB>(this, ViewDataBinding::class.java)
        // javaPrimitiveType matches a boolean parameter; asking for the boxed Boolean class would
        // not find the method.
        val inflate = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        // false leaves attaching to the FragmentManager, which adds the returned view to the
        // container itself.
        return inflate.invoke(null, inflater, container, false) as DB
    }

    /**
     * 创建本页面的 ViewModel，默认以本 Fragment 为作用域；需要与 Activity 共享时重写
     */
    open fun createViewModel(): VM {
        return ViewModelProvider(this)[getViewModelClass<Class<VM>>(this)]
    }

    /**
     * 注册 UI 事件：显示、隐藏加载框
     */
    private fun registerUiChange() {
        mViewModel.loadingChange.showDialog.observeInFragment(this) {
            showLoading(it)
        }
        mViewModel.loadingChange.dismissDialog.observeInFragment(this) {
            dismissLoading()
        }
    }

    /** 创建界面之前调用 */
    open fun onPreInit() {}

    /** 初始化控件 */
    abstract fun initViews(savedInstanceState: Bundle?)

    /** 绑定标题栏 */
    open fun bindTitleBar() {}

    /** 设置监听 */
    open fun initListeners() {}

    /** 创建 LiveData 观察者 */
    open fun createObserver() {}

    /** 初始化数据 */
    open fun initData() {}

    /** 第一次可见时调用（懒加载） */
    open fun onFirstVisible() {}

    /** 懒加载的延迟时间（毫秒） */
    open fun lazyLoadTime(): Long = 0L

    /** 是否为导航页面：是则返回该页面时复用原有界面，不再重新初始化 */
    open fun isNavigable(): Boolean = false

    /** View 是否已经销毁 */
    fun isViewDestroyed(): Boolean = view == null

    /** 网络连通状态变化 */
    open fun onNetStateChanged(netState: NetworkState) {}

    abstract fun showLoading(message: String)

    abstract fun dismissLoading()

    override fun onDestroyView() {
        // Cancels a pending onFirstVisible post along with any other messages this fragment has
        // queued.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
