/*
 * Holds typed references to the views of the dialog_normal layout: a LinearLayout root with an
 * icon, title, message, link text, and cancel and confirm buttons. Callers either inflate the
 * layout through inflate, which always ends in bind, or pass an already inflated view straight to
 * bind. bind resolves every required id once and fails fast, so every public field of a returned
 * instance is non-null for its whole life.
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
 * View binding of dialog_normal.
 */
public final class DialogNormalBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvLink;

  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnConfirm;

  private DialogNormalBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivIcon, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvMessage, @NonNull android.widget.TextView tvLink, @NonNull android.widget.TextView btnCancel, @NonNull android.widget.TextView btnConfirm) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.tvLink = tvLink;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand in the next step, so when attachToParent is true, parent must not be null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if tvLink is absent, the btnCancel and btnConfirm lookups never run and
    // the message names tvLink.
    missingId: {
      id = R.id.ivIcon;
      android.widget.ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      android.widget.TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      android.widget.TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvLink;
      android.widget.TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      android.widget.TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      android.widget.TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new DialogNormalBinding((android.widget.LinearLayout) rootView, ivIcon, tvTitle, tvMessage, tvLink, btnCancel, btnConfirm);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
