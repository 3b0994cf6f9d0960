/*
 * Defines the binding type for the profile editing layout. It keeps final references to the
 * recommendation row and the birthday text, holds the vm variable in mVm, and offers static
 * factories that inflate or wrap a view tree of this layout. The layout's other interactive views
 * are kept by the subclass instead, which also binds them to vm.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinerix.ailover.login.viewmodel.EditInfoViewModel;
import com.torletor.chatbot.R;

/**
 * Binding for R.layout.fragment_editinfo: the recommendation row and the birthday field that
 * EditInfoFragment fills, and the variable vm (EditInfoViewModel).
 */
public abstract class FragmentEditinfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final TextView tvBirthday;

  /**
   * Protected, unlike the public variable fields of the other bindings here. Read it through getVm
   * and set it through setVm so that a rebind follows.
   */
  @Bindable
  protected EditInfoViewModel mVm;

  /**
   * llRecommend and tvBirthday come from slots 6 and 5 of the subclass's lookup, in that order.
   */
  protected FragmentEditinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRecommend,
      TextView tvBirthday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRecommend = llRecommend;
    this.tvBirthday = tvBirthday;
  }

  public abstract void setVm(@Nullable EditInfoViewModel vm);

  @Nullable
  public EditInfoViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentEditinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the generic inflateInternal, so no cast is needed here, unlike bind below.
    return ViewDataBinding.<FragmentEditinfoBinding>inflateInternal(inflater, R.layout.fragment_editinfo, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEditinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditinfoBinding>inflateInternal(inflater, R.layout.fragment_editinfo, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static FragmentEditinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditinfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditinfoBinding)bind(component, view, R.layout.fragment_editinfo);
  }
}
