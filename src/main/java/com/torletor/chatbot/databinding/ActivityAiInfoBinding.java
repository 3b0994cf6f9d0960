/*
 * Declares typed, non-null references to the 23 id-bearing views of activity_ai_info, plus the
 * static entry points that produce a binding for that layout. The inflate and bind overloads
 * without a component pass DataBindingUtil's default component on to the deprecated overloads.
 * Those ask ViewDataBinding to inflate or bind R.layout.activity_ai_info and return the concrete
 * subclass. The protected constructor fills every field once, and the fields never change
 * afterwards.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

/**
 * Base class for the activity_ai_info data binding: the AI profile page (collapsing header with banner, name, level, description, creator and like, the tab pager, the title bar and the chat button).
 */
public abstract class ActivityAiInfoBinding extends ViewDataBinding {
  /**
   * Each field refers to the view with the same id in activity_ai_info; the subclass looks these
   * up once and passes them in.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCreated;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivPackup;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final SVGAImageView likeSvgaView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvCreatedName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vLike;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only the subclass calls this, passing the views in the same order as the fields;
   * _localFieldCount is the number of observable fields it watches, which is 0 for this layout.
   */
  protected ActivityAiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      Banner banner,
      CollapsingToolbarLayout collapsingLayout,
      ImageView ivBack,
      ImageView ivCreated,
      ImageView ivLevel,
      ImageView ivLike,
      ImageView ivOfficial,
      ImageView ivPackup,
      ImageView ivVip,
      SVGAImageView likeSvgaView,
      TabLayout tabLayout,
      LinearLayout titleBar,
      TextView tvChat,
      TextView tvCreatedName,
      TextView tvDescription,
      TextView tvLikeNum,
      TextView tvName,
      TextView tvReport,
      TextView tvShare,
      TextView tvTitle,
      FrameLayout vLike,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.collapsingLayout = collapsingLayout;
    this.ivBack = ivBack;
    this.ivCreated = ivCreated;
    this.ivLevel = ivLevel;
    this.ivLike = ivLike;
    this.ivOfficial = ivOfficial;
    this.ivPackup = ivPackup;
    this.ivVip = ivVip;
    this.likeSvgaView = likeSvgaView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvChat = tvChat;
    this.tvCreatedName = tvCreatedName;
    this.tvDescription = tvDescription;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.vLike = vLike;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ActivityAiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root to a view
    // tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create, and the typed call
    // returns that instance as this type.
    return ViewDataBinding.<ActivityAiInfoBinding>inflateInternal(inflater, R.layout.activity_ai_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAiInfoBinding>inflateInternal(inflater, R.layout.activity_ai_info, null, false, component);
  }

  /**
   * The view must already be inflated from activity_ai_info, because the layout id is what selects
   * the binding class.
   */
  public static ActivityAiInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind is asked for R.layout.activity_ai_info specifically.
    return (ActivityAiInfoBinding)bind(component, view, R.layout.activity_ai_info);
  }
}
