/*
 * Abstract binding for fragment_home_rankings that holds a RecyclerView, its SmartRefreshLayout
 * and an empty-state TextView, plus a bindable HomeRankingsViewModel. The subclass implements
 * setViewModel, which stores the model and schedules a rebind. getViewModel simply returns the
 * stored value. The static inflate and bind helpers resolve R.layout.fragment_home_rankings, and
 * overloads without a component use DataBindingUtil's default. Construction goes through those
 * helpers so that the concrete subclass and its view lookup are used.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;
import com.prinerix.ailover.home.HomeRankingsViewModel;

/**
 * Base class for the fragment_home_rankings data binding: one ranking list and its empty text; variable viewModel (HomeRankingsViewModel).
 */
public abstract class FragmentHomeRankingsBinding extends ViewDataBinding {
  /**
   * Non-null for the binding's lifetime, because it is set once from the view tree.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Its visibility is driven by the view model rather than set by callers.
   */
  @NonNull
  public final TextView tvEmpty;

  @Bindable
  protected HomeRankingsViewModel mViewModel;

  protected FragmentHomeRankingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TextView tvEmpty) {
    // _localFieldCount is 1 in the subclass, reserving one slot for the observable it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
  }

  /**
   * The implementation stores the value in mViewModel, flags it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable HomeRankingsViewModel viewModel);

  @Nullable
  public HomeRankingsViewModel getViewModel() {
    // Returns null until setViewModel or setVariable has supplied a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeRankingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here with this layout id and pass the component through.
    return ViewDataBinding.<FragmentHomeRankingsBinding>inflateInternal(inflater, R.layout.fragment_home_rankings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, as in the one-argument form.
    return ViewDataBinding.<FragmentHomeRankingsBinding>inflateInternal(inflater, R.layout.fragment_home_rankings, null, false, component);
  }

  public static FragmentHomeRankingsBinding bind(@NonNull View view) {
    // Wraps an inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeRankingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the concrete class, which makes the downcast hold.
    return (FragmentHomeRankingsBinding)bind(component, view, R.layout.fragment_home_rankings);
  }
}
