/*
 * Typed binding for the main create tab: it holds the create button, the list container and a
 * DiyMainViewModel, and offers the inflate and bind entry points. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_diy_main, and every bind overload ends in
 * the base bind call with that layout id. Both cast the result to this type. The overloads without
 * a component use DataBindingUtil's default component.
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
 * Binding for R.layout.fragment_diy_main: 首页的创建角色页签：入口和我创建的角色
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class FragmentDiyMainBinding extends ViewDataBinding {
    /**
     * Assigned only by setVm in the subclass; getVm returns null until a model is set.
     */
    @Bindable
    public com.prinerix.ailover.diy.viewmodel.DiyMainViewModel mVm;

    @NonNull
    public final android.widget.TextView tvCreate;

    /**
     * No binding expression writes to this container; it is exposed only as a view reference.
     */
    @NonNull
    public final android.widget.FrameLayout listContainer;

    /**
     * The views arrive already found by id; _localFieldCount is the number of observable slots the
     * subclass may register.
     */
    public FragmentDiyMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView tvCreate,
        android.widget.FrameLayout listContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCreate = tvCreate;
        this.listContainer = listContainer;
    }

    /**
     * The subclass stores the model, flags it and schedules a rebind.
     */
    public abstract void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.DiyMainViewModel vm);

    @Nullable
    public com.prinerix.ailover.diy.viewmodel.DiyMainViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentDiyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the layout is added to root; when false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDiyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component may be null; the fixed layout id decides which binding class is built.
        return (FragmentDiyMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy_main, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDiyMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned view is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDiyMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same path as the parent-taking overload, but with a null parent and attachToRoot false.
        return (FragmentDiyMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy_main, null, false, component);
    }

    public static FragmentDiyMainBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDiyMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_diy_main for the cast to this type to hold.
        return (FragmentDiyMainBinding) bind(component, view, R.layout.fragment_diy_main);
    }
}
