/*
 * Holds the empty-state text and the list of the collect screen, and provides the usual inflate
 * and bind factories. Every factory resolves to R.layout.fragment_aiinfo_collect, and the
 * overloads without a component use DataBindingUtil's default. A concrete subclass maps the two
 * views and passes them to the protected constructor.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

/**
 * Base class for the fragment_aiinfo_collect data binding: the collect ranking and its empty view.
 */
public abstract class FragmentAiinfoCollectBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The two views are stored as final fields. Callers reach them directly, because this binding
   * declares no variables.
   */
  protected FragmentAiinfoCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentAiinfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates a new layout. root supplies the layout params and becomes the parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAiinfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAiinfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAiinfoCollectBinding>inflateInternal(inflater, R.layout.fragment_aiinfo_collect, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAiinfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach. The caller adds the returned root to a container
    // later.
    return ViewDataBinding.<FragmentAiinfoCollectBinding>inflateInternal(inflater, R.layout.fragment_aiinfo_collect, null, false, component);
  }

  public static FragmentAiinfoCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiinfoCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_aiinfo_collect layout. The base lookup keyed
    // by that layout id is cast to this type.
    return (FragmentAiinfoCollectBinding)bind(component, view, R.layout.fragment_aiinfo_collect);
  }
}
