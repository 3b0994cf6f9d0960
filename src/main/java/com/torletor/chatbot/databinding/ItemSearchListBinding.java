/*
 * Abstract data binding for item_search_list, a search result row with three texts: chatCount,
 * nickname and tvProfile. It holds the bindable item, a HomeListBean, and leaves setItem to the
 * implementation, which also does the binding work. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_search_list. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent().
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;
import com.prinerix.ailover.home.model.HomeListBean;

/**
 * Base class for the item_search_list data binding: a search result; variable item (HomeListBean).
 */
public abstract class ItemSearchListBinding extends ViewDataBinding {
  @NonNull
  public final TextView chatCount;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView tvProfile;

  /**
   * setItem in the implementation writes this field and getItem reads it back; it stays null until
   * an item is set.
   */
  @Bindable
  protected HomeListBean mItem;

  protected ItemSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatCount,
      TextView nickname,
      TextView tvProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatCount = chatCount;
    this.nickname = nickname;
    this.tvProfile = tvProfile;
  }

  public abstract void setItem(@Nullable HomeListBean item);

  @Nullable
  public HomeListBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the app's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchListBinding>inflateInternal(inflater, R.layout.item_search_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchListBinding>inflateInternal(inflater, R.layout.item_search_list, null, false, component);
  }

  public static ItemSearchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding class to create for view, and the cast
    // relies on that being this one.
    return (ItemSearchListBinding)bind(component, view, R.layout.item_search_list);
  }
}
