/*
 * Contract for delivering a batch of gallery items or signalling a clear.
 */
package com.prinerix.ailover.diy.ui

import com.prinerix.ailover.diy.beans.GalleryItem

interface GalleryDataCallback {
    fun onResult(results: ArrayList<GalleryItem>)
    fun onClear()
}
