/*
 * Gives the recording directory: folder "0" under the app's "message_audio" file-stream path.
 */
package com.prinerix.ailover.msg.viewmodel

import com.zenlenix.lib.base.BaseApp
import java.io.File

/** 录音文件存放目录，对应 `recordDir` 的初始化 */
internal object RecordDirLambda : () -> File {
    override fun invoke(): File =
        File(BaseApp.instance.getFileStreamPath("message_audio"), "0")
}
