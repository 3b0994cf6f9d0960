/*
 * Binds dialog_chat_theme_item, a LinearLayout with a TagFlowLayout and a title TextView, to typed
 * fields. inflate creates the view tree and passes its root to bind. bind finds both children
 * among the root's descendants and builds the binding only if both exist, otherwise it throws
 * naming the first one missing. The binding only exposes the views; filling the title and tag flow
 * is left to callers.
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

import com.prinerix.ailover.view.flowlayout.TagFlowLayout;
import com.torletor.chatbot.R;

/**
 * Wraps dialog_chat_theme_item: a title and the flow of theme tags.
 */
public final class DialogChatThemeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TagFlowLayout, so the view under R.id.flowLayoutTags must be that class for bind to
     * assign it.
     */
    @NonNull
    public final TagFlowLayout flowLayoutTags;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance comes from bind with both views present.
     */
    private DialogChatThemeItemBinding(@NonNull LinearLayout rootView, @NonNull TagFlowLayout flowLayoutTags, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flowLayoutTags = flowLayoutTags;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChatThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatThemeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only sets layout params. The addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_chat_theme_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChatThemeItemBinding bind(@NonNull View rootView) {
        int id;
        // flowLayoutTags is checked before tvTitle. id is set before each search so the error path
        // names whichever lookup returned null.
        missingId: {
            id = R.id.flowLayoutTags;
            TagFlowLayout flowLayoutTags = ViewBindings.findChildViewById(rootView, id);
            if (flowLayoutTags == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A LinearLayout root is required by this cast.
            return new DialogChatThemeItemBinding((LinearLayout) rootView, flowLayoutTags, tvTitle);
        }
        // Gives a readable name such as "...:id/tvTitle" in place of the integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
