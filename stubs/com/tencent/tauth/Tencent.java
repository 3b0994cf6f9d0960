// Stand-in for the QQ open SDK (com.tencent.tauth), not served here: only the privacy-consent flag
// the app sets before QQ sign-in (which the UMeng stand-in reports as unavailable).
package com.tencent.tauth;

public class Tencent {
    private static volatile boolean permissionGranted;

    /**
     * Stored but never read here.
     */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
