// Stand-in for XXPermissions (com.hjq.permissions), not served here: the user came back from the app's
// settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    /** 返回时权限已全部授予 */
    void onGranted();

    /** 返回时仍有权限未授予 */
    default void onDenied() {
    }
}
