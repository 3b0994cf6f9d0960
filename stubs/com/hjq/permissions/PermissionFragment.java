// Stand-in for XXPermissions (com.hjq.permissions), not served here: a headless fragment that asks the
// platform for runtime permissions, or opens the app's settings page, and reports back.
package com.hjq.permissions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1025;

    private String[] permissions = new String[0];
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;
    private boolean started;

    static void request(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    static void openSettings(FragmentActivity activity, String[] permissions, OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.pageCallback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    /**
     * Always builds the app's details page, whatever the permissions; XXPermissions picks a page
     * that fits special permissions, such as overlay or all-files access.
     */
    static Intent settingsIntent(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null && pageCallback == null) {
            // 进程重建后没有回调，直接移除
            detach();
            return;
        }
        if (started) {
            return;
        }
        started = true;
        if (pageCallback != null) {
            startActivityForResult(settingsIntent(requireContext().getPackageName()), REQUEST_CODE);
        } else {
            // Every permission goes to the platform in one runtime request, special ones included,
            // and the platform never grants those this way; XXPermissions sends special
            // permissions to their own settings pages.
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perms[i]);
            } else {
                denied.add(perms[i]);
            }
        }
        // 被拒绝且系统不再弹出说明的，视为勾选了不再询问
        boolean doNotAskAgain = false;
        for (String permission : denied) {
            if (!shouldShowRequestPermissionRationale(permission)) {
                doNotAskAgain = true;
                break;
            }
        }
        OnPermissionCallback result = callback;
        callback = null;
        detach();
        if (!granted.isEmpty()) {
            result.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            result.onDenied(denied, doNotAskAgain);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE || pageCallback == null) {
            return;
        }
        OnPermissionPageCallback result = pageCallback;
        pageCallback = null;
        boolean granted = XXPermissions.isGranted(requireContext(), permissions);
        detach();
        if (granted) {
            result.onGranted();
        } else {
            result.onDenied();
        }
    }

    private void detach() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "PermissionFragment" + Arrays.hashCode(permissions) + "@" + System.identityHashCode(this);
    }
}
