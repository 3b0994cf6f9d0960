/*
 * Holds the controls of the call screen that other code drives directly: the microphone and
 * speaker toggles, the idle tip, the subtitle notice and the speaking animation. It also holds a
 * slot for the CallViewModel. The factories all resolve to R.layout.fragment_call, and the short
 * overloads add the default component from DataBindingUtil. The subclass maps the views and
 * implements setViewModel, which stores the model that getViewModel returns.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.opensource.svgaplayer.SVGAImageView;
import com.prinerix.ailover.msg.viewmodel.CallViewModel;
import com.torletor.chatbot.R;

/**
 * Binding for R.layout.fragment_call: the voice call screen.
 */
public abstract class FragmentCallBinding extends ViewDataBinding {
    @NonNull
    public final TextView cbMicrophone;

    @NonNull
    public final TextView cbMegaphone;

    @NonNull
    public final TextView tvIdleTip;

    /**
     * A plain View, unlike the text fields around it. Only its position in the constructor's
     * parameter list ties it to the mapped slot.
     */
    @NonNull
    public final View idleTipView;

    @NonNull
    public final TextView tvSubtitleNotice;

    @NonNull
    public final SVGAImageView speakingAnim;

    /**
     * Null until a model is set. The subclass's expressions read their fields from it.
     */
    @Bindable
    protected CallViewModel mViewModel;

    /**
     * _localFieldCount sets how many observable slots the base tracks. The call subclass passes 5,
     * one for each string field it watches.
     */
    protected FragmentCallBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cbMicrophone, TextView cbMegaphone, TextView tvIdleTip, View idleTipView, TextView tvSubtitleNotice, SVGAImageView speakingAnim) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbMicrophone = cbMicrophone;
        this.cbMegaphone = cbMegaphone;
        this.tvIdleTip = tvIdleTip;
        this.idleTipView = idleTipView;
        this.tvSubtitleNotice = tvSubtitleNotice;
        this.speakingAnim = speakingAnim;
    }

    /**
     * Implementations store the model and mark every expression that reads it as dirty.
     */
    public abstract void setViewModel(@Nullable CallViewModel viewModel);

    @Nullable
    public CallViewModel getViewModel() {
        // Returns the last model set, or null before the first one.
        return mViewModel;
    }

    @NonNull
    public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout. root supplies the layout params and becomes the parent only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentCallBinding>inflateInternal(inflater, R.layout.fragment_call, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller places the returned root itself.
        return ViewDataBinding.<FragmentCallBinding>inflateInternal(inflater, R.layout.fragment_call, null, false, component);
    }

    public static FragmentCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCallBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a fragment_call layout. The base lookup keyed by that layout id
        // is cast to this type.
        return (FragmentCallBinding) bind(component, view, R.layout.fragment_call);
    }
}
