/*
 * Defines the binding type for the role editing layout: final references to the views its screen
 * works with, a vm variable, and static factories. Views are passed in once by the subclass and
 * never change. vm lives in mVm and is set through setVm, which in the shown subclass also
 * schedules a rebind. Every factory resolves to the same layout resource, and those without a
 * component argument use DataBindingUtil's default component.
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
 * Binding for R.layout.fragment_edit_diy_info: 编辑角色：头像、资料行、相册、分类、声音、公开
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class FragmentEditDiyInfoBinding extends ViewDataBinding {
    /**
     * Current edit view model. The subclass's click handlers read this field at the moment of a
     * click, so a new value takes effect for the next click without reattaching anything.
     */
    @Bindable
    public com.prinerix.ailover.diy.viewmodel.EditDiyInfoViewModel mVm;

    @NonNull
    public final com.prinerix.ailover.view.AppTitleBar idTitleBar;

    @NonNull
    public final android.widget.ImageView ivHead;

    @NonNull
    public final android.widget.TextView ivHeadAudit;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvInfo;

    @NonNull
    public final android.widget.LinearLayout llPhoto;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGallery;

    /**
     * galleryEmptyView and rvGallery are separate views, and this binding never toggles between
     * them, so showing one and hiding the other must happen elsewhere.
     */
    @NonNull
    public final android.widget.TextView galleryEmptyView;

    @NonNull
    public final android.widget.LinearLayout llCategory;

    @NonNull
    public final android.widget.TextView tvCategory;

    @NonNull
    public final android.widget.LinearLayout llVoice;

    @NonNull
    public final android.widget.TextView tvVoice;

    /**
     * tvPublic and tvPrivate each forward a fixed flag, true and false, to switchPublicState when
     * clicked in the subclass.
     */
    @NonNull
    public final android.widget.TextView tvPublic;

    @NonNull
    public final android.widget.TextView tvPrivate;

    /**
     * The thirteen views arrive from the subclass's lookup slots 1 to 13, in that order, so the
     * parameter order must match the table.
     */
    public FragmentEditDiyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.prinerix.ailover.view.AppTitleBar idTitleBar,
        android.widget.ImageView ivHead,
        android.widget.TextView ivHeadAudit,
        androidx.recyclerview.widget.RecyclerView rvInfo,
        android.widget.LinearLayout llPhoto,
        androidx.recyclerview.widget.RecyclerView rvGallery,
        android.widget.TextView galleryEmptyView,
        android.widget.LinearLayout llCategory,
        android.widget.TextView tvCategory,
        android.widget.LinearLayout llVoice,
        android.widget.TextView tvVoice,
        android.widget.TextView tvPublic,
        android.widget.TextView tvPrivate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idTitleBar = idTitleBar;
        this.ivHead = ivHead;
        this.ivHeadAudit = ivHeadAudit;
        this.rvInfo = rvInfo;
        this.llPhoto = llPhoto;
        this.rvGallery = rvGallery;
        this.galleryEmptyView = galleryEmptyView;
        this.llCategory = llCategory;
        this.tvCategory = tvCategory;
        this.llVoice = llVoice;
        this.tvVoice = tvVoice;
        this.tvPublic = tvPublic;
        this.tvPrivate = tvPrivate;
    }

    /**
     * Implemented by the subclass, which stores vm, marks it dirty and requests a rebind.
     */
    public abstract void setVm(@Nullable com.prinerix.ailover.diy.viewmodel.EditDiyInfoViewModel vm);

    @Nullable
    public com.prinerix.ailover.diy.viewmodel.EditDiyInfoViewModel getVm() {
        return mVm;
    }

    /**
     * Standard entry point. With attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static FragmentEditDiyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditDiyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentEditDiyInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_diy_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEditDiyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditDiyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentEditDiyInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_diy_info, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static FragmentEditDiyInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEditDiyInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEditDiyInfoBinding) bind(component, view, R.layout.fragment_edit_diy_info);
    }
}
