/*
 * Declares the typed handle for the fragment_set layout: two final view fields, assigned once when
 * a subclass is constructed, plus static factories that either inflate the layout or attach to a
 * tree that is already inflated. Every factory funnels into ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_set. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() first.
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
 * Binding of fragment_set: the title bar (its right text opens the developer entry) and the list.
 */
public abstract class FragmentSetBinding extends ViewDataBinding {
  @NonNull
  public final com.prinerix.ailover.view.AppTitleBar idTitleBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Reached only through a subclass constructor, which finds both views in the inflated tree
   * before calling this. _localFieldCount is the number of observable slots that subclass will
   * track.
   */
  protected FragmentSetBinding(Object _bindingComponent, View _root, int _localFieldCount, com.prinerix.ailover.view.AppTitleBar idTitleBar, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTitleBar = idTitleBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is never attached here, so the
    // caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<FragmentSetBinding>inflateInternal(inflater, R.layout.fragment_set, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetBinding>inflateInternal(inflater, R.layout.fragment_set, root, attachToRoot, component);
  }

  public static FragmentSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSetBinding)bind(component, view, R.layout.fragment_set);
  }
}
