/*
 * Abstract binding for R.layout.activity_edit_gallery that exposes the layout's title bar and
 * gallery editor as final fields. The static factories all end in ViewDataBinding.inflateInternal
 * or bind with this layout's id. That call creates the concrete binding, which passes the two
 * views found by id to this constructor. The overloads without a component fill in
 * DataBindingUtil's default one.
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
 * Binding for R.layout.activity_edit_gallery: 编辑角色：相册排序、封面、增删
 * The concrete subclass supplies the variable setters and the binding logic.
 */
public abstract class ActivityEditGalleryBinding extends ViewDataBinding {
    /**
     * Comes from the view with id titleBar; it is set once in the constructor and never
     * reassigned.
     */
    @NonNull
    public final com.prinerix.ailover.view.AppTitleBar titleBar;

    @NonNull
    public final com.prinerix.ailover.diy.widgets.GalleryEditRecyclerView114 galleryView;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the gallery
     * subclass passes 0.
     */
    public ActivityEditGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.prinerix.ailover.view.AppTitleBar titleBar,
        com.prinerix.ailover.diy.widgets.GalleryEditRecyclerView114 galleryView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.galleryView = galleryView;
    }

    @NonNull
    public static ActivityEditGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever was registered app-wide, which is null if nothing
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is attached to root only when attachToRoot is true; the cast holds because the
        // layout id is this class's own.
        return (ActivityEditGalleryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_gallery, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root element's layout params are not resolved against a container
        // and the tree comes back unattached.
        return (ActivityEditGalleryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_gallery, null, false, component);
    }

    public static ActivityEditGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated activity_edit_gallery; an existing binding on that
        // view is returned rather than a second one.
        return (ActivityEditGalleryBinding) bind(component, view, R.layout.activity_edit_gallery);
    }
}
