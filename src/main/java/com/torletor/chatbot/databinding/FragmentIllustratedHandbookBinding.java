/*
 * Abstract binding for fragment_illustrated_handbook. It holds a RecyclerView and its
 * SmartRefreshLayout as final fields and keeps a bindable IllustratedHandbookViewModel. The
 * subclass implements the setter, and the getter returns whatever was last set, or null before
 * that. Static inflate overloads without a component use DataBindingUtil's default and end in
 * inflateInternal with R.layout.fragment_illustrated_handbook. bind attaches to an already
 * inflated tree of that layout.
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
 * Binding of fragment_illustrated_handbook.
 */
public abstract class FragmentIllustratedHandbookBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @Bindable
  protected com.prinerix.ailover.viewmodel.IllustratedHandbookViewModel mVm;

  /**
   * Parameter order is RecyclerView before SmartRefreshLayout. The subclass passes its slots 3 and
   * 2 to match.
   */
  protected FragmentIllustratedHandbookBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setVm(@Nullable com.prinerix.ailover.viewmodel.IllustratedHandbookViewModel vm);

  @Nullable
  public com.prinerix.ailover.viewmodel.IllustratedHandbookViewModel getVm() {
    // Null until a model is supplied through the setter or setVariable.
    return mVm;
  }

  @NonNull
  public static FragmentIllustratedHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIllustratedHandbookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIllustratedHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, with the component passed through.
    return ViewDataBinding.<FragmentIllustratedHandbookBinding>inflateInternal(inflater, R.layout.fragment_illustrated_handbook, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentIllustratedHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload with an explicit parent reaches this call.
    return ViewDataBinding.<FragmentIllustratedHandbookBinding>inflateInternal(inflater, R.layout.fragment_illustrated_handbook, root, attachToRoot, component);
  }

  public static FragmentIllustratedHandbookBinding bind(@NonNull View view) {
    // Uses the default component for an existing view tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIllustratedHandbookBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast holds because the layout id selects this layout's concrete class.
    return (FragmentIllustratedHandbookBinding)bind(component, view, R.layout.fragment_illustrated_handbook);
  }
}
