/*
 * Abstract data binding for the open-VIP layout. It exposes the tvSendNum TextView and holds a
 * ConversationViewModel as its single variable. Callers inflate or bind through the static
 * methods, which pass this layout id to ViewDataBinding. They then pass the model to setViewModel
 * so the layout's expressions can read it.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.prinerix.ailover.msg.viewmodel.ConversationViewModel;
import com.torletor.chatbot.R;

/**
 * Binding for R.layout.layout_open_vip: remaining message count and the open-VIP action.
 */
public abstract class LayoutOpenVipBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvSendNum;

    /**
     * Starts null, and getViewModel returns this field as it is, so the getter gives null before
     * any model is set.
     */
    @Bindable
    protected ConversationViewModel mViewModel;

    protected LayoutOpenVipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvSendNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSendNum = tvSendNum;
    }

    public abstract void setViewModel(@Nullable ConversationViewModel viewModel);

    @Nullable
    public ConversationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutOpenVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, the same one the one-argument inflate uses.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutOpenVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutOpenVipBinding>inflateInternal(inflater, R.layout.layout_open_vip, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutOpenVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means no LayoutParams from a parent are applied to the root.
        return ViewDataBinding.<LayoutOpenVipBinding>inflateInternal(inflater, R.layout.layout_open_vip, null, false, component);
    }

    public static LayoutOpenVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutOpenVipBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from layout_open_vip.
        return (LayoutOpenVipBinding) bind(component, view, R.layout.layout_open_vip);
    }
}
