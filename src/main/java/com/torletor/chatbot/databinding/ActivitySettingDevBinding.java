/*
 * Base binding for activity_setting_dev that exposes a Button and a Switch and declares no
 * variables. The subclass finds both views and passes them to the constructor. The inflate
 * overloads reach inflateInternal with R.layout.activity_setting_dev, using DataBindingUtil's
 * default component when none is given. bind casts the binding found for a view already inflated
 * from that layout.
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
 * Binding of activity_setting_dev.
 */
public abstract class ActivitySettingDevBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnCrash;

  @NonNull
  public final android.widget.Switch switchEncrypt;

  /**
   * Arguments arrive as button then switch; the subclass takes them from slots 3 and 2, the
   * reverse of their slot order.
   */
  protected ActivitySettingDevBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnCrash, android.widget.Switch switchEncrypt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCrash = btnCrash;
    this.switchEncrypt = switchEncrypt;
  }

  @NonNull
  public static ActivitySettingDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root carries no parent layout params until the caller
    // attaches it.
    return ViewDataBinding.<ActivitySettingDevBinding>inflateInternal(inflater, R.layout.activity_setting_dev, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, its layout params are applied; attachToRoot decides whether the tree
    // is also added to it.
    return ViewDataBinding.<ActivitySettingDevBinding>inflateInternal(inflater, R.layout.activity_setting_dev, root, attachToRoot, component);
  }

  public static ActivitySettingDevBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingDevBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingDevBinding)bind(component, view, R.layout.activity_setting_dev);
  }
}
