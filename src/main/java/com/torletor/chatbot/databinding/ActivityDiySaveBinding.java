/*
 * Typed binding for the activity_diy_save layout. It exposes eight views: a background view, a
 * TouchCloseLayout, a touch FrameLayout, a ViewPager2, a back ImageView, an index TextView, a
 * selection ImageView and a save TextView. There are no bindable variables, so the class holds
 * only final view references and the static factories. The factories forward to ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_diy_save, using DataBindingUtil's default
 * component when none is passed.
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
 * Binding for R.layout.activity_diy_save: 生图结果的大图预览：选择并保存到相册
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class ActivityDiySaveBinding extends ViewDataBinding {
    /**
     * Background view from slot 1 of the implementation's bindings array.
     */
    @NonNull
    public final android.view.View vBg;

    @NonNull
    public final com.flyjingfish.openimagelib.widget.TouchCloseLayout touchCloseLayout;

    @NonNull
    public final android.widget.FrameLayout flTouchView;

    /**
     * Pager from slot 4; its content comes from whatever code holds this binding.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvIndex;

    /**
     * An ImageView in this layout, unlike slot 7 of the delete-cover layout, which is a TextView.
     */
    @NonNull
    public final android.widget.ImageView viewSelected;

    /**
     * Save label from slot 8, assigned once in the constructor.
     */
    @NonNull
    public final android.widget.TextView tvSave;

    /**
     * Argument order must match bindings slots 1 to 8 as the implementation passes them; changing
     * the order or a type breaks the casts there.
     */
    public ActivityDiySaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.view.View vBg,
        com.flyjingfish.openimagelib.widget.TouchCloseLayout touchCloseLayout,
        android.widget.FrameLayout flTouchView,
        androidx.viewpager2.widget.ViewPager2 viewPager,
        android.widget.ImageView ivBack,
        android.widget.TextView tvIndex,
        android.widget.ImageView viewSelected,
        android.widget.TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vBg = vBg;
        this.touchCloseLayout = touchCloseLayout;
        this.flTouchView = flTouchView;
        this.viewPager = viewPager;
        this.ivBack = ivBack;
        this.tvIndex = tvIndex;
        this.viewSelected = viewSelected;
        this.tvSave = tvSave;
    }

    @NonNull
    public static ActivityDiySaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the layout to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDiySaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast narrows inflateInternal's generic result to this binding type.
        return (ActivityDiySaveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_diy_save, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDiySaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDiySaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attachment, so the caller must add the returned root to a
        // hierarchy.
        return (ActivityDiySaveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_diy_save, null, false, component);
    }

    public static ActivityDiySaveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDiySaveBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_diy_save layout, since this layout id selects
        // the implementation being cast.
        return (ActivityDiySaveBinding) bind(component, view, R.layout.activity_diy_save);
    }
}
