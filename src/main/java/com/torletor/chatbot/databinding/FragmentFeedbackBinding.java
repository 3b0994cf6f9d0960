/*
 * Declares the typed view references and the FeedbackViewModel variable for the fragment_feedback
 * layout, together with the static factories that produce a binding for it. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_feedback. The
 * result is cast to this type, so the concrete subclass mapped to that layout is what callers
 * receive. Callers then give it a view model through setVm, whose body lives in that subclass.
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
 * Binding of fragment_feedback.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etDes;

  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final android.widget.ImageView ivPhoto;

  @NonNull
  public final android.widget.ImageView ivPlay;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvReason;

  @NonNull
  public final android.widget.Button tvSubmit;

  /**
   * Holds the view model last passed to setVm; getVm returns it as is. It stays null until setVm
   * is called, so the subclass's click handlers do nothing before then.
   */
  @Bindable
  protected com.prinerix.ailover.set.viewmodel.FeedbackViewModel mVm;

  /**
   * The views arrive already found and cast by the subclass. _localFieldCount is the number of
   * observed slots the base class tracks for this layout.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etDes, android.widget.ImageView ivDelete, android.widget.ImageView ivPhoto, android.widget.ImageView ivPlay, androidx.recyclerview.widget.RecyclerView rvReason, android.widget.Button tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDes = etDes;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.ivPlay = ivPlay;
    this.rvReason = rvReason;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setVm(@Nullable com.prinerix.ailover.set.viewmodel.FeedbackViewModel vm);

  @Nullable
  public com.prinerix.ailover.set.viewmodel.FeedbackViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component. root provides layout params and receives the view
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  public static FragmentFeedbackBinding bind(@NonNull View view) {
    // Wraps a root that was already inflated; the cast holds only if view came from
    // fragment_feedback.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
