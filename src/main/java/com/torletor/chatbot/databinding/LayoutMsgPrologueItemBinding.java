/*
 * Binds the prologue row: a LinearLayout holding four TextViews, one named ivClose and three
 * content slots. Both inflate paths inflate the layout detached and then pass it to bind. bind
 * looks the four views up in order and returns a binding only when all of them are present.
 * Otherwise it throws, naming the first missing id.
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
 * Binding for layout_msg_prologue_item: the close button and up to three prologue options.
 */
public final class LayoutMsgPrologueItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ivClose;

    @NonNull
    public final TextView tvContent1;

    @NonNull
    public final TextView tvContent2;

    @NonNull
    public final TextView tvContent3;

    private LayoutMsgPrologueItemBinding(@NonNull LinearLayout rootView, @NonNull TextView ivClose, @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvContent3 = tvContent3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgPrologueItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgPrologueItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for LayoutParams; attaching is done by hand below, so a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.layout_msg_prologue_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgPrologueItemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block breaks out on the first null lookup, with id still holding that
        // view's id.
        missingId: {
            id = R.id.ivClose;
            // ViewBindings.findChildViewById searches only the root's descendants, not the root
            // itself, and returns null when the root is not a ViewGroup.
            TextView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvContent1;
            TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.tvContent2;
            TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tvContent3;
            TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent3 == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new LayoutMsgPrologueItemBinding((LinearLayout) rootView, ivClose, tvContent1, tvContent2, tvContent3);
        }
        // Reached only through a break, so id is always the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
