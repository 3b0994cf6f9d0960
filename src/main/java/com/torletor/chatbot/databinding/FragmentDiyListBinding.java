/*
 * Typed binding for the character-list layout: it holds the screen's four views and its
 * DiyListViewModel, and offers the inflate and bind entry points. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_diy_list, and every bind overload ends in
 * the base bind call with that layout id. Both cast the result to this type. The overloads without
 * a component pass DataBindingUtil's default component. The view fields are assigned once in the
 * constructor and never change.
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
 * Binding for R.layout.fragment_diy_list: 我创建的角色列表
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class FragmentDiyListBinding extends ViewDataBinding {
    /**
     * Written only through setViewModel in the subclass, so getViewModel returns null until a
     * model has been set.
     */
    @Bindable
    public com.prinerix.ailover.diy.viewmodel.DiyListViewModel mViewModel;

    @NonNull
    public final android.widget.TextView tvTips;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView emptyView;

    /**
     * _localFieldCount tells the base how many observable slots the subclass may register; the
     * four views arrive already found by id.
     */
    public FragmentDiyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView tvTips,
        com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        android.widget.TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTips = tvTips;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind, so the views refresh on
     * the next pass and not at once.
     */
    public abstract void setViewModel(@Nullable com.prinerix.ailover.diy.viewmodel.DiyListViewModel viewModel);

    @Nullable
    public com.prinerix.ailover.diy.viewmodel.DiyListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentDiyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root; when false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDiyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component may be null; the layout id fixes which binding class is built.
        return (FragmentDiyListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDiyListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root view is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDiyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDiyListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy_list, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentDiyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDiyListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_diy_list for the cast to this type to hold.
        return (FragmentDiyListBinding) bind(component, view, R.layout.fragment_diy_list);
    }
}
