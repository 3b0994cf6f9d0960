/*
 * Declares the view fields and the item variable of the item_home_rankings3 layout. Its twelve
 * views form three numbered sets, each with a cover image, a head image, a name text and a
 * LinearLayout. The static inflate and bind methods get a concrete subclass from the data binding
 * runtime through inflateInternal or bind, passing the default component when none is given.
 * setItem is abstract, so that subclass decides how a new RankBean3 reaches the views.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;
import com.prinerix.ailover.home.model.RankBean3;

/**
 * Base class for the item_home_rankings3 data binding: the podium of the first three; variable item (RankBean3).
 */
public abstract class ItemHomeRankings3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover1;

  @NonNull
  public final ImageView ivCover2;

  @NonNull
  public final ImageView ivCover3;

  @NonNull
  public final ImageView ivHead1;

  @NonNull
  public final ImageView ivHead2;

  @NonNull
  public final ImageView ivHead3;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final LinearLayout v1;

  @NonNull
  public final LinearLayout v2;

  @NonNull
  public final LinearLayout v3;

  @Bindable
  protected RankBean3 mItem;

  protected ItemHomeRankings3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover1,
      ImageView ivCover2,
      ImageView ivCover3,
      ImageView ivHead1,
      ImageView ivHead2,
      ImageView ivHead3,
      TextView tvName1,
      TextView tvName2,
      TextView tvName3,
      LinearLayout v1,
      LinearLayout v2,
      LinearLayout v3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.ivHead1 = ivHead1;
    this.ivHead2 = ivHead2;
    this.ivHead3 = ivHead3;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  /**
   * Implementations must store item in mItem, since getItem reads that field.
   */
  public abstract void setItem(@Nullable RankBean3 item);

  @Nullable
  public RankBean3 getItem() {
    return mItem;
  }

  @NonNull
  public static ItemHomeRankings3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil; the deprecated overload below does
    // the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeRankings3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeRankings3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_home_rankings3 and returns the binding the runtime maps to
    // that layout id.
    return ViewDataBinding.<ItemHomeRankings3Binding>inflateInternal(inflater, R.layout.item_home_rankings3, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHomeRankings3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeRankings3Binding>inflateInternal(inflater, R.layout.item_home_rankings3, null, false, component);
  }

  public static ItemHomeRankings3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeRankings3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_home_rankings3. That layout id is passed so
    // the runtime can create the matching binding for the view.
    return (ItemHomeRankings3Binding)bind(component, view, R.layout.item_home_rankings3);
  }
}
