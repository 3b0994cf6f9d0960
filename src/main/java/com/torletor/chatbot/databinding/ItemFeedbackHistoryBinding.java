/*
 * Holds typed references to the reason, state and date text views and the ivRedDot view of an
 * item_feedback_history root, so callers avoid repeated id lookups. Both inflate overloads route
 * into bind. bind finds the four children in a fixed order and throws NullPointerException naming
 * the first id it cannot find.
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
 * View binding of item_feedback_history.
 */
public final class ItemFeedbackHistoryBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvReason;

  @NonNull
  public final android.widget.TextView tvState;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final android.view.View ivRedDot;

  @NonNull
  public final android.widget.TextView tvDate;

  private ItemFeedbackHistoryBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvReason, @NonNull android.widget.TextView tvState, @NonNull android.view.View ivRedDot, @NonNull android.widget.TextView tvDate) {
    this.rootView = rootView;
    this.tvReason = tvReason;
    this.tvState = tvState;
    this.ivRedDot = ivRedDot;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater, which would then return the parent instead of
    // the new root. The root is added to the parent afterwards, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.item_feedback_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvReason;
      android.widget.TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvState;
      android.widget.TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      android.view.View ivRedDot = rootView.findViewById(id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.tvDate;
      android.widget.TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root is cast to LinearLayout, and a root
      // of another type throws ClassCastException.
      return new ItemFeedbackHistoryBinding((android.widget.LinearLayout) rootView, tvReason, tvState, ivRedDot, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
