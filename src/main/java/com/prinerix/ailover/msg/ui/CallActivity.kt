/*
 * Runs the voice-call screen and links a `CallViewModel` to a bound `WebSocketService`. `initData`
 * binds the service, and the connection callback opens the sockets only when the service reports
 * it is not connected. Strings posted to `socketRequest` go out through the binder, and incoming
 * socket messages and failures go back to the view model. Audio is routed between speaker,
 * earpiece and Bluetooth SCO from the current headset state and plug broadcasts. `onDestroy`
 * undoes the receiver, the audio mode, the forever-observer and the binding, in that order, before
 * `super.onDestroy()`.
 */
package com.prinerix.ailover.msg.ui

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.session.DiyConfigStore
import app.session.ServerConfig
import com.zenlenix.lib.network.NetworkManager
import com.zenlenix.lib.network.webSocket.JsonWebSocketListener
import com.zenlenix.lib.network.webSocket.ServiceBinder
import com.zenlenix.lib.network.webSocket.SocketMsgData
import com.zenlenix.lib.network.webSocket.WebSocketService
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentCallBinding
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.msg.beans.CallPreRespBean
import com.prinerix.ailover.msg.util.MsgUtils
import com.prinerix.ailover.msg.viewmodel.CallViewModel
import com.prinerix.ailover.net.ApiPaths
import okhttp3.Response
import okhttp3.WebSocket

class CallActivity : BaseActivity<CallViewModel, FragmentCallBinding>() {

    /**
     * Kept so `onDestroy` can unbind; `onServiceDisconnected` clears it, after which `onDestroy`
     * skips unbinding.
     */
    var serviceConnection: ServiceConnection? = null
    /**
     * Set only when the bound `IBinder` is a `ServiceBinder`; while null, outgoing messages are
     * silently dropped and no listener is registered.
     */
    var binder: ServiceBinder? = null

    override fun initData() {
        super.initData()
        mViewModel.initFromIntent(intent)
        bindWebSocketService()
    }

    /**
     * Builds one URL per configured `ws` host, each carrying the PHPSESSID cookie (empty string
     * when absent) and the current uid, and hands all of them to `connect` as varargs.
     */
    private fun connectWebSockets() {
        val hosts = ServerConfig.instance.appConfig.ws
        val urls = hosts.map { host ->
            ApiPaths.buildWebSocketUrl(
                url = host,
                sid = NetworkManager.getInstance().getCookie("PHPSESSID") ?: "",
                uid = DiyConfigStore.getCurrentUid(),
            )
        }.toTypedArray()
        binder?.connect(*urls)
    }

    /**
     * The countdown starts here, in the lazy-data step, after `initData` has already read the
     * intent and requested the binding.
     */
    override fun initLazyData() {
        super.initLazyData()
        mViewModel.startCountDown()
    }

    override fun handleLaunchIntent(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        initListeners()
    }

    private fun bindWebSocketService() {
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                if (service is ServiceBinder) {
                    binder = service
                    // Comparing with `== false` means a null service also skips connecting, so
                    // only a service that exists and reports disconnected triggers
                    // `connectWebSockets`.
                    if (binder?.service?.isConnected() == false) {
                        connectWebSockets()
                    }
                    // The listener is added whether or not a new connection was started, so an
                    // already-open socket also delivers to this screen.
                    binder?.service?.addListener(webSocketListener)
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                serviceConnection = null
                binder = null
            }
        }
        val intent = Intent(this, WebSocketService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running; the `!!` holds because
        // `serviceConnection` was assigned just above.
        bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
    }

