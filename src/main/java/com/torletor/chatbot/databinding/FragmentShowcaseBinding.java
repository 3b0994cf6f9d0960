/*
 * Gives typed access to the three id-bearing views of fragment_showcase, each stored in a final
 * field when the concrete subclass is constructed. Callers get an instance either by inflating a
 * new tree or by binding one that already exists. Both paths end in a ViewDataBinding call with
 * R.layout.fragment_showcase, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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
 * Base class for the fragment_showcase data binding: the showcase cards, the tip above them and the empty view.
 */
public abstract class FragmentShowcaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView rvShowcase;

  @NonNull
  public final TextView tvTips;

  /**
   * Only subclasses call this, after finding the three views. A view passed here is kept for the
   * life of the binding.
   */
  protected FragmentShowcaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView,
      RecyclerView rvShowcase,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.rvShowcase = rvShowcase;
    this.tvTips = tvTips;
  }

  @NonNull
  public static FragmentShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes become no layout params and
    // nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree is added to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<FragmentShowcaseBinding>inflateInternal(inflater, R.layout.fragment_showcase, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShowcaseBinding>inflateInternal(inflater, R.layout.fragment_showcase, null, false, component);
  }

  public static FragmentShowcaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowcaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from fragment_showcase and casts it to this
    // type.
    return (FragmentShowcaseBinding)bind(component, view, R.layout.fragment_showcase);
  }
}
