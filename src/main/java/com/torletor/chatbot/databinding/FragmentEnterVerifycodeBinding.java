/*
 * Declares the back button and code field of the fragment_enter_verifycode layout together with
 * the vm slot, and offers static factories that inflate or attach that layout and return this
 * type. The factories all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_enter_verifycode. The concrete subclass built there fills the fields and
 * implements setVm.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinerix.ailover.login.viewmodel.EnterVerifyViewModel;
import com.torletor.chatbot.R;

/**
 * Binding for R.layout.fragment_enter_verifycode: the back button and the code field, and the variable vm
 * (EnterVerifyViewModel).
 */
public abstract class FragmentEnterVerifycodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivBack;

  /**
   * Protected; the subclass reads it while binding and when a listener fires, and getVm returns
   * it.
   */
  @Bindable
  protected EnterVerifyViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the subclass passes
   * 6.
   */
  protected FragmentEnterVerifycodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode,
      ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.ivBack = ivBack;
  }

  public abstract void setVm(@Nullable EnterVerifyViewModel vm);

  @Nullable
  public EnterVerifyViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentEnterVerifycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEnterVerifycodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEnterVerifycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and passes attachToRoot false, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentEnterVerifycodeBinding>inflateInternal(inflater, R.layout.fragment_enter_verifycode, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEnterVerifycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEnterVerifycodeBinding>inflateInternal(inflater, R.layout.fragment_enter_verifycode, root, attachToRoot, component);
  }

  public static FragmentEnterVerifycodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterVerifycodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view of this layout that is already inflated instead of inflating a new one.
    return (FragmentEnterVerifycodeBinding)bind(component, view, R.layout.fragment_enter_verifycode);
  }
}
