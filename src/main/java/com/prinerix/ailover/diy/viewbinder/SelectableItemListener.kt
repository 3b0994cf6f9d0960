package com.prinerix.ailover.diy.viewbinder

import com.prinerix.ailover.diy.beans.QueryGenerateItemBean

/**
 * Callbacks for toggling the selection of a QueryGenerateItemBean entry or previewing it.
 */
interface SelectableItemListener {
    fun onItemToggle(item: QueryGenerateItemBean)
    fun onItemPreview(item: QueryGenerateItemBean)
}
