/*
 * Receives JPush callbacks: it reports the registration id to the app view model, chooses which
 * notification JPush gets depending on whether the app is in the background, and sends taps on
 * notifications to MainActivity. On a tap, the notification extras are parsed as NotifyCustomBean.
 * The action is forwarded only when the target uid matches the signed-in user, so an action meant
 * for another account is not passed on.
 */
package com.prinerix.ailover.push

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.zenlenix.lib.base.appContext
import com.zenlenix.lib.ext.util.LogUtil
import com.blankj.utilcode.util.GsonUtils
import com.torletor.chatbot.R
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.activity.MainActivity
import com.prinerix.ailover.appViewModel
import app.session.UserManager
import java.util.Random
import com.prinerix.ailover.util.PendingIntentFlags

@SuppressLint("NotificationTrampolin")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class PushMessageReceiver : JPushMessageReceiver() {


    private fun createNotification(context: Context, message: NotificationMessage) {
        var builder: Notification.Builder? = null
        builder = Notification.Builder(context)
            .setSmallIcon(R.drawable.icon_notification)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setTicker(message.notificationTitle)
            .setContentTitle(message.notificationTitle)
            .setContentText(message.notificationContent)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setPriority(Notification.PRIORITY_MAX)
            .setDefaults(Notification.DEFAULT_ALL)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(appContext.getPackageName())
        }
        val m = Random().nextInt(1000)
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("toTim", true)
        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                m,
                intent, PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        )

        //获取系统通知管理器
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(m, builder.build())
    }


    /**
     * In the background the SDK's default notification is returned; in the foreground a blank
     * Notification() is handed back instead of the SDK's own.
     */
    override fun getNotification(context: Context?, message: NotificationMessage?): Notification? {
        return if (AiApp.isAppInBackground()) {
            super.getNotification(context, message)
        } else {
            Notification()
        }
    }

    override fun onCommandResult(context: Context?, message: CmdMessage?) {
        super.onCommandResult(context, message)
        Log.d("jiguang push", "onCommandResult: $message")
    }

    override fun onConnected(context: Context?, connected: Boolean) {
        super.onConnected(context, connected)
        Log.d("jiguang push", "onConnected: $connected")
    }

    override fun onGeofenceReceived(context: Context, geofence: String) {
        super.onGeofenceReceived(context, geofence)
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        super.onMessage(context, customMessage)
    }

    override fun onMultiActionClicked(
        context: Context?,
        intent: Intent?
    ) {
        super.onMultiActionClicked(context, intent)
    }

    override fun onNotifyMessageArrived(context: Context, notificationMessage: NotificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage)
    }

    /**
     * Every tap starts MainActivity whether or not the extras parse; only the action extra depends
     * on them.
     */
    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        val intent = Intent(context, MainActivity::class.java)
        // NEW_TASK is required to start an activity from a non-activity context, and CLEAR_TASK
        // clears the task's existing activities so MainActivity becomes its root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        try {
            //点击了个人消息
            val gson = GsonUtils.fromJson(
                message?.notificationExtras,
                NotifyCustomBean::class.java
            )
            val toUid=gson.toUid
            //判断当前接受通知的用户是否由该账号在登陆，存在则同步显示传递action到当前进行展示处理
            if (toUid==UserManager.getUserInfo().user?.uid.toString()){
                val action=gson.action
                // A null action is sent as an empty string, so the extra is never null.
                intent.putExtra("action",action?:"")
            }
        } catch (e:Exception){
            // Any exception from parsing or from the uid check is only printed, and the intent is
            // left without an action.
            e.printStackTrace()
        }

        // With a null context no activity is started.
        context?.startActivity(intent)
    }

    /**
     * 获取设备Tocket回调
     */
    override fun onRegister(context: Context, registrationId: String) {
        super.onRegister(context, registrationId)
        LogUtil.debug(registrationId,"jiguang push onRegister",true)
        // The registration id is passed to appViewModel.reportJPushID every time onRegister is
        // called.
        appViewModel.reportJPushID(registrationId)
    }
}
