/*
 * Binds dialog_mark_delete, a LinearLayout with five TextViews named tv1 to tv4 and tvName, to
 * typed fields. inflate builds the view tree and hands its root to bind. bind searches the root's
 * descendants for each id in order and throws at the first one missing, so a returned binding has
 * all five views. The binding only holds the views; filling their text is left to callers.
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
 * Wraps dialog_mark_delete: the conversation name and the four menu entries.
 */
public final class DialogMarkDeleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tvName;

    /**
     * Every parameter after the root is a TextView, so only positional order ties each argument to
     * its field.
     */
    private DialogMarkDeleteBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMarkDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is created unattached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMarkDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only shapes layout params here. The addView below performs attachment and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_mark_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMarkDeleteBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run tv1, tv2, tv3, tv4, then tvName. id is updated before each one, so after a
        // break it names the first missing view. For example, a layout with tv1 to tv3 but no tv4
        // reports tv4, and tvName is never checked.
        missingId: {
            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv4;
            TextView tv4 = ViewBindings.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The positional arguments must line up with the constructor parameters. Since all
            // five are TextViews, a reordering would compile yet bind the wrong views. The root
            // must also be a LinearLayout for the cast to succeed.
            return new DialogMarkDeleteBinding((LinearLayout) rootView, tv1, tv2, tv3, tv4, tvName);
        }
        // Replaces the integer id with its resource name, such as "...:id/tvName", in the thrown
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
