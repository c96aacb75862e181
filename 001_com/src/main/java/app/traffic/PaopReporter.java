/*
 * Connects the PAOP analytics SDK to the app's ReportDispatcher. init builds PAOP once, with the
 * analytics plugin enabled and reportListener attached, and routes PAOP's logging into LogHelper.
 * The listener forwards each event as-is, tagged with source "paop", except reports from
 * SendProducerBatchTask. Those are counted by NetworkTrafficCalculator and dispatched only as one
 * combined summary once 20 KB have built up. getInstance must be called before init, because init
 * locks on the instance field.
 */
package app.traffic;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.model.ReportEvent;
import app.model.ReportDispatcher;

import com.tencent.pangu.asm.aop.PAOP;
import com.tencent.pangu.asm.aop.analytics.config.PanguAnalyticsConfig;
import com.tencent.pangu.asm.aop.analytics.report.IReportListener;
import com.tencent.pangu.asm.aop.util.PAOPLog;

import java.util.HashMap;

import app.log2.LogHelper;

/**
 * PAOP上报
 */
public class PaopReporter {

    public static PaopReporter instance;
    public PAOP paop = null;
    public PAOPLog.ILogImp logImpl = null;

    /**
     * Events arriving before paop is assigned at the end of the builder chain are dropped by the
     * null check.
     */
    public final IReportListener reportListener = new IReportListener() {
        @Override
        public void onReportEvent(boolean realTime, String eventName, HashMap<String, String> params) {
            if (params == null || paop == null) {
                return;
            }
            ReportEvent event = new ReportEvent();
            event.eventName = eventName;
            boolean isSendProducerTask = NetworkTrafficCalculator.getInstance().isSendProducerTask(params);
            if (isSendProducerTask) {
                // Below the threshold the event is absorbed into the count and nothing is
                // dispatched; crossing it sends the summary and resets the counter.
                if (NetworkTrafficCalculator.getInstance().recordBytes(params)) {
                    event.params = NetworkTrafficCalculator.getInstance().buildReportMap();
                    event.source = "paop";
                    ReportDispatcher.getInstance().dispatchEvent(event);
                }
            } else {
                event.params = params;
                event.source = "paop";
                ReportDispatcher.getInstance().dispatchEvent(event);
            }
        }
    };

    public PaopReporter() {
    }

    /**
     * Double-checked locking on the class, so concurrent first calls create a single reporter.
     */
    public static PaopReporter getInstance() {
        if (instance == null) {
            synchronized (PaopReporter.class) {
                if (instance == null) {
                    instance = new PaopReporter();
                }
            }
        }
        return instance;
    }


    public void setDebugMode(boolean isDebug) {

    }

    public void init(Context context) {
        // Locks on the shared instance, which getInstance must already have created; the null
        // checks inside make repeated init calls build nothing twice.
        synchronized (instance) {
            // 日志辅助类
            if (logImpl == null) {
                logImpl = new PAOPLog.ILogImp() {
                    public int logLevel = Log.VERBOSE;

                    @Override
                    public void setLogLevel(int logLevel) {
                        this.logLevel = logLevel;
                    }

                    @Override
                    public void v(String tag, String msg, Object... args) {
                        LogHelper.verboseWithObject(tag, msg, args);
                    }

                    @Override
                    public void d(String tag, String msg, Object... args) {
                        LogHelper.debugWithObject(tag, msg, args);
                    }

                    @Override
                    public void i(String tag, String msg, Object... args) {
                        LogHelper.infoWithObject(tag, msg, args);
                    }

                    @Override
                    public void w(String tag, String msg, Object... args) {
                        LogHelper.warnWithObject(tag, msg, args);
                    }

                    @Override
                    public void e(String tag, String msg, Object... args) {
                        LogHelper.errorWithObject(tag, msg, args);
                    }

                    @Override
                    public void e(String tag, String msg, Throwable tr,
                                  Object... args) {
                        if (args != null) {
                            // When arguments are present they are formatted into the message, and
                            // the same arguments are still passed on to LogHelper.
                            msg = String.format(msg, args);
                        }
                        // The conditional applies to the whole concatenation: a null message logs
                        // only the throwable's message, otherwise the throwable's message is
                        // appended to the text.
                        LogHelper.errorWithObject(tag, msg == null ? tr.getMessage() : msg
                                + tr.getMessage(), args);
                    }

                    @Override
                    public void printErrStackTrace(String tag, Throwable tr, String format,
                                                   Object... args) {
                        if (args != null) {
                            format = String.format(format, args);
                        }
                        LogHelper.errorWithObject(tag, format == null ? tr.getMessage() : format
                                + tr.getMessage(), args);
                    }

                };
            }
            //paop初始化
            if (paop == null) {
                // The context must be an Application, since it is cast before being given to the
                // builder.
                PAOP.Builder pBuilder = new PAOP.Builder((Application) context);
                // 配置基础插件
                PanguAnalyticsConfig panguAnalyticsConfig = new PanguAnalyticsConfig();
                panguAnalyticsConfig.setAnalyticsEnable(true);
                pBuilder.enablePanguAnalyticsPlugin(panguAnalyticsConfig);

                // The listener is attached before build so PAOP is constructed with it; events
                // only pass the listener's check after paop is assigned below.
                pBuilder.reportListener(reportListener);

                paop = pBuilder.build();
                // 1. 注册日志回调
                PAOP.setLogIml(logImpl);

                // 2. 启用插件
                PAOP.enable();

                // 3. 初始化并启动
                paop.init();

                paop.start();
            }
        }
    }
}
