/*
 * Extends GalleryItem with a nullable mid that stays null until assigned.
 */
package com.prinerix.ailover.info.model

import com.prinerix.ailover.diy.beans.GalleryItem

class CardListBean : GalleryItem() {
    var mid: Long? = null
}
