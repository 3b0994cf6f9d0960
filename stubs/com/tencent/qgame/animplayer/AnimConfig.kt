// Stand-in for Tencent VAP (com.tencent.qgame.animplayer), not served here: the video's
// configuration, with the size and length the stand-in player reads from the file.
package com.tencent.qgame.animplayer

class AnimConfig {
    var width: Int = 0
    var height: Int = 0
    var fps: Int = 0
    var totalFrames: Int = 0
}
