// Stand-in for OpenImage (com.flyjingfish.openimagelib), not served here: the kind of an item.
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    NONE, IMAGE, VIDEO
}
