/*
 * Keeps one mutable UserContextSettings snapshot of user and device context and pushes the whole
 * snapshot to the navigation scene whenever a field changes. The constructor fills the device
 * fields once. initUploadUserSettings sets many fields together and uploads once. Each
 * single-field setter compares the new value with the stored one and uploads only on a change, so
 * repeated identical calls send nothing. Every upload goes through uploadSettings, which logs the
 * settings as JSON and sends nothing when no navigation scene is available.
 */
package navi.usercontext;

import android.content.pm.PackageManager;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.naviai.IUserSettingContextManager;
import com.tencent.navicommon.service.navibiz.INaviBizService;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.scene.data.UserContextSettings;
import com.tencent.pangu.scene.data.UserInfo;
import com.tencent.tsdm.scene.NavigationScene;

public class UserContextManager implements IUserSettingContextManager {

    /**
     * getInstance builds the instance once, under a lock on first use.
     */
    public volatile static UserContextManager instance;

    /**
     * This single object is changed in place by every setter and passed as is on each upload;
     * final, so the reference never changes.
     */
    public final UserContextSettings contextSettings = new UserContextSettings();

    private static final String TAG = "UserInfoUploadContext";

    /**
     * Sets platform 0 and reads the app version name from the package manager; a
     * NameNotFoundException is rethrown as RuntimeException, so construction fails instead of
     * leaving the version unset.
     */
    public UserContextManager() {
        contextSettings.userInfo = new UserInfo();
        contextSettings.userInfo.platform = 0;
        try {
            contextSettings.userInfo.appVersion = AppUtils.getContext()
                .getPackageManager()
                .getPackageInfo(AppUtils.getContext().getPackageName(), 0)
                .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        // For example, "aarch64" gives 64 and "armv7l" gives 32.
        contextSettings.userInfo.architecture = System.getProperty("os.arch").contains("64") ? 64 : 32;
        // channelNum is set only when both the adapter service and its device manager exist;
        // otherwise it keeps its default.
        if (ServiceManager.getInstance().getAdapterService() != null &&
            ServiceManager.getInstance().getAdapterService().getDeviceManager() != null) {
            contextSettings.userInfo.channelNum =
                ServiceManager.getInstance().getAdapterService().getDeviceManager()
                    .getChannelInfo()
                    .getChannel();
        }
    }

    public static UserContextManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building an instance; the volatile field makes the finished instance visible to other
        // threads.
        if (instance == null) {
            synchronized (UserContextManager.class) {
                if (instance == null) {
                    instance = new UserContextManager();
                }
            }
        }
        return instance;
    }

    public void uploadCurrentSettings() {
        uploadSettings(contextSettings);
    }


    public final NavigationScene getNaviScene2() {
        INaviBizService naviBizService = ServiceManager.getInstance().getNaviBizService();
        // Returns null when the biz service or its API manager is missing, and uploadSettings
        // treats null as "send nothing".
        if (naviBizService != null && naviBizService.getNaviApiManager() != null) {
            return naviBizService.getNaviApiManager().getNaviScene();
        }
        return null;
    }

    public final void applyTtsMode(int ttsMode) {
        // Maps the incoming mode to the stored code: 0→2, 1→1, 4→0, 5→3, and any other value, such
        // as 2 or 3, also →3.
        if (ttsMode == 0) {
            contextSettings.ttsMode = 2;
        } else if (ttsMode == 1) {
            contextSettings.ttsMode = 1;
        } else if (ttsMode == 4) {
            contextSettings.ttsMode = 0;
        } else if (ttsMode == 5) {
            contextSettings.ttsMode = 3;
        } else {
            contextSettings.ttsMode = 3;
        }
    }

    public void uploadSettings(UserContextSettings userSettings) {
        // A null argument logs a warning and returns without an upload.
        if (userSettings == null) {
            TLog.w(TAG, "UserContextSettings is null, skip upload");
            return;
        }
        // Any exception from JSON conversion or from the scene is caught and logged, so setters
        // never see an upload failure.
        try {
            // The argument is null-checked, then logged and sent.
            TLog.d(TAG, "Uploading user data: " + GsonUtils.toJson(userSettings));
            NavigationScene naviScene2 = getNaviScene2();
            // With no scene the change stays in contextSettings and goes out with the next
            // successful upload, because every upload sends the full snapshot.
            if (naviScene2 != null) {
                naviScene2.updateContextUpstream(userSettings);
                TLog.d(TAG, "User data uploaded successfully");
            }
        } catch (Exception e) {
            TLog.e(TAG, "Failed to upload user data", e);
        }

    }

