/*
 * Gives typed, non-null references to the eight child views of fragment_open_video, looked up by
 * id under a FrameLayout root. inflate always inflates without attaching, adds the root to parent
 * itself when asked, and hands the result to bind. bind looks up each required id in a fixed order
 * and fails on the first one that is absent. A layout edit that drops or renames one of these ids
 * therefore shows up as a NullPointerException naming that id. There are no variables, dirty flags
 * or rebinds.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.flyjingfish.openimagelib.photoview.PhotoView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torletor.chatbot.R;

/**
 * View binding of fragment_open_video: b = box of the video, c = small cover, d = like, e = play icon, f = loading, g = photo view, h = like animation, i = the video (id textureView).
 */
public final class FragmentOpenVideoBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the view passed to bind, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout b;

    @NonNull
    public final PhotoView c;

    @NonNull
    public final ImageView d;

    @NonNull
    public final ImageView e;

    @NonNull
    public final ProgressBar f;

    @NonNull
    public final PhotoView g;

    @NonNull
    public final SVGAImageView h;

    @NonNull
    public final TextureView i;

    private FragmentOpenVideoBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout b, @NonNull PhotoView c, @NonNull ImageView d, @NonNull ImageView e, @NonNull ProgressBar f, @NonNull PhotoView g, @NonNull SVGAImageView h, @NonNull TextureView i) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOpenVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOpenVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root the parent's layout
        // params while still returning the root itself, which bind needs.
        View root = inflater.inflate(R.layout.fragment_open_video, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOpenVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block sends every failed lookup to one error path. id always holds the id
        // currently being looked up, so the error message names the first missing view.
        missingId: {
            id = R.id.b;
            // A null result means no view with this id exists under rootView.
            ConstraintLayout b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.c;
            PhotoView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.d;
            ImageView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.e;
            ImageView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.f;
            ProgressBar f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.g;
            PhotoView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }

            id = R.id.h;
            SVGAImageView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            id = R.id.textureView;
            TextureView i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. A root that is not a FrameLayout fails
            // here with ClassCastException.
            return new FragmentOpenVideoBinding((FrameLayout) rootView, b, c, d, e, f, g, h, i);
        }
        // getResourceName gives the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
