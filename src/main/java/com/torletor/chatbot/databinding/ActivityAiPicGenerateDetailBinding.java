/*
 * Declares the binding type for activity_ai_pic_generate_detail: thirteen non-null view references
 * and one bindable variable, mVm, of type DiyAiGenerateDetailViewModel. The subclass fills the
 * view fields once through the constructor and implements setVm. getVm just returns the last value
 * set, which may be null. All the static inflate and bind overloads end in ViewDataBinding with
 * R.layout.activity_ai_pic_generate_detail, and the short ones pass DataBindingUtil's default
 * component.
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
 * Binding for R.layout.activity_ai_pic_generate_detail: 生图记录详情：图片、风格、种子、提示词
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class ActivityAiPicGenerateDetailBinding extends ViewDataBinding {
    /**
     * The subclass's click handlers read this each time they fire, so changing it through setVm
     * redirects later clicks without reattaching the listeners.
     */
    @Bindable
    public com.prinerix.ailover.diy.viewmodel.DiyAiGenerateDetailViewModel mVm;

    /**
     * Each view field is final and refers to the view with the same id in the layout; the subclass
     * looks these up once.
     */
    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvSetting;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvImages;

    @NonNull
    public final android.widget.TextView tvStyle;

    @NonNull
    public final android.widget.TextView tvCopySeed;

    @NonNull
    public final android.widget.TextView tvSeed;

    @NonNull
    public final android.widget.TextView tvCopyPrompt;

    @NonNull
    public final android.widget.TextView tvPrompt;

    @NonNull
    public final android.widget.TextView tvNegativePromptTitle;

    @NonNull
    public final android.widget.TextView tvCopyNegative;

    @NonNull
    public final android.widget.TextView tvNegativePrompt;

    @NonNull
    public final android.widget.TextView tvSave;

    /**
     * The views arrive in the same order as the fields, and the subclass passes 0 for
     * _localFieldCount because it observes no fields.
     */
    public ActivityAiPicGenerateDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivBack,
        android.widget.TextView tvTitle,
        android.widget.TextView tvSetting,
        androidx.recyclerview.widget.RecyclerView rvImages,
        android.widget.TextView tvStyle,
        android.widget.TextView tvCopySeed,
        android.widget.TextView tvSeed,
        android.widget.TextView tvCopyPrompt,
        android.widget.TextView tvPrompt,
        android.widget.TextView tvNegativePromptTitle,
        android.widget.TextView tvCopyNegative,
        android.widget.TextView tvNegativePrompt,
        android.widget.TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvSetting = tvSetting;
        this.rvImages = rvImages;
        this.tvStyle = tvStyle;
        this.tvCopySeed = tvCopySeed;
        this.tvSeed = tvSeed;
        this.tvCopyPrompt = tvCopyPrompt;
        this.tvPrompt = tvPrompt;
        this.tvNegativePromptTitle = tvNegativePromptTitle;
        this.tvCopyNegative = tvCopyNegative;
        this.tvNegativePrompt = tvNegativePrompt;
        this.tvSave = tvSave;
    }

    /**
     * Implementations store the view model in mVm, mark it dirty and schedule a rebind; passing
     * null makes the click handlers do nothing.
     */
    public abstract void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.DiyAiGenerateDetailViewModel vm);

    @Nullable
    public com.prinerix.ailover.diy.viewmodel.DiyAiGenerateDetailViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityAiPicGenerateDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAiPicGenerateDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects the subclass that ViewDataBinding creates, which is why the cast
        // to this type holds.
        return (ActivityAiPicGenerateDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ai_pic_generate_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAiPicGenerateDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the caller to add the root to a
        // view tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAiPicGenerateDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityAiPicGenerateDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ai_pic_generate_detail, null, false, component);
    }

    /**
     * The view must be inflated from activity_ai_pic_generate_detail, because bind looks up the
     * binding class by that layout id.
     */
    public static ActivityAiPicGenerateDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAiPicGenerateDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAiPicGenerateDetailBinding) bind(component, view, R.layout.activity_ai_pic_generate_detail);
    }
}
