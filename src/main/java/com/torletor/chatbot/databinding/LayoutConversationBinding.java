/*
 * Wraps the conversation layout, whose root is a SwipeRefreshLayout holding a ChatRecyclerView,
 * and exposes both as final typed fields. inflate creates the layout and hands it to bind, which
 * finds the list view or throws, naming the missing id.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torletor.chatbot.R;
import com.prinerix.ailover.msg.widget.ChatRecyclerView;

public final class LayoutConversationBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final ChatRecyclerView recyclerView;

    public LayoutConversationBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull ChatRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachToParent true with a null parent
        // throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutConversationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup uses the id mRecyclerView while the field is named recyclerView, so
            // renaming that id in the layout means changing this line too.
            id = R.id.mRecyclerView;
            ChatRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a SwipeRefreshLayout; any other root type throws a
            // ClassCastException.
            return new LayoutConversationBinding((SwipeRefreshLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
