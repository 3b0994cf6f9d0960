package com.prinerix.ailover.diy.beans

/**
 * 相册（卡片）中的一张图片：服务端图片有 id 和 url，本地刚选的图片只有 nativeUrl（本地路径）。
 * status：1 出售中，2 审核中，3 审核未通过，4 已拥有/未出售，6 可购买；coin 为卡片价格。
 */
open class GalleryItem : Cloneable {
    var id: Int? = null
    var url: String? = null
    var nativeUrl: String? = null
    var mimeType: String? = null
    var nativePicRatio: String? = null
    /** 是否由 AI 生成 */
    var generateImg: Boolean = false
    /** 生成记录里的图片 id，上传到相册前使用 */
    var generateId: Int = 0
    var status: Int = 0
    var isCover: Boolean = false
    var isAudit: Boolean = false
    var coin: Int = 0
    var sensitive: Int = 0
    var creatorInfo: CreatorInfo? = null
    var aiType: Int = 0
    var aiNickname: String? = null
    var enablePlot: Boolean = false

    public override fun clone(): GalleryItem {
        return super.clone() as GalleryItem
    }
}
