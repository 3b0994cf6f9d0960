/*
 * Wraps one conversation list row and exposes its root ConstraintLayout twice, as rootView and as
 * content. It also holds an avatar image, a second image view and four TextViews for content,
 * name, time and unread count. bind casts the root first, then looks up the six children in order
 * and either returns a binding with all fields set or throws, naming the first missing id. inflate
 * creates the row detached, adds it to the parent if asked, and hands it to bind.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torletor.chatbot.R;
import com.prinerix.ailover.view.CornerImageView;

public final class LayoutConversationItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView: content is the layout root itself, not a child view.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final CornerImageView imgAvatar;

    @NonNull
    public final ImageView ivSweet;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUnreadCount;

    public LayoutConversationItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content, @NonNull CornerImageView imgAvatar,
            @NonNull ImageView ivSweet, @NonNull TextView tvContent, @NonNull TextView tvName,
            @NonNull TextView tvTime, @NonNull TextView tvUnreadCount) {
        this.rootView = rootView;
        this.content = content;
        this.imgAvatar = imgAvatar;
        this.ivSweet = ivSweet;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvUnreadCount = tvUnreadCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the row gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConversationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets it supply layout params for the row while
        // attachToParent decides the attach; true with a null parent throws a NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.layout_conversation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutConversationItemBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws a
        // ClassCastException before any missing child is reported.
        ConstraintLayout content = (ConstraintLayout) rootView;
        int id;
        // Example: if tvName is absent, imgAvatar, ivSweet and tvContent are found, id is
        // R.id.tvName at the break, and tvTime and tvUnreadCount are never searched.
        missingId: {
            id = R.id.imgAvatar;
            CornerImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.ivSweet;
            ImageView ivSweet = ViewBindings.findChildViewById(rootView, id);
            if (ivSweet == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvUnreadCount;
            TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUnreadCount == null) {
                break missingId;
            }

            return new LayoutConversationItemBinding((ConstraintLayout) rootView, content, imgAvatar,
                    ivSweet, tvContent, tvName, tvTime, tvUnreadCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
