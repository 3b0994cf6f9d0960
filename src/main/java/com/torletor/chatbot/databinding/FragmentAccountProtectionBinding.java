/*
 * Declares the data binding type for fragment_account_protection, exposing a background view, a
 * status image, title and tips texts, and a button. The static inflate and bind overloads resolve
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. They use
 * DataBindingUtil's default component unless one is passed. Subclasses supply the views through
 * the protected constructor, which stores them as final fields so they stay fixed for the
 * binding's life.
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
 * Binding of fragment_account_protection.
 */
public abstract class FragmentAccountProtectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView button;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View viewBg;

  /**
   * Parameters are in name order. A subclass must pass each view in the matching position, because
   * tvTips and tvTitle share a type and would swap silently.
   */
  protected FragmentAccountProtectionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView button, android.widget.ImageView ivStatus, android.widget.TextView tvTips, android.widget.TextView tvTitle, android.view.View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.ivStatus = ivStatus;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @NonNull
  public static FragmentAccountProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountProtectionBinding>inflateInternal(inflater, R.layout.fragment_account_protection, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAccountProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountProtectionBinding>inflateInternal(inflater, R.layout.fragment_account_protection, root, attachToRoot, component);
  }

  public static FragmentAccountProtectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountProtectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccountProtectionBinding)bind(component, view, R.layout.fragment_account_protection);
  }
}
