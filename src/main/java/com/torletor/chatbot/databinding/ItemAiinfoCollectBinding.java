/*
 * Row binding for item_aiinfo_collect: a head image, a rank image, rank and count labels, and a
 * name. inflate always inflates detached, adds the view to parent itself when asked, and hands the
 * root to bind. bind looks up each exposed view by id and builds the binding only if all five
 * exist; otherwise it throws a NullPointerException naming the first missing id. Nothing is
 * observed, so callers fill the views directly.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prinerix.ailover.view.CornerImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torletor.chatbot.R;

/**
 * View binding of item_aiinfo_collect: one collector in the collect ranking.
 */
public final class ItemAiinfoCollectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CornerImageView ivHead;

    @NonNull
    public final ImageView ivRank;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRank;

    /**
     * Private, so an instance exists only after bind has found every view.
     */
    private ItemAiinfoCollectBinding(@NonNull LinearLayout rootView, @NonNull CornerImageView ivHead, @NonNull ImageView ivRank, @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvRank) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.ivRank = ivRank;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.tvRank = tvRank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout given to bind; this is the view to place in a parent or list.
        return rootView;
    }

    @NonNull
    public static ItemAiinfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiinfoCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attachToParent is true, because attaching inside
        // inflate would return parent rather than the row root that bind needs.
        View root = inflater.inflate(R.layout.item_aiinfo_collect, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiinfoCollectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break leaves the block with id still set to the view that was not found. For example,
        // if ivHead and ivRank exist but tvCount does not, id is R.id.tvCount when control reaches
        // the throw.
        missingId: {
            id = R.id.ivHead;
            CornerImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.ivRank;
            ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
            if (ivRank == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRank;
            TextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemAiinfoCollectBinding((LinearLayout) rootView, ivHead, ivRank, tvCount, tvName, tvRank);
        }
        // Turns the numeric id into its resource name so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
