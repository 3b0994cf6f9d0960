/*
 * Row binding for item_edit_diy_info: a required-field mark, a title label and a content label
 * under a LinearLayout root. inflate always inflates detached, adds the view to parent only when
 * asked, then passes the root to bind. bind finds each view by id and returns the binding only if
 * all three exist; otherwise it throws NullPointerException with the missing view's resource name.
 * The fields are final and filled once.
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
 * View binding for R.layout.item_edit_diy_info: 编辑角色页的一行资料
 */
public final class ItemEditDiyInfoBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.view.View requiredMark;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView contentView;

  /**
   * Private, so an instance exists only after bind has found all three views.
   */
  private ItemEditDiyInfoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View requiredMark, @NonNull android.widget.TextView titleView, @NonNull android.widget.TextView contentView) {
    this.rootView = rootView;
    this.requiredMark = requiredMark;
    this.titleView = titleView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, which is the view to place in a parent.
    return rootView;
  }

  @NonNull
  public static ItemEditDiyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditDiyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because attaching here would return parent instead of the row
    // root that bind expects.
    View root = inflater.inflate(R.layout.item_edit_diy_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditDiyInfoBinding bind(@NonNull View rootView) {
    // Every view the class exposes must be in the layout; the first one missing is named in the
    // exception.
    int id;
    // On a miss, break leaves id naming the absent view. For example, with requiredMark and
    // titleView found but contentView missing, id is R.id.contentView at the throw.
    missingId: {
      id = R.id.requiredMark;
      android.view.View requiredMark = rootView.findViewById(id);
      if (requiredMark == null) {
        break missingId;
      }

      id = R.id.titleView;
      android.widget.TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.contentView;
      android.widget.TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemEditDiyInfoBinding((android.widget.LinearLayout) rootView, requiredMark, titleView, contentView);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
