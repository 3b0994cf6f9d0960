/*
 * Binds dialog_editinfo, a LinearLayout with seven required children, to typed fields: an
 * EditText, an ImageView, a CornerImageView, a ShadowLayout and three TextViews. inflate builds
 * the view tree and passes its root to bind. bind resolves each child in a fixed order through
 * ViewBindings.findChildViewById and stops at the first one missing, throwing with that view's
 * resource name. Only a layout that contains all seven ids gives a binding, so every public field
 * is non-null.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.prinerix.ailover.view.CornerImageView;
import com.torletor.chatbot.R;

/**
 * View binding of dialog_editinfo: nickname field and its clear button, avatar (in a ShadowLayout that opens the picker), gender choice and the complete button.
 */
public final class DialogEditinfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView ivClear;

    /**
     * Typed as CornerImageView, so the view under R.id.ivHead must be that class for bind to
     * accept it.
     */
    @NonNull
    public final CornerImageView ivHead;

    /**
     * Typed as com.lihang.ShadowLayout; bind requires the view under R.id.shadowLayout to be of
     * that class.
     */
    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final TextView tvBoy;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvGirl;

    /**
     * Private, so instances exist only after bind has passed all seven null checks.
     */
    private DialogEditinfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etName, @NonNull ImageView ivClear, @NonNull CornerImageView ivHead, @NonNull ShadowLayout shadowLayout, @NonNull TextView tvBoy, @NonNull TextView tvComplete, @NonNull TextView tvGirl) {
        this.rootView = rootView;
        this.etName = etName;
        this.ivClear = ivClear;
        this.ivHead = ivHead;
        this.shadowLayout = shadowLayout;
        this.tvBoy = tvBoy;
        this.tvComplete = tvComplete;
        this.tvGirl = tvGirl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditinfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout with no parent, so it is detached and has no container layout params
        // until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent only shapes layout params. The explicit
        // addView below does the attaching and needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_editinfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditinfoBinding bind(@NonNull View rootView) {
        int id;
        // Checks run etName, ivClear, ivHead, shadowLayout, tvBoy, tvComplete, tvGirl. id is
        // assigned before each search, so a break leaves it on the first view absent. For example,
        // if ivHead is found but shadowLayout is not, the message names shadowLayout and the three
        // remaining lookups are skipped.
        missingId: {
            id = R.id.etName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.ivHead;
            CornerImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.shadowLayout;
            ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = R.id.tvBoy;
            TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
            if (tvBoy == null) {
                break missingId;
            }

            id = R.id.tvComplete;
            TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.tvGirl;
            TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
            if (tvGirl == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Several arguments share
            // the TextView type, so swapping tvBoy, tvComplete or tvGirl would still compile but
            // would bind the wrong views.
            return new DialogEditinfoBinding((LinearLayout) rootView, etName, ivClear, ivHead, shadowLayout, tvBoy, tvComplete, tvGirl);
        }
        // Converts the failed id to its resource name, e.g. "...:id/tvGirl", for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
