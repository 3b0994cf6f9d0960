// Stand-in for OpenImage (com.flyjingfish.openimagelib), not served here: on which items an extra view
// (the close button) shows.
package com.flyjingfish.openimagelib.enums;

public enum MoreViewShowType {
    IMAGE, VIDEO, BOTH
}
