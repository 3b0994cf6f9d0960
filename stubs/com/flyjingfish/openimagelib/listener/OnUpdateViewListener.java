// Stand-in for OpenImage (com.flyjingfish.openimagelib), not served here: what the caller hears from an open
// viewer: item clicks, list changes and page changes.
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.UpdateViewType;

import java.util.Collection;

public interface OnUpdateViewListener {
    void onImageClicked(OpenImageUrl openImageUrl);

    void onViewUpdate(Collection<OpenImageUrl> openImageUrls, UpdateViewType updateViewType);

    void onPageChanged(int position, OpenImageUrl openImageUrl, OpenImageUrl perOpenImageUrl);
}
