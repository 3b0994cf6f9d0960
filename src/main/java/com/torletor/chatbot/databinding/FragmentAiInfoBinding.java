/*
 * Declares the data binding type for fragment_ai_info, whose only exposed view is a RecyclerView.
 * The static inflate and bind overloads route to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, filling in DataBindingUtil's default component when
 * none is supplied. A subclass fills recyclerView through the protected constructor.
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
 * Base class for the fragment_ai_info data binding: the profile rows of an AI.
 */
public abstract class FragmentAiInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentAiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as final, so the same RecyclerView instance is returned for the binding's whole life.
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentAiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overloads that take no component end here or in the next method. Both pass
    // R.layout.fragment_ai_info, so the returned binding's type matches the cast.
    return ViewDataBinding.<FragmentAiInfoBinding>inflateInternal(inflater, R.layout.fragment_ai_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAiInfoBinding>inflateInternal(inflater, R.layout.fragment_ai_info, null, false, component);
  }

  public static FragmentAiInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view belongs to a layout whose binding is not a
    // FragmentAiInfoBinding.
    return (FragmentAiInfoBinding)bind(component, view, R.layout.fragment_ai_info);
  }
}
