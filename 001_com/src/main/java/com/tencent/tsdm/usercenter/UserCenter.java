/*
 * Holds the process-wide gateway to the native userCenter library, a lazily created singleton that
 * loads the library when the class is initialized and hands out native service objects. Each
 * getter fetches its service from native on first use and caches it in a field.
 * getUserAssetsService returns nothing until initNative or initNativeUserCenter succeeds. On
 * success those methods set isNativeInitialized and drop every cached service, so the next getter
 * call fetches again. The other getters are not gated and can return instances fetched before
 * initialization.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.plog.LoggerConfig;

import java.io.File;

public class UserCenter extends NativeClassBase {
    private static final String TAG = "UserCenter";

    /**
     * This errorCode in ReturnMessage marks a successful native init; any other code, or a null
     * message, leaves the instance uninitialized.
     */
    public static final int SUCCESS_CODE = 0;

    /**
     * The field is volatile so a flag set by one thread's init is seen by getUserAssetsService on
     * other threads. It is only ever set to true.
     */
    private volatile boolean isNativeInitialized = false;

    private UserCenterService userCenterService = null;
    private UserAssetsService userAssetsService = null;

    private CustomVoiceService customVoiceService = null;

    private ItineraryService itineraryService = null;

    private GroupService groupService = null;

    private VehicleLogoService vehicleLogoService = null;

    private TeamVoteService teamVoteService = null;

    private TeamPinService teamPinService = null;

    private TrajectoryService trajectoryService = null;

    static {
        // Runs during class initialization, before getInstance can return, and every native method
        // below depends on it. If the library cannot be loaded, the Error propagates and the class
        // cannot be used.
        System.loadLibrary("userCenter");
    }

    private UserCenter() {
    }

    private static volatile UserCenter instance = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully
     * constructed object, and the lock ensures only one instance is created.
     */
    public static UserCenter getInstance() {
        if (instance == null) {
            synchronized (UserCenter.class) {
                if (instance == null) {
                    instance = new UserCenter();
                }
            }
        }
        return instance;
    }

    /**
     * The service is fetched from native on the first call and cached. If native returns null,
     * nothing is cached and the next call asks again. These getters take no lock.
     */
    public UserCenterService getUserCenterService() {
        if (userCenterService == null) {
            userCenterService = getNativeUserCenterService();
        }
        return userCenterService;
    }

    public UserAssetsService getUserAssetsService() {
        // userAssetsService 也会参与服务逻辑，也必须等到 Native UserCenter 模块初始化完成之后才能进行初始化操作。
        if (!isNativeInitialized) {
            // Before init succeeds this returns null without asking native, so no pre-init
            // instance can ever be cached for this service.
            return null;
        }

        if (userAssetsService == null) {
            userAssetsService = getNativeUserAssetsService();
        }
        return userAssetsService;
    }

    public CustomVoiceService getCustomVoiceService() {
        if (customVoiceService == null) {
            customVoiceService = getNativeCustomVoiceService();
        }
        return customVoiceService;
    }

    public ItineraryService getItineraryService() {
        if (itineraryService == null) {
            itineraryService = getNativeItineraryService();
        }
        return itineraryService;
    }

    public GroupService getGroupService() {
        if (groupService == null) {
            groupService = getNativeGroupService();
        }
        return groupService;
    }

    public VehicleLogoService getVehicleLogoService() {
        if (vehicleLogoService == null) {
            vehicleLogoService = getNativeVehicleLogoService();
        }
        return vehicleLogoService;
    }

    public TeamVoteService getTeamVoteService() {
        if (teamVoteService == null) {
            teamVoteService = getNativeTeamVoteService();
        }
        return teamVoteService;
    }

    public TeamPinService getTeamPinService() {
        if (teamPinService == null) {
            teamPinService = getNativeTeamPinService();
        }
        return teamPinService;
    }

    public TrajectoryService getTrajectoryService() {
        if (trajectoryService == null) {
            trajectoryService = getNativeTrajectoryService();
        }
        return trajectoryService;
    }

    /// 初始化
    public ReturnMessage initNative(String fileName, HttpInterface httpInterface) {
        // 确保文件所在的父目录存在
        if (fileName != null && !fileName.isEmpty()) {
            // getParentFile is null for a bare name such as "user.db", and then no directory is
            // made.
            File parentFile = new File(fileName).getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
        // The native init receives fileName unchanged, including when it is null or empty.
        ReturnMessage returnMessage = this.init(fileName, httpInterface);
        // A null ReturnMessage counts as failure, just like a nonzero errorCode, and in that case
        // the cached services are left as they were.
        if (returnMessage != null && returnMessage.errorCode == SUCCESS_CODE) {
            isNativeInitialized = true;
            // 重新获取 NativeService 实例，确保获取到完整实现的 NativeService
            userCenterService = null;
            userAssetsService = null;
            customVoiceService = null;
            itineraryService = null;
            groupService = null;
            vehicleLogoService = null;
            // teamVoteService and teamPinService are cleared here as well, so no instance fetched
            // before init stays cached.
            teamVoteService = null;
            teamPinService = null;
            trajectoryService = null;
        }
        return returnMessage;
    }

    /**
     * Handles success the same way as initNative, but calls a native init that takes no file name,
     * so no directory is prepared.
     */
    public ReturnMessage initNativeUserCenter(HttpInterface httpInterface) {
        final ReturnMessage returnMessage = initUserCenter(httpInterface);
        if (returnMessage != null && returnMessage.errorCode == SUCCESS_CODE) {
            isNativeInitialized = true;
            // 重新获取 NativeService 实例，确保获取到完整实现的 NativeService
            userCenterService = null;
            userAssetsService = null;
            customVoiceService = null;
            itineraryService = null;
            groupService = null;
            vehicleLogoService = null;
            teamVoteService = null;
            teamPinService = null;
            trajectoryService = null;
        }
        return returnMessage;
    }

    /**
     * Native counterpart of initNative; the ReturnMessage it returns decides whether the Java side
     * marks itself initialized.
     */
    private native ReturnMessage init(String fileName, HttpInterface httpInterface);

    private native ReturnMessage initUserCenter(HttpInterface httpInterface);

    /**
     * Each getNative method is called only from its caching getter above.
     */
    private native UserCenterService getNativeUserCenterService();

    private native UserAssetsService getNativeUserAssetsService();

    private native CustomVoiceService getNativeCustomVoiceService();

    private native ItineraryService getNativeItineraryService();

    private native VehicleLogoService getNativeVehicleLogoService();

    private native GroupService getNativeGroupService();

    private native TeamVoteService getNativeTeamVoteService();

    private native TeamPinService getNativeTeamPinService();

    private native TrajectoryService getNativeTrajectoryService();

    // Logger
    public native void initLogger(final String loggerPath, final int level, final int maxLogFileSize);

    public native LoggerConfig getLoggerConfig();
}
