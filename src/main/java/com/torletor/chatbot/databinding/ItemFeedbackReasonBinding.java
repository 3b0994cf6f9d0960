/*
 * Binds a FrameLayout root that must contain a TextView with id tvReason, the only child it
 * exposes. The inflate overloads always inflate item_feedback_reason and pass the result to bind.
 * Calling bind directly works for any FrameLayout root that holds a tvReason child, which is how a
 * view from item_report_reason is bound.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torletor.chatbot.R;

/**
 * View binding of item_feedback_reason; item_report_reason is bound with it too.
 */
public final class ItemFeedbackReasonBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.TextView tvReason;

  private ItemFeedbackReasonBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.TextView tvReason) {
    this.rootView = rootView;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackReasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, a missing tvReason is the only way to reach the exception below, and
    // its message carries the resource name of that id.
    missingId: {
      id = R.id.tvReason;
      android.widget.TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which is also the type getRoot returns.
      return new ItemFeedbackReasonBinding((android.widget.FrameLayout) rootView, tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
