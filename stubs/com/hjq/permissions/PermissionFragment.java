// Part of the XXPermissions stand-in (com.hjq.permissions): a headless fragment that asks the platform
// for permissions (or opens the app's settings page) and reports the granted and denied ones.
package com.hjq.permissions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private List<IPermission> permissions;
    private OnPermissionCallback callback;
    private boolean settingsPage;

    static void start(FragmentManager fm, List<IPermission> permissions, boolean settingsPage, OnPermissionCallback callback) {
        PermissionFragment f = new PermissionFragment();
        f.permissions = new ArrayList<>(permissions);
        f.settingsPage = settingsPage;
        f.callback = callback;
        fm.beginTransaction().add(f, "XXPermissions").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) { // recreated by the system: the caller is gone
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else if (settingsPage) {
            startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().getPackageName(), null)), 1);
        } else {
            String[] names = new String[permissions.size()];
            for (int i = 0; i < names.length; i++) names[i] = permissions.get(i).getPermissionName();
            // Every name goes to one platform request, so special permissions that XXPermissions
            // opens their own settings screens for are not handled apart here.
            requestPermissions(names, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        finish();
    }

    private void finish() {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        XXPermissions.split(requireContext(), permissions, granted, denied);
        OnPermissionCallback cb = callback;
        callback = null;
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        cb.onResult(granted, denied);
    }
}
