// Stand-in for OpenImage (com.flyjingfish.openimagelib), not served here: a click on a shown item.
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.BaseInnerFragment;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public interface OnItemClickListener {
    void onItemClick(BaseInnerFragment fragment, OpenImageUrl openImageUrl, int position);
}
