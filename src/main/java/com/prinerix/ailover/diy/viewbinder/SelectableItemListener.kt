package com.prinerix.ailover.diy.viewbinder

import com.prinerix.ailover.diy.beans.QueryGenerateItemBean

/**
 * Callbacks for choosing or removing a QueryGenerateItemBean entry.
 */
interface SelectableItemListener {
    fun onItemSelected(item: QueryGenerateItemBean)
    fun onItemDeleted(item: QueryGenerateItemBean)
}
