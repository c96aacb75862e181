/*
 * Creates user-center services and drives that module's logging and native setup through
 * reflection, naming every class and method as a string. The factories build an instance and cast
 * it to BaseService. The other helpers first fetch the module's singleton through its getInstance
 * method, then invoke a further method found by name; when that lookup returns null the call is
 * skipped and null is returned where a value is expected. Exceptions thrown inside an invoked
 * method reach the caller wrapped in InvocationTargetException.
 */
package app.diagnostics;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.LoggerConfig;
import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.usercenter.UserCenter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.storage.ReflectUtils;

import app.log2.LogHelper;

public class ReflectiveServiceLoader {
    private static final String TAG = "x";

    /**
     * 创建 VehicleLogoService 服务
     */
    public static BaseService createVehicleLogoService() {
        // Built with no constructor arguments; the result is cast, so an object that is not a
        // BaseService throws ClassCastException.
        return (BaseService) ReflectUtils.newInstanceWithArgs("com.tencent.tsdm.usercenter.VehicleLogoServiceImpl");
    }

    /**
     * 创建 UserFeedBackService 服务
     */
    public static BaseService createUserFeedBackService(Context context) {
        // The Class array selects the constructor taking a single Context, and context is passed
        // to it.
        return (BaseService) ReflectUtils.newInstance("com.tencent.tsdm.usercenter.UserFeedBackServiceImpl", new Class[]{Context.class}, context);
    }

    /**
     * 创建 GroupLongLinkService 服务
     */
    public static BaseService createGroupLongLinkService(Context context) {
        return (BaseService) ReflectUtils.newInstance("com.tencent.tsdm.usercenter.GroupLongLinkServiceImpl", new Class[]{Context.class}, context);
    }

    /**
     * 创建 CustomVoiceService 服务
     */
    public static BaseService createCustomVoiceService() {
        return (BaseService) ReflectUtils.newInstanceWithArgs("com.tencent.tsdm.usercenter.CustomVoiceServiceImpl");
    }

    /**
     * 创建 ItineraryService 服务
     */
    public static BaseService createItineraryService() {
        return (BaseService) ReflectUtils.newInstanceWithArgs("com.tencent.tsdm.usercenter.ItineraryServiceImpl");
    }

    /**
     * 创建 TrajectoryService 服务
     */
    public static BaseService createTrajectoryService() {
        return (BaseService) ReflectUtils.newInstanceWithArgs("com.tencent.tsdm.usercenter.TrajectoryServiceImpl");
    }

    /**
     * 创建 TeamVoteService 服务
     */
    public static BaseService createTeamVoteService() {
        return (BaseService) ReflectUtils.newInstanceWithArgs("com.tencent.tsdm.usercenter.TeamVoteServiceImpl");
    }

    /**
     * 创建 TeamPinService 服务
     */
    public static BaseService createTeamPinService() {
        return (BaseService) ReflectUtils.newInstanceWithArgs("com.tencent.tsdm.usercenter.TeamPinServiceImpl");
    }

    /**
     * 创建 GroupService 服务
     */
    public static BaseService createGroupService() {
        return (BaseService) ReflectUtils.newInstanceWithArgs("com.tencent.tsdm.usercenter.GroupServiceImpl");
    }

    /**
     * 创建 UserAssetsService 服务
     */
    public static BaseService createUserAssetsService(Context context) {
        return (BaseService) ReflectUtils.newInstance("com.tencent.tsdm.usercenter.UserAssetsServiceImpl",
                new Class[]{Context.class}, context);
    }

    /**
     * 创建 UserCenterService 服务
     */
    public static BaseService createUserCenterService() {
        return (BaseService) ReflectUtils.newInstanceWithArgs("com.tencent.tsdm.usercenter.UserCenterServiceImpl");
    }

