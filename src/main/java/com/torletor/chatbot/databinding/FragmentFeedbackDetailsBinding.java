/*
 * Declares the btnTwo and recyclerView references and the FeedbackDetailsViewModel variable for
 * fragment_feedback_details, with static factories that inflate that layout or wrap an existing
 * root. All inflate and bind overloads end in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_feedback_details and cast the result. The abstract setViewModel is implemented
 * by the subclass that drives btnTwo from the model.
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
 * Binding of fragment_feedback_details.
 */
public abstract class FragmentFeedbackDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnTwo;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Stays null until setViewModel runs. While it is null the subclass hides btnTwo with View.GONE.
   */
  @Bindable
  protected com.prinerix.ailover.set.viewmodel.FeedbackDetailsViewModel mViewModel;

  /**
   * The subclass finds and casts these views before calling in. _localFieldCount sizes the base
   * class's table of observed fields.
   */
  protected FragmentFeedbackDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnTwo, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTwo = btnTwo;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable com.prinerix.ailover.set.viewmodel.FeedbackDetailsViewModel viewModel);

  @Nullable
  public com.prinerix.ailover.set.viewmodel.FeedbackDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFeedbackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component. root is used for layout params, and the view is
    // attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedbackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackDetailsBinding>inflateInternal(inflater, R.layout.fragment_feedback_details, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackDetailsBinding>inflateInternal(inflater, R.layout.fragment_feedback_details, root, attachToRoot, component);
  }

  public static FragmentFeedbackDetailsBinding bind(@NonNull View view) {
    // Wraps a root already inflated from fragment_feedback_details; the cast holds only for that
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFeedbackDetailsBinding)bind(component, view, R.layout.fragment_feedback_details);
  }
}
