/*
 * Binds dialog_bottom_edit_new, a FrameLayout whose single required child is a ClearNumEditText,
 * to a typed field. inflate builds the layout and passes its root to bind. bind returns a binding
 * only if that child is found, and otherwise throws with its resource name.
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
 * View binding of dialog_bottom_edit_new.
 */
public final class DialogBottomEditNewBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Declared with the ClearNumEditText type, so the view under R.id.editText must be an instance
   * of it for the assignment in bind to hold.
   */
  @NonNull
  public final com.prinerix.ailover.diy.widgets.ClearNumEditText editText;

  private DialogBottomEditNewBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.prinerix.ailover.diy.widgets.ClearNumEditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomEditNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomEditNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout params only; attaching is done by the addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_edit_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomEditNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, a break here always means editText was missing, and id holds
    // R.id.editText for the message.
    missingId: {
      id = R.id.editText;
      com.prinerix.ailover.diy.widgets.ClearNumEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // Root must be a FrameLayout, or the cast throws.
      return new DialogBottomEditNewBinding((android.widget.FrameLayout) rootView, editText);
    }
    // Gives the message the readable resource name instead of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
