/*
 * Gives typed access to the six views with ids in fragment_webview: back and menu images, a
 * progress bar, a menu label, a title and the WebView. The static factories either inflate
 * R.layout.fragment_webview or wrap a view already inflated from it. Overloads without a component
 * pass DataBindingUtil's default component, and every path ends in ViewDataBinding, which builds
 * the subclass for that layout id. The fields are final and set only by the constructor.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torletor.chatbot.R;

/**
 * Binding for R.layout.fragment_webview: back button, title, right menu, progress and the WebView.
 */
public abstract class FragmentWebviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRightMenu;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvRightMenu;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final WebView webView;

    /**
     * The views arrive in the order the subclass reads them from its mapped slots 1 to 6, so the
     * argument order must match.
     */
    protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivRightMenu, ProgressBar progressBar, TextView tvRightMenu, TextView tvTitle, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivRightMenu = ivRightMenu;
        this.progressBar = progressBar;
        this.tvRightMenu = tvRightMenu;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params; the inflated view joins root only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller must add the root view itself.
        return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, null, false, component);
    }

    public static FragmentWebviewBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_webview instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which class is built, so the cast matches.
        return (FragmentWebviewBinding) bind(component, view, R.layout.fragment_webview);
    }
}
