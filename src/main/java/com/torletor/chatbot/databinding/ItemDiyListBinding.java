/*
 * Base class for the item_diy_list binding. It holds the row's head and more images, the name and
 * description labels, and the mItem bean that drives them. setItem is abstract; getItem returns
 * whatever mItem last held. The static factories inflate R.layout.item_diy_list or wrap an
 * existing view, and all of them go through ViewDataBinding with a component, the default one when
 * none is passed.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

/**
 * Binding for R.layout.item_diy_list: 我创建的角色列表中的一行
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class ItemDiyListBinding extends ViewDataBinding {
    /**
     * Set by setItem and null until the first call, so getItem can return null.
     */
    @Bindable
    public com.prinerix.ailover.diy.beans.DiyAiBean2 mItem;

    @NonNull
    public final android.widget.ImageView ivHead;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvDesc;

    @NonNull
    public final android.widget.ImageView ivMore;

    /**
     * Views arrive in the subclass's mapped slot order 1 to 4, so the argument order must match.
     */
    public ItemDiyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivHead,
        android.widget.TextView tvName,
        android.widget.TextView tvDesc,
        android.widget.ImageView ivMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.tvName = tvName;
        this.tvDesc = tvDesc;
        this.ivMore = ivMore;
    }

    /**
     * The shown subclass stores item, sets dirty bit 0x1 and schedules a rebind, so the views
     * change only when that pass runs.
     */
    public abstract void setItem(@Nullable com.prinerix.ailover.diy.beans.DiyAiBean2 item);

    @Nullable
    public com.prinerix.ailover.diy.beans.DiyAiBean2 getItem() {
        return mItem;
    }

    @NonNull
    public static ItemDiyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDiyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params; the row joins root only when attachToRoot is true.
        return (ItemDiyListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_diy_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDiyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDiyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the row is inflated detached and without container layout params.
        return (ItemDiyListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_diy_list, null, false, component);
    }

    public static ItemDiyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDiyListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class, which is why the cast holds.
        return (ItemDiyListBinding) bind(component, view, R.layout.item_diy_list);
    }
}
