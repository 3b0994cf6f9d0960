/*
 * Binds a user message item layout to typed fields for its content container, text, time, retry
 * view and SpeakerView. inflate builds the tree from R.layout.layout_user_msg_item and hands it to
 * bind. bind finds the five children by id, in order, and either returns a holder with all of them
 * or throws naming the first id it could not find.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torletor.chatbot.R;
import com.prinerix.ailover.msg.widget.SpeakerView;

public final class LayoutUserMsgItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vRetry;

  @NonNull
  public final SpeakerView vVoiceSpeaker;

  /**
   * References are stored unchecked; bind calls this only after every lookup has returned
   * non-null.
   */
  public LayoutUserMsgItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvContent,
      @NonNull TextView tvTime, @NonNull View vRetry, @NonNull SpeakerView vVoiceSpeaker) {
    this.root = root;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.vRetry = vRetry;
    this.vVoiceSpeaker = vVoiceSpeaker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutUserMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserMsgItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error: a layout missing both tvTime and vRetry reports tvTime, the
      // third lookup.
      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vRetry;
      View vRetry = ViewBindings.findChildViewById(rootView, id);
      if (vRetry == null) {
        break missingId;
      }

      id = R.id.vVoiceSpeaker;
      SpeakerView vVoiceSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (vVoiceSpeaker == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws once all five children have been
      // found.
      return new LayoutUserMsgItemBinding((ConstraintLayout) rootView, layoutContent, tvContent,
          tvTime, vRetry, vVoiceSpeaker);
    }
    // getResourceName gives the package-qualified name of the failed id for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
