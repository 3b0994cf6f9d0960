/*
 * Gives the activity_ai_pic_generate layout a binding type with no view fields and no variables,
 * so code using it can reach only the root view. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_ai_pic_generate. The short
 * overloads pass DataBindingUtil's default component.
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
 * Binding for R.layout.activity_ai_pic_generate: AI 生图的宿主页
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class ActivityAiPicGenerateBinding extends ViewDataBinding {
    /**
     * Takes no views: the subclass passes only the component, the root and its observed-field
     * count.
     */
    public ActivityAiPicGenerateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityAiPicGenerateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAiPicGenerateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAiPicGenerateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ai_pic_generate, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAiPicGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAiPicGenerateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityAiPicGenerateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ai_pic_generate, null, false, component);
    }

    /**
     * The view passed in must be inflated from activity_ai_pic_generate, because the cast relies
     * on that layout id.
     */
    public static ActivityAiPicGenerateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAiPicGenerateBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAiPicGenerateBinding) bind(component, view, R.layout.activity_ai_pic_generate);
    }
}
