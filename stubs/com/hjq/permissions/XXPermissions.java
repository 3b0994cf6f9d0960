// Stand-in for XXPermissions (com.hjq.permissions), not served here: checks permissions with the platform
// and asks for the missing ones through a headless fragment of the calling FragmentActivity.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(List<String> permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (!this.permissions.contains(permission)) {
                    this.permissions.add(permission);
                }
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = getDenied(context, permissions.toArray(new String[0]));
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(permissions), true);
            }
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // 没有可用的 Activity，无法弹出系统授权框
            if (callback != null) {
                callback.onDenied(denied, false);
            }
            return;
        }
        if (interceptor != null) {
            // The interceptor here is only told that a request is starting, and the request goes
            // on regardless; in XXPermissions the interceptor receives the activity, permissions
            // and callback, and itself starts the request.
            interceptor.launchPermissionRequest();
        }
        PermissionFragment.request(activity, permissions, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean allGranted) {
                if (callback != null) {
                    callback.onGranted(granted, allGranted);
                }
            }

            @Override
            public void onDenied(List<String> deniedList, boolean doNotAskAgain) {
                if (callback != null) {
                    callback.onDenied(deniedList, doNotAskAgain);
                }
            }
        });
    }

    public static List<String> getDenied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions == null) {
            return denied;
        }
        for (String permission : permissions) {
            // Every name is checked with checkSelfPermission, so special permissions such as
            // overlay show as denied even when granted; XXPermissions checks those through their
            // own platform APIs.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static boolean isGranted(Context context, String[] permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    /**
     * 跳转到应用设置页，返回后回调权限是否已授予
     */
    public static void startPermissionActivity(Activity activity, String[] permissions, OnPermissionPageCallback callback) {
        if (activity instanceof FragmentActivity && !activity.isFinishing() && !activity.isDestroyed()) {
            PermissionFragment.openSettings((FragmentActivity) activity, permissions, callback);
        } else {
            activity.startActivity(PermissionFragment.settingsIntent(activity.getPackageName()));
        }
    }

    /**
     * 跳转到应用设置页
     */
    public static void startPermissionActivity(Context context, String[] permissions) {
        Intent intent = PermissionFragment.settingsIntent(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static FragmentActivity findActivity(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof FragmentActivity) {
                return (FragmentActivity) current;
            }
            current = current instanceof ContextWrapper ? ((ContextWrapper) current).getBaseContext() : null;
        }
        return null;
    }
}
