/*
 * Gives typed access to the eleven views of the activity_showcase_large_img layout and to one
 * view-model variable, vm. Callers get an instance from one of the static inflate or bind methods.
 * Each of these passes the layout id to ViewDataBinding, which builds the concrete implementation
 * registered for that layout, and the cast in each method relies on that match. After that, setVm
 * is the only way data comes in. The implementation turns the view model's observable fields into
 * text, enabled state, visibility and the picture.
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
 * Binding for R.layout.activity_showcase_large_img: 卡片大图：图片和剧情两面、价格、封面或购买
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class ActivityShowcaseLargeImgBinding extends ViewDataBinding {
    /**
     * Holds the last view model passed to setVm and is null until then. The implementation reads
     * it both during a rebind and at the moment a click handler runs.
     */
    @Bindable
    public com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel mVm;

    @NonNull
    public final com.prinerix.ailover.view.AppTitleBar idTitleBar;

    @NonNull
    public final android.widget.FrameLayout cardLayout;

    @NonNull
    public final android.widget.ImageView ivPic;

    @NonNull
    public final android.widget.LinearLayout llPlot;

    @NonNull
    public final android.widget.TextView tvPlot;

    @NonNull
    public final android.widget.FrameLayout editPlotFrameLayout;

    @NonNull
    public final android.widget.TextView tvCreator;

    @NonNull
    public final android.widget.TextView tvCardSwitch;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.widget.TextView tvTalk;

    @NonNull
    public final android.widget.TextView tvCover;

    /**
     * The views arrive in the same order as slots 1 to 11 of the layout's id map. _localFieldCount
     * is how many observables the implementation can watch at once.
     */
    public ActivityShowcaseLargeImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.prinerix.ailover.view.AppTitleBar idTitleBar,
        android.widget.FrameLayout cardLayout,
        android.widget.ImageView ivPic,
        android.widget.LinearLayout llPlot,
        android.widget.TextView tvPlot,
        android.widget.FrameLayout editPlotFrameLayout,
        android.widget.TextView tvCreator,
        android.widget.TextView tvCardSwitch,
        android.widget.TextView tvPrice,
        android.widget.TextView tvTalk,
        android.widget.TextView tvCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idTitleBar = idTitleBar;
        this.cardLayout = cardLayout;
        this.ivPic = ivPic;
        this.llPlot = llPlot;
        this.tvPlot = tvPlot;
        this.editPlotFrameLayout = editPlotFrameLayout;
        this.tvCreator = tvCreator;
        this.tvCardSwitch = tvCardSwitch;
        this.tvPrice = tvPrice;
        this.tvTalk = tvTalk;
        this.tvCover = tvCover;
    }

    /**
     * Implementations store the value in mVm and schedule a rebind. Passing null is allowed and
     * leaves the views with empty text, disabled buttons and a hidden talk view.
     */
    public abstract void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel vm);

    @Nullable
    public com.prinerix.ailover.diy.viewmodel.ShowcaseLargeImgViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityShowcaseLargeImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the library's default component, so the two
        // forms differ only in the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShowcaseLargeImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityShowcaseLargeImgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_showcase_large_img, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout parameters from a
     * container.
     */
    @NonNull
    public static ActivityShowcaseLargeImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShowcaseLargeImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityShowcaseLargeImgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_showcase_large_img, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_showcase_large_img, because the layout id
     * passed on decides which implementation the library builds.
     */
    public static ActivityShowcaseLargeImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShowcaseLargeImgBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityShowcaseLargeImgBinding) bind(component, view, R.layout.activity_showcase_large_img);
    }
}
