// Stand-in for XXPermissions (com.hjq.permissions): checks and requests runtime permissions through the
// platform's calls, and opens the app's settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(IPermission permission) {
        permissions.add(permission);
        return this;
    }

    /**
     * No argument or manifest checks are made here, while XXPermissions in debug mode throws when
     * a requested permission is not declared in the manifest.
     */
    public void request(OnPermissionCallback callback) {
        List<IPermission> denied = new ArrayList<>();
        List<IPermission> granted = new ArrayList<>();
        split(context, permissions, granted, denied);
        if (!denied.isEmpty() && context instanceof FragmentActivity) {
            PermissionFragment.start(((FragmentActivity) context).getSupportFragmentManager(), permissions, false, callback);
        } else {
            callback.onResult(granted, denied);
        }
    }

    public static boolean isDoNotAskAgainPermissions(Activity activity, List<IPermission> permissions) {
        for (IPermission p : permissions) {
            if (!isGranted(activity, p) && !activity.shouldShowRequestPermissionRationale(p.getPermissionName())) {
                return true;
            }
        }
        return false;
    }

    public static void startPermissionActivity(Fragment fragment, List<IPermission> permissions, OnPermissionCallback callback) {
        PermissionFragment.start(fragment.getChildFragmentManager(), permissions, true, callback);
    }

    static boolean isGranted(Context context, IPermission p) {
        return ContextCompat.checkSelfPermission(context, p.getPermissionName()) == PackageManager.PERMISSION_GRANTED;
    }

    static void split(Context context, List<IPermission> all, List<IPermission> granted, List<IPermission> denied) {
        for (IPermission p : all) (isGranted(context, p) ? granted : denied).add(p);
    }
}
