/*
 * Declares the five views of the item_home_rankings layout and a RankBean item variable. The views
 * are a CornerImageView cover plus creator, name, rank and score texts. The static inflate and
 * bind methods ask the data binding runtime for the concrete class tied to that layout, using the
 * default component when none is passed. setItem is left to that subclass.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.prinerix.ailover.view.CornerImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;
import com.prinerix.ailover.home.model.RankBean;

/**
 * Base class for the item_home_rankings data binding: one ranking row; variable item (RankBean).
 */
public abstract class ItemHomeRankingsBinding extends ViewDataBinding {
  @NonNull
  public final CornerImageView ivCover;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvScore;

  /**
   * Null until setItem runs; getItem returns whatever the subclass stored here.
   */
  @Bindable
  protected RankBean mItem;

  protected ItemHomeRankingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CornerImageView ivCover,
      TextView tvCreator,
      TextView tvName,
      TextView tvRank,
      TextView tvScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvCreator = tvCreator;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
  }

  public abstract void setItem(@Nullable RankBean item);

  @Nullable
  public RankBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemHomeRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeRankingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params from a container are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_home_rankings through inflateInternal, which builds the binding subclass
    // registered for that layout and applies root and attachToRoot.
    return ViewDataBinding.<ItemHomeRankingsBinding>inflateInternal(inflater, R.layout.item_home_rankings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHomeRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeRankingsBinding>inflateInternal(inflater, R.layout.item_home_rankings, null, false, component);
  }

  public static ItemHomeRankingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeRankingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the runtime's result, so the view must come from item_home_rankings or the cast fails.
    return (ItemHomeRankingsBinding)bind(component, view, R.layout.item_home_rankings);
  }
}
