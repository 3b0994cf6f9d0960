/*
 * Binds dialog_call_notice, a FrameLayout root with a background view and three TextViews, to
 * typed fields. inflate creates the view tree and passes its root to bind. bind searches the
 * root's descendants for each id in turn and throws, naming the id, at the first one missing. Only
 * after all four are found does the private constructor run.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torletor.chatbot.R;

/**
 * Wraps dialog_call_notice: background, tips and the two buttons of the call / AI-generate notice.
 */
public final class DialogCallNoticeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View, so any view class under R.id.bgView satisfies bind; callers can use
     * only the View API on it without casting.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    /**
     * Private, so every instance has passed bind's four null checks.
     */
    private DialogCallNoticeBinding(@NonNull FrameLayout rootView, @NonNull View bgView, @NonNull TextView tvCall, @NonNull TextView tvCancel, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.tvCall = tvCall;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCallNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCallNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the parent only shapes layout params. When attachToParent is true,
        // parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.dialog_call_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCallNoticeBinding bind(@NonNull View rootView) {
        int id;
        // Order is bgView, tvCall, tvCancel, tvContent. Because id is assigned before each search,
        // a break leaves it on the first view absent. For example, if only tvContent is missing,
        // the three earlier lookups succeed and the message names tvContent.
        missingId: {
            id = R.id.bgView;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.tvCall;
            TextView tvCall = ViewBindings.findChildViewById(rootView, id);
            if (tvCall == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Requires a FrameLayout root; any other type fails the cast.
            return new DialogCallNoticeBinding((FrameLayout) rootView, bgView, tvCall, tvCancel, tvContent);
        }
        // Turns the numeric id into a resource name so the exception text identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
