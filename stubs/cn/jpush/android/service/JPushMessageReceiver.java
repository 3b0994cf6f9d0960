// Stand-in for JPush (cn.jpush.android), not served here: the receiver the app extends for push
// events. Nothing is pushed here, so no event arrives; the default handlers do nothing and
// getNotification leaves the notification to the caller (null).
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * The intent is ignored, so even a delivered broadcast reaches none of the on* handlers,
     * whereas JPush's receiver dispatches its broadcasts to them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onGeofenceReceived(Context context, String geofence) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }
}
