/*
 * Starts and stops GPS trajectory playback in response to debug broadcasts. An open action reads a
 * file name and speed from the intent. startSimulatedTrajectory hands the file to GpsSimulator
 * only when the name is non-empty, the speed is positive, the resolved path stays inside the
 * external gps folder and the file exists. A close action stops the location controller's
 * simulator if one is running. Failures on the open path are logged, not thrown.
 */
package com.tencent.navibiz.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.FileUtils;

import app.util.AppUtils2;
import app.util.GpsSimulator;

import java.io.File;
import java.io.IOException;

import app.location2.LocationController;

public class SimulatedTrajectoryBroadcastReceiver extends BroadcastReceiver {

    /**
     * Computed once per receiver instance from the external path plus a gps subfolder; the
     * trailing slash lets a file name be appended directly.
     */
    public final String gpsDirPath = AppUtils2.getExternalPath(ContextHolder.getContext())
            + File.separator + "gps/";

    /**
     * Speed comes from the intent extra. When the extra is absent it defaults to the stored
     * preference, which itself defaults to 1; if reading fails, the stored value alone is
     * returned.
     */
    public final int getSpeed(Context context, Intent intent) {
        try {
            int speed = intent.getIntExtra("KEY_SPEED",
                    (int) LocalDataStoreUtils.getSP(context, "key_simulate_speed", Integer.class,
                            1));
            return speed;
        } catch (Exception e) {
            TLog.e("SimulatedTrajectoryBroadcastReceiver", "getSpeed e: " + e.toString());
        }
        return (int) LocalDataStoreUtils.getSP(context, "key_simulate_speed", Integer.class, 1);

    }

    public final void startSimulatedTrajectory(String fileName, int speed) {
        String filePath;
        if (TextUtils.isEmpty(fileName)) {
            TLog.e("SimulatedTrajectoryBroadcastReceiver",
                    "startSimulatedTrajectory, fileName is empty");
            return;
        }
        if (speed <= 0) {
            TLog.e("SimulatedTrajectoryBroadcastReceiver",
                    "startSimulatedTrajectory, illegal speed:" + speed);
            return;
        }
        filePath = gpsDirPath + fileName;

        // Checked before the existence test, so a name such as ../other.txt, which resolves
        // outside the gps folder, is rejected.
        if (!isInsideGpsDir(filePath)) {
            TLog.e("SimulatedTrajectoryBroadcastReceiver",
                    "startSimulatedTrajectory, path outside gps dir:" + filePath);
            return;
        }

        if (FileUtils.isFileExist(filePath)) {
            TLog.d("SimulatedTrajectoryBroadcastReceiver",
                    "startSimulatedTrajectory, isFileExist: " + filePath + ", speed:" + speed);
            GpsSimulator.getInstance().startSimulate(filePath, speed);
        } else {
            TLog.e("SimulatedTrajectoryBroadcastReceiver",
                    "startSimulatedTrajectory, isFileNotExist:" + filePath);
        }
    }

    private boolean isInsideGpsDir(String filePath) {
        try {
            // Canonical paths resolve .. segments and symbolic links. Appending the separator
            // stops a sibling folder such as gps2 from matching the gps prefix, and it also means
            // the gps folder itself does not count as inside.
            String base = new File(gpsDirPath).getCanonicalPath() + File.separator;
            String target = new File(filePath).getCanonicalPath();
            return target.startsWith(base);
        } catch (IOException e) {
            TLog.e("SimulatedTrajectoryBroadcastReceiver", "isInsideGpsDir e: " + e.toString());
            return false;
        }
    }

    public final void stopSimulatedTrajectory() {
        // Stops only while a simulation is active, so a close broadcast with nothing running just
        // returns.
        if (LocationController.getInstance().isSimulateLocation2()) {
            TLog.d("SimulatedTrajectoryBroadcastReceiver", "stopSimulatedTrajectory");
            LocationController.getInstance().stopSimulator();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        TLog.d("SimulatedTrajectoryBroadcastReceiver", "onReceive, action:" + action);
        if ("ACTION_SIMULATED_TRAJECTORY_OPEN".equals(action)) {
            // 获取轨迹panth + 速度
            try {
                String fileName = intent.getStringExtra("KEY_FILE_NAME");
                int speed = getSpeed(context, intent);
                startSimulatedTrajectory(fileName, speed);
            } catch (Exception e) {
                TLog.e("SimulatedTrajectoryBroadcastReceiver", "onReceive e: " + e.toString());
            }
        } else if ("ACTION_SIMULATED_TRAJECTORY_CLOSE".equals(action)) {
            stopSimulatedTrajectory();
        }
    }

}
