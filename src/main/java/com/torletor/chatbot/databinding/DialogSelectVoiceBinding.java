/*
 * Binds dialog_select_voice, a FrameLayout root wrapping a single VoiceSelectView exposed as
 * voicePicker. inflate creates the tree and passes it to bind, which returns a binding only when
 * the picker is found, so voicePicker is never null on a returned instance.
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
 * View binding of dialog_select_voice.
 */
public final class DialogSelectVoiceBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.prinerix.ailover.diy.widgets.VoiceSelectView voicePicker;

  private DialogSelectVoiceBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.prinerix.ailover.diy.widgets.VoiceSelectView voicePicker) {
    this.rootView = rootView;
    this.voicePicker = voicePicker;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. When attachToParent is true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_select_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one required view, the labeled block has a single exit: a missing voicePicker breaks
    // out and the throw reports R.id.voicePicker by name.
    missingId: {
      id = R.id.voicePicker;
      com.prinerix.ailover.diy.widgets.VoiceSelectView voicePicker = rootView.findViewById(id);
      if (voicePicker == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new DialogSelectVoiceBinding((android.widget.FrameLayout) rootView, voicePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
