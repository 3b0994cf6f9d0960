/*
 * Exposes the single list view of the fragment_ai_info_photo_list layout and the static entry
 * points that inflate that layout or bind a view already inflated from it. The overloads without a
 * component fill in the default binding component and delegate. So every path ends in a
 * ViewDataBinding helper given this layout id, which builds the concrete subclass.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

/**
 * Base class for the fragment_ai_info_photo_list data binding: the photo and video grid.
 */
public abstract class FragmentAiInfoPhotoListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the list view found in its mapped view array, and _localFieldCount sizes
   * the base table of observed fields.
   */
  protected FragmentAiInfoPhotoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentAiInfoPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAiInfoPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAiInfoPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the inflated view is not added to root, and root only shapes its
    // layout params.
    return ViewDataBinding.<FragmentAiInfoPhotoListBinding>inflateInternal(inflater, R.layout.fragment_ai_info_photo_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAiInfoPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the view itself.
    return ViewDataBinding.<FragmentAiInfoPhotoListBinding>inflateInternal(inflater, R.layout.fragment_ai_info_photo_list, null, false, component);
  }

  public static FragmentAiInfoPhotoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiInfoPhotoListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAiInfoPhotoListBinding)bind(component, view, R.layout.fragment_ai_info_photo_list);
  }
}
