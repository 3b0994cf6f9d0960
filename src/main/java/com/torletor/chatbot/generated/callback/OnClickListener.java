package com.torletor.chatbot.generated.callback;

/**
 * Click listener that data-binding Impl classes hand to their views: each click is passed back to
 * the binding with the id of the view that fired it (as the Android data-binding compiler
 * generates it for the app package).
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
