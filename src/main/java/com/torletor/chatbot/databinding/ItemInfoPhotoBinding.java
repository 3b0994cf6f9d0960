/*
 * View binding for item_info_photo. Its FrameLayout root holds the picture iv, the like icon
 * ivLike, a FrameLayout likeAnimContainer and an SVGAImageView svgaLike for the like animation.
 * inflate creates the tree unattached, adds it to parent only when asked, and passes the root to
 * bind. bind resolves the four children in a fixed order and builds the binding only when all of
 * them are present; otherwise it throws a NullPointerException carrying the resource name of the
 * first id not found. The fields are final, so one binding always refers to the same views.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torletor.chatbot.R;

/**
 * View binding of item_info_photo: a photo or video tile with its like button and animation.
 */
public final class ItemInfoPhotoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final FrameLayout likeAnimContainer;

    @NonNull
    public final SVGAImageView svgaLike;

    private ItemInfoPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView iv, @NonNull ImageView ivLike, @NonNull FrameLayout likeAnimContainer, @NonNull SVGAImageView svgaLike) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivLike = ivLike;
        this.likeAnimContainer = likeAnimContainer;
        this.svgaLike = svgaLike;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInfoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller must add the returned root to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInfoPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the tile's own FrameLayout. parent
        // is still passed so the inflater can build the root's layout params from it.
        View root = inflater.inflate(R.layout.item_info_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfoPhotoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step writes its id into id before searching, so when a check breaks out of this
        // block, id names the view that was missing.
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.ivLike;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.likeAnimContainer;
            FrameLayout likeAnimContainer = ViewBindings.findChildViewById(rootView, id);
            if (likeAnimContainer == null) {
                break missingId;
            }

            id = R.id.svgaLike;
            SVGAImageView svgaLike = ViewBindings.findChildViewById(rootView, id);
            if (svgaLike == null) {
                break missingId;
            }

            return new ItemInfoPhotoBinding((FrameLayout) rootView, iv, ivLike, likeAnimContainer, svgaLike);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
