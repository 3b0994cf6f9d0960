// Stand-in for XXPermissions (com.hjq.permissions), not served here: called just before the system
// permission dialog is shown (e.g. to show why the permission is needed).
package com.hjq.permissions;

public interface IPermissionInterceptor {
    void launchPermissionRequest();
}
