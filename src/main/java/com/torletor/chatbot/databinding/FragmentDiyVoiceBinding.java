/*
 * Provides the binding type for the voice layout, which declares no variables and exposes no views
 * by id, so it carries only the root and the static factories. The factories inflate or wrap a
 * view tree of this layout and return the concrete subclass chosen by the data binding library.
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
 * Binding for R.layout.fragment_diy_voice: 旧版创建流程的声音页，已无页面使用
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class FragmentDiyVoiceBinding extends ViewDataBinding {
    /**
     * _localFieldCount is passed through unchanged; the subclass passes 0 because nothing is
     * observed.
     */
    public FragmentDiyVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentDiyVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDiyVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDiyVoiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy_voice, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDiyVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller pick the binding component instead of the default one. The inflated view is
     * never attached to a parent.
     */
    @NonNull
    @Deprecated
    public static FragmentDiyVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDiyVoiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy_voice, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static FragmentDiyVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDiyVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDiyVoiceBinding) bind(component, view, R.layout.fragment_diy_voice);
    }
}