    private fun initListeners() {
        // The microphone button starts selected; each click, throttled to one per 1000 ms, flips
        // it and either starts recognition or clears the recognizer.
        mDatabind.cbMicrophone.isSelected = true
        mDatabind.cbMicrophone.setOnSafeClickListener(intervalTime = 1000L) {
            mDatabind.cbMicrophone.isSelected = !mDatabind.cbMicrophone.isSelected
            if (mDatabind.cbMicrophone.isSelected) {
                mViewModel.startRecognition()
                ResourceUtils.showToast(getString(R.string.toast_micro_open))
            } else {
                mViewModel.clearRecognizer()
                ResourceUtils.showToast(getString(R.string.toast_micro_close))
            }
        }

        // 耳机
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Initial routing: any wired or Bluetooth headset turns the speaker off, otherwise the
        // speaker is on.
        val isDevicse =
            audioManager.isWiredHeadsetOn() || isBluetoothHeadsetConnected()
        updateSpeakerState(!isDevicse)
        val filter = IntentFilter()
        // Only wired plug events are received; Bluetooth connection changes are checked only when
        // this broadcast arrives or at startup.
        filter.addAction(Intent.ACTION_HEADSET_PLUG)
        // 注册监听器
        registerReceiver(headsetReceiver, filter)

        //扬声器
        mDatabind.cbMegaphone.setOnSafeClickListener(intervalTime = 1000L) {
            mDatabind.cbMegaphone.isSelected = !mDatabind.cbMegaphone.isSelected
            if (mDatabind.cbMegaphone.isSelected) {
                ResourceUtils.showToast(getString(R.string.toast_speaker_on_open))
                updateSpeakerState(true)
            }else{
                ResourceUtils.showToast(getString(R.string.toast_speaker_on_close))
                updateSpeakerState(false)
            }
        }
    }

