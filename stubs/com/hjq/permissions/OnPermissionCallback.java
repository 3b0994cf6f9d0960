// Stand-in for XXPermissions (com.hjq.permissions), not served here: the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /**
     * @param allGranted 是否全部授予
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * @param doNotAskAgain 是否有权限被勾选了不再询问（只能去设置页开启）
     */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
