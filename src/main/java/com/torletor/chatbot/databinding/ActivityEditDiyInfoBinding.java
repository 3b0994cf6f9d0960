/*
 * Typed binding for the activity_edit_diy_info layout. It carries one bindable variable, an
 * EditDiyInfoViewModel, and exposes no views as fields; the constructor only forwards its
 * arguments to ViewDataBinding. getVm returns the stored model, while the abstract setVm leaves
 * storage and rebinding to the implementation. Static factories inflate or bind the layout through
 * ViewDataBinding with R.layout.activity_edit_diy_info, defaulting to DataBindingUtil's component.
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
 * Binding for R.layout.activity_edit_diy_info: 编辑角色的宿主页
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class ActivityEditDiyInfoBinding extends ViewDataBinding {
    /**
     * Holds the last model passed to setVm; null until a model is set.
     */
    @Bindable
    public com.prinerix.ailover.diy.viewmodel.EditDiyInfoViewModel mVm;

    /**
     * Takes no view arguments, because this binding keeps no references to child views.
     */
    public ActivityEditDiyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations are expected to store the model and schedule a rebind, so callers should use
     * this method rather than writing the field.
     */
    public abstract void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.EditDiyInfoViewModel vm);

    @Nullable
    public com.prinerix.ailover.diy.viewmodel.EditDiyInfoViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityEditDiyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the layout to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditDiyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityEditDiyInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_diy_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditDiyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditDiyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller must add the returned root itself.
        return (ActivityEditDiyInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_diy_info, null, false, component);
    }

    public static ActivityEditDiyInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditDiyInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_edit_diy_info layout for this layout id to
        // yield the type cast here.
        return (ActivityEditDiyInfoBinding) bind(component, view, R.layout.activity_edit_diy_info);
    }
}
