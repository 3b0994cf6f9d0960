/*
 * Abstract binding for R.layout.activity_home_search that exposes ten views of the search screen
 * and holds the HomeSearchViewModel variable mVm. The views arrive once through the constructor
 * and never change, while mVm can be replaced or cleared at any time. The subclass implements
 * setVm, which stores the model and schedules a rebind; getVm returns what was last stored. All
 * factories reach ViewDataBinding with this layout id, using DataBindingUtil's default component
 * when none is given.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;
import com.prinerix.ailover.home.HomeSearchViewModel;

/**
 * Base class for the activity_home_search data binding: the query field (two-way bound to vm.searchText), the rankings and the search results; variable vm (HomeSearchViewModel).
 */
public abstract class ActivityHomeSearchBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup contentLayout;

  /**
   * The subclass installs this view's click listener on the first binding pass; the listener calls
   * clear() on whichever model is current at click time.
   */
  @NonNull
  public final ImageView delete;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final RadioButton rankHot;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final RadioButton rankTotal;

  /**
   * The EditText the subclass writes in executeBindings and reads back in its inverse listener.
   */
  @NonNull
  public final EditText searchHistory;

  @NonNull
  public final RecyclerView soundLikeList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  @Bindable
  protected HomeSearchViewModel mVm;

  /**
   * View arguments come in the same order as slots 1 to 10 of the subclass's id map, which is
   * alphabetical by id.
   */
  protected ActivityHomeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup contentLayout,
      ImageView delete,
      ViewPager2 mViewPager,
      RadioButton rankHot,
      LinearLayout rankLayout,
      RadioButton rankTotal,
      EditText searchHistory,
      RecyclerView soundLikeList,
      TextView tvCancel,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.delete = delete;
    this.mViewPager = mViewPager;
    this.rankHot = rankHot;
    this.rankLayout = rankLayout;
    this.rankTotal = rankTotal;
    this.searchHistory = searchHistory;
    this.soundLikeList = soundLikeList;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
  }

  /**
   * The subclass stores vm, marks it dirty and requests a rebind; null is accepted, and the next
   * pass then treats the search text as null.
   */
  public abstract void setVm(@Nullable HomeSearchViewModel vm);

  @Nullable
  public HomeSearchViewModel getVm() {
    // Returns the last model given to setVm, or null before the first call.
    return mVm;
  }

  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; the return value is still the binding for the
    // inflated layout.
    return ViewDataBinding.<ActivityHomeSearchBinding>inflateInternal(inflater, R.layout.activity_home_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is returned unattached.
    return ViewDataBinding.<ActivityHomeSearchBinding>inflateInternal(inflater, R.layout.activity_home_search, null, false, component);
  }

  public static ActivityHomeSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_home_search; an existing binding on it is
    // reused.
    return (ActivityHomeSearchBinding)bind(component, view, R.layout.activity_home_search);
  }
}
