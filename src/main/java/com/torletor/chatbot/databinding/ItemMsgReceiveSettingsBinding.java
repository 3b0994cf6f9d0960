/*
 * View binding for item_msg_receive_settings, a LinearLayout row with three texts: tvTitle, tvTips
 * and tvSet. inflate turns the layout into views and hands the root to bind. bind searches for
 * each text by id in the order title, tips, set. It returns the binding when all three exist and
 * otherwise throws a NullPointerException whose message carries the name of the first missing id.
 * The fields are final and set once, so a caller that needs fresh views must inflate or bind
 * again.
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
 * View binding of item_msg_receive_settings.
 */
public final class ItemMsgReceiveSettingsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public final android.widget.TextView tvSet;

  private ItemMsgReceiveSettingsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvTips, @NonNull android.widget.TextView tvSet) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTips = tvTips;
    this.tvSet = tvSet;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgReceiveSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgReceiveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_receive_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgReceiveSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any break below leaves this labelled block early, which skips the return and falls through
    // to the throw.
    missingId: {
      id = R.id.tvTitle;
      android.widget.TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      android.widget.TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvSet;
      android.widget.TextView tvSet = rootView.findViewById(id);
      if (tvSet == null) {
        break missingId;
      }

      return new ItemMsgReceiveSettingsBinding((android.widget.LinearLayout) rootView, tvTitle, tvTips, tvSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
