/*
 * Typed handle for fragment_teen_mode_explain holding three TextViews, each assigned once in the
 * constructor. The inflate overloads and bind all resolve to ViewDataBinding with
 * R.layout.fragment_teen_mode_explain. Those without a component argument first fetch
 * DataBindingUtil.getDefaultComponent(). The returned object is the concrete subclass, which finds
 * the views and passes them up.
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
 * Binding of fragment_teen_mode_explain.
 */
public abstract class FragmentTeenModeExplainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvExplain;

  @NonNull
  public final android.widget.TextView tvOpenTeenMode;

  @NonNull
  public final android.widget.TextView tvTeenModeStatus;

  /**
   * Parameters come in alphabetical field order, not layout order, so a subclass must pass each
   * view to its matching parameter.
   */
  protected FragmentTeenModeExplainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvExplain, android.widget.TextView tvOpenTeenMode, android.widget.TextView tvTeenModeStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExplain = tvExplain;
    this.tvOpenTeenMode = tvOpenTeenMode;
    this.tvTeenModeStatus = tvTeenModeStatus;
  }

  @NonNull
  public static FragmentTeenModeExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTeenModeExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeenModeExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_* attributes produce no layout params, so the caller
    // attaches getRoot() itself.
    return ViewDataBinding.<FragmentTeenModeExplainBinding>inflateInternal(inflater, R.layout.fragment_teen_mode_explain, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTeenModeExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTeenModeExplainBinding>inflateInternal(inflater, R.layout.fragment_teen_mode_explain, root, attachToRoot, component);
  }

  public static FragmentTeenModeExplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeenModeExplainBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for an already inflated fragment_teen_mode_explain tree.
    return (FragmentTeenModeExplainBinding)bind(component, view, R.layout.fragment_teen_mode_explain);
  }
}
