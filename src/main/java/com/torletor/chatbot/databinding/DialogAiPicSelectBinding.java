/*
 * Gives typed access to the two text entries of dialog_ai_pic_select, tvAiGenerate and tvAlbum,
 * under a LinearLayout root. inflate never attaches during inflation; it optionally adds the root
 * to the parent and then calls bind. bind either returns a binding with both views or throws
 * naming the first missing id.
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

import com.torletor.chatbot.R;

/**
 * Wraps dialog_ai_pic_select: AI-generate and album entries.
 */
public final class DialogAiPicSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAiGenerate;

    @NonNull
    public final TextView tvAlbum;

    /**
     * Private, so only bind creates instances, and only once both views have been found.
     */
    private DialogAiPicSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAiGenerate, @NonNull TextView tvAlbum) {
        this.rootView = rootView;
        this.tvAiGenerate = tvAiGenerate;
        this.tvAlbum = tvAlbum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAiPicSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAiPicSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent still supplies layout parameters. A true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_ai_pic_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAiPicSelectBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order and stop at the first miss. If tvAiGenerate is absent, tvAlbum is
        // never searched and the error names tvAiGenerate.
        missingId: {
            id = R.id.tvAiGenerate;
            TextView tvAiGenerate = ViewBindings.findChildViewById(rootView, id);
            if (tvAiGenerate == null) {
                break missingId;
            }

            id = R.id.tvAlbum;
            TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbum == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new DialogAiPicSelectBinding((LinearLayout) rootView, tvAiGenerate, tvAlbum);
        }
        // id still holds the failed lookup's id here, so the message carries its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
