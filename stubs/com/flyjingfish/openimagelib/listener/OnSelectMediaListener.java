// Stand-in for OpenImage (com.flyjingfish.openimagelib), not served here: the page the viewer moved to.
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public interface OnSelectMediaListener {
    void onSelect(OpenImageUrl openImageUrl, int position);
}
