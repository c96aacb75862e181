/*
 * Maps app-level log destination and level codes onto the codes the native logger config expects,
 * and applies them per module through the TSDM config manager. Each setter logs the request,
 * fetches the config manager, looks up the module's LoggerConfigWrapper and hands it the converted
 * value. A missing manager or module config makes the call a no-op apart from the log line.
 * Encryption is passed straight to Plog.
 */
package app.util;

import app.diagnostics.LoggerConfigWrapper;
import app.diagnostics.TsdmConfigManagerImpl;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.plog.Plog;
import com.tencent.tsdm.TSDM;

public class LogSettingUtil {
    /**
     * Input 0 maps to 3 and input 1 maps to 1. Every other value, negatives included, falls
     * through to 2.
     */
    public static int toNativeLogDest(int logDest) {
        int result;
        switch (logDest) {
            case 0:
                result = 3;
                return result;
            case 1:
                result = 1;
                return result;
            default:
                result = 2;
                return result;
        }
    }

    /**
     * Inputs 0 through 5 are shifted down by two, so 0 gives -2 and 5 gives 3. Any other input,
     * including negatives and values above 5, gives 4.
     */
    public static int toNativeLogLevel(int logLevel){
        int result;
        switch (logLevel){
            case 0:
                result = -2;
                return result;
            case 1:
                result = -1;
                return result;
            case 2:
                result = 0;
                return result;
            case 3:
                result = 1;
                return result;
            case 4:
                result = 2;
                return result;
            case 5:
                result = 3;
                return result;
            default:
                result = 4;
                return result;
        }
    }

    public static void setLogEncrypt(boolean encrypt){
        Plog.setIsEncrypt(encrypt);
    }

    public static void setModuleLogDest(int moduleId, int logDest) {
        TLog.e("LogSettingUtil", "moduleId: " + moduleId + " ,logDest: " + logDest);
        TsdmConfigManagerImpl configManager = TSDM.getInstance().getConfigManager();
        // A null config manager ends the call, so the change is dropped with only the log line
        // above as a trace.
        if(configManager == null ){
            return;
        }
        LoggerConfigWrapper loggerConfigWrapper = configManager.getLoggerConfig(moduleId);
        // A module id with no logger config is skipped silently. The same holds in
        // setModuleLogLevel.
        if(loggerConfigWrapper != null){
            loggerConfigWrapper.setLogDest(toNativeLogDest(logDest));
        }

    }

    public static void setModuleLogLevel(int moduleId, int level){
        TLog.e("LogSettingUtil", "moduleId: " + moduleId + " ,level: " + level);
        TsdmConfigManagerImpl configManager = TSDM.getInstance().getConfigManager();
        if(configManager == null ){
            return;
        }
        LoggerConfigWrapper loggerConfigWrapper = configManager.getLoggerConfig(moduleId);
        if(loggerConfigWrapper != null){
            loggerConfigWrapper.setLogLevel(toNativeLogLevel(level));
        }
    }

    /**
     * Delegates unchanged to setModuleLogDest, so both names give the same mapping and the same
     * null handling. setLogLevel does the same for levels.
     */
    public static void setLogDest(int moduleId, int logDest) {
        setModuleLogDest(moduleId, logDest);
    }

    public static void setLogLevel(int moduleId, int level) {
        setModuleLogLevel(moduleId, level);
    }
}
