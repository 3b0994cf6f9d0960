/*
 * Declares the views of the fragment_ai_pic_generate_set form as final fields, together with a
 * bindable view model field that the layout's expressions read and its text inputs write. The
 * concrete subclass fills the fields through the constructor in a fixed order and implements
 * setVm, while getVm just returns what was stored. All static inflate and bind overloads reach
 * ViewDataBinding with this layout's id and use the default binding component when none is given.
 * The object they return is that subclass.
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
 * Binding for R.layout.fragment_ai_pic_generate_set: AI 生图：风格、描述、参考图、反向描述、种子
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class FragmentAiPicGenerateSetBinding extends ViewDataBinding {
    @Bindable
    public com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel mVm;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvStyle;

    @NonNull
    public final android.widget.EditText etPrompt;

    @NonNull
    public final android.widget.TextView tvPromptSuggestion;

    @NonNull
    public final android.widget.TextView tvChange;

    @NonNull
    public final android.widget.ImageView ivRefer;

    @NonNull
    public final android.widget.ImageView ivClearRefer;

    @NonNull
    public final android.widget.ImageView ivDescTips;

    /**
     * The subclass copies text typed here into the model's negative prompt, and copies the model's
     * value back only when it differs.
     */
    @NonNull
    public final android.widget.EditText etNegative;

    @NonNull
    public final android.widget.ImageView ivSeedTips;

    /**
     * The subclass keeps this in step with the model's seed in both directions, as a string.
     */
    @NonNull
    public final android.widget.EditText etSeed;

    @NonNull
    public final android.widget.CheckBox cbHdRestore;

    @NonNull
    public final android.widget.TextView tvCostTips;

    /**
     * Its enabled state follows the model's can-generate flag, and it is false while no model is
     * bound.
     */
    @NonNull
    public final android.widget.TextView tvGenerate;

    /**
     * The subclass casts fifteen mapped views into these parameters, so the order must match its
     * slot table; for example, slot 12 is etSeed.
     */
    public FragmentAiPicGenerateSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivBack,
        android.widget.TextView tvTitle,
        androidx.recyclerview.widget.RecyclerView rvStyle,
        android.widget.EditText etPrompt,
        android.widget.TextView tvPromptSuggestion,
        android.widget.TextView tvChange,
        android.widget.ImageView ivRefer,
        android.widget.ImageView ivClearRefer,
        android.widget.ImageView ivDescTips,
        android.widget.EditText etNegative,
        android.widget.ImageView ivSeedTips,
        android.widget.EditText etSeed,
        android.widget.CheckBox cbHdRestore,
        android.widget.TextView tvCostTips,
        android.widget.TextView tvGenerate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.rvStyle = rvStyle;
        this.etPrompt = etPrompt;
        this.tvPromptSuggestion = tvPromptSuggestion;
        this.tvChange = tvChange;
        this.ivRefer = ivRefer;
        this.ivClearRefer = ivClearRefer;
        this.ivDescTips = ivDescTips;
        this.etNegative = etNegative;
        this.ivSeedTips = ivSeedTips;
        this.etSeed = etSeed;
        this.cbHdRestore = cbHdRestore;
        this.tvCostTips = tvCostTips;
        this.tvGenerate = tvGenerate;
    }

    /**
     * Implementations store vm in mVm, mark it dirty and request a rebind.
     */
    public abstract void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel vm);

    /**
     * Returns the last model stored, or null.
     */
    @Nullable
    public com.prinerix.ailover.diy.viewmodel.DiyAiGeneratePicViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentAiPicGenerateSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiPicGenerateSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only shapes layout params.
        return (FragmentAiPicGenerateSetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ai_pic_generate_set, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAiPicGenerateSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiPicGenerateSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentAiPicGenerateSetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ai_pic_generate_set, null, false, component);
    }

    public static FragmentAiPicGenerateSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAiPicGenerateSetBinding bind(@NonNull View view, @Nullable Object component) {
        // Used for a view already inflated from this layout.
        return (FragmentAiPicGenerateSetBinding) bind(component, view, R.layout.fragment_ai_pic_generate_set);
    }
}
