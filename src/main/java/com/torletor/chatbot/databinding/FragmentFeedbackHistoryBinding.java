/*
 * Holds typed references to the empty-state TextView, the RecyclerView and the SmartRefreshLayout
 * of fragment_feedback_history, with factories that inflate that layout or wrap an existing root.
 * It declares no binding variables, so callers drive these views directly from code. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_feedback_history.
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
 * Binding of fragment_feedback_history.
 */
public abstract class FragmentFeedbackHistoryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView emptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Its refresh callbacks must be set by the caller, since this layout binds no variable that
   * could supply them.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * The subclass passes 0 for _localFieldCount, as nothing in this layout is observed.
   */
  protected FragmentFeedbackHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView emptyView, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component. root gives layout params and is attached to only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller adds the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackHistoryBinding>inflateInternal(inflater, R.layout.fragment_feedback_history, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackHistoryBinding>inflateInternal(inflater, R.layout.fragment_feedback_history, root, attachToRoot, component);
  }

  public static FragmentFeedbackHistoryBinding bind(@NonNull View view) {
    // Reuses a root already inflated from fragment_feedback_history; the cast holds only for that
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFeedbackHistoryBinding)bind(component, view, R.layout.fragment_feedback_history);
  }
}
