/*
 * Gives typed access to the views of dialog_ai_gender_selector under a LinearLayout root: two
 * pictures, two check marks, two labels, a title and a create button. inflate never attaches
 * during inflation; it optionally adds the root to the parent and then calls bind. That makes bind
 * the single place where views are found. bind looks up each id in turn and either returns a
 * binding holding all eight views or throws if any is absent, so callers never receive a partly
 * filled binding.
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
 * Wraps dialog_ai_gender_selector: the two gender pictures with their check marks and labels, the title and the confirm button.
 */
public final class DialogAiGenderSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBoy;

    @NonNull
    public final ImageView ivFirstCheck;

    @NonNull
    public final ImageView ivGirl;

    @NonNull
    public final ImageView ivSecondCheck;

    @NonNull
    public final TextView tvCreate;

    @NonNull
    public final TextView tvFirst;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only caller is bind, after every view has been found.
     */
    private DialogAiGenderSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBoy, @NonNull ImageView ivFirstCheck, @NonNull ImageView ivGirl, @NonNull ImageView ivSecondCheck, @NonNull TextView tvCreate, @NonNull TextView tvFirst, @NonNull TextView tvSecond, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBoy = ivBoy;
        this.ivFirstCheck = ivFirstCheck;
        this.ivGirl = ivGirl;
        this.ivSecondCheck = ivSecondCheck;
        this.tvCreate = tvCreate;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAiGenderSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAiGenderSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and then calling addView keeps the parent's layout parameters while
        // attachment is handled here. attachToParent set to true therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_ai_gender_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAiGenderSelectorBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump past the constructor to the error path,
        // with id still holding the id that failed.
        missingId: {
            id = R.id.ivBoy;
            // findChildViewById searches below rootView, so each id must belong to a descendant,
            // not to the root itself.
            ImageView ivBoy = ViewBindings.findChildViewById(rootView, id);
            if (ivBoy == null) {
                break missingId;
            }

            id = R.id.ivFirstCheck;
            ImageView ivFirstCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstCheck == null) {
                break missingId;
            }

            id = R.id.ivGirl;
            ImageView ivGirl = ViewBindings.findChildViewById(rootView, id);
            if (ivGirl == null) {
                break missingId;
            }

            id = R.id.ivSecondCheck;
            ImageView ivSecondCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondCheck == null) {
                break missingId;
            }

            id = R.id.tvCreate;
            TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvCreate == null) {
                break missingId;
            }

            id = R.id.tvFirst;
            TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvFirst == null) {
                break missingId;
            }

            id = R.id.tvSecond;
            TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new DialogAiGenderSelectorBinding((LinearLayout) rootView, ivBoy, ivFirstCheck, ivGirl, ivSecondCheck, tvCreate, tvFirst, tvSecond, tvTitle);
        }
        // Example: if ivGirl is absent, the block exits with id set to R.id.ivGirl, the later
        // lookups never run, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
