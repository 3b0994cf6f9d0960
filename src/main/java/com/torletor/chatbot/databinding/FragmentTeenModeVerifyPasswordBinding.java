/*
 * Typed handle for fragment_teen_mode_verify_password exposing its password EditText and title
 * TextView as final fields, set once in the constructor. The static inflate overloads and bind all
 * reach ViewDataBinding with R.layout.fragment_teen_mode_verify_password. Those without a
 * component argument first take DataBindingUtil.getDefaultComponent(). The object returned is the
 * concrete subclass that found the views.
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
 * Binding of fragment_teen_mode_verify_password.
 */
public abstract class FragmentTeenModeVerifyPasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etPassWord;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Only subclasses call this, and the two views must already be found in the inflated tree.
   * _localFieldCount gives the number of observable slots the subclass tracks.
   */
  protected FragmentTeenModeVerifyPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etPassWord, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassWord = etPassWord;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentTeenModeVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTeenModeVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller adds getRoot() to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeenModeVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTeenModeVerifyPasswordBinding>inflateInternal(inflater, R.layout.fragment_teen_mode_verify_password, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTeenModeVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<FragmentTeenModeVerifyPasswordBinding>inflateInternal(inflater, R.layout.fragment_teen_mode_verify_password, root, attachToRoot, component);
  }

  public static FragmentTeenModeVerifyPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeenModeVerifyPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTeenModeVerifyPasswordBinding)bind(component, view, R.layout.fragment_teen_mode_verify_password);
  }
}
