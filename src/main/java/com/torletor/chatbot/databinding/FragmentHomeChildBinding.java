/*
 * Abstract binding for fragment_home_child that holds three views: a RecyclerView, a
 * SmartRefreshLayout and a TextView. It offers static inflate and bind factories for
 * R.layout.fragment_home_child. Overloads without a component supply DataBindingUtil's default one
 * and funnel into inflateInternal, which picks the concrete subclass for this layout. The subclass
 * passes the views in parameter order, and the fields never change afterwards.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

/**
 * Base class for the fragment_home_child data binding: a = the waterfall list, b = its pull-to-refresh layout, c = the empty view.
 */
public abstract class FragmentHomeChildBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView a;

  @NonNull
  public final SmartRefreshLayout b;

  @NonNull
  public final TextView c;

  /**
   * Parameter order is the contract with the subclass, which passes its slots 1, 2 and 3 in this
   * order.
   */
  protected FragmentHomeChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView a,
      SmartRefreshLayout b,
      TextView c) {
    // _localFieldCount is 0 for this layout's concrete class, as nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
  }

  @NonNull
  public static FragmentHomeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only provides layout params. With true the tree is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root carries no container layout params yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end in this call with this layout id.
    return ViewDataBinding.<FragmentHomeChildBinding>inflateInternal(inflater, R.layout.fragment_home_child, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and no attach.
    return ViewDataBinding.<FragmentHomeChildBinding>inflateInternal(inflater, R.layout.fragment_home_child, null, false, component);
  }

  public static FragmentHomeChildBinding bind(@NonNull View view) {
    // Binds an already inflated view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete class, so the downcast succeeds for this layout.
    return (FragmentHomeChildBinding)bind(component, view, R.layout.fragment_home_child);
  }
}
