/*
 * Abstract data binding for item_user_info_ai. It hands the implementation seven views, each
 * stored in a final field, and keeps the bindable item, a UserInfoAiBean, behind getItem while
 * setItem stays abstract. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.item_user_info_ai. The overloads without a component use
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
import com.opensource.svgaplayer.SVGAImageView;
import com.prinerix.ailover.info.model.UserInfoAiBean;
import com.prinerix.ailover.view.CornerImageView;

/**
 * Base class for the item_user_info_ai data binding: an AI of a user's profile (avatar, nickname,
 * profile, like button with its count and animation); variable item (UserInfoAiBean).
 */
public abstract class ItemUserInfoAiBinding extends ViewDataBinding {
  @NonNull
  public final CornerImageView ivHead;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final SVGAImageView likeSvgaView;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView profilesText;

  @NonNull
  public final TextView nicknameText;

  /**
   * Typed as a plain View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final View vLike;

  /**
   * Null until setItem runs; getItem returns whatever was last set, including null.
   */
  @Bindable
  protected UserInfoAiBean mItem;

  protected ItemUserInfoAiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CornerImageView ivHead, ImageView ivLike, SVGAImageView likeSvgaView, TextView tvLikeNum,
      TextView profilesText, TextView nicknameText, View vLike) {
    // _localFieldCount is forwarded to ViewDataBinding, which keeps that many observable local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivLike = ivLike;
    this.likeSvgaView = likeSvgaView;
    this.tvLikeNum = tvLikeNum;
    this.profilesText = profilesText;
    this.nicknameText = nicknameText;
    this.vLike = vLike;
  }

  public abstract void setItem(@Nullable UserInfoAiBean item);

  @Nullable
  public UserInfoAiBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemUserInfoAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserInfoAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserInfoAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and attachToRoot decides whether the row is also added to
    // it.
    return ViewDataBinding.<ItemUserInfoAiBinding>inflateInternal(inflater, R.layout.item_user_info_ai, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUserInfoAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUserInfoAiBinding>inflateInternal(inflater, R.layout.item_user_info_ai, null, false, component);
  }

  public static ItemUserInfoAiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserInfoAiBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the lookup builds for view, and the cast assumes it is
    // this class.
    return (ItemUserInfoAiBinding)bind(component, view, R.layout.item_user_info_ai);
  }
}
