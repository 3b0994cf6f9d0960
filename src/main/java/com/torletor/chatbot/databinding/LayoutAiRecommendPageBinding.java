/*
 * Abstract data binding for the AI recommend page, exposing seven views: a background image, an
 * included prompt layout held as its own binding, two ConstraintLayouts and three TextViews. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the same layout id, and the matching concrete subclass is created from that id. The overloads
 * without a component pass DataBindingUtil's default one.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.R;

/**
 * Base class for the ai recommend page data binding. layoutPrompt is the binding of an included
 * layout, and its constructor argument can be null (see the Impl class), despite the NonNull mark.
 */
public abstract class LayoutAiRecommendPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAiBg;

  @NonNull
  public final LayoutMsgPlotItemBinding layoutPrompt;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView tvGo2Chat;

  @NonNull
  public final ConstraintLayout textLayout;

  @NonNull
  public final TextView nicknameText;

  /**
   * The fields are assigned in a different order from their declarations; this has no effect,
   * since each is final and set exactly once here.
   */
  public LayoutAiRecommendPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAiBg, LayoutMsgPlotItemBinding layoutPrompt, ConstraintLayout textLayout,
      ConstraintLayout rootLayout, TextView contentText, TextView tvGo2Chat,
      TextView nicknameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAiBg = ivAiBg;
    this.layoutPrompt = layoutPrompt;
    this.textLayout = textLayout;
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.tvGo2Chat = tvGo2Chat;
    this.nicknameText = nicknameText;
  }

  @NonNull
  public static LayoutAiRecommendPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the caller's parent and attach choice and only adds the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAiRecommendPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAiRecommendPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root is neither attached nor given layout params
    // from a container.
    return ViewDataBinding.<LayoutAiRecommendPageBinding>inflateInternal(inflater, R.layout.layout_ai_recommend_page, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutAiRecommendPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutAiRecommendPageBinding>inflateInternal(inflater, R.layout.layout_ai_recommend_page, parent, attachToParent, component);
  }

  public static LayoutAiRecommendPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAiRecommendPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from layout_ai_recommend_page, so that the binding
    // created for that layout id is this type.
    return (LayoutAiRecommendPageBinding)bind(component, view, R.layout.layout_ai_recommend_page);
  }
}
