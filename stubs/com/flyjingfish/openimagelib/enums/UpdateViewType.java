// Stand-in for OpenImage (com.flyjingfish.openimagelib), not served here: how the viewer's list changed.
package com.flyjingfish.openimagelib.enums;

public enum UpdateViewType {
    NONE, REMOVE
}
