/*
 * Removes entries from a GalleryEditRecyclerView114 when the picture preview reports a delete,
 * keeping the same one-image minimum as in-grid removal, then restores the placeholder, calls the
 * listener and refreshes the grid.
 */
package com.prinerix.ailover.diy.widgets

import android.content.Context
import com.zenlenix.lib.util.ResourceUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.torletor.chatbot.R

class PreviewDeleteListener(private val view: GalleryEditRecyclerView114) : OnExternalPreviewEventListener {
    override fun onPreviewDelete(position: Int) {
        if(!view.isDiyAdd() && view.allDataList.size <= 2) {
            ResourceUtils.showToast(view.context.getString(R.string.album_must_has_one_pic_at_least))
            return
        }
        // Preview positions count only images, so they shift by one when the placeholder holds
        // index 0.
        if(view.allDataList.first() is String){
            view.allDataList.removeAt(position + 1)
        }else {
            view.allDataList.removeAt(position)
        }
        view.ensureAddItem()
        view.mListener?.invoke()
        view.mAdapter.notifyDataSetChanged()
    }

    override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
        return false
    }
}
