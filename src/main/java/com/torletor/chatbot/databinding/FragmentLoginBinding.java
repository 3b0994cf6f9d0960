/*
 * Holds the login layout's view references and its two bound variables, and offers the static
 * entry points that build a binding for R.layout.fragment_login. Views are handed in once through
 * the constructor and never change. click and vm are written only through the abstract setters,
 * which the subclass implements to mark dirty bits and schedule a rebind. The getters only read
 * back what those setters stored, so they return null until a setter has run.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinerix.ailover.login.ui.LoginFragment;
import com.prinerix.ailover.login.viewmodel.LoginViewModel;
import com.prinerix.ailover.msg.widget.CenterCropTextureView;
import com.torletor.chatbot.R;

/**
 * Binding for R.layout.fragment_login: the views LoginFragment reads, and the variables click (its
 * ProxyClick) and vm (LoginViewModel) that the button clicks and the two button groups are bound to.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLoginBg;

  @NonNull
  public final CenterCropTextureView textureView;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSlogan;

  /**
   * Written only by the subclass's setClick. The button listeners read it at click time, so
   * replacing it takes effect without adding the listeners again.
   */
  @Bindable
  protected LoginFragment.ProxyClick mClick;

  @Bindable
  protected LoginViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the login binding
   * passes 3.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout agreementLayout,
      CheckBox cbAgreement,
      ImageView ivHead,
      ImageView ivLoginBg,
      CenterCropTextureView textureView,
      TextView tvNickname,
      TextView tvSlogan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementLayout = agreementLayout;
    this.cbAgreement = cbAgreement;
    this.ivHead = ivHead;
    this.ivLoginBg = ivLoginBg;
    this.textureView = textureView;
    this.tvNickname = tvNickname;
    this.tvSlogan = tvSlogan;
  }

  public abstract void setClick(@Nullable LoginFragment.ProxyClick click);

  @Nullable
  public LoginFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload, which does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the inflated views layout params from that parent even when
    // attachToRoot is false.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of fragment_login, which the library maps to this
    // binding type.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
