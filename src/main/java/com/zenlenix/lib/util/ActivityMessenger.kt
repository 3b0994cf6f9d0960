package com.zenlenix.lib.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * 类描述：此类用以简化各种跳转 Activity 的方法，减少跳转 Activity 所需要的代码量，使得不必再频繁调用 startActivity()。
 */
object ActivityMessenger {
    /**
     * onActivityResult 时的 requestCode
     */
    private var requestCode = 0

    /**
     * 完成本次请求以及返回数据
     *
     * @param src activity
     * @param params Pair参数对，注意 Pair 的泛型类型应该符合 Intent 的提供的 putExtra() 方法参数
     */
    fun finishWithResult(src: Activity, vararg params: Pair<String, Any?>?) {
        // setResult comes before finish so the result is in place when the activity closes.
        src.setResult(Activity.RESULT_OK, buildIntent(Intent(), *params))
        src.finish()
    }

    /**
     * 完成本次请求以及返回数据
     *
     * @param src fragment
     * @param params Pair参数对，注意 Pair 的泛型类型应该符合 Intent 的提供的 putExtra() 方法参数.
     */
    fun finishFragmentWithResult(src: Fragment, vararg params: Pair<String, Any?>): Unit? {
        // Returns null without finishing anything when the fragment is not attached to an
        // activity.
        return src.activity?.let { finishWithResult(it, params = params) }
    }

    /**
     * 更新startActivityForResult()中requestCode
     * 当 requestCode 达到 Int 极值时，则将其重置为1.
     *
     * @param newCode 新的requestCode
     */
    private fun setRequestCode(newCode: Int) {
        // Keeps codes positive. From Int.MAX_VALUE - 1 the next increment gives MAX_VALUE, which
        // is reset to 1, so requestCode + 1 never overflows.
        requestCode = if (newCode >= Int.MAX_VALUE) 1 //重置
        else newCode
    }
    /**
     * activity 跳转启动 activity
     *
     * @param starter 跳转的发起 Activity
     * @param target 跳转到的目标 Activity 的类型
     * @param params Pair参数对，注意 Pair 的泛型类型应该符合 Intent 的提供的 putExtra() 方法参数
     */
    fun startActivity(starter: Context, target: KClass<out Activity>, vararg params: Pair<String, Any?>?) {
        var intent = Intent(starter, target.java)
        intent = buildIntent(intent, *params)
        starter.startActivity(intent)
    }

    /**
     * activity 跳转启动 activity
     *
     * @param starter 跳转的发起 Activity
     * @param params Pair参数对，注意 Pair 的泛型类型应该符合 Intent 的提供的 putExtra() 方法参数.
     */
    inline fun <reified TARGET : Activity> startActivityOfType(starter: Context, vararg params: Pair<String, Any?>?) {
        var intent = Intent(starter, TARGET::class.java)
        intent = buildIntent(intent, *params)
        starter.startActivity(intent)
    }

    /**
     * fragment 跳转启动 activity
     *
     * @param starter 跳转的发起 Fragment
     * @param target 跳转到的目标 Activity 的类型
     * @param params Pair参数对，注意 Pair 的泛型类型应该符合 Intent 的提供的 putExtra() 方法参数.
     */
    fun startActivityFromFragment(starter: Fragment, target: KClass<out Activity>, vararg params: Pair<String, Any?>?) {
        // starter.context must be non-null here, so the fragment has to be attached when this is
        // called.
        var intent = Intent(starter.context, target.java)
        intent = buildIntent(intent, *params)
        starter.startActivity(intent)
    }

    /**
     * fragment 跳转启动 activity
     *
     * @param starter 跳转的发起 Fragment
     * @param params Pair参数对，注意 Pair 的泛型类型应该符合 Intent 的提供的 putExtra() 方法参数.
     */
    inline fun <reified TARGET : Activity> startActivityFromFragmentOfType(
        starter: Fragment,
        vararg params: Pair<String, Any?>
    ) {
        var intent = Intent(starter.context, TARGET::class.java)
        intent = buildIntent(intent, *params)
        starter.startActivity(intent)
    }

    /**
     * activity 跳转启动其他 activity
     *
     * @param starter 跳转的发起 Activity
     * @param target 跳转到的目标 Activity 的类型
     * @param params Pair参数对，注意 Pair 的泛型类型应该符合 Intent 的提供的 putExtra() 方法参数.
     */
    fun startActivityFromActivity(starter: FragmentActivity, target: KClass<out Activity>, vararg params: Pair<String, Any?>) {
        var intent = Intent(starter, target.java)
        intent = buildIntent(intent, *params)
        starter.startActivity(intent)
    }

    /**
     * activity 跳转启动其他 activity
     *
     * @param starter 跳转的发起 Activity
     * @param params Pair参数对，注意 Pair 的泛型类型应该符合 Intent 的提供的 putExtra() 方法参数.
     */
    inline fun <reified TARGET : Activity> startActivityFromActivityOfType(starter: FragmentActivity, vararg params: Pair<String, Any?>) {
        var intent = Intent(starter, TARGET::class.java)
        intent = buildIntent(intent, *params)
        starter.startActivity(intent)
    }

