/*
 * Wraps the logger config for one log type and lets callers change its level and destination only
 * while cloud-controlled logging is off, as reported by the infrastructure manager on the TSDM
 * singleton.
 */
package app.diagnostics;

import com.tencent.pangu.plog.LoggerConfig;
import com.tencent.tsdm.TSDM;

import app.log2.LogHelper;

/**
 * LoggerConfig 的包装类
 * 功能：对 LoggerConfig 进行包装，添加日志控制逻辑
 */
public class LoggerConfigWrapper {
    private LoggerConfig logConfig = null;

    /**
     * 构造函数
     *
     * @param type 日志类型
     */
    public LoggerConfigWrapper(int type) {
        // If this yields null, both setters still run the cloud check but otherwise do nothing.
        logConfig = LogManager.getLoggerConfig(type);
    }

    /**
     * 设置日志输出目标
     *
     * @param dest 日志输出目标
     */
    public void setLogDest(int dest) {
        // Cloud-supplied settings take priority: the request is logged as an error and dropped.
        if(TSDM.getInstance().getInfraManager().isCloudLogEnabled()){
            LogHelper.error("TxLoggerConfig", "setLogDest cloud control enabled：" + TSDM.getInstance().getInfraManager().isCloudLogEnabled());
            return;
        }
        if (null != logConfig) {
            LogHelper.info("TxLoggerConfig", "setLogDest ：" + dest);
            logConfig.setLogDest(dest);
        }
    }

    /**
     * 设置日志输出等级
     *
     * @param level 日志输出等级
     */
    public void setLogLevel(int level) {
        if(TSDM.getInstance().getInfraManager().isCloudLogEnabled()){
            LogHelper.error("TxLoggerConfig", "setLogLevel cloud control enabled：" + TSDM.getInstance().getInfraManager().isCloudLogEnabled());
            return;
        }
        if (null != logConfig) {
            LogHelper.info("TxLoggerConfig", "setLogLevel ：" + level);
            logConfig.setLogLevel(level);
        }
    }
}
