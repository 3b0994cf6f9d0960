/*
 * Once the SVGA file parses, wraps it in a drawable, sets it on the svgaHeart view and starts
 * playback. A parse error leaves the view untouched.
 */
package com.prinerix.ailover.util

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.torletor.chatbot.databinding.DialogSweetBinding

class SweetFirstSvgaCallback(
    private val binding: DialogSweetBinding
) : SVGAParser.ParseCompletion {
    override fun onError() {}

    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
        val drawable = SVGADrawable(svgaVideoEntity)
        binding.svgaHeart.setImageDrawable(drawable)
        binding.svgaHeart.startAnimation()
    }
}
