/*
 * Binds dialog_share: a LinearLayout root and a nested LinearLayout, llContainer, which is exposed
 * for callers to fill. inflate creates the tree and bind looks up llContainer by id, returning a
 * binding only when it is present. A missing container throws NullPointerException naming its id.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torletor.chatbot.R;

/**
 * Wraps dialog_share: the row that the share entries are added to.
 */
public final class DialogShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContainer;

    private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer) {
        this.rootView = rootView;
        this.llContainer = llContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching happens in the next step and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.llContainer;
            // Root and container are both LinearLayouts. The container is found by its id, while
            // the root is taken from the argument and cast below, which throws ClassCastException
            // for any other type.
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            return new DialogShareBinding((LinearLayout) rootView, llContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
