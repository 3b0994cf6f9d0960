/*
 * Holds the title bar, tab strip and pager of the showcase screen, and provides static factories
 * that either inflate that layout or attach to a view that is already inflated. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_ai_showcase. The short
 * overloads only add the default component from DataBindingUtil. A concrete subclass passes the
 * view references in through the protected constructor.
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
import com.google.android.material.tabs.TabLayout;
import com.prinerix.ailover.view.AppTitleBar;
import com.torletor.chatbot.R;

/**
 * Binding for R.layout.fragment_ai_showcase: title bar, owned/not owned tabs and their pager.
 */
public abstract class FragmentAiShowcaseBinding extends ViewDataBinding {
    @NonNull
    public final AppTitleBar titleBarView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 vp2Content;

    /**
     * _localFieldCount tells the base class how many observable slots to track. The showcase
     * subclass passes 0 because this layout has no variables.
     */
    protected FragmentAiShowcaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppTitleBar titleBarView, TabLayout tabLayout, ViewPager2 vp2Content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBarView = titleBarView;
        this.tabLayout = tabLayout;
        this.vp2Content = vp2Content;
    }

    /**
     * Inflates a new copy of the layout. root supplies the layout params, and when attachToRoot is
     * true it also becomes the parent of the new view.
     */
    @NonNull
    public static FragmentAiShowcaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiShowcaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAiShowcaseBinding>inflateInternal(inflater, R.layout.fragment_ai_showcase, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAiShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiShowcaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root gets no container layout params until it is added to a
        // container.
        return ViewDataBinding.<FragmentAiShowcaseBinding>inflateInternal(inflater, R.layout.fragment_ai_showcase, null, false, component);
    }

    public static FragmentAiShowcaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAiShowcaseBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated fragment_ai_showcase layout. The base lookup is
        // keyed by that layout id, and its result is then cast to this type.
        return (FragmentAiShowcaseBinding) bind(component, view, R.layout.fragment_ai_showcase);
    }
}
