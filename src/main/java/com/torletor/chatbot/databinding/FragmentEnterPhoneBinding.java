/*
 * Declares the back button, title and phone field of the fragment_enter_phone layout together with
 * the vm slot, and offers static factories that inflate or attach that layout and return this
 * type. All factories end in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_enter_phone. The concrete subclass built there fills the view fields and
 * implements setVm.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinerix.ailover.login.viewmodel.EnterPhoneViewModel;
import com.torletor.chatbot.R;

/**
 * Binding for R.layout.fragment_enter_phone: the back button, the title (login or bind phone) and the
 * phone field, and the variable vm (EnterPhoneViewModel).
 */
public abstract class FragmentEnterPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected; the subclass reads it while binding and inside its listeners, and getVm returns it.
   */
  @Bindable
  protected EnterPhoneViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the subclass passes
   * 1.
   */
  protected FragmentEnterPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone,
      ImageView ivBack,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the vm, set its dirty bit and request a rebind.
   */
  public abstract void setVm(@Nullable EnterPhoneViewModel vm);

  @Nullable
  public EnterPhoneViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentEnterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEnterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEnterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and passes attachToRoot false, so the returned root is not added anywhere.
    return ViewDataBinding.<FragmentEnterPhoneBinding>inflateInternal(inflater, R.layout.fragment_enter_phone, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEnterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEnterPhoneBinding>inflateInternal(inflater, R.layout.fragment_enter_phone, root, attachToRoot, component);
  }

  public static FragmentEnterPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view of this layout that is already inflated rather than inflating a new one.
    return (FragmentEnterPhoneBinding)bind(component, view, R.layout.fragment_enter_phone);
  }
}
