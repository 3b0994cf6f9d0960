/*
 * Holds direct references to the five views of a gallery cell so callers skip repeated lookups.
 * inflate always inflates without attaching and then adds the root itself if asked, so both
 * inflate paths end in bind. bind checks every view and fails on the first missing one.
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
 * View binding for R.layout.layout_gallery_item114: 相册格子：图片、封面角标、价格
 */
public final class LayoutGalleryItem114Binding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView ivPicBg;

  @NonNull
  public final android.widget.ImageView ivPic;

  @NonNull
  public final android.widget.ImageView ivSh;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.TextView tvPrice;

  private LayoutGalleryItem114Binding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView ivPicBg, @NonNull android.widget.ImageView ivPic, @NonNull android.widget.ImageView ivSh, @NonNull android.widget.ImageView ivCover, @NonNull android.widget.TextView tvPrice) {
    this.rootView = rootView;
    this.ivPicBg = ivPicBg;
    this.ivPic = ivPic;
    this.ivSh = ivSh;
    this.ivCover = ivCover;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGalleryItem114Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGalleryItem114Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent together with false lets the inflater build the parent's LayoutParams for
    // the root without attaching it yet.
    View root = inflater.inflate(R.layout.layout_gallery_item114, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the single-argument inflate passes null
      // together with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGalleryItem114Binding bind(@NonNull View rootView) {
    // Every view the class exposes must be in the layout; the first one missing is named in the
    // exception.
    int id;
    // Each failed lookup leaves id set to that view's id, so the code after the labelled block
    // knows which one to name.
    missingId: {
      id = R.id.ivPicBg;
      // findViewById also matches the root itself, not only its descendants.
      android.widget.ImageView ivPicBg = rootView.findViewById(id);
      if (ivPicBg == null) {
        break missingId;
      }

      id = R.id.ivPic;
      android.widget.ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivSh;
      android.widget.ImageView ivSh = rootView.findViewById(id);
      if (ivSh == null) {
        break missingId;
      }

      id = R.id.ivCover;
      android.widget.ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      android.widget.TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new LayoutGalleryItem114Binding((android.widget.FrameLayout) rootView, ivPicBg, ivPic, ivSh, ivCover, tvPrice);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
