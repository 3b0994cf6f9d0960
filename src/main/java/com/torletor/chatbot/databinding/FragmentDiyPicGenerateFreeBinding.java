/*
 * Typed binding for the free-generation step of character creation: it holds the gender hint, the
 * upload and preview controls, the style flow layout, the text input, the free-count label, the
 * generate button and a DiyPicGenerateFreeViewModel. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_diy_pic_generate_free, and every bind
 * overload ends in the base bind call with that layout id. Both cast the result to this type. The
 * overloads without a component use DataBindingUtil's default component.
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
 * Binding for R.layout.fragment_diy_pic_generate_free: 创建角色：上传照片，选风格，免费生成形象
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class FragmentDiyPicGenerateFreeBinding extends ViewDataBinding {
    /**
     * Assigned only through setVm in the subclass; null until a model is set.
     */
    @Bindable
    public com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel mVm;

    @NonNull
    public final android.widget.TextView tvSexHint;

    @NonNull
    public final android.widget.TextView tvUpload;

    @NonNull
    public final android.widget.ImageView imgRefer;

    @NonNull
    public final android.widget.ImageView ivClearRefer;

    /**
     * flowLayout, inputView and tvFreeCount are exposed as references only; no binding expression
     * here writes to them.
     */
    @NonNull
    public final com.prinerix.ailover.view.flowlayout.FlowLayout flowLayout;

    @NonNull
    public final com.prinerix.ailover.diy.widgets.ClearNumEditText inputView;

    @NonNull
    public final android.widget.TextView tvFreeCount;

    @NonNull
    public final android.widget.TextView tvGenerate;

    /**
     * The eight views arrive already found by id and are assigned once; _localFieldCount sizes the
     * observable slots.
     */
    public FragmentDiyPicGenerateFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView tvSexHint,
        android.widget.TextView tvUpload,
        android.widget.ImageView imgRefer,
        android.widget.ImageView ivClearRefer,
        com.prinerix.ailover.view.flowlayout.FlowLayout flowLayout,
        com.prinerix.ailover.diy.widgets.ClearNumEditText inputView,
        android.widget.TextView tvFreeCount,
        android.widget.TextView tvGenerate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSexHint = tvSexHint;
        this.tvUpload = tvUpload;
        this.imgRefer = imgRefer;
        this.ivClearRefer = ivClearRefer;
        this.flowLayout = flowLayout;
        this.inputView = inputView;
        this.tvFreeCount = tvFreeCount;
        this.tvGenerate = tvGenerate;
    }

    /**
     * The subclass stores the model, flags it and schedules a rebind.
     */
    public abstract void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel vm);

    @Nullable
    public com.prinerix.ailover.diy.viewmodel.DiyPicGenerateFreeViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentDiyPicGenerateFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the layout joins root; when false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDiyPicGenerateFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component may be null; the fixed layout id selects the binding class.
        return (FragmentDiyPicGenerateFreeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy_pic_generate_free, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDiyPicGenerateFreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned view is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDiyPicGenerateFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same path as the parent-taking overload, with a null parent and attachToRoot false.
        return (FragmentDiyPicGenerateFreeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy_pic_generate_free, null, false, component);
    }

    public static FragmentDiyPicGenerateFreeBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDiyPicGenerateFreeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_diy_pic_generate_free for the cast to hold.
        return (FragmentDiyPicGenerateFreeBinding) bind(component, view, R.layout.fragment_diy_pic_generate_free);
    }
}
