/*
 * Abstract data binding for item_showcase, a showcase card made of the background image ivBg, the
 * coin icon ivCoin and the status text tvStatus. It keeps the bindable item, a CardListBean,
 * behind getItem and leaves setItem to the implementation. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.item_showcase. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;
import com.prinerix.ailover.info.model.CardListBean;

/**
 * Base class for the item_showcase data binding: a showcase card; variable item (CardListBean).
 */
public abstract class ItemShowcaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvStatus;

  /**
   * Protected so the implementation can set it; it stays null until setItem is called.
   */
  @Bindable
  protected CardListBean mItem;

  protected ItemShowcaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg,
      ImageView ivCoin,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivCoin = ivCoin;
    this.tvStatus = tvStatus;
  }

  /**
   * In ItemShowcaseBindingImpl this stores the item, sets its dirty bit and requests a rebind.
   */
  public abstract void setItem(@Nullable CardListBean item);

  @Nullable
  public CardListBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShowcaseBinding>inflateInternal(inflater, R.layout.item_showcase, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the card gets no layout params from a container.
    return ViewDataBinding.<ItemShowcaseBinding>inflateInternal(inflater, R.layout.item_showcase, null, false, component);
  }

  public static ItemShowcaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShowcaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup creating a binding for item_showcase from this layout id.
    return (ItemShowcaseBinding)bind(component, view, R.layout.item_showcase);
  }
}
