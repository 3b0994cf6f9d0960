package com.prinerix.ailover.msg.voice

val mVoiceManager: IMVoiceManager by lazy { IMVoiceManager() }
