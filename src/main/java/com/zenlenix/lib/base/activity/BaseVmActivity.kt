/*
 * Base activity that builds its binding and ViewModel by reflection from the subclass's type
 * arguments, then runs a fixed start-up order. Later steps rely on earlier ones: the
 * loading-dialog observers need mViewModel, and the hooks may use both lateinit fields.
 */
package com.zenlenix.lib.base.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.zenlenix.lib.base.NetworkStateWatcher
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.findTypeArgument
import com.zenlenix.lib.ext.getViewModelClass
import com.zenlenix.lib.network.manager.NetworkState

/**
 * 类描述：ViewModel + ViewBinding 页面的公共基类。
 * 根据子类声明的泛型参数创建 ViewModel 和布局绑定，然后依次调用
 * handleLaunchIntent → createObserver → initData，首帧绘制后调用 initLazyData；
 * 观察 ViewModel 的 loadingChange 显示/隐藏加载框，并把网络变化转给 onNetStateChanged
 */
abstract class BaseVmActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: VB

    /** 主线程 Handler，页面销毁时清空其中的消息 */
    val mainHandler = Handler(Looper.getMainLooper())

    /** 日志标签 */
    val logTag: String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding comes first so setContentView has a root and the hooks can reach views.
        mDatabind = createViewBinding()
        setContentView(mDatabind.root)
        mViewModel = createViewModel()
        // Must follow createViewModel, as it reads the lateinit mViewModel.
        registerUiChange()
        handleLaunchIntent(savedInstanceState)
        createObserver()
        initData()
        lifecycle.addObserver(NetworkStateWatcher(this) { onNetStateChanged(it) })
        // The post runs on a later main-loop turn; the check skips initLazyData if a hook has
        // already finished the activity or it was destroyed in the meantime.
        window.decorView.post {
            if (!isFinishing && !isDestroyed) initLazyData()
        }
    }

    /**
     * 用第二个泛型参数（ViewBinding 类型）的静态 inflate(LayoutInflater) 创建绑定
     */
    @Suppress("UNCHECKED_CAST")
    open fun createViewBinding(): VB {
        val bindingClass = findTypeArgument<VB>(this, ViewBinding::class.java)
        // The binding class must declare a public static inflate(LayoutInflater); otherwise
        // getMethod throws NoSuchMethodException.
        val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java)
        // invoke gets null as the receiver because inflate is static.
        return inflate.invoke(null, layoutInflater) as VB
    }

    /**
     * 用第一个泛型参数创建本页面的 ViewModel
     */
    open fun createViewModel(): VM {
        // Scoped to this activity, so after a configuration change the same ViewModel comes back.
        return ViewModelProvider(this)[getViewModelClass<Class<VM>>(this)]
    }

    /**
     * 注册 UI 事件：显示、隐藏加载框
     */
    private fun registerUiChange() {
        mViewModel.loadingChange.showDialog.observeInActivity(this) {
            showLoading(it)
        }
        mViewModel.loadingChange.dismissDialog.observeInActivity(this) {
            dismissLoading()
        }
    }

    /**
     * 处理启动参数、初始化控件
     */
    abstract fun handleLaunchIntent(savedInstanceState: Bundle?)

    /**
     * 创建 LiveData 观察者
     */
    abstract fun createObserver()

    /**
     * 初始化数据，在 createObserver 之后调用
     */
    open fun initData() {}

    /**
     * 延迟加载的数据，在页面首帧绘制之后调用
     */
    open fun initLazyData() {}

    /**
     * 网络连通状态变化
     */
    open fun onNetStateChanged(netState: NetworkState) {}

    abstract fun showLoading(message: String)

    abstract fun dismissLoading()

    override fun onDestroy() {
        // Drops pending posts so none of them run against a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
