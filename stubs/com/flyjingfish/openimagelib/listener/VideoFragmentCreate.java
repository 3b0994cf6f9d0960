// Stand-in for OpenImage (com.flyjingfish.openimagelib), not served here: builds the page for a video item.
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.BaseImageFragment;

public interface VideoFragmentCreate {
    BaseImageFragment<?> createVideoFragment();
}
