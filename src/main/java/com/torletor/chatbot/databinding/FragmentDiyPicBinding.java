/*
 * Typed binding for the cover-and-album step of character creation: it holds the album button, the
 * gallery list, the finish button and a DiyAiLoverViewModel. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_diy_pic, and every bind overload ends in
 * the base bind call with that layout id. Both cast the result to this type. The overloads without
 * a component pass DataBindingUtil's default component.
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
 * Binding for R.layout.fragment_diy_pic: 创建角色：封面和相册
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class FragmentDiyPicBinding extends ViewDataBinding {
    /**
     * Assigned only through setVm in the subclass; null until a model is set.
     */
    @Bindable
    public com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel mVm;

    @NonNull
    public final android.widget.TextView viewGoAlbum;

    /**
     * Exposed as a view reference; no binding expression here writes to it.
     */
    @NonNull
    public final com.prinerix.ailover.diy.widgets.GalleryEditRecyclerView rvGallery;

    /**
     * Its enabled state is driven by the subclass from the model.
     */
    @NonNull
    public final android.widget.TextView tvFinish;

    /**
     * The three views arrive already found by id; _localFieldCount sizes the observable slots.
     */
    public FragmentDiyPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView viewGoAlbum,
        com.prinerix.ailover.diy.widgets.GalleryEditRecyclerView rvGallery,
        android.widget.TextView tvFinish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewGoAlbum = viewGoAlbum;
        this.rvGallery = rvGallery;
        this.tvFinish = tvFinish;
    }

    /**
     * The subclass stores the model, flags it and schedules a rebind.
     */
    public abstract void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel vm);

    @Nullable
    public com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentDiyPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the layout joins root; when false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDiyPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component may be null; the fixed layout id selects the binding class.
        return (FragmentDiyPicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy_pic, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDiyPicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned view is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDiyPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same path as the parent-taking overload, with a null parent and attachToRoot false.
        return (FragmentDiyPicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy_pic, null, false, component);
    }

    public static FragmentDiyPicBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDiyPicBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_diy_pic for the cast to hold.
        return (FragmentDiyPicBinding) bind(component, view, R.layout.fragment_diy_pic);
    }
}
