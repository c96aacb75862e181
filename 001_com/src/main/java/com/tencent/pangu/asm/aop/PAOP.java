/*
 * Holds the analytics plugins its Builder collected and passes init and start to each, in the
 * order they were added. Both calls return with a warning until enable has been called, and the
 * switch is static, so it covers every instance. Each plugin gets the application and one shared
 * listener that only logs its lifecycle events and issues. The report listener is only stored and
 * handed out.
 */
package com.tencent.pangu.asm.aop;

import android.app.Application;

import com.tencent.pangu.asm.aop.analytics.PanguAnalyticsPlugin;
import com.tencent.pangu.asm.aop.analytics.config.PanguAnalyticsConfig;
import com.tencent.pangu.asm.aop.analytics.report.IReportListener;
import com.tencent.pangu.asm.aop.plugin.IPlugin;
import com.tencent.pangu.asm.aop.plugin.IPluginListener;
import com.tencent.pangu.asm.aop.util.PAOPLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Runs the analytics plugins that the build enabled: init and start them in order. Nothing runs
 * before enable is called.
 */
public class PAOP {
    private static final String TAG = "PAOP";
    /**
     * Volatile so enable on one thread is seen by init or start on another; nothing here sets it
     * back to false.
     */
    private static volatile boolean sEnabled = false;

    private final Application application;
    private final List<IPlugin> plugins;
    private final IReportListener reportListener;

    /**
     * Shared by all plugins; each callback only writes to PAOPLog, with reported issues at warning
     * level.
     */
    private final IPluginListener pluginListener = new IPluginListener() {
        @Override
        public void onDestroy(IPlugin plugin) {
            PAOPLog.i(TAG, "onDestroy " + plugin.getTag());
        }

        @Override
        public void onInit(IPlugin plugin) {
            PAOPLog.i(TAG, "onInit " + plugin.getTag());
        }

        @Override
        public void onReportIssue(IPlugin plugin, int checkFlag, String tag, String msg, JSONObject js) {
            PAOPLog.w(TAG, "onReportIssue " + plugin.getTag() + " " + checkFlag + " " + tag + " " + msg);
        }

        @Override
        public void onStart(IPlugin plugin) {
            PAOPLog.i(TAG, "onStart " + plugin.getTag());
        }

        @Override
        public void onStop(IPlugin plugin) {
            PAOPLog.i(TAG, "onStop " + plugin.getTag());
        }
    };

    private PAOP(Builder builder) {
        this.application = builder.application;
        // The builder's own list is kept, not copied, so plugins added to the builder after build
        // are also run.
        this.plugins = builder.plugins;
        this.reportListener = builder.reportListener;
    }

    /**
     * Sends all PAOPLog output, this class's included, to the given implementation.
     */
    public static void setLogIml(PAOPLog.ILogImp logImp) {
        PAOPLog.setLogImp(logImp);
    }

    public static void enable() {
        sEnabled = true;
    }

    public IReportListener getReportListener() {
        return reportListener;
    }

    /**
     * Before enable this only warns and must be called again later; it does not track earlier
     * calls, so a second call inits each plugin again.
     */
    public void init() {
        if (!sEnabled) {
            PAOPLog.w(TAG, "init skipped: not enabled");
            return;
        }
        for (IPlugin plugin : plugins) {
            plugin.init(application, pluginListener);
        }
    }

    public void start() {
        if (!sEnabled) {
            PAOPLog.w(TAG, "start skipped: not enabled");
            return;
        }
        // Does not check that init ran first.
        for (IPlugin plugin : plugins) {
            plugin.start();
        }
    }

    /**
     * Collects the plugins and the report listener of a PAOP.
     */
    public static class Builder {
        private final Application application;
        private final List<IPlugin> plugins = new ArrayList<>();
        private IReportListener reportListener;

        public Builder(Application application) {
            this.application = application;
        }

        /**
         * Each call adds another plugin, so two calls register two.
         */
        public Builder enablePanguAnalyticsPlugin(PanguAnalyticsConfig config) {
            plugins.add(new PanguAnalyticsPlugin(config));
            return this;
        }

        /**
         * Optional; getReportListener returns null if never set.
         */
        public Builder reportListener(IReportListener reportListener) {
            this.reportListener = reportListener;
            return this;
        }

        public PAOP build() {
            return new PAOP(this);
        }
    }
}
