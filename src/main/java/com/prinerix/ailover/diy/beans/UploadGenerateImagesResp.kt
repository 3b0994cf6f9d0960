package com.prinerix.ailover.diy.beans

/**
 * 生成的图片登记到相册后的结果，list 与请求的 ids 顺序一致
 */
class UploadGenerateImagesResp {
    var list: List<GalleryItem> = emptyList()
}
