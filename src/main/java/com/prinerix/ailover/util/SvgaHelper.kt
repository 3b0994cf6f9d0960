/*
 * Plays SVGA animations stored in assets on an SVGAImageView through the shared parser. playSvga
 * only decodes and starts playback. playSvgaWithView also hides a companion view while the
 * animation runs and shows it again when the animation finishes.
 */
package com.prinerix.ailover.util

import android.view.View

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

object SvgaHelper {
    fun playSvgaWithView(name: String, svgaImageView: SVGAImageView, view: View) {
        // The callback is attached before decoding starts, so it is already in place when playback
        // begins; it makes the companion view visible once the player reports the animation
        // finished.
        svgaImageView.callback = VisibilityCallback(view)
        SVGAParser.shareParser().decodeFromAssets(name, SvgaLoadCallback(svgaImageView, view))
    }

    fun playSvga(name: String, svgaImageView: SVGAImageView) {
        SVGAParser.shareParser().decodeFromAssets(name, PlainSvgaLoadCallback(svgaImageView))
    }

    private class VisibilityCallback(private val view: View) : SVGACallback {
        override fun onPause() {}

        override fun onFinished() {
            view.visibility = View.VISIBLE
        }

        override fun onStep(frame: Int, percentage: Double) {}
        override fun onRepeat() {
        }
    }

    private class SvgaLoadCallback(
        private val svgaImageView: SVGAImageView,
        private val view: View
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            svgaImageView.setImageDrawable(SVGADrawable(videoItem))
            svgaImageView.startAnimation()
            // The companion view is hidden only after playback has started, so until decoding
            // completes, both views keep their current visibility.
            view.visibility = View.INVISIBLE
        }

        override fun onError() {
        }
    }

    private class PlainSvgaLoadCallback(private val svgaImageView: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            svgaImageView.setImageDrawable(SVGADrawable(videoItem))
            svgaImageView.startAnimation()
        }
        override fun onError() {
        }
    }
}
