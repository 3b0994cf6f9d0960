/*
 * Abstract binding for fragment_imglook with one ImageView field and no variables. It provides
 * static inflate and bind helpers that resolve R.layout.fragment_imglook through ViewDataBinding,
 * using DataBindingUtil's default component when none is given.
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
 * Binding of fragment_imglook.
 */
public abstract class FragmentImglookBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iv;

  /**
   * The ImageView is stored once, and _localFieldCount is 0 in the concrete subclass.
   */
  protected FragmentImglookBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
  }

  @NonNull
  public static FragmentImglookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentImglookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImglookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, with the component passed through.
    return ViewDataBinding.<FragmentImglookBinding>inflateInternal(inflater, R.layout.fragment_imglook, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentImglookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every overload with an explicit parent ends in this call.
    return ViewDataBinding.<FragmentImglookBinding>inflateInternal(inflater, R.layout.fragment_imglook, root, attachToRoot, component);
  }

  public static FragmentImglookBinding bind(@NonNull View view) {
    // Binds an existing tree of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImglookBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete class, which makes the downcast hold.
    return (FragmentImglookBinding)bind(component, view, R.layout.fragment_imglook);
  }
}
