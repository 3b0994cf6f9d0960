/*
 * Typed handle for fragment_teen_mode_password: an EditText, three TextViews and a bindable
 * variable of type TeenModePasswordViewMode. Instances come from the static inflate and bind
 * methods, all resolving to ViewDataBinding with R.layout.fragment_teen_mode_password. The model
 * is then supplied through setViewModel, which the concrete subclass implements. getViewModel
 * reads back whatever the subclass stored in mViewModel.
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
 * Binding of fragment_teen_mode_password.
 */
public abstract class FragmentTeenModePasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etPassWord;

  @NonNull
  public final android.widget.TextView tvForget;

  @NonNull
  public final android.widget.TextView tvSubtitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.prinerix.ailover.set.viewmodel.TeenModePasswordViewMode mViewModel;

  /**
   * Views are taken in alphabetical field order, so a subclass must match each found view to its
   * parameter, whatever its position in the layout.
   */
  protected FragmentTeenModePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etPassWord, android.widget.TextView tvForget, android.widget.TextView tvSubtitle, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassWord = etPassWord;
    this.tvForget = tvForget;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Accepts null; the shown implementation then clears the texts and hides tvForget.
   */
  public abstract void setViewModel(@Nullable com.prinerix.ailover.set.viewmodel.TeenModePasswordViewMode viewModel);

  @Nullable
  public com.prinerix.ailover.set.viewmodel.TeenModePasswordViewMode getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentTeenModePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTeenModePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeenModePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTeenModePasswordBinding>inflateInternal(inflater, R.layout.fragment_teen_mode_password, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTeenModePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree is attached only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<FragmentTeenModePasswordBinding>inflateInternal(inflater, R.layout.fragment_teen_mode_password, root, attachToRoot, component);
  }

  public static FragmentTeenModePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeenModePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTeenModePasswordBinding)bind(component, view, R.layout.fragment_teen_mode_password);
  }
}
