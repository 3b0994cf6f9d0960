/*
 * Adapts MultiType's ItemViewBinder to ViewBinding: the subclass creates the binding, and the
 * holder wraps it with the binding's root as the item view.
 */
package com.zenlenix.lib.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * 类描述：MultiType 的 ItemViewBinder 基类，ViewHolder 持有条目的 ViewBinding。
 * 子类只需实现 onCreateViewBinding 创建绑定，并在 onBindViewHolder 中通过 holder.viewBinding 填充数据
 */
abstract class BaseItemViewBinder<T, VB : ViewBinding> :
    ItemViewBinder<T, BaseItemViewBinder.BaseBinderViewHolde<VB>>() {

    /**
     * 创建条目的 ViewBinding
     */
    abstract fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseBinderViewHolde<VB> {
        // The binding is made once per holder, so onBindViewHolder reuses its views for every item
        // the holder later shows.
        return BaseBinderViewHolde(onCreateViewBinding(inflater, parent))
    }

    /**
     * 持有 ViewBinding 的 ViewHolder
     */
    open class BaseBinderViewHolde<VB : ViewBinding>(val viewBinding: VB) : RecyclerView.ViewHolder(viewBinding.root)
}
