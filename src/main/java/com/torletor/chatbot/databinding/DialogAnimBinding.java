/*
 * Gives typed access to the SVGAImageView, ivSvga, inside dialog_anim's FrameLayout root. inflate
 * never attaches during inflation; it optionally adds the root to the parent and then calls bind.
 * bind returns a binding only when ivSvga is found and throws otherwise.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.torletor.chatbot.R;

/**
 * Wraps dialog_anim: the full-screen SVGA view of DialogFactory's animation dialog.
 */
public final class DialogAnimBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SVGAImageView ivSvga;

    /**
     * Private, so only bind creates instances, after ivSvga has been found.
     */
    private DialogAnimBinding(@NonNull FrameLayout rootView, @NonNull SVGAImageView ivSvga) {
        this.rootView = rootView;
        this.ivSvga = ivSvga;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAnimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAnimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent still supplies layout parameters. A true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAnimBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivSvga;
            // The result is cast to SVGAImageView on assignment, so a view with this id of another
            // type throws ClassCastException instead of returning null.
            SVGAImageView ivSvga = ViewBindings.findChildViewById(rootView, id);
            if (ivSvga == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout.
            return new DialogAnimBinding((FrameLayout) rootView, ivSvga);
        }
        // Reached only when ivSvga is missing, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
