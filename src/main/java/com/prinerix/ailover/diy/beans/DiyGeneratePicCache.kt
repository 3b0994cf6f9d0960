package com.prinerix.ailover.diy.beans

/**
 * 免费生图页的草稿
 */
class DiyGeneratePicCache(
    val modelId: Int,
    val prompt: String,
    val galleryItem: GalleryItem?
)
