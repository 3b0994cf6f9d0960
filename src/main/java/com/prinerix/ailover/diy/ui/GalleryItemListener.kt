/*
 * Receives gallery card events; each hook is an empty default, so a subclass overrides only the
 * events it handles.
 */
package com.prinerix.ailover.diy.ui

import com.prinerix.ailover.diy.beans.GalleryItem

open class GalleryItemListener {
    open fun onCardSelected(cardItem: GalleryItem) {

    }

    open fun onCardClicked(cardItem: GalleryItem) {

    }

    open fun onCardDeleted(cardItem: GalleryItem) {

    }

    open fun onCardEdited(cardItem: GalleryItem) {

    }
}
