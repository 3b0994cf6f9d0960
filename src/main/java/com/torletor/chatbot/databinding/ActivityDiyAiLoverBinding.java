/*
 * Typed binding for the activity_diy_ai_lover layout. It holds two bindable variables, a
 * DiyAiLoverViewModel and a BackPressAction, and four views: the back button, a next label, a tips
 * label and an AnimView. Getters read the protected-by-convention mVm and mAction fields, while
 * the abstract setters leave storage and rebind scheduling to the implementation. Static factories
 * inflate the layout or bind an existing root, with the non-deprecated overloads supplying
 * DataBindingUtil's default component.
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
 * Binding for R.layout.activity_diy_ai_lover: 创建角色的宿主页：标题、提示、导航宿主和完成动画
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class ActivityDiyAiLoverBinding extends ViewDataBinding {
    /**
     * Written by the implementation's setVm, which also marks a rebind; getVm returns whatever was
     * last set, or null before any call.
     */
    @Bindable
    public com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel mVm;

    /**
     * Read by the back button's click listener at the moment of each click, so the value present
     * then decides what a click does.
     */
    @Bindable
    public com.prinerix.ailover.diy.ui.DiyAiLoverActivity.BackPressAction mAction;

    /**
     * Receives the click listener installed during the first full bind in the implementation.
     */
    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView diyNext;

    @NonNull
    public final android.widget.TextView tvContentTips;

    /**
     * Animation view found by id in slot 4 of the implementation's bindings array.
     */
    @NonNull
    public final com.tencent.qgame.animplayer.AnimView diyAnim;

    /**
     * Argument order must match the slot order the implementation passes, bindings 1 to 4;
     * swapping them would assign views to the wrong fields or fail the casts.
     */
    public ActivityDiyAiLoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivBack,
        android.widget.TextView diyNext,
        android.widget.TextView tvContentTips,
        com.tencent.qgame.animplayer.AnimView diyAnim) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.diyNext = diyNext;
        this.tvContentTips = tvContentTips;
        this.diyAnim = diyAnim;
    }

    /**
     * Implementations store the model and schedule a rebind, so callers should set it through this
     * method rather than the field.
     */
    public abstract void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel vm);

    @Nullable
    public com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel getVm() {
        return mVm;
    }

    /**
     * Implementations store the action and flag it dirty; the click listener picks up the new
     * value on the next click.
     */
    public abstract void setAction(@Nullable com.prinerix.ailover.diy.ui.DiyAiLoverActivity.BackPressAction action);

    @Nullable
    public com.prinerix.ailover.diy.ui.DiyAiLoverActivity.BackPressAction getAction() {
        return mAction;
    }

    @NonNull
    public static ActivityDiyAiLoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the layout to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDiyAiLoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit cast narrows the generic result of inflateInternal to this binding type.
        return (ActivityDiyAiLoverBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_diy_ai_lover, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDiyAiLoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDiyAiLoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller must add the returned root to a hierarchy.
        return (ActivityDiyAiLoverBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_diy_ai_lover, null, false, component);
    }

    public static ActivityDiyAiLoverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDiyAiLoverBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_diy_ai_lover layout, because that layout id
        // determines the implementation returned and cast here.
        return (ActivityDiyAiLoverBinding) bind(component, view, R.layout.activity_diy_ai_lover);
    }
}
