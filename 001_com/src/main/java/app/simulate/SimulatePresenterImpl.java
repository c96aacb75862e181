/*
 * Drives GPS track playback from a settings screen. It lists the files in GpsSimulator.playbackDir
 * for the view and starts playback of a chosen file at the cached speed. It also stores the
 * playback switch and the speed. simulateSpeed stays 0 until getSimulateSpeed or setSimulateSpeed
 * runs, so one of them should come before startSimulate. Turning the switch off, or finding no
 * track files, stops playback when LocationController reports a simulated location.
 */
package app.simulate;

import android.content.Context;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.taes.util.FileUtils;

import app.util.AppUtils2;
import app.util.GpsSimulator;

import java.io.File;
import java.util.Arrays;

import app.location2.LocationController;

public class SimulatePresenterImpl implements SimulatePresenter {

    public static final String TAG = "f";

    public SimulateView view;
    public Context context;
    public int simulateSpeed;

    public SimulatePresenterImpl(SimulateView view) {
        this.view = view;
        this.context = AppUtils2.getAppContext();
    }

    @Override
    public int getSimulateSpeed() {
        // Falls back to 1 when no speed has been stored, and refreshes the cached field that
        // startSimulate reads.
        Integer sp = (Integer) LocalDataStoreUtils.getSP(context, "key_simulate_speed", Integer.class, 1);
        simulateSpeed = sp;
        TLog.e(TAG, "getSimulateSpeed simulateSpeed = " + simulateSpeed);
        return simulateSpeed;
    }

    @Override
    public void setSimulateMode(boolean isSwitchOn) {
        SettingManager.DebugInfoSettings.setPlayBackSwitch(isSwitchOn);
        if (!isSwitchOn) {
            stopSimulateIfRunning();
        }
    }

    @Override
    public boolean startSimulate(String filePath) {
        // filePath is a bare name as listed by loadSimulateFiles; it is appended to playbackDir
        // with no separator added.
        boolean startSimulateRet = GpsSimulator.getInstance().startSimulate(GpsSimulator.playbackDir + filePath, simulateSpeed);
        if (context != null) {
            ToastUtil.show(context, startSimulateRet ? "模拟轨迹已开始，提示：新轨迹模拟前需要重启！！"
                    : "模拟轨迹开启失败");
        }
        return startSimulateRet;
    }

    @Override
    public boolean isSimulating() {
        return SettingManager.DebugInfoSettings.isPlayBackSwitch();
    }

    @Override
    public void loadSimulateFiles() {
        String simulatePath = GpsSimulator.playbackDir;
        File simulateFile = new File(simulatePath);
        String[] strings = simulateFile.list();
        if (strings != null && strings.length != 0) {
            // Plain string order, so "10.txt" sorts before "2.txt".
            Arrays.sort(strings, String::compareTo);
            view.setSimulateFileListShow(strings);
        } else {
            view.setSimulateFileNoneShow("轨迹文件请放在：\n" + simulatePath);
            // Creates the folder named in the message so the user has a place to copy track files
            // into.
            if (!FileUtils.isFolderExist(simulatePath)) {
                FileUtils.makeFolders(simulatePath);
            }
            stopSimulateIfRunning();
        }
    }

    public final void stopSimulateIfRunning() {
        // Stops playback and shows the toast only while the location source is simulated;
        // otherwise it does nothing.
        if (LocationController.getInstance().isSimulateLocation2()) {
            GpsSimulator.getInstance().stopSimulate();
            if (context != null) {
                ToastUtil.show(context, "模拟轨迹结束");
            }
        }
    }

    @Override
    public void setSimulateSpeed(int speed) {
        // Updates the cache and the stored value together, so the next startSimulate uses this
        // speed without reading storage again.
        simulateSpeed = speed;
        LocalDataStoreUtils.putSP(context, "key_simulate_speed", speed);
    }

    @Override
    public void onDestroy() {

    }

}
