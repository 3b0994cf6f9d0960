/*
 * Declares the tvGenerate and listContainer references and the AiGenerateMainViewModel variable
 * for fragment_generate_main, with static factories that inflate it or wrap an existing root.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind for
 * R.layout.fragment_generate_main and casts the result. setVm is left to the subclass, which wires
 * tvGenerate's click to the model.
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
 * Binding for R.layout.fragment_generate_main: 首页的 AI 生图页签：入口和生图记录
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class FragmentGenerateMainBinding extends ViewDataBinding {
    /**
     * Stays null until setVm, and the subclass reads it at click time, so while it is null
     * tvGenerate clicks do nothing. Assigning it directly skips the dirty flag and
     * notifyPropertyChanged that setVm performs.
     */
    @Bindable
    public com.prinerix.ailover.diy.viewmodel.AiGenerateMainViewModel mVm;

    @NonNull
    public final android.widget.TextView tvGenerate;

    /**
     * Nothing in the binding fills this container, so its children are added by the caller.
     */
    @NonNull
    public final android.widget.FrameLayout listContainer;

    /**
     * The subclass passes views already found and cast from its slot array.
     */
    public FragmentGenerateMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView tvGenerate,
        android.widget.FrameLayout listContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGenerate = tvGenerate;
        this.listContainer = listContainer;
    }

    public abstract void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.AiGenerateMainViewModel vm);

    @Nullable
    public com.prinerix.ailover.diy.viewmodel.AiGenerateMainViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentGenerateMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGenerateMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes R.layout.fragment_generate_main maps to this binding type.
        return (FragmentGenerateMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_generate_main, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGenerateMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGenerateMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the root view comes back detached.
        return (FragmentGenerateMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_generate_main, null, false, component);
    }

    public static FragmentGenerateMainBinding bind(@NonNull View view) {
        // Wraps a root already inflated from fragment_generate_main, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGenerateMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentGenerateMainBinding) bind(component, view, R.layout.fragment_generate_main);
    }
}
