/*
 * Abstract binding for R.layout.activity_img_look with no view fields and no variables. Every
 * inflate and bind overload resolves to ViewDataBinding with that layout id, filling in
 * DataBindingUtil's default component when none is given. The concrete class built by those calls
 * does the view lookup.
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
 * Binding of activity_img_look: hosts ImgLookFragment.
 */
public abstract class ActivityImgLookBinding extends ViewDataBinding {
  /**
   * Subclasses pass their watched-field count; the Impl passes 0.
   */
  protected ActivityImgLookBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityImgLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImgLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImgLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is returned unattached and its root layout params are not resolved
    // against a container.
    return ViewDataBinding.<ActivityImgLookBinding>inflateInternal(inflater, R.layout.activity_img_look, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityImgLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree joins root; the binding is returned either way.
    return ViewDataBinding.<ActivityImgLookBinding>inflateInternal(inflater, R.layout.activity_img_look, root, attachToRoot, component);
  }

  public static ActivityImgLookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImgLookBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_img_look; if a binding is already attached to
    // it, that one is returned.
    return (ActivityImgLookBinding)bind(component, view, R.layout.activity_img_look);
  }
}
