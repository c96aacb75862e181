/*
 * Drives the info screen: it loads three sections from an AppInfoProvider and shows them on an
 * AppInfoView once all three are done. onCreate must run first to create the model, store the
 * context and clear the loaded flags; until then, and after onDestroy, the load methods do
 * nothing. Each load stores its section and calls publishInfo. publishInfo waits for all three
 * flags, then builds a nine-entry brief summary and a full list of 17 fixed entries plus the
 * device entries. saveAppInfoToUsbDisk writes the last brief and full arrays on a pool thread.
 */
package app.loginfo;

import android.content.Context;

import com.tencent.navicommon.log.TLog;
import com.tencent.taes.util.ThreadPool;

import app.display.DisplayUtil;
import app.util.AppUtils2;
import app.util.DeviceInfoUtils2;
import app.util.ResultCallback;

public class AppInfoPresenter implements Presenter {
    private AppInfoView view;
    private AppInfoProvider appInfoModel;
    private String[] accountInfoValues;
    private String[] deviceInfoValues;
    private String[] versionInfoValues;

    private String[] briefInfo;
    private String[] fullInfo;
    /**
     * Each flag is set by its load and cleared only in onCreate. After the first publish, a later
     * load therefore re-enters publishInfo at once but returns early until all three sections are
     * stored again.
     */
    private boolean versionLoaded;
    private boolean accountLoaded;
    private boolean deviceLoaded;
    private Context context;

    public AppInfoPresenter(AppInfoView view) {
        this.view = view;
    }


    public void onCreate(Context context) {
        TLog.d("LogAppInfoPresenter", "onCreate");
        this.context = context;
        appInfoModel = new AppInfoModel();
        versionLoaded = false;
        deviceLoaded = false;
        accountLoaded = false;
    }


    /**
     * Drops every reference, so later loads are ignored. A save already queued still runs but
     * skips the view.
     */
    public void onDestroy() {
        accountInfoValues = null;
        deviceInfoValues = null;
        versionInfoValues = null;
        fullInfo = null;
        briefInfo = null;
        view = null;
        appInfoModel = null;
        context = null;
    }


    /**
     * This flag is static, so it is shared by every presenter instance. It blocks overlapping
     * saves and is reset only after writeAppInfoFile finishes the write.
     */
    private static boolean isSaving = false;

    @Override
    public void loadVersionInfo() {
        if (appInfoModel != null && context != null) {
            versionInfoValues = appInfoModel.getVersionInfo(context);
            versionLoaded = true;
            publishInfo();
        }
    }

    @Override
    public void loadAccountInfo() {
        if (appInfoModel != null && context != null) {
            TLog.d("LogAppInfoPresenter", "refreshAccountInfo onSuccess Thread=" + Thread.currentThread().getName());
            // A null result still marks the section loaded, and publishInfo then returns without
            // showing anything.
            accountInfoValues = appInfoModel.getAccountInfo(context);
            accountLoaded = true;
            publishInfo();
        }
    }


    @Override
    public void saveAppInfoToUsbDisk() {
        if (!isSaving) {
            isSaving = true;
            // The task reads briefInfo and fullInfo when it runs, so it writes whatever
            // publishInfo built last; both are null if nothing has been published.
            ThreadPool.runLowTaskDelay(() -> writeAppInfoFile(), 0);
        }
    }

    private void writeAppInfoFile() {
        TLog.d("LogAppInfoPresenter", "saveAppInfoToUsbDisk start!");
        DeviceInfoUtils2.writeDeviceInfoToSdcard(briefInfo, fullInfo);
        isSaving = false;
        if (view != null) {
            view.showSaveResult("已保存文件DeviceInfo.txt");
        }
        TLog.d("LogAppInfoPresenter", "saveAppInfoToUsbDisk end!");
    }

    @Override
    public void loadDeviceInfo() {
        if (appInfoModel != null && context != null) {
            // With AppInfoModel this callback fires synchronously inside the call. onFail stores
            // an empty array, so publishing still goes ahead with only the 17 fixed entries.
            appInfoModel.getDeviceInfo2(context, new ResultCallback<String[]>() {
                @Override
                public void onSuccess(String[] result) {
                    TLog.d("LogAppInfoPresenter", "get opensdk info onSuccess Thread=" + Thread.currentThread().getName());
                    deviceInfoValues = result;
                    deviceLoaded = true;
                    publishInfo();

                }

                @Override
                public void onFail(Throwable throwable) {
                    TLog.e("LogAppInfoPresenter", "get opensdk info onFail", throwable);
                    deviceInfoValues = new String[0];
                    deviceLoaded = true;
                    publishInfo();
                }
            });
        }
    }

    public void publishInfo() {
        // Each load sets its flag even when its data is null, and a null account, version or
        // device section stops publishing.
        if (versionLoaded && accountLoaded && deviceLoaded) {
            if (accountInfoValues == null || versionInfoValues == null || deviceInfoValues == null) {
                return;
            }
            // The brief array holds the wecarid and version indices 0, 2, 5, 6, 7, 8, 9 and 11.
            briefInfo = new String[9];
            briefInfo[0] = accountInfoValues[0];
            briefInfo[1] = versionInfoValues[0];
            briefInfo[2] = versionInfoValues[2];
            briefInfo[3] = versionInfoValues[5];
            briefInfo[4] = versionInfoValues[6];
            briefInfo[5] = versionInfoValues[7];
            briefInfo[6] = versionInfoValues[8];
            briefInfo[7] = versionInfoValues[9];
            briefInfo[8] = versionInfoValues[11];
            if (view != null) {
                view.showBriefInfo(briefInfo);
            }
            // The size is 17 fixed slots plus the device entries; seven device entries give 24.
            fullInfo = new String[17 + deviceInfoValues.length];

            // Display metrics are read from the application context, not from the context stored
            // in onCreate.
            Context context = AppUtils2.getAppContext();
            fullInfo[0] = "DPI : " + DisplayUtil.getDensityDpi(context);
            fullInfo[1] = "DENSITY : " + DisplayUtil.getDensity(context);
            fullInfo[2] = "屏幕分辨率 : " + DisplayUtil.getScreenWidth(context) + "," + DisplayUtil.getScreenHeight(context);
            fullInfo[3] = accountInfoValues[1];
            fullInfo[4] = accountInfoValues[2];
            fullInfo[5] = accountInfoValues[3];
            fullInfo[6] = accountInfoValues[4];
            fullInfo[7] = accountInfoValues[5];
            fullInfo[8] = accountInfoValues[6];
            fullInfo[9] = accountInfoValues[7];
            fullInfo[10] = accountInfoValues[8];
            fullInfo[11] = accountInfoValues[9];
            fullInfo[12] = accountInfoValues[10];
            fullInfo[13] = versionInfoValues[1];
            fullInfo[14] = versionInfoValues[3];
            fullInfo[15] = versionInfoValues[4];
            fullInfo[16] = versionInfoValues[10];
            for (int i = 0; i<deviceInfoValues.length;i++){
                fullInfo[i+17] = deviceInfoValues[i];
            }
            if (view != null) {
                view.showFullInfo(fullInfo);
            }
            // The section arrays are cleared, but briefInfo and fullInfo are kept for saving; a
            // new publish needs all three sections loaded again.
            accountInfoValues = null;
            deviceInfoValues = null;
            versionInfoValues = null;
        }
    }
}
