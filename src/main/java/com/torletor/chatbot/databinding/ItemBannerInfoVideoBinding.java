/*
 * Binding for the item_banner_info_video layout: a cover image, a loading progress bar and a
 * CenterCropTextureView under a FrameLayout root. inflate always inflates detached, adds the view
 * to parent only when asked, and passes the root to bind. bind looks up the three views by id and
 * returns a binding only when all exist; otherwise it throws NullPointerException with the first
 * missing id's resource name. The fields are final, so a binding always refers to the views it was
 * built from.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.prinerix.ailover.msg.widget.CenterCropTextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torletor.chatbot.R;

/**
 * View binding of item_banner_info_video: a video page of a banner (cover, video, loading).
 */
public final class ItemBannerInfoVideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final CenterCropTextureView textureView;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private ItemBannerInfoVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover, @NonNull ProgressBar loading, @NonNull CenterCropTextureView textureView) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.loading = loading;
        this.textureView = textureView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout root given to bind.
        return rootView;
    }

    @NonNull
    public static ItemBannerInfoVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerInfoVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so that bind receives the item root; inflating attached would
        // return parent instead.
        View root = inflater.inflate(R.layout.item_banner_info_video, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerInfoVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each missing view breaks out with id naming it. For example, with ivCover and loading
        // present but textureView absent, id is R.id.textureView at the throw.
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.textureView;
            CenterCropTextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new ItemBannerInfoVideoBinding((FrameLayout) rootView, ivCover, loading, textureView);
        }
        // Resolves the id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
