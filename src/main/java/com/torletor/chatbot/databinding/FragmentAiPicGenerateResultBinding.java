/*
 * Declares the views of the fragment_ai_pic_generate_result layout as final fields, together with
 * a bindable view model field that the layout's expressions read. The concrete subclass fills the
 * view fields through the constructor and implements setVm to store the model and schedule a
 * rebind. getVm returns whatever was last stored. Instances come from the static inflate overloads
 * or from bind on an existing view, and all of these reach ViewDataBinding with this layout's id.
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
 * Binding for R.layout.fragment_ai_pic_generate_result: AI 生图：生成进度和结果，保存到相册
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class FragmentAiPicGenerateResultBinding extends ViewDataBinding {
    @Bindable
    public com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel mVm;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvSetting;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvResult;

    @NonNull
    public final android.widget.TextView tvAgain;

    @NonNull
    public final android.widget.TextView tvSave;

    /**
     * The subclass casts each slot of its mapped view array into these parameters in this order,
     * so the order must match its slot table.
     */
    public FragmentAiPicGenerateResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivBack,
        android.widget.TextView tvTitle,
        android.widget.TextView tvSetting,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        android.widget.TextView tvResult,
        android.widget.TextView tvAgain,
        android.widget.TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvSetting = tvSetting;
        this.recyclerView = recyclerView;
        this.tvResult = tvResult;
        this.tvAgain = tvAgain;
        this.tvSave = tvSave;
    }

    /**
     * Implementations store vm in mVm and mark it dirty, so getVm and the next bind pass see the
     * same model.
     */
    public abstract void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel vm);

    @Nullable
    public com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel getVm() {
        // Returns the last model set, which may be null.
        return mVm;
    }

    @NonNull
    public static FragmentAiPicGenerateResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiPicGenerateResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAiPicGenerateResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ai_pic_generate_result, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAiPicGenerateResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiPicGenerateResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller places the inflated view.
        return (FragmentAiPicGenerateResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ai_pic_generate_result, null, false, component);
    }

    public static FragmentAiPicGenerateResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAiPicGenerateResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or builds the binding for a view already inflated from this layout.
        return (FragmentAiPicGenerateResultBinding) bind(component, view, R.layout.fragment_ai_pic_generate_result);
    }
}
