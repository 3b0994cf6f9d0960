/*
 * Exposes the two TextViews of the safety layout and the static ways to build a binding for
 * R.layout.fragment_safety. The layout has no bound variables, so the binding only gives typed
 * access to these views, which are fixed at construction. Short overloads fill in the default
 * component and forward to the deprecated ones, which call the library for this layout id.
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
 * Binding of fragment_safety.
 */
public abstract class FragmentSafetyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAccountProtection;

  @NonNull
  public final android.widget.TextView tvDestroyAccount;

  /**
   * The subclass supplies _localFieldCount; the Impl passes 0 because it observes nothing.
   */
  protected FragmentSafetyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAccountProtection, android.widget.TextView tvDestroyAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAccountProtection = tvAccountProtection;
    this.tvDestroyAccount = tvDestroyAccount;
  }

  @NonNull
  public static FragmentSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false, so the root gets no layout params from a parent.
    return ViewDataBinding.<FragmentSafetyBinding>inflateInternal(inflater, R.layout.fragment_safety, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSafetyBinding>inflateInternal(inflater, R.layout.fragment_safety, root, attachToRoot, component);
  }

  public static FragmentSafetyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSafetyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of fragment_safety.
    return (FragmentSafetyBinding)bind(component, view, R.layout.fragment_safety);
  }
}
