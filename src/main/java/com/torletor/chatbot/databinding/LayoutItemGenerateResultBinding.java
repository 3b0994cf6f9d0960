/*
 * Binds one result-item layout to typed view fields. inflate builds the view tree from
 * R.layout.layout_item_generate_result and passes its root to bind. bind looks up each of ten
 * child views by id and builds the holder from them. bind can also be called on its own for a view
 * tree inflated elsewhere. Every field is fixed at construction, so callers read views from the
 * holder instead of calling findViewById again, and a layout that lacks any required id fails at
 * once with an exception naming that id.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torletor.chatbot.R;
import com.prinerix.ailover.view.CornerImageView;

/**
 * Holds the root ConstraintLayout and direct references to its child views; getRoot returns the
 * same root that bind cast from its argument.
 */
public final class LayoutItemGenerateResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View iconAgainst;

  @NonNull
  public final View ivFail;

  @NonNull
  public final CornerImageView ivGenerate;

  @NonNull
  public final TextView tvCoverSelected;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final ProgressBar viewProgress;

  @NonNull
  public final View viewSelected;

  @NonNull
  public final ConstraintLayout viewStyleRoot;

  /**
   * Stores each reference as given, with no checks; bind calls this only after every lookup has
   * returned non-null.
   */
  public LayoutItemGenerateResultBinding(@NonNull ConstraintLayout root,
      @NonNull View iconAgainst, @NonNull View ivFail, @NonNull CornerImageView ivGenerate,
      @NonNull TextView tvCoverSelected, @NonNull TextView tvLoading, @NonNull TextView tvProgress,
      @NonNull TextView tvReload, @NonNull ProgressBar viewProgress, @NonNull View viewSelected,
      @NonNull ConstraintLayout viewStyleRoot) {
    this.root = root;
    this.iconAgainst = iconAgainst;
    this.ivFail = ivFail;
    this.ivGenerate = ivGenerate;
    this.tvCoverSelected = tvCoverSelected;
    this.tvLoading = tvLoading;
    this.tvProgress = tvProgress;
    this.tvReload = tvReload;
    this.viewProgress = viewProgress;
    this.viewSelected = viewSelected;
    this.viewStyleRoot = viewStyleRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemGenerateResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemGenerateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params; the addView below
    // does the attaching, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_generate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemGenerateResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Views are looked up in this fixed order, so when several are missing, the message names
      // iconAgainst first, then ivFail, and so on.
      id = R.id.iconAgainst;
      View iconAgainst = ViewBindings.findChildViewById(rootView, id);
      if (iconAgainst == null) {
        break missingId;
      }

      id = R.id.ivFail;
      View ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.ivGenerate;
      CornerImageView ivGenerate = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerate == null) {
        break missingId;
      }

      id = R.id.tvCoverSelected;
      TextView tvCoverSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverSelected == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvReload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.viewStyleRoot;
      ConstraintLayout viewStyleRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewStyleRoot == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here, after all lookups have succeeded.
      return new LayoutItemGenerateResultBinding((ConstraintLayout) rootView, iconAgainst, ivFail,
          ivGenerate, tvCoverSelected, tvLoading, tvProgress, tvReload, viewProgress, viewSelected,
          viewStyleRoot);
    }
    // Turns the id left by the failed lookup into its resource name; for example, a layout without
    // tvReload reports that id after the six lookups before it succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
