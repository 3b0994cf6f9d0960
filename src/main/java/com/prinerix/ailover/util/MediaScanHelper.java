/*
 * Asks the Android media scanner to index one file path and reports when it is done. The
 * constructor connects at once, the connected callback starts the scan, and the completion
 * callback disconnects, drops the connection and calls the optional listener.
 */
package com.prinerix.ailover.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {

    public final String path;
    public final OnScanFinishListener listener;
    public MediaScannerConnection connection;

    public MediaScanHelper(@Nullable Context context, @NonNull String path, @Nullable OnScanFinishListener listener) {
        this.path = path;
        this.listener = listener;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        // The connection is released and nulled before the listener runs, so each instance scans
        // only once.
        connection.disconnect();
        connection = null;
        if (listener != null) {
            listener.onScanFinish();
        }
    }

    public interface OnScanFinishListener {
        void onScanFinish();
    }
}
