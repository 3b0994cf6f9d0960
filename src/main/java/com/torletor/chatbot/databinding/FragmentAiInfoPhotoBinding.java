/*
 * Exposes the tab strip and page pager of the fragment_ai_info_photo layout as final fields. It
 * also gives static ways to get an instance, either by inflating that layout or by binding a view
 * already inflated from it. Every overload ends in a ViewDataBinding helper called with this
 * layout id and fills in the default binding component when the caller passes none. The object
 * returned is the concrete subclass those helpers build.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

/**
 * Base class for the fragment_ai_info_photo data binding: daily / private photo tabs.
 */
public abstract class FragmentAiInfoPhotoBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Subclass constructors supply the views already found in the layout, and _localFieldCount sizes
   * the base table of observed fields.
   */
  protected FragmentAiInfoPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentAiInfoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAiInfoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAiInfoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<FragmentAiInfoPhotoBinding>inflateInternal(inflater, R.layout.fragment_ai_info_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAiInfoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root leaves the layout's own root attributes without a parent to build layout params
    // from.
    return ViewDataBinding.<FragmentAiInfoPhotoBinding>inflateInternal(inflater, R.layout.fragment_ai_info_photo, null, false, component);
  }

  public static FragmentAiInfoPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiInfoPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAiInfoPhotoBinding)bind(component, view, R.layout.fragment_ai_info_photo);
  }
}
