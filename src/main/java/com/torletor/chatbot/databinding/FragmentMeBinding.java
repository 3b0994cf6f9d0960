/*
 * Declares the typed handle for the fragment_me layout: one final field per exposed view, plus the
 * MeViewModel variable that drives its bound values. The static inflate and bind methods all pass
 * through ViewDataBinding, which builds the concrete subclass for R.layout.fragment_me and hands
 * the located views to the constructor. Callers set the model through setViewModel, which the
 * subclass implements so that it also schedules view updates. getViewModel only reads the stored
 * field.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.chatbot.R;
import com.prinerix.ailover.view.CornerImageView;
import com.prinerix.ailover.viewmodel.MeViewModel;

/**
 * Abstract so the layout-specific rebinding logic (dirty flags, listeners, executeBindings) lives
 * in FragmentMeBindingImpl, while callers hold this type.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final ConstraintLayout clRecharge;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final CornerImageView ivCornerAvatar;

  @NonNull
  public final ConstraintLayout layoutShopCenter;

  @NonNull
  public final ConstraintLayout layoutTaskCenter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final SVGAImageView svgaMsg;

  @NonNull
  public final SVGAImageView svgaRecharge;

  @NonNull
  public final SVGAImageView svgaVip;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvInputInviteCode;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvMedalWall;

  @NonNull
  public final TextView tvRemainingNumber;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvLimitTip;

  @NonNull
  public final TextView tvOpinion;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvTeens;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Holds the current model. The subclass setViewModel writes it, marks it dirty and requests a
   * rebind. Assigning the field directly would leave the views stale until some other change
   * triggers a rebind.
   */
  @Bindable
  public MeViewModel mViewModel;

  /**
   * Receives views the subclass has already located in the inflated hierarchy. _localFieldCount is
   * the number of observable slots the base class reserves for change tracking;
   * FragmentMeBindingImpl passes 4, one per watched view-model field.
   */
  public FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMessage, ConstraintLayout clRecharge, ConstraintLayout clVip,
      ImageView ivBadge, CornerImageView ivCornerAvatar, ConstraintLayout layoutShopCenter,
      ConstraintLayout layoutTaskCenter, SmartRefreshLayout refreshLayout, ShadowLayout shadowLayout,
      SVGAImageView svgaMsg, SVGAImageView svgaRecharge, SVGAImageView svgaVip, TextView tvBalance,
      TextView tvId, TextView tvInputInviteCode, TextView tvInvite, TextView tvMedalWall,
      TextView tvRemainingNumber, TextView tvMessageTitle, TextView tvAction, TextView tvLimitTip,
      TextView tvOpinion, TextView tvSet, TextView tvShop, TextView tvTask, TextView tvTeens,
      TextView tvTips1, TextView tvTitle, TextView tvTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMessage = clMessage;
    this.clRecharge = clRecharge;
    this.clVip = clVip;
    this.ivBadge = ivBadge;
    this.ivCornerAvatar = ivCornerAvatar;
    this.layoutShopCenter = layoutShopCenter;
    this.layoutTaskCenter = layoutTaskCenter;
    this.refreshLayout = refreshLayout;
    this.shadowLayout = shadowLayout;
    this.svgaMsg = svgaMsg;
    this.svgaRecharge = svgaRecharge;
    this.svgaVip = svgaVip;
    this.tvBalance = tvBalance;
    this.tvId = tvId;
    this.tvInputInviteCode = tvInputInviteCode;
    this.tvInvite = tvInvite;
    this.tvMedalWall = tvMedalWall;
    this.tvRemainingNumber = tvRemainingNumber;
    this.tvMessageTitle = tvMessageTitle;
    this.tvAction = tvAction;
    this.tvLimitTip = tvLimitTip;
    this.tvOpinion = tvOpinion;
    this.tvSet = tvSet;
    this.tvShop = tvShop;
    this.tvTask = tvTask;
    this.tvTeens = tvTeens;
    this.tvTips1 = tvTips1;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable MeViewModel viewModel);

  @Nullable
  public MeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates a fresh fragment_me hierarchy with no parent, using the app-wide default binding
   * component.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A root with attachToRoot false lets the layout params be resolved against the parent without
   * adding the view to it.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the two-argument sibling; inflateInternal inflates
   * R.layout.fragment_me and builds the concrete binding for it.
   */
  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with no parent and no attach.
   */
  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  /**
   * Wraps an already-inflated fragment_me root instead of inflating, using the default component.
   */
  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of fragment_me, whose layout id selects this binding
    // type.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
