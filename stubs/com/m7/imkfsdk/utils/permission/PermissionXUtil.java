// Stand-in for the 7moor kit's PermissionXUtil (com.m7.imkfsdk.utils.permission): runs the callback once
// the platform has granted every permission, asking for the missing ones through a headless fragment.
package com.m7.imkfsdk.utils.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PermissionXUtil {
    public interface OnRequestCallback {
        void requestSuccess();
    }

    public static void check(FragmentActivity activity, OnRequestCallback callback, String... permissions) {
        if (activity == null) return;
        if (allGranted(activity, permissions)) {
            callback.requestSuccess();
            return;
        }
        RequestFragment f = new RequestFragment();
        f.permissions = permissions;
        f.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(f, "PermissionXUtil").commitAllowingStateLoss();
    }

    static boolean allGranted(android.content.Context context, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static final class RequestFragment extends Fragment {
        String[] permissions;
        OnRequestCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            OnRequestCallback cb = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (cb != null && allGranted(requireContext(), permissions)) cb.requestSuccess();
        }
    }
}
