/*
 * Base binding for activity_pic_selector that exposes ten views found by id, among them a
 * SmartRefreshLayout, a RecyclerView and a ViewPager2, and declares no variables. The subclass
 * does the lookup and passes the views to the constructor in a fixed order. The inflate overloads
 * all reach inflateInternal with R.layout.activity_pic_selector, using DataBindingUtil's default
 * component when none is given. bind casts the binding already associated with a view from that
 * layout.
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
 * Binding for R.layout.activity_pic_selector: 从生成过的图片里选图：网格和大图两种视图
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class ActivityPicSelectorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvCancel;

    @NonNull
    public final android.widget.LinearLayout layoutGrid;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView emptyView;

    @NonNull
    public final android.widget.FrameLayout layoutPreview;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    @NonNull
    public final android.widget.ImageView iconSelect;

    @NonNull
    public final android.widget.TextView tvNext;

    /**
     * The views are stored as passed; two same-typed arguments such as ivBack and iconSelect can
     * be swapped without a compile error, so callers must keep the parameter order.
     */
    public ActivityPicSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivBack,
        android.widget.TextView tvCancel,
        android.widget.LinearLayout layoutGrid,
        com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        android.widget.TextView emptyView,
        android.widget.FrameLayout layoutPreview,
        androidx.viewpager2.widget.ViewPager2 viewPager,
        android.widget.ImageView iconSelect,
        android.widget.TextView tvNext) {
        // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvCancel = tvCancel;
        this.layoutGrid = layoutGrid;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.layoutPreview = layoutPreview;
        this.viewPager = viewPager;
        this.iconSelect = iconSelect;
        this.tvNext = tvNext;
    }

    @NonNull
    public static ActivityPicSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPicSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null its layout params are applied to the inflated root; attachToRoot
        // decides whether the tree is also added to root.
        return (ActivityPicSelectorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pic_selector, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPicSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPicSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root has no parent layout params and must be
        // attached by the caller.
        return (ActivityPicSelectorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pic_selector, null, false, component);
    }

    public static ActivityPicSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPicSelectorBinding bind(@NonNull View view, @Nullable Object component) {
        // bind looks up the binding for view under the given layout id; the cast holds as long as
        // the view was inflated from activity_pic_selector.
        return (ActivityPicSelectorBinding) bind(component, view, R.layout.activity_pic_selector);
    }
}
