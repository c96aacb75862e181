/*
 * Lets callers wait for permissions to become granted. Each listener is stored with its permission
 * list, and a runnable on a handler bound to the task manager's logic looper checks those lists,
 * calling onSuccess and dropping the entry once every permission in a list is granted. Checking
 * repeats every second while any entry remains and stops when the map is empty.
 */
package com.tencent.taes.util;

import com.tencent.map.extraordinarymap.utils.ContextHolder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.tencent.taes.util.task.TaskManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PermissionUtils {

    private static final String TAG = "PermissonUtils";

    /**
     * Keyed by listener, so one listener waits on one list; the concurrent map lets the runnable
     * remove entries while iterating.
     */
    private static Map<PermissionChangeListener, List<String>> map = new ConcurrentHashMap<>();

    public interface PermissionChangeListener {
        void onSuccess();
        void onFailed(String permission);
    }

    /**
     * Returns false only for a null permission or a denied result; with no context or package
     * manager, or when the check throws, it returns true.
     */
    public static boolean hasPermission(String permission) {
        if (permission == null) {
            return false;
        }
        Context context = ContextHolder.getContext();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    if (PackageManager.PERMISSION_DENIED == pm.checkPermission(permission, context.getPackageName())) {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    private static Runnable mCheckPermissionRunnable = new Runnable() {

        @Override
        public void run() {
            for (Map.Entry<PermissionChangeListener, List<String>> m: map.entrySet()) {
                List<String> value = m.getValue();
                // Every permission is checked; for example, with A granted and B denied, isOK ends
                // false and the entry stays for the next check.
                boolean isOK = true;
                for (String p: value) {
                    if (!PermissionUtils.hasPermission(p)) {
                        isOK = false;
                    }
                }
                if (isOK) {
                    Log.d(TAG, "Permission " + value.toString() + " required");
                    PermissionChangeListener listener = m.getKey();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    // ConcurrentHashMap's weakly consistent iterator allows removing entries
                    // during this loop.
                    map.remove(m.getKey());
                } else {
                    Log.d(TAG, "Permission " + value.toString() + " not required");
                }
            }

            if (map.size() > 0) {
                // Clearing queued callbacks first keeps at most one pending check.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(mCheckPermissionRunnable, 1000);
            }
        }
    };

    private static Handler mHandler;
    /**
     * Wraps the single permission in a list; null arguments are ignored.
     */
    public static synchronized void registerPermission(String permission, PermissionChangeListener listener) {
        if (permission == null || listener == null) {
            return;
        }

        List<String> perms = new ArrayList<>();
        perms.add(permission);
        registerPermission(perms, listener);
    }

    /**
     * Only removes the entry; a pending check still runs once, then stops if the map is empty.
     */
    public static synchronized void unregisterPermission(PermissionChangeListener listener) {
        if (listener == null) {
            return;
        }

        map.remove(listener);
    }

    public static synchronized void registerPermission(List<String> permissionList, PermissionChangeListener listener) {
        if (permissionList == null || permissionList.size() == 0 || listener == null) {
            return;
        }
        // A listener already waiting keeps its first list, and the new one is dropped.
        if (map.containsKey(listener)) {
            return;
        }

        map.put(listener, permissionList);

        // Created on first registration, before the runnable is ever posted, so the runnable
        // always finds it set.
        if (mHandler == null) {
            mHandler = new Handler(TaskManager.getInstance().getLogicLooper());
        }
        mHandler.removeCallbacksAndMessages(null);
        // A zero delay runs the first check at once on the logic looper.
        mHandler.postDelayed(mCheckPermissionRunnable, 0);
    }
}
