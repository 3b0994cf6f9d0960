/*
 * Declares the typed handle for the character-creation form. It holds twenty-one views reached by
 * id: the name input with its clear button, three ClearNumEditText inputs each with an error
 * label, two flow layouts, a voice picker and the create button. It also holds one view-model
 * variable, mVm. The static inflate and bind entry points all go through ViewDataBinding and
 * return the concrete subclass, which implements setVm and writes the views.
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
 * Binding for R.layout.fragment_diy_base_info: 创建角色：名称、背景、说话风格、简介、公开与否、分类和声音
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class FragmentDiyBaseInfoBinding extends ViewDataBinding {
    @Bindable
    public com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel mVm;

    @NonNull
    public final android.widget.TextView tvSex;

    @NonNull
    public final android.widget.TextView tvAutoGenerate;

    @NonNull
    public final com.prinerix.ailover.diy.widgets.DiyItemTitle titleName;

    @NonNull
    public final android.widget.EditText etName;

    @NonNull
    public final android.widget.ImageView ivClearName;

    @NonNull
    public final android.widget.TextView tvNameError;

    @NonNull
    public final com.prinerix.ailover.diy.widgets.DiyItemTitle titlePrompt;

    @NonNull
    public final com.prinerix.ailover.diy.widgets.ClearNumEditText inputPrompt;

    @NonNull
    public final android.widget.TextView tvPromptError;

    @NonNull
    public final com.prinerix.ailover.diy.widgets.DiyItemTitle titleSpeakingStyle;

    @NonNull
    public final com.prinerix.ailover.diy.widgets.ClearNumEditText inputSpeakingStyle;

    @NonNull
    public final android.widget.TextView tvStyleError;

    @NonNull
    public final com.prinerix.ailover.diy.widgets.DiyItemTitle titleProfile;

    @NonNull
    public final com.prinerix.ailover.diy.widgets.ClearNumEditText inputProfile;

    @NonNull
    public final android.widget.TextView tvProfileError;

    @NonNull
    public final com.prinerix.ailover.diy.widgets.DiyItemTitle tvCategoryTitle;

    @NonNull
    public final com.prinerix.ailover.view.flowlayout.FlowLayout flowType;

    @NonNull
    public final com.prinerix.ailover.view.flowlayout.FlowLayout flowCategory;

    @NonNull
    public final com.prinerix.ailover.diy.widgets.DiyItemTitle titleVoice;

    @NonNull
    public final com.prinerix.ailover.diy.widgets.VoiceSelectView voiceView;

    @NonNull
    public final android.widget.TextView tvCreate;

    /**
     * Views arrive in slot order 1 to 21 and are kept as final fields; the count tells the base
     * class how many observable sources to track.
     */
    public FragmentDiyBaseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView tvSex,
        android.widget.TextView tvAutoGenerate,
        com.prinerix.ailover.diy.widgets.DiyItemTitle titleName,
        android.widget.EditText etName,
        android.widget.ImageView ivClearName,
        android.widget.TextView tvNameError,
        com.prinerix.ailover.diy.widgets.DiyItemTitle titlePrompt,
        com.prinerix.ailover.diy.widgets.ClearNumEditText inputPrompt,
        android.widget.TextView tvPromptError,
        com.prinerix.ailover.diy.widgets.DiyItemTitle titleSpeakingStyle,
        com.prinerix.ailover.diy.widgets.ClearNumEditText inputSpeakingStyle,
        android.widget.TextView tvStyleError,
        com.prinerix.ailover.diy.widgets.DiyItemTitle titleProfile,
        com.prinerix.ailover.diy.widgets.ClearNumEditText inputProfile,
        android.widget.TextView tvProfileError,
        com.prinerix.ailover.diy.widgets.DiyItemTitle tvCategoryTitle,
        com.prinerix.ailover.view.flowlayout.FlowLayout flowType,
        com.prinerix.ailover.view.flowlayout.FlowLayout flowCategory,
        com.prinerix.ailover.diy.widgets.DiyItemTitle titleVoice,
        com.prinerix.ailover.diy.widgets.VoiceSelectView voiceView,
        android.widget.TextView tvCreate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSex = tvSex;
        this.tvAutoGenerate = tvAutoGenerate;
        this.titleName = titleName;
        this.etName = etName;
        this.ivClearName = ivClearName;
        this.tvNameError = tvNameError;
        this.titlePrompt = titlePrompt;
        this.inputPrompt = inputPrompt;
        this.tvPromptError = tvPromptError;
        this.titleSpeakingStyle = titleSpeakingStyle;
        this.inputSpeakingStyle = inputSpeakingStyle;
        this.tvStyleError = tvStyleError;
        this.titleProfile = titleProfile;
        this.inputProfile = inputProfile;
        this.tvProfileError = tvProfileError;
        this.tvCategoryTitle = tvCategoryTitle;
        this.flowType = flowType;
        this.flowCategory = flowCategory;
        this.titleVoice = titleVoice;
        this.voiceView = voiceView;
        this.tvCreate = tvCreate;
    }

    /**
     * Implementations mark every view-model-dependent block dirty and schedule a pass; null is
     * accepted.
     */
    public abstract void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel vm);

    @Nullable
    public com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentDiyBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot false the root only supplies layout
        // parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDiyBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDiyBaseInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy_base_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDiyBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout parameters are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDiyBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDiyBaseInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy_base_info, null, false, component);
    }

    public static FragmentDiyBaseInfoBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDiyBaseInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDiyBaseInfoBinding) bind(component, view, R.layout.fragment_diy_base_info);
    }
}
