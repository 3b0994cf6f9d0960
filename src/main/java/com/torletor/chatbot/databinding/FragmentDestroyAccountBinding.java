/*
 * Declares the account-deletion layout's two text views and its viewModel variable, plus static
 * factories that inflate or bind the layout. The subclass fills the views through the constructor
 * and implements setViewModel. getViewModel only returns what was last set.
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
 * Binding of fragment_destroy_account.
 */
public abstract class FragmentDestroyAccountBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvNext;

  /**
   * Written only through setViewModel in the subclass, which also triggers a rebind; it may be
   * null.
   */
  @Bindable
  protected com.prinerix.ailover.set.viewmodel.DestroyAccountViewModel mViewModel;

  /**
   * The subclass passes two local fields here, one for the countdown text and one for the resend
   * flag.
   */
  protected FragmentDestroyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvNext = tvNext;
  }

  public abstract void setViewModel(@Nullable com.prinerix.ailover.set.viewmodel.DestroyAccountViewModel viewModel);

  @Nullable
  public com.prinerix.ailover.set.viewmodel.DestroyAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDestroyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDestroyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDestroyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the view.
    return ViewDataBinding.<FragmentDestroyAccountBinding>inflateInternal(inflater, R.layout.fragment_destroy_account, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDestroyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when it is non-null it supplies layout parameters, and with attachToRoot
    // true the view is also added to it.
    return ViewDataBinding.<FragmentDestroyAccountBinding>inflateInternal(inflater, R.layout.fragment_destroy_account, root, attachToRoot, component);
  }

  public static FragmentDestroyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDestroyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_destroy_account; the cast assumes this binding type.
    return (FragmentDestroyAccountBinding)bind(component, view, R.layout.fragment_destroy_account);
  }
}
