/*
 * Declares the deletion-code layout's phone and code inputs, the send-code and logout text views,
 * and the viewModel variable, plus static factories that inflate or bind the layout. The subclass
 * fills the views through its constructor and implements setViewModel, the only writer of
 * mViewModel. getViewModel returns the last value, possibly null.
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
 * Binding of fragment_destroy_code.
 */
public abstract class FragmentDestroyCodeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etCode;

  @NonNull
  public final android.widget.EditText etPhone;

  @NonNull
  public final android.widget.TextView tvCode;

  @NonNull
  public final android.widget.TextView tvLogout;

  /**
   * Nullable; set only through setViewModel, which marks it dirty and asks for a rebind.
   */
  @Bindable
  protected com.prinerix.ailover.set.viewmodel.DestroyCodeViewModel mViewModel;

  /**
   * etCode comes before etPhone in this parameter list. The subclass passes slots 3 and 2 in that
   * order, so swapping them would swap the two input fields.
   */
  protected FragmentDestroyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etCode, android.widget.EditText etPhone, android.widget.TextView tvCode, android.widget.TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.tvCode = tvCode;
    this.tvLogout = tvLogout;
  }

  public abstract void setViewModel(@Nullable com.prinerix.ailover.set.viewmodel.DestroyCodeViewModel viewModel);

  @Nullable
  public com.prinerix.ailover.set.viewmodel.DestroyCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDestroyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDestroyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDestroyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the view.
    return ViewDataBinding.<FragmentDestroyCodeBinding>inflateInternal(inflater, R.layout.fragment_destroy_code, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDestroyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when it is non-null it supplies layout parameters, and with attachToRoot
    // true the view is also added to it.
    return ViewDataBinding.<FragmentDestroyCodeBinding>inflateInternal(inflater, R.layout.fragment_destroy_code, root, attachToRoot, component);
  }

  public static FragmentDestroyCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDestroyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from fragment_destroy_code; the cast assumes this binding type.
    return (FragmentDestroyCodeBinding)bind(component, view, R.layout.fragment_destroy_code);
  }
}
