/*
 * Binds one quick-reply row: the root LinearLayout, its content TextView and the ivShowContent
 * ImageView. inflate never lets the inflater attach the view. It adds the root to the parent
 * itself when asked, then hands the view to bind. bind requires both children and otherwise throws
 * with the missing id's name.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torletor.chatbot.R;

/**
 * Binding for layout_reply_item: one quick-reply option with its expand arrow.
 */
public final class LayoutReplyItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ImageView ivShowContent;

    private LayoutReplyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull ImageView ivShowContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.ivShowContent = ivShowContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReplyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view, while the parent still shapes the
        // root's LayoutParams.
        View root = inflater.inflate(R.layout.layout_reply_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutReplyItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves the failing id behind.
        missingId: {
            id = R.id.tvContent;
            // Only descendants of rootView are searched, so the root itself cannot stand in for
            // either child.
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.ivShowContent;
            ImageView ivShowContent = ViewBindings.findChildViewById(rootView, id);
            if (ivShowContent == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new LayoutReplyItemBinding((LinearLayout) rootView, tvContent, ivShowContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
