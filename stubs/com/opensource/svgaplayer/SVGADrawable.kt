// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served here: a drawable that holds the
// decoded entity; it draws nothing, the view only uses it to time the callbacks.
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class SVGADrawable(val videoItem: SVGAVideoEntity) : Drawable() {
    var currentFrame: Int = 0

    /**
     * Nothing is drawn here. SVGAPlayer's drawable renders the entity's current frame onto the
     * canvas.
     */
    override fun draw(canvas: Canvas) {}

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