    @Override
    public void energyType(int arg) {
        // Compare, store, upload: this pattern is shared by the other int setters, and an equal
        // value returns without uploading.
        if (contextSettings.energyType != arg) {
            contextSettings.energyType = arg;
            uploadCurrentSettings();
        }
    }

    @Override
    public void initUploadUserSettings(String city, boolean isBackground, int energyType, int ttsMode, int volume, int laneSetting) {
        // City, background flag, volume, energy type, TTS mode and lane setting come from the
        // arguments. packetId and routePreference are fixed at 0, and the record and wakeup
        // permissions, Bluetooth flag and vehicle type are fixed at 1. The upload happens once,
        // whether or not anything changed.
        contextSettings.userInfo.city = city;
        contextSettings.packetId = 0;
        contextSettings.isBackground = isBackground ? 1 : 0;
        contextSettings.recordPermission = 1;
        contextSettings.wakeupPermission = 1;
        contextSettings.volumn = volume;
        contextSettings.isBluetooth = 1;
        contextSettings.energyType = energyType;
        // The stored TTS value is the mapped code, so an input of 4 is stored as 0.
        applyTtsMode(ttsMode);
        contextSettings.vehicleType = 1;
        contextSettings.routePreference = 0;
        contextSettings.laneSetting = laneSetting;
        uploadCurrentSettings();
    }

    @Override
    public void isBackground(int arg) {
        if (contextSettings.isBackground != arg) {
            contextSettings.isBackground = arg;
            uploadCurrentSettings();
        }
    }

    @Override
    public void isBluetooth(int arg) {
        if (contextSettings.isBluetooth != arg) {
            contextSettings.isBluetooth = arg;
            uploadCurrentSettings();
        }
    }

    @Override
    public void laneSetting(int arg) {
        if (contextSettings.laneSetting != arg) {
            contextSettings.laneSetting = arg;
            uploadCurrentSettings();
        }
    }

    @Override
    public void packetId(int arg) {
        if (contextSettings.packetId != arg) {
            contextSettings.packetId = arg;
            uploadCurrentSettings();
        }
    }

    @Override
    public void recordPermission(int arg) {
        if (contextSettings.recordPermission != arg) {
            contextSettings.recordPermission = arg;
            uploadCurrentSettings();
        }
    }

    @Override
    public void routePreference(int arg) {
        if (contextSettings.routePreference != arg) {
            contextSettings.routePreference = arg;
            uploadCurrentSettings();
        }
    }

    @Override
    public void setCity(String city) {
        // Both null checks guard the nested field access before the city is read.
        if (contextSettings != null && contextSettings.userInfo != null) {
            String origin = contextSettings.userInfo.city;
            // Null-safe change test: null→"A" and "A"→null upload, while null→null and "A"→"A" do
            // not.
            if (city == null && origin != null || city != null && (!city.equals(origin))) {
                contextSettings.userInfo.city = city;
                uploadCurrentSettings();
            }
        }
    }

    @Override
    public void ttsMode(int arg) {
        // The mode is mapped first, and an upload happens only when the stored mapped value changes.
        int previous = contextSettings.ttsMode;
        applyTtsMode(arg);
        // The comparison is on mapped codes: a previous input of 5 stores 3, and a new input of 2
        // also maps to 3, so nothing is uploaded.
        if (contextSettings.ttsMode != previous) {
            uploadCurrentSettings();
        }
    }

    @Override
    public void vehicleType(int arg) {
        if (contextSettings.vehicleType != arg) {
            contextSettings.vehicleType = arg;
            uploadCurrentSettings();
        }
    }

    @Override
    public void volume(int arg) {
        if (contextSettings.volumn != arg) {
            contextSettings.volumn = arg;
            uploadCurrentSettings();
        }
    }

    @Override
    public void wakeupPermission(int arg) {
        if (contextSettings.wakeupPermission != arg) {
            contextSettings.wakeupPermission = arg;
            uploadCurrentSettings();
        }
    }
}
