/*
 * Abstract data-binding class for activity_url_simple that exposes its WebView. The static inflate
 * and bind methods hand the layout id to ViewDataBinding, which builds the concrete subclass, and
 * then cast the result. The three-argument inflate, the one-argument inflate and the one-argument
 * bind fill in the library's default component and delegate to the deprecated forms that take one.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torletor.chatbot.R;

/**
 * Binding for R.layout.activity_url_simple: a single WebView.
 */
public abstract class ActivityUrlSimpleBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    /**
     * Protected, so instances come only from a subclass. _localFieldCount is the number of
     * observables that subclass watches, which for this layout's implementation is zero.
     */
    protected ActivityUrlSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    @NonNull
    public static ActivityUrlSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUrlSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here decides which implementation the library builds, so it must
        // stay activity_url_simple for the cast to this type to hold.
        return ViewDataBinding.<ActivityUrlSimpleBinding>inflateInternal(inflater, R.layout.activity_url_simple, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUrlSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUrlSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent, so the root is returned unattached.
        return ViewDataBinding.<ActivityUrlSimpleBinding>inflateInternal(inflater, R.layout.activity_url_simple, null, false, component);
    }

    public static ActivityUrlSimpleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUrlSimpleBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_url_simple, or the library cannot
        // produce this binding type.
        return (ActivityUrlSimpleBinding) bind(component, view, R.layout.activity_url_simple);
    }
}
