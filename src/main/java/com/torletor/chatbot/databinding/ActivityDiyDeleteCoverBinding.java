/*
 * Typed binding for the activity_diy_delete_cover layout. It exposes eight views: a background
 * view, a TouchCloseLayout, a touch FrameLayout, a ViewPager2, a back ImageView and three
 * TextViews for the index, cover and delete actions. The layout declares no variables, so the
 * class only carries view references and the static factories. Factories without a component use
 * DataBindingUtil's default component and route through ViewDataBinding's inflateInternal or bind
 * with R.layout.activity_diy_delete_cover.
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
 * Binding for R.layout.activity_diy_delete_cover: 生成结果的大图预览：设为封面、删除
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class ActivityDiyDeleteCoverBinding extends ViewDataBinding {
    /**
     * Background view located through slot 1 of the implementation's bindings array.
     */
    @NonNull
    public final android.view.View vBg;

    /**
     * TouchCloseLayout from slot 2; the concrete type is fixed by the cast in the implementation.
     */
    @NonNull
    public final com.flyjingfish.openimagelib.widget.TouchCloseLayout touchCloseLayout;

    @NonNull
    public final android.widget.FrameLayout flTouchView;

    /**
     * Pager from slot 4; its adapter and pages are supplied by the code that uses this binding.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvIndex;

    /**
     * Label from slot 7; like every field here, it is final and set only in the constructor.
     */
    @NonNull
    public final android.widget.TextView tvCover;

    /**
     * TextView rather than a plain View, as fixed by the implementation's cast of slot 8.
     */
    @NonNull
    public final android.widget.TextView viewDelete;

    /**
     * Argument order must match bindings slots 1 to 8 as the implementation passes them; a
     * reordered list would misassign views or throw at the casts.
     */
    public ActivityDiyDeleteCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.view.View vBg,
        com.flyjingfish.openimagelib.widget.TouchCloseLayout touchCloseLayout,
        android.widget.FrameLayout flTouchView,
        androidx.viewpager2.widget.ViewPager2 viewPager,
        android.widget.ImageView ivBack,
        android.widget.TextView tvIndex,
        android.widget.TextView tvCover,
        android.widget.TextView viewDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vBg = vBg;
        this.touchCloseLayout = touchCloseLayout;
        this.flTouchView = flTouchView;
        this.viewPager = viewPager;
        this.ivBack = ivBack;
        this.tvIndex = tvIndex;
        this.tvCover = tvCover;
        this.viewDelete = viewDelete;
    }

    @NonNull
    public static ActivityDiyDeleteCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the layout to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDiyDeleteCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast narrows inflateInternal's generic result to this binding type.
        return (ActivityDiyDeleteCoverBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_diy_delete_cover, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDiyDeleteCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDiyDeleteCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and no attachment, so the caller must add the returned root itself.
        return (ActivityDiyDeleteCoverBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_diy_delete_cover, null, false, component);
    }

    public static ActivityDiyDeleteCoverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDiyDeleteCoverBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_diy_delete_cover layout so that this layout id
        // yields the matching implementation.
        return (ActivityDiyDeleteCoverBinding) bind(component, view, R.layout.activity_diy_delete_cover);
    }
}