    /**
     * 获取 UserCenter 的 LoggerConfig
     */
    public static LoggerConfig getUserCenterLoggerConfig() throws InvocationTargetException, IllegalAccessException, ClassNotFoundException {
        // 获取 UserCenter 实例
        Method getInstanceMethod = ReflectUtils.getMethod("com.tencent.tsdm.usercenter.UserCenter", "getInstance");
        // The singleton is fetched anew on every call; nothing is cached in this class.
        Object instanceId = ReflectUtils.invokeMethod(UserCenter.class, getInstanceMethod);
        LogHelper.debug(TAG, "UserCenter instanceId = " + instanceId);

        // 调用 getLoggerConfig
        Method getLoggerConfigMethod = ReflectUtils.getMethod("com.tencent.tsdm.usercenter.UserCenter", "getLoggerConfig");
        if (getLoggerConfigMethod != null) {
            // Invoked on the singleton; null is returned instead when the method is not found.
            return (LoggerConfig) getLoggerConfigMethod.invoke(instanceId);
        }

        return null;
    }

    /**
     * 初始化各个模块的日志配置
     */
    public static LoggerConfig initLoggers(String logFilePath, int logLevel, int logDest) throws InvocationTargetException, IllegalAccessException, ClassNotFoundException {
        // 初始化 GroupLongLinkService 日志
        Method initLoggerGroupMethod = ReflectUtils.getMethod("com.tencent.tsdm.usercenter.GroupLongLinkServiceImpl", "initLogger", String.class, int.class, int.class);
        if (initLoggerGroupMethod != null) {
            // A null receiver only works for a static method, so initLogger is called as a static
            // of this class.
            initLoggerGroupMethod.invoke(null, logFilePath, logLevel, logDest);
        }

        // 初始化 UserFeedBackService 日志
        Method initLoggerFeedbackMethod = ReflectUtils.getMethod("com.tencent.tsdm.usercenter.UserFeedBackServiceImpl", "initLogger", String.class, int.class, int.class);
        if (initLoggerFeedbackMethod != null) {
            initLoggerFeedbackMethod.invoke(null, logFilePath, logLevel, logDest);
        }

        // 初始化 UserCenter 日志
        Method getInstanceMethod = ReflectUtils.getMethod("com.tencent.tsdm.usercenter.UserCenter", "getInstance");
        Object instanceId = ReflectUtils.invokeMethod(UserCenter.class, getInstanceMethod);
        LogHelper.debug(TAG, "UserCenter instanceId = " + instanceId);

        Method initLoggerUserCenterMethod = ReflectUtils.getMethod("com.tencent.tsdm.usercenter.UserCenter", "initLogger", String.class, int.class, int.class);
        if (initLoggerUserCenterMethod != null) {
            // Only this last call's result is returned; the two earlier setups return nothing, and
            // if this method is missing the result is null even though they ran.
            return (LoggerConfig) initLoggerUserCenterMethod.invoke(instanceId, logFilePath, logLevel, logDest);
        }

        return null;
    }

    /**
     * 初始化 UserCenter 模块
     */
    public static void initUserCenter(String dbPath, HttpInterface httpInterface) throws InvocationTargetException, IllegalAccessException, ClassNotFoundException {
        // Both arguments are required; a missing one is logged and the native setup is skipped.
        if (TextUtils.isEmpty(dbPath) || httpInterface == null) {
            LogHelper.error(TAG, "initUserCenter parameters error. data_base_path:" + dbPath + " http:" + httpInterface);
            return;
        }

        // 获取 UserCenter 实例
        Method getInstanceMethod = ReflectUtils.getMethod("com.tencent.tsdm.usercenter.UserCenter", "getInstance");
        Object instanceId = ReflectUtils.invokeMethod(UserCenter.class, getInstanceMethod);
        LogHelper.debug(TAG, "UserCenter instanceId = " + instanceId);

        // 调用 initNative
        Method initNativeMethod = ReflectUtils.getMethod("com.tencent.tsdm.usercenter.UserCenter", "initNative", String.class, HttpInterface.class);
        if (initNativeMethod != null) {
            // If the method is not found, nothing is initialized and no error is reported.
            initNativeMethod.invoke(instanceId, dbPath, httpInterface);
        }
    }
}
