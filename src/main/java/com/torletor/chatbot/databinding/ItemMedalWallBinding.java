/*
 * View binding for item_medal_wall, whose LinearLayout root holds two images, ivMedal and
 * ivAiAvatar, and the name text tvName. bind finds the three views with findViewById on the root,
 * which checks the root itself as well as its children, and returns a binding holding them. If one
 * is absent, the search ends there and the method throws with that view's resource name. inflate
 * always builds the tree unattached and adds it to parent only when asked, so bind gets the item
 * root.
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
 * View binding of item_medal_wall.
 */
public final class ItemMedalWallBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivMedal;

  @NonNull
  public final android.widget.ImageView ivAiAvatar;

  @NonNull
  public final android.widget.TextView tvName;

  private ItemMedalWallBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivMedal, @NonNull android.widget.ImageView ivAiAvatar, @NonNull android.widget.TextView tvName) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.ivAiAvatar = ivAiAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root itself; a true value would return
    // parent, which bind could not use as this row's root.
    View root = inflater.inflate(R.layout.item_medal_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalWallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivMedal;
      android.widget.ImageView ivMedal = rootView.findViewById(id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.ivAiAvatar;
      android.widget.ImageView ivAiAvatar = rootView.findViewById(id);
      if (ivAiAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      android.widget.TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemMedalWallBinding((android.widget.LinearLayout) rootView, ivMedal, ivAiAvatar, tvName);
    }
    // getResourceName turns the saved id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
