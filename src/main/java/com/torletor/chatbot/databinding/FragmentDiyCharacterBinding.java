/*
 * Provides the typed handle for the character layout. That layout exposes no views by id and
 * declares no variables, so this handle does little beyond inflating the layout or attaching to a
 * view already made from it. All entry points go through ViewDataBinding and cast to this type, so
 * what they return is the concrete subclass.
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
 * Binding for R.layout.fragment_diy_character: 旧版创建流程的人设页，已无页面使用
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class FragmentDiyCharacterBinding extends ViewDataBinding {
    /**
     * The count passed on comes from the subclass; this class adds no fields or variables of its
     * own.
     */
    public FragmentDiyCharacterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentDiyCharacterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component; with attachToRoot false the root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDiyCharacterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDiyCharacterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy_character, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDiyCharacterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout parameters apply.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDiyCharacterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDiyCharacterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diy_character, null, false, component);
    }

    public static FragmentDiyCharacterBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDiyCharacterBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDiyCharacterBinding) bind(component, view, R.layout.fragment_diy_character);
    }
}
