/*
 * Exposes the conversation pager layout's single ViewPager2 handle and the static factories that
 * inflate or bind that layout. No variables are declared, so callers only get the view and drive
 * the pager themselves. The concrete subclass supplies the pager through the constructor.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.torletor.chatbot.R;

/**
 * Binding for R.layout.fragment_conversation_viewpager: the pager that swipes between chats.
 */
public abstract class FragmentConversationViewpagerBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The subclass passes the number of observables it tracks, which is zero for this layout, and
     * the pager it found in the inflated tree.
     */
    protected FragmentConversationViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentConversationViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConversationViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; when it is non-null it supplies layout parameters, and with
        // attachToRoot true the view is also added to it.
        return ViewDataBinding.<FragmentConversationViewpagerBinding>inflateInternal(inflater, R.layout.fragment_conversation_viewpager, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConversationViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConversationViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates the same layout with no parent and does not attach it.
        return ViewDataBinding.<FragmentConversationViewpagerBinding>inflateInternal(inflater, R.layout.fragment_conversation_viewpager, null, false, component);
    }

    public static FragmentConversationViewpagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConversationViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from fragment_conversation_viewpager; the cast assumes that
        // layout produced this binding type.
        return (FragmentConversationViewpagerBinding) bind(component, view, R.layout.fragment_conversation_viewpager);
    }
}