    /**
     * 开启界面的同时，并处理返回时返回数据
     *
     * @param starter 跳转的发起 Activity
     * @param target 跳转到的目标 Activity 的类型
     * @param params Pair参数对，注意 Pair 的泛型类型应该符合 Intent 的提供的 putExtra() 方法参数.
     * @param receiver 处理返回数据的函数对象
     */
    fun startActivityForResult(
        starter: FragmentActivity?, target: KClass<out Activity>,
        params: Array<out Pair<String, Any?>>, receiver: (Intent?) -> Unit
    ) {
        // A null starter is ignored, and the receiver is not called.
        starter?.let { activity ->

            val intent = buildIntent(Intent(activity, target.java), *params)

            //将GhostFragment依附于此activity中，待GhostFragment处理完跳转逻辑自身再移除
            val fm = activity.supportFragmentManager
            // A new headless fragment per request carries the intent and the receiver. It starts
            // the intent from onAttach once added.
            val ghostFragment = GhostFragment()

            //递增请求号
            setRequestCode(requestCode + 1)
            //添加要跳转的意图以及receiver
            ghostFragment.setup(requestCode, intent) { data ->
                receiver.invoke(data)
                // The fragment removes itself after the receiver runs. commitAllowingStateLoss
                // lets the removal go through even after the activity has saved its state.
                fm.beginTransaction().remove(ghostFragment).commitAllowingStateLoss()
            }
            // Adding the fragment triggers onAttach, which launches the intent. Every request uses
            // the same tag, so several pending fragments can coexist under it.
            fm.beginTransaction().add(ghostFragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
        }

    }

    /**
     * Fragment 跳转界面，并处理返回数据
     *
     * @param starter 跳转的发起 Fragment
     * @param params Pair参数对，注意 Pair 的泛型类型应该符合 Intent 的提供的 putExtra() 方法参数.
     * @param receiver 处理返回数据的函数对象
     */
    inline fun <reified TARGET : Activity> startActivityForResultFromFragmentOfType(starter: Fragment, params: Array<out Pair<String, Any?>>, noinline receiver: (Intent?) -> Unit) {
       // Returns without launching when the fragment has no activity.
       startActivityForResultFromActivityOfType<TARGET>(starter.activity?:return, params, receiver)
    }

    /**
     * Activity 跳转其他界面，并处理返回数据
     *
     * @param starter 跳转的发起 Activity
     * @param params Pair参数对，注意 Pair 的泛型类型应该符合 Intent 的提供的 putExtra() 方法参数.
     * @param receiver 处理返回数据的函数对象
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
    inline fun <reified TARGET : Activity> startActivityForResultFromActivityOfType(starter: FragmentActivity, params: Array<out Pair<String, Any?>>, noinline receiver: (Intent?) -> Unit) {
            // The suppression above lets this public inline function reach the private requestCode
            // and setRequestCode.
            val intent = buildIntent(Intent(starter, TARGET::class.java), *params)

            //将GhostFragment依附于此activity中，待GhostFragment处理完跳转逻辑自身再移除
            val fm = starter.supportFragmentManager
            val ghostFragment = GhostFragment()

            //递增请求号
            setRequestCode(requestCode + 1)
            //添加要跳转的意图以及receiver
            ghostFragment.setup(requestCode, intent) { data ->
                receiver.invoke(data)
                fm.beginTransaction().remove(ghostFragment).commitAllowingStateLoss()
            }
            fm.beginTransaction().add(ghostFragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()

    }

    /**
     * Activity 跳转其他界面，并处理返回数据
     *
     * @param activity 跳转的发起 Activity
     * @param intent 跳转意图
     * @param receiver 处理返回数据的函数对象
     */
    fun startActivityForResultFromActivity(activity: FragmentActivity?, intent: Intent, receiver: (Intent?) -> Unit) {
        // A null activity is ignored, and the receiver is not called.
        if (activity == null) return

        /*将GhostFragment依附于此activity中，待GhostFragment处理完跳转逻辑自身再移除*/
        val fm = activity.supportFragmentManager
        val ghostFragment = GhostFragment()

        //递增请求号
        setRequestCode(requestCode + 1)
        //添加要跳转的意图以及receiver
        ghostFragment.setup(requestCode, intent) { data ->
            receiver.invoke(data)
            fm.beginTransaction().remove(ghostFragment).commitAllowingStateLoss()
        }
        fm.beginTransaction().add(ghostFragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()

    }

    /**
     * 把 Pair 参数逐个放进 intent 的 extras，值的类型须是 putExtra() 支持的类型，
     * null 值与 null 的 Pair 会被跳过
     *
     * @param intent 要填充的 Intent
     * @param params Pair参数对
     * @return 传入的 intent
     */
    @Suppress("UNCHECKED_CAST")
    fun buildIntent(intent: Intent, vararg params: Pair<String, Any?>?): Intent {
        params.forEach {
            val (key, value) = it ?: return@forEach
            when (value) {
                null -> Unit
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Short -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Byte -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is IntArray -> intent.putExtra(key, value)
                is LongArray -> intent.putExtra(key, value)
                is FloatArray -> intent.putExtra(key, value)
                is DoubleArray -> intent.putExtra(key, value)
                is CharArray -> intent.putExtra(key, value)
                is ShortArray -> intent.putExtra(key, value)
                is BooleanArray -> intent.putExtra(key, value)
                is ByteArray -> intent.putExtra(key, value)
                is Array<*> -> when {
                    value.isArrayOf<CharSequence>() -> intent.putExtra(key, value as Array<CharSequence>)
                    value.isArrayOf<String>() -> intent.putExtra(key, value as Array<String>)
                    value.isArrayOf<Parcelable>() -> intent.putExtra(key, value as Array<Parcelable>)
                    else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
                }
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
        return intent
    }
}
