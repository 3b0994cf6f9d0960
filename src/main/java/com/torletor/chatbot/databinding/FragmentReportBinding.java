/*
 * Exposes the report layout's description EditText, AppTitleBar, two RecyclerViews and three
 * labels, along with the bindable viewModel and the static entry points for
 * R.layout.fragment_report. All views are fixed at construction. viewModel is written through the
 * abstract setViewModel, which a subclass implements, and the getter reads it back and returns
 * null until it is set. Short overloads fill in the default component and forward to the
 * deprecated ones, which call the library for this layout id.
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
 * Binding of fragment_report (variable viewModel); the submit button is held by the Impl.
 */
public abstract class FragmentReportBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etDes;

  @NonNull
  public final com.prinerix.ailover.view.AppTitleBar idTitleBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvProblem;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvReason;

  @NonNull
  public final android.widget.TextView tvDes;

  @NonNull
  public final android.widget.TextView tvProblem;

  @NonNull
  public final android.widget.TextView tvReason;

  /**
   * Protected so that the subclass's setViewModel can store it; getViewModel only reads it.
   */
  @Bindable
  protected com.prinerix.ailover.set.viewmodel.ReportViewModel mViewModel;

  /**
   * The subclass must pass the views in this parameter order. Several share a type (two
   * RecyclerViews, three TextViews), so a swap would not fail a cast.
   */
  protected FragmentReportBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etDes, com.prinerix.ailover.view.AppTitleBar idTitleBar, androidx.recyclerview.widget.RecyclerView rvProblem, androidx.recyclerview.widget.RecyclerView rvReason, android.widget.TextView tvDes, android.widget.TextView tvProblem, android.widget.TextView tvReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDes = etDes;
    this.idTitleBar = idTitleBar;
    this.rvProblem = rvProblem;
    this.rvReason = rvReason;
    this.tvDes = tvDes;
    this.tvProblem = tvProblem;
    this.tvReason = tvReason;
  }

  public abstract void setViewModel(@Nullable com.prinerix.ailover.set.viewmodel.ReportViewModel viewModel);

  @Nullable
  public com.prinerix.ailover.set.viewmodel.ReportViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false, so the root gets no layout params from a parent.
    return ViewDataBinding.<FragmentReportBinding>inflateInternal(inflater, R.layout.fragment_report, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params to the inflated view even when attachToRoot is false.
    return ViewDataBinding.<FragmentReportBinding>inflateInternal(inflater, R.layout.fragment_report, root, attachToRoot, component);
  }

  public static FragmentReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of fragment_report.
    return (FragmentReportBinding)bind(component, view, R.layout.fragment_report);
  }
}
