// Stand-in for Tencent VAP (com.tencent.qgame.animplayer), not served here: how the video fits
// the view.
package com.tencent.qgame.animplayer.util

enum class ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}
