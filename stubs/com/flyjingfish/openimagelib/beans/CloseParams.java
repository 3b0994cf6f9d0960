// Stand-in for OpenImage (com.flyjingfish.openimagelib), not served here: the close button the viewer shows
// over its pages (icon, position, and which views it shows with).
package com.flyjingfish.openimagelib.beans;

import android.view.ViewGroup;

import com.flyjingfish.openimagelib.enums.MoreViewShowType;

public class CloseParams {
    private int closeSrc;
    private ViewGroup.LayoutParams closeLayoutParams;
    private MoreViewShowType moreViewShowType = MoreViewShowType.IMAGE;

    public CloseParams setCloseSrc(int closeSrc) {
        this.closeSrc = closeSrc;
        return this;
    }

    public CloseParams setCloseLayoutParams(ViewGroup.LayoutParams closeLayoutParams) {
        this.closeLayoutParams = closeLayoutParams;
        return this;
    }

    public CloseParams setMoreViewShowType(MoreViewShowType moreViewShowType) {
        this.moreViewShowType = moreViewShowType;
        return this;
    }

    public int getCloseSrc() {
        return closeSrc;
    }

    public ViewGroup.LayoutParams getCloseLayoutParams() {
        return closeLayoutParams;
    }

    public MoreViewShowType getMoreViewShowType() {
        return moreViewShowType;
    }
}
