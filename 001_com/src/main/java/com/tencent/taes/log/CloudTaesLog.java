package com.tencent.taes.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.tencent.cloudlog.CloudLogReporter;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taeslog.ILogHooker;
import com.tencent.taeslog.Statistics;
import com.tencent.taeslog.TaesLog;
import com.tencent.taeslog.UploadConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class CloudTaesLog {
    private static TaesLog mLog = TaesLog.getLog("CloudTaesLog", "Log");

    private static CloudLogReporter mCloudLog = CloudLogReporter.getInstance();

    private static volatile boolean mFlowLogReprotEnable = false;

    private static final String TAG = "CloudTaesLog";
    private static final String DEFAULT_FLOWLOG_BIZTAG = "FLOW_LOG";

    private static volatile boolean sInit = false;

    private static final String CLOUD_KEY_LOCALTAG = "localtag";
    private static final String CLOUD_KEY_CONTENT = "content";
    private static final String CLOUD_KEY_EXTRA = "extra";
    private static final String CLOUD_KEY_EXCEPTION = "exception";


    /**
     * log debug的级别
     */
    public static final int DEBUG = 1;
    /**
     * log info的级别
     */
    public static final int INFO = 2;
    /**
     * log verbose的级别
     */
    public static final int VERBOSE = 0;

    /**
     * log warn的级别
     */
    public static final int WARN = 3;

    /**
     * log error的级别
     */
    public static final int ERROR = 4;

    /**
     * 未配置log级别
     */
    public static final int NO_CONFIG = -1;

    /**
     * Indexed by the level constants, so VERBOSE 0 maps to "Verbose" and ERROR 4 to "Error".
     */
    private static final String[] LEVEL = {"Verbose", "Debug", "Info", "Warn", "Error", "Fatal"};

    /**
     * One instance per "module.tag" key; concurrent first calls may each create one, and the last
     * put replaces the earlier.
     */
    private static Map<String, CloudTaesLog> sInstances = new ConcurrentHashMap<>();

    private static volatile boolean isPrintErrorTraceLog = false;

    /**
     * TaesLog初始化，需要先于获取log对象前使用.
     */
    public static void init(Context context, String rootPath) {
        init(context, rootPath, true);
    }

    /**
     * TaesLog初始化，需要先于获取log对象前使用.
     *
     * @param enableAutoDelete 是否开启超过阀值的日志自动删除功能
     */
    public synchronized static void init(Context context, String rootPath, boolean enableAutoDelete) {
        Log.e(TAG, "init: " + rootPath + " enableAutoDelete:" + enableAutoDelete + " sInit:" + sInit);
        if (!sInit) {
            sInit = true;
        } else {
            return;
        }

        // The cloud reporter is set up before TaesLog.
        CloudTaesLogInitHelper.getInstance().initialize(); //初始化CloudLogReporter Lib
        TaesLog.init(context, rootPath, enableAutoDelete);  //初始化TaesLog
    }

    /**
     * 获取 {@link CloudTaesLog}
     */
    public static CloudTaesLog getLog(String module, String tag) {
        // Empty module or tag throws, so both must be non-empty before building the key.
        if (TextUtils.isEmpty(module)) {
            throw new RuntimeException("module could not be empty");
        }

        if (TextUtils.isEmpty(tag)) {
            throw new RuntimeException("function could not be empty");
        }
        // "a.b"+"c" and "a"+"b.c" give the same key and share one instance.
        String key = module + "." + tag;
        CloudTaesLog cloudTaesLog = sInstances.get(key);
        if (cloudTaesLog == null) {
            cloudTaesLog = new CloudTaesLog(module, tag);
            sInstances.put(key, cloudTaesLog);
        }
        return cloudTaesLog;
    }

    /**
     * 设置测试环境
     *
     * @param testEnv true or false
     */
    public static void setTestEnv(boolean testEnv) {
        TaesLog.setTestEnv(testEnv);
    }

    /**
     * 设置loghook，会将TaesLog的log转发到指定hook。
     *
     * @param hooker 要配置的hook
     */
    public static void setLogcatHooker(ILogHooker hooker) {
        TaesLog.setLogcatHooker(hooker);
    }

    public static boolean isLogcatEnable() {
        boolean isLogcatEnable = TaesLog.isLogcatEnable();
        mLog.e(TAG, "isLogcatEnable: " + isLogcatEnable);
        return isLogcatEnable;
    }

    public static void flush() {
        TaesLog.flush();
    }

    /**
     * 上传数据
     */
    public static void upload(Context context, UploadConfig config) {
        TaesLog.upload(context, config);
    }

    /**
     * 更新配置。除交给TaesLog外，还会读取flowLogReportEnable、isPrintErrorTraceLog、
     * cloudLogEnable、cloudLogLevel、cloudLogTagBlacklist
     */
    public static void updateConfig(String config) throws JSONException {
        mLog.e(TAG, "updateConfig:" + config);
        TaesLog.updateConfig(config);

        try {
            JSONObject jsonObject = new JSONObject(config);
            if (jsonObject.has("flowLogReportEnable")) {
                setFlowLogReprotEnable(jsonObject.getBoolean("flowLogReportEnable"));
            }
            if (jsonObject.has("isPrintErrorTraceLog")) {
                setIsPrintErrorTraceLog(jsonObject.getBoolean("isPrintErrorTraceLog"));
            }
            if (jsonObject.has("cloudLogEnable")) {
                CloudLogReporter.getInstance().setEnable(jsonObject.getBoolean("cloudLogEnable"));
            }
            if (jsonObject.has("cloudLogLevel")) {
                CloudLogReporter.getInstance().setLogLevel(jsonObject.getInt("cloudLogLevel"));
            }
            if (jsonObject.has("cloudLogTagBlacklist")) {
                JSONArray array = jsonObject.getJSONArray("cloudLogTagBlacklist");
                List<String> blackList = new ArrayList<>();
                // An empty blacklist array is ignored rather than clearing the current list.
                if (array != null && array.length() != 0) {
                    for (int i = 0; i < array.length(); i++) {
                        String tag = array.getString(i);
                        blackList.add(tag);
                    }
                }
                if (blackList.size() != 0) {
                    CloudLogReporter.getInstance().setTagBlackList(blackList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置log的级别，取值见VERBOSE、DEBUG、INFO、WARN、ERROR
     *
     * @param level 待设置的 log级别
     */
    public static void setLogLevel(int level) {
        TaesLog.setLogLevel(level);
        mLog.e(TAG, "setLogLevel: " + getLevelString(level));
    }

    public static int getLogLevel() {
        int level = TaesLog.getLogLevel();
        mLog.e(TAG, "getLogLevel: " + getLevelString(level));
        return level;
    }

    /**
     * 设置具体tag的log的级别，取值见VERBOSE、DEBUG、INFO、WARN、ERROR
     *
     * @param tag   待设置的tag
     * @param level 待设置的 log级别
     */
    public static void setLogLevel(String tag, int level) {
        TaesLog.setLogLevel(tag, level);
        mLog.e(TAG, "setLogLevel: " + tag + " " + getLevelString(level));
    }

    public static void setLogLevel(String module, String tag, int level) {
        TaesLog.setLogLevel(module, tag, level);
        mLog.e(TAG, "setLogLevel: " + getLevelString(level));
    }

    public static int getLogLevel(String tag) {
        int level = TaesLog.getLogLevel(tag);
        mLog.e(TAG, "getLogLevel: " + tag + " " + (level == NO_CONFIG ? "NoConfig" : getLevelString(level)));
        return level;
    }

    /**
     * 设置是否打印到logcat
     *
     * @param enable 是否打印到logcat
     */
    public static void setLogcatEnable(boolean enable) {
        mLog.e(TAG, "setLogcatEnable: " + enable);
        TaesLog.setLogcatEnable(enable);
    }

    public static void setFlowLogReprotEnable(boolean enable) {
        mFlowLogReprotEnable = enable;
    }

    public static void setIsPrintErrorTraceLog(boolean enable) {
        isPrintErrorTraceLog = enable;
    }

    /**
     * 是否打印到logcat
     *
     * @param tag 待获取的log tag
     */
    public static boolean isLogcatEnable(String tag) {
        boolean isLogcatEnable = TaesLog.isLogcatEnable(tag);
        mLog.e(TAG, "isLogcatEnable: " + tag + " " + isLogcatEnable);
        return isLogcatEnable;
    }

    public static String getAbsolutePath() {
        String path = TaesLog.getAbsolutePath();
        mLog.e(TAG, "getAbsolutePath: " + path);
        return path;
    }

    /**
     * 获取日志文件根路径
     *
     * @return 返回日志文件根路径
     */
    public static String getRootPath() {
        String path = TaesLog.getRootPath();
        mLog.e(TAG, "getRootPath: " + path);
        return path;
    }


    /**
     * 获取用于数据统计的 Statistics
     *
     * @return Statistics
     */
    public static Statistics getStatistics() {
        return TaesLog.getStatistics();
    }

    /**
     * 设置最多保存文件的缺省时长
     *
     * @param maxTime 文件最大保存时长
     */
    public static void setMaxAliveTime(long maxTime) {
        TaesLog.setMaxAliveTime(maxTime);
        mLog.e(TAG, "setMaxAliveTime: " + maxTime);
    }

    /**
     * 设置最大保存文件的缺省大小
     *
     * @param maxFileSize 最大保存文件大小
     */
    public static void setMaxFileSize(long maxFileSize) {
        TaesLog.setMaxFileSize(maxFileSize);
        mLog.e(TAG, "setMaxFileSize: " + maxFileSize);
    }

    /**
     * 设置最大保存文件数目的缺省值
     *
     * @param maxLogDirSize 最大保存文件数目的缺省值
     */
    public static void setMaxLogDirSize(int maxLogDirSize) {
        TaesLog.setMaxLogDirSize(maxLogDirSize);
        mLog.e(TAG, "setMaxLogDirSize: " + maxLogDirSize);
    }

    public static void setCloudLogEnable(boolean enable) {
        mLog.e(TAG, "setCloudLogEnable: " + enable);
        CloudLogReporter.getInstance().setEnable(enable);
    }

    public static boolean isCloudLogEnable() {
        boolean isEnable = CloudLogReporter.getInstance().isEnable();
        mLog.e(TAG, "isCloudLogEnable: " + isEnable);
        return isEnable;
    }

    public static void setCloudLogLevel(int level) {
        CloudLogReporter.getInstance().setLogLevel(level);
        mLog.e(TAG, "setCloudLogLevel: " + getLevelString(level));
    }

    public static int getCloudLogLevel() {
        int level = mCloudLog.getLogLevel();
        mLog.e(TAG, "getCloudLogLevel: " + getLevelString(level));
        return level;
    }


    public static void setOkHttpClient(OkHttpClient client) {
        TaesLog.setOkHttpClient(client);
        mLog.e(TAG, "setOkHttpClient");
    }

    /**
     * Throws for levels outside 0..5, including NO_CONFIG -1.
     */
    private static String getLevelString(int level) {
        return LEVEL[level];
    }

    private CloudTaesLog(String module, String tag) {
        mTaesLog = TaesLog.getLog(module, tag);
    }

    /**
     * Field assigned by the constructor.
     */
    private TaesLog mTaesLog = null;

    /**
     * Send a {@link #v} log message.
     *
     * @param tag Used to identify the source of a log message. It usually identifies the
     *            class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public void v(String tag, String msg) {
        // The short forms report only when flow-log reporting is enabled through updateConfig or
        // setFlowLogReprotEnable.
        v(tag, msg, DEFAULT_FLOWLOG_BIZTAG, null, mFlowLogReprotEnable);
    }

    public void v(String tag, String msg, String bizTag, boolean report) {
        v(tag, msg, bizTag, null, report);
    }

    /**
     * Send a {@link #v} log message.
     *
     * @param tag,      Used to identify the source of a log message. It usually identifies
     *                  the  class or activity where the log call occurs.
     * @param extra,    additional information，it is a map<key,value>
     * @param msg,      The message you would like logged.
     * @param canReport,if need report data to server
     */
    public void v(String tag, String msg, String bizTag, Map<String, String> extra, boolean canReport) {
        String extraJson = getExtraJson(extra);
        mTaesLog.v(getTag(tag, bizTag), getContent(msg, extraJson));
        if (canReport) {
            reportCloud(VERBOSE, tag, msg, bizTag, extraJson);
        }
    }

    /**
     * Send a {@link #d} log message.
     *
     * @param tag Used to identify the source of a log message. It usually identifies the
     *            class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public void d(String tag, String msg) {
        d(tag, msg, DEFAULT_FLOWLOG_BIZTAG, null, mFlowLogReprotEnable);
    }

    public void d(String tag, String msg, String bizTag, boolean report) {
        d(tag, msg, bizTag, null, report);
    }

    /**
     * Send a {@link #d} log message.
     *
     * @param tag,      Used to identify the source of a log message. It usually identifies
     *                  the  class or activity where the log call occurs.
     * @param extra,    additional information，it is a map<key,value>
     * @param msg,      The message you would like logged.
     * @param canReport,if need report data to server
     */
    public void d(String tag, String msg, String bizTag, Map<String, String> extra, boolean canReport) {
        String extraJson = getExtraJson(extra);
        mTaesLog.d(getTag(tag, bizTag), getContent(msg, extraJson));
        if (canReport) {
            reportCloud(DEBUG, tag, msg, bizTag, extraJson);
        }
    }

    /**
     * Send a {@link #i} log message.
     *
     * @param tag Used to identify the source of a log message. It usually identifies the
     *            class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public void i(String tag, String msg) {
        i(tag, msg, DEFAULT_FLOWLOG_BIZTAG, null, mFlowLogReprotEnable);
    }

    public void i(String tag, String msg, String bizTag, boolean report) {
        i(tag, msg, bizTag, null, report);
    }

    /**
     * Send a {@link #i} log message.
     *
     * @param tag,      Used to identify the source of a log message. It usually identifies
     *                  the  class or activity where the log call occurs.
     * @param extra,    additional information，it is a map<key,value>
     * @param msg,      The message you would like logged.
     * @param canReport,if need report data to server
     */
    public void i(String tag, String msg, String bizTag, Map<String, String> extra, boolean canReport) {
        String extraJson = getExtraJson(extra);
        mTaesLog.i(getTag(tag, bizTag), getContent(msg, extraJson));
        if (canReport) {
            reportCloud(INFO, tag, msg, bizTag, extraJson);
        }
    }

    /**
     * Send a {@link #w} log message.
     *
     * @param tag Used to identify the source of a log message. It usually identifies the
     *            class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public void w(String tag, String msg) {
        w(tag, msg, DEFAULT_FLOWLOG_BIZTAG, null, mFlowLogReprotEnable);
    }

    public void w(String tag, String msg, String bizTag, boolean report) {
        w(tag, msg, bizTag, null, report);
    }

    /**
     * Send a {@link #w} log message.
     *
     * @param tag,      Used to identify the source of a log message. It usually identifies
     *                  the  class or activity where the log call occurs.
     * @param extra,    additional information，it is a map<key,value>
     * @param msg,      The message you would like logged.
     * @param canReport,if need report data to server
     */
    public void w(String tag, String msg, String bizTag, Map<String, String> extra, boolean canReport) {
        String extraJson = getExtraJson(extra);
        mTaesLog.w(getTag(tag, bizTag), getContent(msg, extraJson));
        if (canReport) {
            reportCloud(WARN, tag, msg, bizTag, extraJson);
        }
    }

    /**
     * Send a {@link #e} log message.
     *
     * @param tag Used to identify the source of a log message. It usually identifies the
     *            class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public void e(String tag, String msg) {
        e(tag, msg, DEFAULT_FLOWLOG_BIZTAG, null, mFlowLogReprotEnable);
    }

    public void e(String tag, String msg, String bizTag, boolean report) {
        e(tag, msg, bizTag, null, report);
    }

    /**
     * Send a {@link #e} log message.
     *
     * @param tag,      Used to identify the source of a log message. It usually identifies
     *                  the  class or activity where the log call occurs.
     * @param extra,    additional information，it is a map<key,value>
     * @param msg,      The message you would like logged.
     * @param canReport,if need report data to server
     */
    public void e(String tag, String msg, String bizTag, Map<String, String> extra, boolean canReport) {
        String extraJson = getExtraJson(extra);
        mTaesLog.e(getTag(tag, bizTag), getContent(msg, extraJson));
        if (canReport) {
            reportCloud(ERROR, tag, msg, bizTag, extraJson);
        }
    }

    /**
     * Send a {@link #e} log message and log the given Throwable which reached.
     *
     * @param tag which {@link String} used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg which {@link String} is the message you would like logged.
     * @param tr  An exception to log
     */
    public void e(String tag, String msg, Throwable tr) {
        e(tag, msg, tr, DEFAULT_FLOWLOG_BIZTAG, null, mFlowLogReprotEnable);
    }

    /**
     * Send a {@link #e} log message and log the given Throwable which reached.
     *
     * @param tag,      Used to identify the source of a log message. It usually identifies
     *                  the  class or activity where the log call occurs.
     * @param msg,      The message you would like logged.
     * @param tr,       An exception to log
     * @param canReport,if need report data to server
     */
    public void e(String tag, String msg, Throwable tr, String bizTag, boolean canReport) {
        e(tag, msg, tr, bizTag, null, canReport);
    }

    /**
     * Send a {@link #e} log message and log the given Throwable which reached.
     *
     * @param tag,      Used to identify the source of a log message. It usually identifies
     *                  the  class or activity where the log call occurs.
     * @param extra,    additional information，it is a map<key,value>
     * @param msg,      The message you would like logged.
     * @param tr,       An exception to log
     * @param canReport,if need report data to server
     */
    public void e(String tag, String msg, Throwable tr, String bizTag, Map<String, String> extra, boolean canReport) {
        String extraJson = getExtraJson(extra);
        // Without a Throwable the message ends in " errorMsg: " with nothing after it; a null
        // message becomes "null".
        String errorMsg = "";
        if (tr != null) {
            errorMsg = String.valueOf(tr.getMessage());
        }
        // When enabled the full Throwable is logged and reported; otherwise only its message text
        // is appended.
        if (isPrintErrorTraceLog) {
            mTaesLog.e(getTag(tag, bizTag), getContent(msg, extraJson), tr);
        } else {
            mTaesLog.e(getTag(tag, bizTag), getContent(msg, extraJson) + " errorMsg: " + errorMsg);
        }
        if (canReport) {
            if (isPrintErrorTraceLog) {
                reportCloud(ERROR, tag, msg, bizTag, extraJson, tr);
            } else {
                reportCloud(ERROR, tag, msg + " errorMsg: " + errorMsg, bizTag, extraJson);
            }
        }
    }

    private void reportCloud(int level, String tag, String msg, String bizTag, String extra) {
        reportCloud(level, tag, msg, bizTag, extra, null);
    }

    private void reportCloud(int level, String tag, String msg, String bizTag, String extra, Throwable tr) {
        // The common params map gets content, local tag, and optional extra and exception added.
        Map<String, String> params = CommonLogParams.getParams();
        params.put(CLOUD_KEY_CONTENT, msg);
        params.put(CLOUD_KEY_LOCALTAG, tag);
        // An empty extra string is left out of the report.
        if (!TextUtils.isEmpty(extra)) {
            params.put(CLOUD_KEY_EXTRA, extra);
        }
        if (tr != null) {
            params.put(CLOUD_KEY_EXCEPTION, buildException(tr));
        }
        mCloudLog.report(level, bizTag, params);
    }

    private String getContent(String msg, String extraJson) {
        String content = msg;
        if (!TextUtils.isEmpty(extraJson)) {
            content = msg + " " + extraJson;
        }
        return content;
    }

    /**
     * The default biz tag is not added to the local tag; any other is appended after a space.
     */
    private String getTag(String tag, String bizTag) {
        String taesTag = tag;
        if (!TextUtils.isEmpty(bizTag) && !DEFAULT_FLOWLOG_BIZTAG.equals(bizTag)) {
            taesTag = tag + " " + bizTag;
        }
        return taesTag;
    }

    /**
     * Null extra gives an empty string, which getContent and reportCloud then skip.
     */
    private String getExtraJson(Map<String, String> extra) {
        String extraJson = "";
        if (extra != null) {
            extraJson = GsonUtils.toJson(extra);
        }
        return extraJson;
    }

    /**
     * Builds a trace like printStackTrace does, but only the top Throwable; causes are left out.
     */
    private String buildException(Throwable e) {
        StringBuilder builder = new StringBuilder();
        if (e != null) {
            builder.append("\n");
            builder.append(e.getClass().getName());
            builder.append(": ");
            builder.append(e.getMessage());

            StackTraceElement[] stackTraceElements = e.getStackTrace();
            for (StackTraceElement ste : stackTraceElements) {
                builder.append("\n\t");
                builder.append("at ");
                builder.append(ste.toString());
            }
        }
        return builder.toString();
    }

}
