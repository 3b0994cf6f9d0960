/*
 * Declares the single ImageView ivBg of the item_illustrated_handbook layout and a bean variable
 * of type CardListBean. The static inflate and bind methods get the concrete subclass from the
 * runtime by layout id, using the default component when none is given. setBean is abstract, so
 * that subclass stores the bean and binds it.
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
 * Binding of item_illustrated_handbook.
 */
public abstract class ItemIllustratedHandbookBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBg;

  /**
   * Written only through the subclass's setBean and read by getBean; it is null until a bean is
   * set.
   */
  @Bindable
  protected com.prinerix.ailover.info.model.CardListBean mBean;

  protected ItemIllustratedHandbookBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
  }

  public abstract void setBean(@Nullable com.prinerix.ailover.info.model.CardListBean bean);

  @Nullable
  public com.prinerix.ailover.info.model.CardListBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemIllustratedHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIllustratedHandbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIllustratedHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemIllustratedHandbookBinding>inflateInternal(inflater, R.layout.item_illustrated_handbook, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemIllustratedHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIllustratedHandbookBinding>inflateInternal(inflater, R.layout.item_illustrated_handbook, root, attachToRoot, component);
  }

  public static ItemIllustratedHandbookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIllustratedHandbookBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_illustrated_handbook. That layout id is
    // passed so the runtime can choose the binding class.
    return (ItemIllustratedHandbookBinding)bind(component, view, R.layout.item_illustrated_handbook);
  }
}
