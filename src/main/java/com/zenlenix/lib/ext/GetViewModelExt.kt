/*
 * Walks from an object's own class up the superclass chain, reading each class's generic
 * superclass declaration, to recover the type arguments a subclass fixed. Both functions throw
 * IllegalArgumentException when the chain runs out without a match.
 */
package com.zenlenix.lib.ext

import java.lang.reflect.ParameterizedType

/**
 * 获取 obj 所在类（或最近一个带泛型参数的父类）声明的第一个泛型参数，
 * 页面基类约定第一个泛型参数为 ViewModel 的类型
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getViewModelClass(obj: Any): VM {
    var clazz: Class<*>? = obj.javaClass
    while (clazz != null) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            // Example: for class A : Base<MyViewModel, ABinding>, this returns MyViewModel. The
            // cast is unchecked, so a wrong type fails only where the caller uses the result.
            return type.actualTypeArguments[0] as VM
        }
        clazz = clazz.superclass
    }
    throw IllegalArgumentException("${obj.javaClass.name} 没有声明泛型参数")
}

/**
 * 在 obj 的父类链上查找第一个是 target 子类的泛型参数（基类用它找到 ViewBinding 的类型）
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> findTypeArgument(obj: Any, target: Class<*>): Class<T> {
    var clazz: Class<*>? = obj.javaClass
    while (clazz != null) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach {
                // Only arguments that are plain classes are tested, in declaration order. A type
                // variable or a parameterized argument is skipped.
                if (it is Class<*> && target.isAssignableFrom(it)) return it as Class<T>
            }
        }
        clazz = clazz.superclass
    }
    throw IllegalArgumentException("${obj.javaClass.name} 没有 ${target.simpleName} 类型的泛型参数")
}
