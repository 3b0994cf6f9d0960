/*
 * Binds dialog_chat_theme, a LinearLayout holding a ViewPager2 and a TabLayout, to typed fields.
 * inflate builds the view tree and calls bind. bind resolves both children through
 * ViewBindings.findChildViewById and throws, naming the id, when either one is absent. The binding
 * only holds the two views; linking tabs to pages is left to callers.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torletor.chatbot.R;

/**
 * Wraps dialog_chat_theme: the tab row and the pager of theme pages.
 */
public final class DialogChatThemeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field is named recycler but is typed ViewPager2, so the view under R.id.recycler must be
     * a ViewPager2.
     */
    @NonNull
    public final ViewPager2 recycler;

    @NonNull
    public final TabLayout tabLayout;

    private DialogChatThemeBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 recycler, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChatThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatThemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only. Attachment is the separate addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_chat_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChatThemeBinding bind(@NonNull View rootView) {
        int id;
        // recycler is searched before tabLayout, so a layout missing both reports recycler. id
        // always holds the id just searched for the error path.
        missingId: {
            id = R.id.recycler;
            ViewPager2 recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root has to be a LinearLayout or this cast throws.
            return new DialogChatThemeBinding((LinearLayout) rootView, recycler, tabLayout);
        }
        // Replaces the numeric id with its resource name, e.g. "...:id/tabLayout", in the thrown
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
