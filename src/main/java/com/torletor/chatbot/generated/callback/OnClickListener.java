/*
 * Forwards a view click to a shared Listener together with the id fixed at construction.
 */
package com.torletor.chatbot.generated.callback;

import android.view.View;

/**
 * Click callback that an Android build generates for data-binding layouts: each clickable view gets
 * one instance with its own id, and the binding's _internalCallbackOnClick switches on that id.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    /**
     * The Listener tells clicked views apart only by this number, so two instances built with the
     * same id reach the same branch.
     */
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
