/*
 * Once an SVGA animation has parsed, wraps it in a drawable and has DialogFactory build a dialog
 * from it with the given activity, cancel flag and result callback.
 */
package com.prinerix.ailover.util

import android.app.Activity
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class ActivitySvgaCallback(
    private val activity: Activity,
    private val isCancelable: Boolean,
    private val callback: (Boolean) -> Unit
) : SVGAParser.ParseCompletion {
    /**
     * A parse failure creates no dialog, and this class never calls callback in that case.
     */
    override fun onError() {
    }

    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
        val drawable = SVGADrawable(svgaVideoEntity)
        DialogFactory.createDialog(activity, isCancelable, callback, drawable)
    }
}
