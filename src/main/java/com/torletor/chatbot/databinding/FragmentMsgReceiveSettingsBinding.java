/*
 * Holds the one view that the message-receive settings layout exposes, its RecyclerView, and the
 * static ways to build a binding for R.layout.fragment_msg_receive_settings. The layout has no
 * bound variables, so the binding has no setters or getters and only gives typed access to the
 * list. Short overloads use the default component and forward to the deprecated ones, which call
 * the library's inflate and bind for this layout id.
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
 * Binding of fragment_msg_receive_settings.
 */
public abstract class FragmentMsgReceiveSettingsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The subclass supplies _localFieldCount; the Impl passes 0 because it observes nothing.
   */
  protected FragmentMsgReceiveSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentMsgReceiveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMsgReceiveSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMsgReceiveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false, so the root gets no layout params from a parent.
    return ViewDataBinding.<FragmentMsgReceiveSettingsBinding>inflateInternal(inflater, R.layout.fragment_msg_receive_settings, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMsgReceiveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params to the inflated view even when attachToRoot is false.
    return ViewDataBinding.<FragmentMsgReceiveSettingsBinding>inflateInternal(inflater, R.layout.fragment_msg_receive_settings, root, attachToRoot, component);
  }

  public static FragmentMsgReceiveSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgReceiveSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (FragmentMsgReceiveSettingsBinding)bind(component, view, R.layout.fragment_msg_receive_settings);
  }
}