    private fun isBluetoothHeadsetConnected(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Below Android S the BLUETOOTH_CONNECT permission does not exist, so the query runs; on S
        // and later, without the grant, the method reports no headset.
        return if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
            || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            (BluetoothProfile.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET))
        } else {
            false
        }
    }

    private val headsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_HEADSET_PLUG) {
                // A missing extra reads as 0 (unplugged). For example, unplugging a wired headset
                // while a Bluetooth headset is connected keeps the speaker off, and the audio
                // stays on SCO.
                val state = intent.getIntExtra("state", 0)
                if (state == 1) {
                    updateSpeakerState(false)
                } else if (state == 0 && isBluetoothHeadsetConnected()) {
                    updateSpeakerState(false)
                } else if (state == 0 ) {
                    updateSpeakerState(true)
                }
            }
        }
    }

    /**
     * Every call forces MODE_IN_COMMUNICATION, so routing also works from the headset receiver
     * before any click. Turning the speaker off also starts SCO, so a connected Bluetooth headset
     * takes the audio instead of the earpiece.
     */
    private fun updateSpeakerState(enabled: Boolean) {
        //切换扬声器方法
        mDatabind.cbMegaphone.isSelected = enabled
        //设置通话模式
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION

        if (enabled) {
            // 启用扬声器
            audioManager.isSpeakerphoneOn = true
        } else {
            //关闭扬声器，切换到听筒
            audioManager.isSpeakerphoneOn = false
            //聊天中连接蓝牙耳机的话，自动转向蓝牙耳机
            audioManager.startBluetoothSco()
            //连接上蓝牙耳机的话，会自动为true
            audioManager.isBluetoothScoOn = true
        }
    }

    override fun onDestroy() {
        unregisterReceiver(headsetReceiver)
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Audio state is reset to normal mode with SCO off and the speaker on, whatever routing
        // the call left.
        audioManager.mode = AudioManager.MODE_NORMAL
        audioManager.isBluetoothScoOn = false
        audioManager.stopBluetoothSco()
        audioManager.isSpeakerphoneOn = true
        mViewModel.stopRecognition()
        // Needed because `observeForever` is not tied to this activity's lifecycle and would
        // otherwise keep sending through a dead screen.
        mViewModel.socketRequest.removeObserver(messageObserver)

        // The listener is removed before unbinding, while `binder` still points at the service.
        binder?.service?.removeListener(webSocketListener)
        serviceConnection?.let { unbindService(it) }
        serviceConnection = null
        binder = null
        super.onDestroy()
    }

    /**
     * Volume keys are consumed as playback controls (up pauses, down resumes), so the system
     * volume is not changed by them; Back is consumed too.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                mViewModel.setPlaybackPaused(true)
                return true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                mViewModel.setPlaybackPaused(false)
                return true
            }

            KeyEvent.KEYCODE_BACK -> {
                // 禁用返回键，不执行任何操作
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private val messageObserver = Observer<String> { message ->
        sendMessage(message)
    }

    private fun sendMessage(message: String) {
        // Does nothing when the service is not bound or has disconnected.
        binder?.service?.send(message)
    }

    val webSocketListener = object : JsonWebSocketListener() {
        override fun onMessageData(webSocket: WebSocket, msgData: SocketMsgData) {
            super.onMessageData(webSocket, msgData)
            mViewModel.onSocketMessage(msgData)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            // Any socket failure ends the call with the network-error text and `false`.
            mViewModel.stopCall(getString(R.string.network_abnormal_voice_intercept), false)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Forever observation keeps forwarding requests even while the activity is stopped; the
        // matching removal is in `onDestroy`.
        mViewModel.socketRequest.observeForever(messageObserver)
        mViewModel.callStopEvent.observeInActivity(this) {
            finish()
        }
        // Status 1 is the in-call state; the Bluetooth distance toast is checked only on entering
        // it.
        mViewModel.callState.observe(this) { status ->
            if (status == 1) {
                // 通话中，检测耳机连接状态
                if (isBluetoothHeadsetConnected()) {
                    Toast.makeText(applicationContext, getString(R.string.not_too_far_from_phone_use_bluetooth),
                        Toast.LENGTH_LONG).show()
                }
            }
        }
        // The tip text and tip view are shown and hidden together.
        mViewModel.playIdle.observe(this) { idle ->
            mDatabind.tvIdleTip.visibility = if (idle) View.VISIBLE else View.GONE
            mDatabind.idleTipView.visibility = if (idle.not()) View.GONE else View.VISIBLE
        }
        mViewModel.notices.observe(this) { notices ->
            if (notices.isNullOrEmpty()) {
                mDatabind.tvSubtitleNotice.text = ""
                mDatabind.tvSubtitleNotice.visibility = View.GONE
            } else {
                notices?.let { MsgUtils.setNoticeText(mDatabind.tvSubtitleNotice, it) }
                mDatabind.tvSubtitleNotice.visibility = View.VISIBLE
            }
        }
        mViewModel.sliceActive.observe(this) { active ->
            if (active) {
                mDatabind.speakingAnim.startAnimation()
                mDatabind.speakingAnim.visibility = View.VISIBLE
            } else {
                mDatabind.speakingAnim.pauseAnimation()
                mDatabind.speakingAnim.visibility = View.INVISIBLE
            }
        }
        // Any change of the app-wide active id clears the current notices.
        appViewModel.activeId.observeInActivity(this) {
            mViewModel.notices.value = null
        }
    }

    companion object {
        /**
         * 启动通话页面
         * @param cardId 关系卡片ID（可能为null）
         * @param plotId 剧情ID
         */
        fun start(
            context: Activity,
            requestCode: Int,
            mid: String?,
            name: String?,
            bgUrl: String?,
            bean:CallPreRespBean?,
            cardId: String? = null,
            plotId: String? = null,
        ) {
            // Each argument goes under its own extra key, and nulls are stored as-is; the activity
            // is started for a result with `requestCode`.
            val intent = Intent(context, CallActivity::class.java)
            intent.putExtra("mid", mid)
            intent.putExtra("name", name)
            intent.putExtra("bgUrl", bgUrl)
            intent.putExtra("cardId", cardId)
            intent.putExtra("plotId", plotId)
            intent.putExtra("CallPreRespBean", bean)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
