/*
 * Typed binding for the activity_ai_recommend layout. It exposes the layout's single ViewPager2 as
 * a final field and offers static factories that either inflate the layout or wrap an already
 * inflated view. Each factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. Every path ends in ViewDataBinding's inflateInternal or
 * bind, keyed on R.layout.activity_ai_recommend, which picks the concrete implementation.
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
 * Binding for R.layout.activity_ai_recommend: a vertical pager of recommended AI cards.
 */
public abstract class ActivityAiRecommendBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view the implementation looks up by id, and never
     * reassigned.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Only subclasses call this; _localFieldCount is the number of observable fields the subclass
     * tracks and is passed straight to ViewDataBinding.
     */
    protected ActivityAiRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityAiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater's rule: when true the inflated root is added to
        // root, and when false root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAiRecommendBinding>inflateInternal(inflater, R.layout.activity_ai_recommend, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAiRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned view is detached and has no parent
        // layout parameters until the caller adds it.
        return ViewDataBinding.<ActivityAiRecommendBinding>inflateInternal(inflater, R.layout.activity_ai_recommend, null, false, component);
    }

    public static ActivityAiRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAiRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_ai_recommend layout, because the
        // layout id alone decides which implementation comes back and is cast here.
        return (ActivityAiRecommendBinding) bind(component, view, R.layout.activity_ai_recommend);
    }
}
