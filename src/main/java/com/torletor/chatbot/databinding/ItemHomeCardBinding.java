/*
 * Holds typed references to the ten child views of the home card item layout and to its
 * ConstraintLayout root, so callers can reach them without their own findViewById calls. Both
 * inflate overloads create the layout and hand the root to bind, which is the single place where
 * views are located and checked. A binding is returned only when every field can be set. If a
 * child is absent, bind stops at the first missing id and throws, so a layout edit that removes or
 * renames one of these ids fails on the first bind rather than later where the view is used.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torletor.chatbot.R;
import com.prinerix.ailover.view.CornerImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class ItemHomeCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final CornerImageView ivHead;

    @NonNull
    public final ImageView ivV;

    @NonNull
    public final RectangleIndicator rectangleIndicator;

    @NonNull
    public final TextView tvChat;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvToInfo;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final View vUser;

    public ItemHomeCardBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
            @NonNull CornerImageView ivHead, @NonNull ImageView ivV,
            @NonNull RectangleIndicator rectangleIndicator, @NonNull TextView tvChat,
            @NonNull TextView tvInfo, @NonNull TextView tvName, @NonNull TextView tvToInfo,
            @NonNull TextView tvUserName, @NonNull View vUser) {
        this.rootView = rootView;
        this.banner = banner;
        this.ivHead = ivHead;
        this.ivV = ivV;
        this.rectangleIndicator = rectangleIndicator;
        this.tvChat = tvChat;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvToInfo = tvToInfo;
        this.tvUserName = tvUserName;
        this.vUser = vUser;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the parent supply layout params for the root, while
        // the attach step below stays under the caller's control; attachToParent true with a null
        // parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_home_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeCardBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names exactly the view that was
        // not found.
        int id;
        // The labeled block gives one exit: any null lookup breaks out to the throw below, and
        // only a full set of views reaches the return. Example: if ivV is absent, banner and
        // ivHead are found, id is R.id.ivV at the break, and the message names that resource.
        missingId: {
            id = R.id.banner;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null instead of throwing when nothing matches.
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.ivHead;
            CornerImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.ivV;
            ImageView ivV = ViewBindings.findChildViewById(rootView, id);
            if (ivV == null) {
                break missingId;
            }

            id = R.id.rectangleIndicator;
            RectangleIndicator rectangleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (rectangleIndicator == null) {
                break missingId;
            }

            id = R.id.tvChat;
            TextView tvChat = ViewBindings.findChildViewById(rootView, id);
            if (tvChat == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvToInfo;
            TextView tvToInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvToInfo == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.vUser;
            View vUser = ViewBindings.findChildViewById(rootView, id);
            if (vUser == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws a ClassCastException here instead of the missing-view error.
            return new ItemHomeCardBinding((ConstraintLayout) rootView, banner, ivHead, ivV,
                    rectangleIndicator, tvChat, tvInfo, tvName, tvToInfo, tvUserName, vUser);
        }
        // getResourceName turns the numeric id into its resource name, so the error text is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
