/*
 * Exposes the medal wall layout's RecyclerView and SmartRefreshLayout, one bindable variable
 * viewModel, and the static inflate and bind entry points for R.layout.fragment_medal_wall. The
 * views are fixed at construction. viewModel is set through the abstract setter that a subclass
 * implements, and getViewModel returns null until then. The short overloads fill in the default
 * component and forward to the deprecated overloads, which do the work.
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
 * Binding of fragment_medal_wall (variable viewModel).
 */
public abstract class FragmentMedalWallBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Written only through setViewModel in a subclass; it is protected so that subclass can store
   * it.
   */
  @Bindable
  protected com.prinerix.ailover.set.viewmodel.MedalWallViewModel mViewModel;

  protected FragmentMedalWallBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable com.prinerix.ailover.set.viewmodel.MedalWallViewModel viewModel);

  @Nullable
  public com.prinerix.ailover.set.viewmodel.MedalWallViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from one.
    return ViewDataBinding.<FragmentMedalWallBinding>inflateInternal(inflater, R.layout.fragment_medal_wall, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMedalWallBinding>inflateInternal(inflater, R.layout.fragment_medal_wall, root, attachToRoot, component);
  }

  public static FragmentMedalWallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMedalWallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of fragment_medal_wall.
    return (FragmentMedalWallBinding)bind(component, view, R.layout.fragment_medal_wall);
  }
}
