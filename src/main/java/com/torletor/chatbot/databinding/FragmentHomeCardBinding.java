/*
 * Abstract binding for fragment_home_card that exposes eight views as public final fields and
 * offers static factories for the layout. The inflate overloads without a component fill in
 * DataBindingUtil's default component and end in inflateInternal with R.layout.fragment_home_card.
 * bind wraps a view tree that has already been inflated from this layout. The concrete subclass
 * supplies the views in the constructor's parameter order, so callers obtain instances through
 * these factories rather than a constructor.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

/**
 * Base class for the fragment_home_card data binding: the card feed, its empty/refresh hints, the guide overlays and the touch watcher.
 */
public abstract class FragmentHomeCardBinding extends ViewDataBinding {
  /**
   * Non-null once constructed, because the subclass takes every field from the view tree by id.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShadowLayout shadowLayout;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View touchView;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Parameters follow the field order. _localFieldCount is the number of observables the subclass
   * watches, which is 0 in FragmentHomeCardBindingImpl.
   */
  protected FragmentHomeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      ShadowLayout shadowLayout,
      View touchView,
      TextView tvNotify,
      View v1,
      View v2) {
    // The base constructor runs before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.shadowLayout = shadowLayout;
    this.touchView = touchView;
    this.tvNotify = tvNotify;
    this.v1 = v1;
    this.v2 = v2;
  }

  @NonNull
  public static FragmentHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout params until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with this layout id, and the component object is passed
    // through unchanged.
    return ViewDataBinding.<FragmentHomeCardBinding>inflateInternal(inflater, R.layout.fragment_home_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentHomeCardBinding>inflateInternal(inflater, R.layout.fragment_home_card, null, false, component);
  }

  public static FragmentHomeCardBinding bind(@NonNull View view) {
    // Uses the default component, so any binding adapters come from the app-wide setting.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects the concrete binding class for this layout.
    return (FragmentHomeCardBinding)bind(component, view, R.layout.fragment_home_card);
  }
}
