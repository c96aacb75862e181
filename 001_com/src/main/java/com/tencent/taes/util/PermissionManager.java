/*
 * Keeps one process-wide set of runtime permissions, checks whether every one is granted, and asks
 * an activity for the denied ones. When a permission result is passed to
 * handleRequestPermissionsResult, it rechecks the whole set and notifies registered listeners if
 * all are granted.
 */
package com.tencent.taes.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PermissionManager {

    /**
     * Eager singleton built at class load, so getInstance needs no locking.
     */
    private static PermissionManager sInstance = new PermissionManager();

    private String[] mPermissions = new String[]{
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO
    };

    private List<PermissionGrantedListener> mPermissionListeners;

    private final boolean mIsDrawOverlayRequired;

    private PermissionManager() {
        // Copy-on-write: the notify loop iterates a snapshot, so a listener may unregister itself
        // inside its callback.
        mPermissionListeners = new CopyOnWriteArrayList<>();
        mIsDrawOverlayRequired = false;
    }

    public static PermissionManager getInstance() {
        return sInstance;
    }

    /**
     * Replaces the set both checks use; a null array makes them throw when they loop over it.
     */
    public void setPermissions(String[] permissions) {
        mPermissions = permissions;
    }

    public boolean handleRequestPermissionsResult(Context context, String[] permissions, int[] grantResults) {
        // The permissions and grantResults arguments are not read; a fresh check of the whole set
        // decides, so a grant here still returns false if another configured permission is denied.
        boolean allGranted = isPermissionGranted(context);
        if (allGranted) {
            for (PermissionGrantedListener listener : mPermissionListeners) {
                listener.onAllPermissionsGranted();
            }
        }
        return allGranted;
    }

    public void registerPermissionGrantedListener(PermissionGrantedListener listener) {
        // Null and duplicate registrations are ignored, so each listener is called at most once
        // per notification.
        if (listener != null && !mPermissionListeners.contains(listener)) {
            mPermissionListeners.add(listener);
        }
    }

    public void unregisterPermissionGrantedListener(PermissionGrantedListener listener) {
        if (listener != null) {
            mPermissionListeners.remove(listener);
        }
    }

    public boolean canDrawOverlay(Context context) {
        return true;
    }

    public boolean isPermissionGranted(Context context) {
        boolean allGranted = true;
        for (String permission : mPermissions) {
            int permissionState = ContextCompat.checkSelfPermission(context, permission);
            // Stops at the first denied permission; an empty set yields true.
            if (permissionState == PackageManager.PERMISSION_DENIED) {
                allGranted = false;
                break;
            }
        }
        return allGranted;
    }

    public void requestPermission(Activity activity) {
        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : mPermissions) {
            int permissionState = ContextCompat.checkSelfPermission(activity, permission);
            if (permissionState == PackageManager.PERMISSION_DENIED) {
                permissionsToRequest.add(permission);
            }
        }
        // Only the denied permissions are requested, with request code 0; nothing is requested
        // when all are granted.
        if (permissionsToRequest.size() > 0) {
            String[] permissionsForRequest = new String[permissionsToRequest.size()];
            ActivityCompat.requestPermissions(activity, permissionsToRequest.toArray(permissionsForRequest), 0);
        }
    }

    public interface PermissionGrantedListener {
        void onAllPermissionsGranted();
    }
}
