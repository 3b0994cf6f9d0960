/*
 * Declares the data binding type for fragment_about, exposing a logo ImageView and a version
 * TextView. Every inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the fragment_about layout id. When no component is given,
 * DataBindingUtil's default component is filled in. A concrete subclass such as
 * FragmentAboutBindingImpl supplies the views through the protected constructor.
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
 * Binding of fragment_about.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView logo;

  @NonNull
  public final android.widget.TextView tvVersion;

  /**
   * Only subclasses call this. _localFieldCount is the number of observed fields the subclass
   * tracks and is passed straight to ViewDataBinding.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView logo, android.widget.TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal is called with a null root and attachToRoot false, so the result is never
    // attached to a container.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_about; the binding is looked up by this
    // layout id.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
