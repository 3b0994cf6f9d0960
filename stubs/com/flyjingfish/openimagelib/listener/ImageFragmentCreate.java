// Stand-in for OpenImage (com.flyjingfish.openimagelib), not served here: builds the page for an image item.
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.BaseImageFragment;

public interface ImageFragmentCreate {
    BaseImageFragment<?> createImageFragment();
}
