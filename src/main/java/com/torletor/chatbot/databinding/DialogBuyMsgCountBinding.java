/*
 * Binds dialog_buy_msg_count, a LinearLayout with two TextViews, tvCancel and tvGo2Buy, to typed
 * fields. inflate builds the tree and hands its root to bind. Unlike a plain findViewById on the
 * root, bind locates each view through ViewBindings.findChildViewById, which searches the root's
 * descendants. It throws on the first id not found, so a returned instance always has both texts.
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
 * Wraps dialog_buy_msg_count: buy and cancel buttons.
 */
public final class DialogBuyMsgCountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvGo2Buy;

    /**
     * Only reached from bind once both lookups have succeeded.
     */
    private DialogBuyMsgCountBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvGo2Buy) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvGo2Buy = tvGo2Buy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBuyMsgCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBuyMsgCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, if any, supplies layout params; attachment is left to the addView below, which
        // fails on a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_buy_msg_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBuyMsgCountBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run tvCancel then tvGo2Buy. id is set before each one, so after a break it names
        // the view that was not found.
        missingId: {
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvGo2Buy;
            TextView tvGo2Buy = ViewBindings.findChildViewById(rootView, id);
            if (tvGo2Buy == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new DialogBuyMsgCountBinding((LinearLayout) rootView, tvCancel, tvGo2Buy);
        }
        // Maps the failed id to its resource name, for example "...:id/tvGo2Buy", for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
