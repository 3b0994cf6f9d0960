/*
 * Binds dialog_bottom_edit, a FrameLayout holding an EditText and an ImageView, to typed fields.
 * inflate creates the view tree and hands its root to bind. bind finds both children in order and
 * builds the binding only if neither is missing, otherwise it throws naming the first absent id.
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
 * View binding of dialog_bottom_edit.
 */
public final class DialogBottomEditBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.EditText edit;

  @NonNull
  public final android.widget.ImageView ivDelete;

  /**
   * Only bind calls this, so both views are known to be non-null.
   */
  private DialogBottomEditBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.EditText edit, @NonNull android.widget.ImageView ivDelete) {
    this.rootView = rootView;
    this.edit = edit;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The later addView joins it to parent when attachToParent is true, and
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // edit is looked up first, then ivDelete. The id variable is updated before each search so the
    // error path can name whichever lookup came back null.
    missingId: {
      id = R.id.edit;
      android.widget.EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      android.widget.ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new DialogBottomEditBinding((android.widget.FrameLayout) rootView, edit, ivDelete);
    }
    // Converts the id integer into a resource name such as "...:id/ivDelete" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
