/*
 * Wraps an inflated item_feedback_details layout and keeps direct references to its date and
 * content text views, the llContent container and two image views. Callers either inflate the
 * layout through one of the inflate overloads, which always end in bind, or call bind on a view
 * they already have. bind looks each child up by id and builds the instance only when all five are
 * found.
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
 * View binding of item_feedback_details.
 */
public final class ItemFeedbackDetailsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.ImageView iv;

  @NonNull
  public final android.widget.ImageView ivPlay;

  private ItemFeedbackDetailsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvDate, @NonNull android.widget.LinearLayout llContent, @NonNull android.widget.TextView tvContent, @NonNull android.widget.ImageView iv, @NonNull android.widget.ImageView ivPlay) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.iv = iv;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's own layout_ attributes are not turned into layout
    // params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params made for it. Attaching is done by
    // hand below, so inflate returns the inflated root rather than the parent. When attachToParent
    // is true, parent has to be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_feedback_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ids are checked in a fixed order and id keeps the last one tried, so the error names the
    // first missing view. For example, a layout lacking both llContent and iv reports llContent.
    missingId: {
      id = R.id.tvDate;
      android.widget.TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.llContent;
      android.widget.LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      android.widget.TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.iv;
      android.widget.ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      android.widget.ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemFeedbackDetailsBinding((android.widget.LinearLayout) rootView, tvDate, llContent, tvContent, iv, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
