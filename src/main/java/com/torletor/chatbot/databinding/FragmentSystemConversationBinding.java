/*
 * Declares the typed handle for fragment_system_conversation: three final view fields and one
 * bindable variable holding a SystemConversationViewModel. Callers get an instance through the
 * static inflate or bind methods, which route to ViewDataBinding with
 * R.layout.fragment_system_conversation. They then hand over the model with setViewModel, which
 * the concrete subclass must implement. getViewModel reads mViewModel directly, so it returns null
 * until a model has been stored there.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.prinerix.ailover.msg.viewmodel.SystemConversationViewModel;
import com.torletor.chatbot.R;

/**
 * Binding for R.layout.fragment_system_conversation: title bar, pull-to-refresh and the system message list.
 */
public abstract class FragmentSystemConversationBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout rootLayout;

    @Bindable
    protected SystemConversationViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass tracks. The
     * three views arrive already found in the inflated tree.
     */
    protected FragmentSystemConversationBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
    }

    /**
     * Accepts null; the implementation decides how a change is recorded and when views are
     * refreshed.
     */
    public abstract void setViewModel(@Nullable SystemConversationViewModel viewModel);

    @Nullable
    public SystemConversationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSystemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSystemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated tree is added to root only when root is non-null and attachToRoot is true.
        return ViewDataBinding.<FragmentSystemConversationBinding>inflateInternal(inflater, R.layout.fragment_system_conversation, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSystemConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSystemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Never attaches: the parent is null and attachToRoot is false.
        return ViewDataBinding.<FragmentSystemConversationBinding>inflateInternal(inflater, R.layout.fragment_system_conversation, null, false, component);
    }

    public static FragmentSystemConversationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSystemConversationBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSystemConversationBinding) bind(component, view, R.layout.fragment_system_conversation);
    }
}
