/*
 * Binds dialog_sweet, a LinearLayout root with an OK text button, a RangeSeekBar, two
 * SVGAImageViews and four TextViews for level, tag, next tag and value. inflate creates the tree,
 * and bind resolves all eight ids in a fixed order, returning an instance only when every one is
 * present. Each field is final and checked before construction, so code using the binding can
 * reach any of these views without null checks. Starting the SVGA views and setting the seek bar's
 * range are left to the caller.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.torletor.chatbot.R;

/**
 * Wraps dialog_sweet: level, tags, value, progress and the two SVGA views of the sweet-level dialog.
 */
public final class DialogSweetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnOK;

    /**
     * The class only stores this RangeSeekBar and never sets its range or progress.
     */
    @NonNull
    public final RangeSeekBar rangeSeek;

    @NonNull
    public final SVGAImageView svgaHeart;

    @NonNull
    public final SVGAImageView svgaLabel;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvNextTag;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvValue;

    /**
     * Argument order matches the order in which bind looks the views up. Four parameters share the
     * TextView type, so swapping two of them would still compile and silently cross the fields.
     */
    private DialogSweetBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOK, @NonNull RangeSeekBar rangeSeek, @NonNull SVGAImageView svgaHeart, @NonNull SVGAImageView svgaLabel, @NonNull TextView tvLevel, @NonNull TextView tvNextTag, @NonNull TextView tvTag, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.btnOK = btnOK;
        this.rangeSeek = rangeSeek;
        this.svgaHeart = svgaHeart;
        this.svgaLabel = svgaLabel;
        this.tvLevel = tvLevel;
        this.tvNextTag = tvNextTag;
        this.tvTag = tvTag;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSweetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSweetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params during inflation. A true attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_sweet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSweetBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run btnOK, rangeSeek, svgaHeart, svgaLabel, tvLevel, tvNextTag, tvTag, tvValue.
        // The first one that returns null breaks out, so a layout missing both svgaLabel and tvTag
        // reports only svgaLabel.
        missingId: {
            id = R.id.btnOK;
            TextView btnOK = ViewBindings.findChildViewById(rootView, id);
            if (btnOK == null) {
                break missingId;
            }

            id = R.id.rangeSeek;
            RangeSeekBar rangeSeek = ViewBindings.findChildViewById(rootView, id);
            if (rangeSeek == null) {
                break missingId;
            }

            id = R.id.svgaHeart;
            SVGAImageView svgaHeart = ViewBindings.findChildViewById(rootView, id);
            if (svgaHeart == null) {
                break missingId;
            }

            id = R.id.svgaLabel;
            SVGAImageView svgaLabel = ViewBindings.findChildViewById(rootView, id);
            if (svgaLabel == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tvNextTag;
            TextView tvNextTag = ViewBindings.findChildViewById(rootView, id);
            if (tvNextTag == null) {
                break missingId;
            }

            id = R.id.tvTag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root cast requires a
            // LinearLayout.
            return new DialogSweetBinding((LinearLayout) rootView, btnOK, rangeSeek, svgaHeart, svgaLabel, tvLevel, tvNextTag, tvTag, tvValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
