/*
 * Binds the plot message item layout, rooted in a FrameLayout, to typed fields for its image, text
 * container, title and content views. inflate creates the tree from R.layout.layout_msg_plot_item
 * and passes it to bind, which finds the four children by id in order and throws naming the first
 * id it cannot find.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torletor.chatbot.R;

public final class LayoutMsgPlotItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivShowContent;

  @NonNull
  public final ConstraintLayout layoutText;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public LayoutMsgPlotItemBinding(@NonNull FrameLayout root, @NonNull ImageView ivShowContent,
      @NonNull ConstraintLayout layoutText, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivShowContent = ivShowContent;
    this.layoutText = layoutText;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMsgPlotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgPlotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when asked for, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_msg_plot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgPlotItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: ivShowContent is
      // checked before layoutText, tvContent and tvTitle.
      id = R.id.ivShowContent;
      ImageView ivShowContent = ViewBindings.findChildViewById(rootView, id);
      if (ivShowContent == null) {
        break missingId;
      }

      id = R.id.layoutText;
      ConstraintLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout, or this cast throws after every child lookup has
      // succeeded.
      return new LayoutMsgPlotItemBinding((FrameLayout) rootView, ivShowContent, layoutText,
          tvContent, tvTitle);
    }
    // id still holds the id of the failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
