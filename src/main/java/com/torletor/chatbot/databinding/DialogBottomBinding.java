/*
 * Binds the dialog_bottom layout, whose LinearLayout root holds a ConstraintLayout content area
 * plus cancel, title and confirm texts, to typed public fields. inflate builds the tree and
 * delegates to bind, which looks up the four children in order and throws on the first one absent.
 * Callers can fill clContent and wire the two texts only after one of these factories has
 * returned.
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
 * View binding of dialog_bottom.
 */
public final class DialogBottomBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Typed as ConstraintLayout, so bind expects the view with this id to be that class or a
   * subclass.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvConfirm;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private DialogBottomBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout clContent, @NonNull android.widget.TextView tvCancel, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvConfirm) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params. Attachment happens only through the
    // explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run clContent, tvCancel, tvTitle, tvConfirm. id always holds the one being searched,
    // so a break reports exactly that view. For example, a layout lacking both tvTitle and
    // tvConfirm reports tvTitle.
    missingId: {
      id = R.id.clContent;
      androidx.constraintlayout.widget.ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      android.widget.TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      android.widget.TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      android.widget.TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DialogBottomBinding((android.widget.LinearLayout) rootView, clContent, tvCancel, tvTitle, tvConfirm);
    }
    // Produces a message like "Missing required view with ID: ...:id/tvCancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
