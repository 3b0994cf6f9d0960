/*
 * Gives static ways to get the binding for layout_ai_and_select, either by inflating a new view
 * tree or by binding one that already exists. The non-deprecated overloads fill in
 * DataBindingUtil's default component and pass to the deprecated ones. Those hand this layout id
 * to ViewDataBinding, which returns the concrete binding. The class adds no views or variables of
 * its own.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torletor.chatbot.R;

/**
 * Binding for R.layout.layout_ai_and_select: the AI-generate / album pair; no code reads its views.
 */
public abstract class LayoutAiAndSelectBinding extends ViewDataBinding {
    protected LayoutAiAndSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutAiAndSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAiAndSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutAiAndSelectBinding>inflateInternal(inflater, R.layout.layout_ai_and_select, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutAiAndSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAiAndSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout's own root layout attributes are not turned into
        // LayoutParams; use the overload that takes a root when those attributes matter.
        return ViewDataBinding.<LayoutAiAndSelectBinding>inflateInternal(inflater, R.layout.layout_ai_and_select, null, false, component);
    }

    public static LayoutAiAndSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutAiAndSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from layout_ai_and_select, since the base bind
        // call picks the binding by the layout id given here.
        return (LayoutAiAndSelectBinding) bind(component, view, R.layout.layout_ai_and_select);
    }
}
