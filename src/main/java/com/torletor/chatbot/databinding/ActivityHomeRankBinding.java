/*
 * Abstract binding for R.layout.activity_home_rank with no view fields and no variables; it mainly
 * serves as the type returned by the factories below. Every overload resolves to
 * ViewDataBinding.inflateInternal or bind with this layout id. DataBindingUtil's default component
 * is used when none is passed.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

/**
 * Base class for the activity_home_rank data binding: a container for a ranking page (no view is looked up).
 */
public abstract class ActivityHomeRankBinding extends ViewDataBinding {
  /**
   * Subclasses pass their watched-field count; the Impl passes 0.
   */
  protected ActivityHomeRankBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityHomeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree joins root; the binding for the inflated layout is
    // returned either way.
    return ViewDataBinding.<ActivityHomeRankBinding>inflateInternal(inflater, R.layout.activity_home_rank, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHomeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not resolved against a container.
    return ViewDataBinding.<ActivityHomeRankBinding>inflateInternal(inflater, R.layout.activity_home_rank, null, false, component);
  }

  public static ActivityHomeRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeRankBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_home_rank; if a binding is already attached to
    // it, that one is returned.
    return (ActivityHomeRankBinding)bind(component, view, R.layout.activity_home_rank);
  }
}
