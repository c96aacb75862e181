/*
 * Static logging front end: callers get one cached TaesLog per module.function pair from getLog,
 * and each v/d/i/w/e call goes through the static log method. That method filters by per-module
 * and per-function levels before handing the formatted text to Log and, when Log reports success,
 * to the statistics object. init must run once first: it prepares Log and the app info, loads
 * levels persisted in MMKV, starts the 20-second flush timer and optionally the expired-file
 * checker. Setters and updateConfig change these settings at runtime, and uploads are delegated to
 * the shared UploadLogUtil.
 */
package com.tencent.taeslog;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaesLog {
    public String module;
    public String function;
    public static final int VERBOSE = 0;
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int WARN = 3;
    public static final int ERROR = 4;
    public static final int FATAL = 5;
    /**
     * Indexed by the level constants above, so only 0 to 5 are valid; any other value makes
     * getLevelString and the setLogLevel log lines throw ArrayIndexOutOfBoundsException.
     */
    public static final String[] LEVEL = {"Verbose", "Debug", "Info", "Warn", "Error", "Fatal"};
    public static final String TAG = "TaesLog";
    /**
     * Keys under which the module-name set and the function-key set are stored in MMKV; changing
     * either string means init no longer finds the levels persisted under the old key.
     */
    public static final String MODULE_SET = "module_set";
    public static final String FUNCTION_SET = "funtion_set";

    /**
     * 防止多次调用初始化
     */
    public static volatile boolean sInit = false;

    /**
     * 打印实例map
     */
    public static Map<String, TaesLog> sInstances = new ConcurrentHashMap<>();

    /**
     * MMKV
     */
    public static MMKV kv;

    /**
     * 存放module、function级别
     */
    public static Map<String, Integer> sModuleFunctionLevel = new ConcurrentHashMap<>();

    /**
     * name set，用于存放级别，便于初始化
     */
    public static Set<String> sModuleSet;

    /**
     * sFunctionSet holds "module.function" keys and sModuleSet holds plain module names; both are
     * loaded from MMKV in init and stay null until then, so the module and function level setters
     * need init first.
     */
    public static Set<String> sFunctionSet;

    /**
     * 统计对象
     */
    public static Statistics sStatisticsImp = new DisableStatisticsImp();

    /**
     * 上传对象
     */
    public static UploadLogUtil sUploadLogUtil = new UploadLogUtil();

    /**
     * TaesLog自身的Log
     */
    public static TaesLog log = TaesLog.getLog(TaesLog.TAG, "Log");

    /**
     * 文件保存时长
     */
    public static final long DEFAULT_MAX_ALIVE_TIME = 72 * 60 * 60;
    /**
     * Current retention value: init passes it to Log, and initChecker passes it to a newly created
     * checker; it defaults to 259200 (72*60*60).
     */
    public static long maxAliveTime = DEFAULT_MAX_ALIVE_TIME;

    /**
     * Kept so that a checker created later by initChecker still gets a value set before it
     * existed; the setter also forwards the value to a running checker.
     */
    public static int maxLogDirSize = 300;

    /**
     * Same role for the cleanup strategy; if it is never set, null is passed to the checker
     * constructor.
     */
    public static IClearFileStrategy mStrategy;

    /**
     * 文件过期检测器
     */
    public static ExpiredFileChecker checker = null;

    public TaesLog(String module, String function) {
        this.module = module;
        this.function = function;
    }

    /**
     * Returns the cached instance for the key "module.function", e.g. ("Net", "Http") maps to
     * "Net.Http", so repeated calls share one object; an empty or null name throws. It also runs
     * during this class's static initialization, for sUploadLogUtil and log, so sInstances must
     * stay declared above them because static fields initialize in textual order.
     */
    public static TaesLog getLog(String module, String function) {
        if (TextUtils.isEmpty(module)) {
            throw new RuntimeException("module could not be empty");
        }

        if (TextUtils.isEmpty(function)) {
            throw new RuntimeException("function could not be empty");
        }
        String key = module + "." + function;
        TaesLog instance = sInstances.get(key);
        if (instance == null) {
            instance = new TaesLog(module, function);
            sInstances.put(key, instance);
        }
        return instance;
    }

    /**
     * From the background thread, subscribes an RxJava interval that calls flush every 20 seconds;
     * the subscription is kept for the life of the process. init calls this once, before setting
     * sInit.
     */
    public static void autoFlush() {
        ThreadUtils.runOnBackThread(new Runnable() {
            @Override
            public void run() {
                Observable.interval(20L, TimeUnit.SECONDS)
                        .subscribe(new SingleObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                TaesLog.flush();
                            }
                        });
            }
        }, 0L);
    }

    /**
     * 主动flush
     */
    public static void flush() {
        Log.flush();
    }

    /**
     * Maps a level constant to its name, e.g. 3 gives "Warn".
     */
    public static String getLevelString(int level) {
        return LEVEL[level];
    }

    /**
     * 设置最大保存时长
     *
     * @param maxAliveTime 最大保存时长
     */
    public static void setMaxAliveTime(long maxAliveTime) {
        // Updates Log, the stored value used by a later initChecker, and any running checker, so
        // the new retention reaches all three whether it is called before or after init.
        Log.setMaxAliveTime(maxAliveTime);
        TaesLog.maxAliveTime = maxAliveTime;
        if (checker != null) {
            checker.setExpiredTime(maxAliveTime);
        }
        log.e(TAG, "setMaxAliveTime: " + maxAliveTime);
    }

    /**
     * 设置最大磁盘占用
     */
    public static void setMaxLogDirSize(int maxLogDirSize) {
        if (checker != null) {
            checker.setMaxLogDirSize(maxLogDirSize);
        }
        TaesLog.maxLogDirSize = maxLogDirSize;
    }

    /**
     * 设置日志文件清理策略
     */
    public static void setClearFileStrategy(IClearFileStrategy strategy) {
        if (checker != null) {
            checker.setClearFileStrategy(strategy);
        }
        mStrategy = strategy;
    }

    /**
     * 设置单个文件最大大小
     *
     * @param maxFileSize 单个文件最大大小
     */
    public static void setMaxFileSize(long maxFileSize) {
        Log.setMaxFileSize(maxFileSize);
        log.e(TAG, "setMaxFileSize: " + maxFileSize);
    }

    /**
     * 设置日志开关
     */
    public static void setLogcatEnable(boolean enable) {
        log.d(TAG, "setLogcatEnable: " + enable);
        Log.setLogcatEnable(enable);
    }

    /**
     * 获取日志开关
     */
    public static boolean isLogcatEnable() {
        // Reads Log's global flag directly, while the overload below asks Log about one module.
        boolean enable = Log.sLogcatEnable;
        log.d(TAG, "isLogcatEnable: " + enable);
        return enable;
    }

    /**
     * 获取模块日志开关
     */
    public static boolean isLogcatEnable(String module) {
        boolean enable = Log.isLogcatEnable(module);
        log.d(TAG, "isLogcatEnable: " + module + " " + enable);
        return enable;
    }

    /**
     * 设置日志级别
     */
    public static void setLogLevel(int level) {
        // The global level goes only to Log and is not persisted here, unlike the module and
        // function overloads, which write to MMKV so that init can restore them.
        Log.setLogLevel(level);
        log.e(TAG, "setLogLevel: " + LEVEL[level]);
    }

    /**
     * 设置日志级别
     */
    public static void setLogLevel(String module, int level) {
        // Both the name set and the level are persisted, so init can list the stored names and
        // read each level back.
        sModuleSet.add(module);
        sModuleFunctionLevel.put(module, level);
        kv.encode(MODULE_SET, sModuleSet);
        kv.encode(module, level);

        log.e(TAG, "setLogLevel: " + module + " " + LEVEL[level]);
    }

    /**
     * 设置日志级别
     */
    public static void setLogLevel(String module, String function, int level) {
        // Uses the same "module.function" form as getLog and the lookup in log, so a level set
        // here filters exactly that pair.
        String key = module + "." + function;
        sFunctionSet.add(key);
        sModuleFunctionLevel.put(key, level);
        kv.encode(FUNCTION_SET, sFunctionSet);
        kv.encode(key, level);

        log.e(TAG, "setLogLevel: " + key + " " + LEVEL[level]);
    }

    /**
     * 获取日志级别
     */
    public static int getLogLevel() {
        return Log.sLevel;
    }

    /**
     * 获取日志级别
     */
    public static int getLogLevel(String module) {
        return Log.getLogLevel(module);
    }

    /**
     * 获取日志根目录
     */
    public static String getRootPath() {
        String rootPath = Log.sRootPath;
        log.e(TAG, "getRootPath: " + rootPath);
        return rootPath;
    }

    /**
     * 获取文件所在的真实路径
     */
    public static String getAbsolutePath() {
        String absolutePath = Log.getAbsolutePath();
        log.e(TAG, "getAbsolutePath: " + absolutePath);
        return absolutePath;
    }

    public static void setLogcatHooker(ILogHooker logHooker) {
        Log.mLogHooker = logHooker;
    }

    /**
     * Forwards the flag to both the statistics and the upload objects; UploadLogUtil reads it when
     * each zip is ready to upload.
     */
    public static void setTestEnv(boolean test) {
        sStatisticsImp.setTest(test);
        sUploadLogUtil.setTest(test);
    }

    /**
     * 暂停日志上传任务
     */
    public static void pauseUploadTask() {
        sUploadLogUtil.pauseUpload();
    }

    /**
     * 恢复日志上传任务
     */
    public static void resumeUploadTask() {
        sUploadLogUtil.resumeUpload();
    }

    /**
     * 取消日志上传任务
     */
    public static void cancelUploadTask() {
        sUploadLogUtil.cancelUpload();
    }

    public static Statistics getStatistics() {
        return sStatisticsImp;
    }

    public static void setOkHttpClient(OkHttpClient okHttpClient) {
        RetrofitFactory.getInstance().setOkHttpClient(okHttpClient);
        log.e(TAG, "setOkHttpClient");
    }

    /**
     * Starts the checker by default.
     */
    public static void init(Context context, String rootPath) {
        init(context, rootPath, true);
    }

    /**
     * 初始化方法
     *
     * @param context
     * @param rootPath    日志保存根目录
     * @param startChecker 是否开启checker
     */
    public static void init(Context context, String rootPath, boolean startChecker) {
        // Returns at once after a completed init, so a later call's rootPath is ignored. sInit is
        // set only at the end, so an exception partway leaves it false and a later call runs init
        // again.
        if (sInit)
            return;
        // A trailing slash is ensured, e.g. "/sdcard/log" becomes "/sdcard/log/".
        if (!rootPath.endsWith("/")) {
            rootPath += "/";
        }
        Log.init(context, rootPath);
        Log.setMaxAliveTime(maxAliveTime);
        // Must come before initChecker, because isMainAppProcess compares the process name with
        // the package name recorded here.
        TaesLogAppInfoHelper.init(context);

        // 2 为多进程模式
        kv = MMKV.mmkvWithID("TaesLog", 2);
        // Restores the persisted levels: each stored name is read back with ERROR as the default
        // when its level is missing, then put into sModuleFunctionLevel, where log looks it up.
        sModuleSet = kv.decodeStringSet(MODULE_SET, new HashSet<>());
        sFunctionSet = kv.decodeStringSet(FUNCTION_SET, new HashSet<>());
        for (String name : sModuleSet) {
            int level = kv.decodeInt(name, ERROR);
            sModuleFunctionLevel.put(name, level);
            log.e(TAG, "init module level:" + level);
        }
        for (String name : sFunctionSet) {
            int level = kv.decodeInt(name, ERROR);
            sModuleFunctionLevel.put(name, level);
            log.e(TAG, "init function level:" + level);
        }

        autoFlush();

        if (startChecker) {
            initChecker();
        }

        log.e(TAG, "init:" + rootPath);

        sInit = true;
    }

    /**
     * Creates and starts the checker only in the main process and only when none exists; otherwise
     * it does nothing. It uses getRootPath, so it must run after Log.init.
     */
    public static void initChecker() {
        if (TaesLogAppInfoHelper.isMainAppProcess() && checker == null) {
            checker = new ExpiredFileChecker(getRootPath(), maxAliveTime, mStrategy);
            checker.setMaxLogDirSize(maxLogDirSize);
            checker.start();
        }
    }

    /**
     * E.g. ("Net", "Http", "Req", "ok", null) gives "[Net.Http.Req]ok"; with a throwable it
     * appends the class name and message, then one "\n\tat ..." line per stack frame of that
     * throwable only.
     */
    public static String build(String module, String function, String tag, String content, Throwable tr) {
        StringBuilder builder = new StringBuilder();
        builder.append("[").append(module).append(".").append(function).append(".").append(tag).append("]").append(content);
        if (tr != null) {
            builder.append("\n").append(tr.getClass().getName()).append(": ").append(tr.getMessage());
            for (StackTraceElement element : tr.getStackTrace()) {
                builder.append("\n\t").append("at ").append(element.toString());
            }

        }
        return builder.toString();
    }

    public static void log(int type, String module, String function, String tag, String content, Throwable tr) {

        // Both the module level and the module.function level must pass: with "Net" at WARN (3), a
        // DEBUG (1) call from Net.Http returns here even if Net.Http is set to VERBOSE. A pair
        // with no stored level at either key goes on to Log.log.
        Integer level = sModuleFunctionLevel.get(module);
        if (level != null && type < level) {
            // 级别太低
            return;
        }

        level = sModuleFunctionLevel.get(module + "." + function);
        if (level != null && type < level) {
            // 级别太低
            return;
        }

        String text = build(module, function, tag, content, tr);
        // Statistics record only messages that Log.log reports as written, with the full built
        // text.
        boolean result = Log.log(type, text);
        if (result) {
            sStatisticsImp.addStatisticsInfo(module, function, tag, text);
        }
    }

    public static void upload(Context context, UploadConfig config) {
        sUploadLogUtil.upload(context, config);
    }

    /**
     * The instance methods pass this object's module and function, so filtering uses the pair
     * given to getLog.
     */
    public void v(String tag, String content) {
        log(VERBOSE, module, function, tag, content, null);
    }

    public void d(String tag, String content) {
        log(DEBUG, module, function, tag, content, null);
    }

    public void i(String tag, String content) {
        log(INFO, module, function, tag, content, null);
    }

    public void w(String tag, String content) {
        log(WARN, module, function, tag, content, null);
    }

    public void e(String tag, String content) {
        log(ERROR, module, function, tag, content, null);
    }

    public void e(String tag, String content, Throwable tr) {
        log(ERROR, module, function, tag, content, tr);
    }

    /**
     * 更新配置 文件格式参考
     * {"config":[{"module":"mod","function":"fun","level":1,"statisticsPeriod":0,"uploadPeriod":0,"bytes":1024,"lines":1000,"process":""}]}
     *
     * @param config
     */
    public static void updateConfig(String config) throws JSONException {
        // Entries apply in array order, so a later entry overrides an earlier one for the same
        // setting. A JSONException stops processing but leaves the earlier entries applied, and a
        // missing "config" array throws before any change.
        log.e(TAG, "updateConfig:" + config);
        JSONObject object = new JSONObject(config);
        JSONArray array = object.getJSONArray("config");
        for (int i = 0; i < array.length(); i++) {
            JSONObject subConfig = array.getJSONObject(i);
            // An entry with a non-empty "process" applies only in the process with exactly that
            // name; an empty or absent value applies in every process.
            if (subConfig.has("process")) {
                String p = subConfig.getString("process");
                if (!TextUtils.isEmpty(p) && !TextUtils.equals(TaesLogAppInfoHelper.getProcessName(), p)) {
                    continue;
                }
            }
            if (subConfig.has("logcat")) {
                setLogcatEnable(subConfig.getBoolean("logcat"));
            }
            if (subConfig.has("maxAliveTime")) {
                setMaxAliveTime(subConfig.getLong("maxAliveTime"));
            }
            if (subConfig.has("maxFileSize")) {
                setMaxFileSize(subConfig.getLong("maxFileSize"));
            }
            if (subConfig.has("statisticsPeriod")) {
                long period = subConfig.getLong("statisticsPeriod");
                // A period of 0 or less closes statistics, and uploadPeriod below stops the upload
                // in the same way.
                if (period > 0) {
                    sStatisticsImp.open(period);
                } else {
                    sStatisticsImp.close();
                }
            }
            if (subConfig.has("uploadPeriod")) {
                long period = subConfig.getLong("uploadPeriod");
                if (period > 0) {
                    sStatisticsImp.startUpload(period);
                } else {
                    sStatisticsImp.stopUpload();
                }
            }
            // Level routing: module with function sets the "module.function" level, module alone
            // sets the module level, and neither sets Log's global level, e.g. {"level":2} makes
            // the global level Info. The lines and bytes thresholds follow the same split and are
            // ignored when there is no module.
            String module = subConfig.optString("module");
            if (!TextUtils.isEmpty(module)) {
                String function = subConfig.optString("function");
                if (!TextUtils.isEmpty(function)) {
                    if (subConfig.has("level")) {
                        setLogLevel(module, function, subConfig.getInt("level"));
                    }

                    if (subConfig.has("lines")) {
                        long lines = subConfig.getLong("lines");
                        sStatisticsImp.setLinesThreshold(module, function, lines);
                    }

                    if (subConfig.has("bytes")) {
                        long bytes = subConfig.getLong("bytes");
                        sStatisticsImp.setBytesThreshold(module, function, bytes);
                    }

                } else {
                    if (subConfig.has("level")) {
                        setLogLevel(module, subConfig.getInt("level"));
                    }

                    if (subConfig.has("lines")) {
                        long lines = subConfig.getLong("lines");
                        sStatisticsImp.setLinesThreshold(module, lines);
                    }

                    if (subConfig.has("bytes")) {
                        long bytes = subConfig.getLong("bytes");
                        sStatisticsImp.setBytesThreshold(module, bytes);
                    }
                }
            } else {
                if (subConfig.has("level")) {
                    setLogLevel(subConfig.getInt("level"));
                }
            }
        }
    }
}
