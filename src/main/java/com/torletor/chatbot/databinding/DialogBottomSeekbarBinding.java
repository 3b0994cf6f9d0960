/*
 * Binds dialog_bottom_seekbar, a LinearLayout with a value TextView and a RangeSeekBar, to typed
 * fields. inflate produces the tree and calls bind, which requires both children and throws on the
 * first one not found. The binding only exposes the views, so keeping tvValue in step with seekBar
 * is up to the caller.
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
 * View binding of dialog_bottom_seekbar.
 */
public final class DialogBottomSeekbarBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvValue;

  /**
   * Typed as com.jaygoo.widget.RangeSeekBar, so the view under R.id.seekBar must be of that class.
   */
  @NonNull
  public final com.jaygoo.widget.RangeSeekBar seekBar;

  private DialogBottomSeekbarBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvValue, @NonNull com.jaygoo.widget.RangeSeekBar seekBar) {
    this.rootView = rootView;
    this.tvValue = tvValue;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only provides layout params. The addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSeekbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // tvValue is checked before seekBar, so a layout missing both reports tvValue. Each search
    // first stores its id, letting the error path name the failed lookup.
    missingId: {
      id = R.id.tvValue;
      android.widget.TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.seekBar;
      com.jaygoo.widget.RangeSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root.
      return new DialogBottomSeekbarBinding((android.widget.LinearLayout) rootView, tvValue, seekBar);
    }
    // Builds a message such as "Missing required view with ID: ...:id/seekBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
