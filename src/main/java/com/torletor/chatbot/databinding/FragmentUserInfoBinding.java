/*
 * Holds final references to the six views with ids in fragment_user_info and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones. Every path
 * ends in ViewDataBinding, which builds the concrete subclass for R.layout.fragment_user_info. The
 * fields are set once by the constructor and never reassigned.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

/**
 * Base class for the fragment_user_info data binding: a user's avatar, name, medal wall and created AI list.
 */
public abstract class FragmentUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMedal;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the subclass shown passes
   * 0, and the views arrive in the order of its mapped slots 1 to 6.
   */
  protected FragmentUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView,
      ImageView ivHead,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      RecyclerView rvMedal,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.ivHead = ivHead;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rvMedal = rvMedal;
    this.tvName = tvName;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout params to the inflated view; the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it.
    return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, null, false, component);
  }

  public static FragmentUserInfoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_user_info, such as a fragment's root, instead of
    // inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, which is why the cast matches.
    return (FragmentUserInfoBinding)bind(component, view, R.layout.fragment_user_info);
  }
}
