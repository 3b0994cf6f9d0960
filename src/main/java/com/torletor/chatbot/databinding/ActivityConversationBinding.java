/*
 * Typed binding for the activity_conversation layout. It exposes the FrameLayout that serves as
 * the container and provides static factories that inflate the layout or bind an existing view.
 * Overloads without a component use DataBindingUtil's default component and delegate to the
 * deprecated variants. Those variants call ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_conversation, which selects the implementation.
 */
package com.torletor.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torletor.chatbot.R;

/**
 * Binding for R.layout.activity_conversation: the container that hosts the chat fragment.
 */
public abstract class ActivityConversationBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor; in the implementation this is the layout's root view
     * itself.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Protected, so only a generated subclass creates instances and supplies the container view it
     * has located.
     */
    protected ActivityConversationBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root; with false root only supplies layout
        // parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityConversationBinding>inflateInternal(inflater, R.layout.activity_conversation, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must place the returned root in
        // a view hierarchy.
        return ViewDataBinding.<ActivityConversationBinding>inflateInternal(inflater, R.layout.activity_conversation, null, false, component);
    }

    public static ActivityConversationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityConversationBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view that is the root of an activity_conversation layout; the layout id
        // is what makes the cast here valid.
        return (ActivityConversationBinding) bind(component, view, R.layout.activity_conversation);
    }
}
