// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served here: the decoded animation.
// It keeps the file's bytes and a play length; the frames themselves are not decoded.
package com.opensource.svgaplayer

class SVGAVideoEntity(val bytes: ByteArray) {
    // 每秒帧数与总帧数：未解码动画内容，按 1 秒一轮计
    var FPS: Int = 20
    /**
     * Both FPS and frames are fixed here; SVGAPlayer reads them from the file.
     */
    var frames: Int = 20

    /** 一轮播放的时长（毫秒） */
    val durationMillis: Long
        get() = if (FPS <= 0) 0L else frames * 1000L / FPS
}
