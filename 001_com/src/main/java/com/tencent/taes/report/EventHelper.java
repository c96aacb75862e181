/*
 * Records analytics events by merging each one with the common header from EventHeaderParam. In
 * debug mode it appends the result to a dated local file; otherwise it reports it through
 * BeaconReport. init must run once before any event call, and earlier calls are logged and
 * dropped. Merging, saving and reporting run on one private HandlerThread, which is also handed to
 * CollectHeaderParams. An event waits on that thread, retrying every 3 seconds, until the header
 * holds a WeCar id. userActionBegin and userActionEnd pair up by key to add a cost_time field.
 */
package com.tencent.taes.report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.tencent.beacon.event.open.BeaconConfig;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventType;
import com.tencent.taes.Log;
import com.tencent.taes.privacy.PrivacyAttrManager;
import com.tencent.taes.util.AndroidUtils;
import com.tencent.taes.util.ThreadPool;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class EventHelper {

    private static final String TAG = "EventHelper";
    private static final String LOG_EVENT_PATH = "beaconEvent";

    private Context mContext;
    private EventCallback mEventCallBack;
    /**
     * Start records keyed by event name, guarded by synchronizing on the map itself; a second
     * begin with the same key replaces the first record.
     */
    private Map<String, ReportRecord> mTimers = new ArrayMap<>();
    private boolean mDebug;
    private File mEventFile;

    /**
     * Checked by every public event method and set only at the end of init, so a call made before
     * init finishes is rejected instead of using a null file or context.
     */
    private AtomicBoolean isInited = new AtomicBoolean(false);
    private boolean mSaveLocal;

    public static EventHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static final EventHelper INSTANCE = new EventHelper();
    }

    public void setEventCallBack(EventCallback eventCallBack) {
    }

    /**
     * Later calls return at once, so the first context and flags are kept. Beacon starts 60 s
     * later on the thread pool, and only when the manifest metadata bundle exists; a missing
     * APPKEY_DENGTA entry falls back to the default string given there.
     */
    public void init(Context context,boolean saveLocal,boolean debug) {

        if (isInited.get()) {
            return;
        }

        this.mContext = context;
        this.mSaveLocal = saveLocal;
        this.mDebug = debug;

        //获取BeaconReport实例，设置相关参数，调用初始化接口
        final BeaconConfig config = BeaconConfig.builder().setIsSocketMode(false).setModel(PrivacyAttrManager.getInstance().getProductModel()).build();
        final BeaconReport beaconReport = BeaconReport.getInstance();
        beaconReport.setAppVersion(AndroidUtils.getVersionName(context));

        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo!=null && appInfo.metaData!=null) {
                mAppKey = appInfo.metaData.getString("APPKEY_DENGTA", "YOUR_BEACON_APP_KEY");
                ThreadPool.runHighTaskDelay(new Runnable() {
                    @Override
                    public void run() {

                        beaconReport.start(context,mAppKey,config);
                        Log.e(TAG, "beaconReport start !");

                    }
                }, 60 * 1000);//60s后启动BeaconReport

            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 收集采集上报需要的公共头字段内容
        EventHeaderParam.setContenxt(context);
        // 定时收集公共头字段中的业务参数
        CollectHeaderParams collectHeaderParams = new CollectHeaderParams(mHandler);
        collectHeaderParams.start(context);

        // Files go under filesDir/beaconEvent/<package name>/events-wecar-<day>.txt; the day is
        // fixed when init runs and is not refreshed while the process keeps running.
        String basePath = mContext.getFilesDir().getAbsolutePath() + File.separator + LOG_EVENT_PATH;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        mDate = sdf.format(new Date());


        File path = new File(basePath + File.separator + mContext.getPackageName());
        if (!path.exists()) {
            path.mkdirs();
        }

        mEventFile = new File(path, "events-wecar-" + mDate + ".txt");
        deleteOtherDaysEventFiles(path.getPath());
        isInited.set(true);
    }

    /**
     * Matches by substring of the full path, so any file in the directory whose path lacks the
     * init day string is deleted, whoever wrote it.
     */
    private void deleteOtherDaysEventFiles(String path) {
        ThreadPool.runLowPriorityTask(new Runnable() {
            @Override
            public void run() {
                File eventPath = new File(path);
                if (eventPath.exists()) {
                    File[] files = eventPath.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            String p = f.getAbsolutePath();
                            if (!p.contains(mDate)) {
                                Log.e(TAG, " del :" + new File(p).delete());
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Defaults to immediate true, so the event fields are merged straight into the map that
     * getHeaderParams returns.
     */
    public synchronized void userAction(String key, Map<String, String> param) {
        userAction(key, param, true);
    }

    public void userActionBegin(String key, Map<String, String> params) {
        if (!isInited.get()) {
            Log.e(TAG, "EventHelper No Init !");
            return;
        }

        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "eventName:" + key + " IllegalArgument!");
            return;
        }

        synchronized (mTimers) {
            mTimers.put(key, new ReportRecord(SystemClock.elapsedRealtime(), params));
        }
    }

    /**
     * The cost is the elapsed-realtime difference in milliseconds: a begin at 10000 and an end at
     * 12500 give cost_time "2500". The record is removed here, so a second end for the same key
     * only logs.
     */
    public void userActionEnd(String key, Map<String, String> params) {
        if (!isInited.get()) {
            Log.e(TAG, "EventHelper No Init !");
            return;
        }
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "eventName:" + key + " IllegalArgument!");
            return;
        }

        synchronized (mTimers) {
            ReportRecord tr = mTimers.remove(key);
            if (tr != null) {
                long start = tr.getTime();
                long end = SystemClock.elapsedRealtime();
                long costTime = end - start;

                // With null params, a new map carries cost_time and the begin parameters. On a
                // key clash, begin values overwrite end values.
                if (params == null) {
                    params = new HashMap<>();
                }
                if (tr.getParams() != null && tr.getParams().size() != 0) {
                    params.putAll(tr.getParams());
                }
                params.put("cost_time", costTime + "");
                userAction(key, params);
            } else
                Log.e(TAG, key + " 请先调用 userActionBegin 开始计时");
        }
    }

    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * One looper thread runs the queued upload tasks one at a time, in the order they were posted.
     */
    private EventHelper() {
        mHandlerThread = new HandlerThread("Event_Report_Thread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    private String mDate;
    private String  mAppKey = null;

    private static final int CACHE_MAX_COUNT = 100;
    /**
     * Counts retries across all waiting events together, not per event.
     */
    private int mCacheRunableCount = 0;
    public synchronized void userAction(final String eventName, final Map<String, String> params, final boolean immediate) {
        userAction(eventName, params, immediate, false, false);
    }
    public synchronized void userAction(final String eventName, final Map<String, String> params, final boolean immediate, final boolean enableClock, final boolean real) {
        if (!isInited.get()) {
            Log.e(TAG, "EventHelper No Init !");
            return;
        }

        if (TextUtils.isEmpty(eventName)) {
            Log.e(TAG, "event:" + eventName + " IllegalArgument!");
            return;
        }

        uploadReportEvent(eventName,params,immediate,enableClock,real);
    }

    /**
     * 合并事件中的公共字段，保存本地、上报
     */
    private void uploadReportEvent(final String eventName, final Map<String, String> params, final boolean immediate, final boolean enableClock, final boolean real) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {

                // With no WeCar id the task reposts itself after 3 s. Once the count passes 100,
                // the handler's whole queue is cleared, including the repost just made and any
                // CollectHeaderParams pass. One waiting event hits this after about 300 s; three
                // waiting events add 3 per round and hit it after about 100 s.
                if(TextUtils.isEmpty(EventHeaderParam.getDevice_info().getsWeCarId())){
                    mHandler.postDelayed(this, 3000);

                    mCacheRunableCount++;
                    if(mCacheRunableCount > CACHE_MAX_COUNT) {
                        //清除所有的事件上报缓存
                        mHandler.removeCallbacksAndMessages(null);
                        mCacheRunableCount = 0;
                        Log.e(TAG, "WeCarId is null, Clear all cache Events !!!");
                    }

                }else{
                    // Resets the shared counter as soon as any event goes through.
                    mCacheRunableCount = 0;

                    Map<String,String> tempParams = EventHeaderParam.getHeaderParams();

                    if (params != null && params.size() != 0) {
                        // When immediate is false the header map is copied first, so the event
                        // fields are kept out of the map getHeaderParams returned.
                        if(immediate){
                            //事件字段直接合并到公共字段中
                            tempParams.putAll(params);
                        }else{
                            tempParams = new HashMap<>(tempParams);
                            tempParams.putAll(params);
                        }
                    }

                    saveToFile(eventName, tempParams);

                    uploadBeacon(eventName,tempParams, real,real);
                }

            }
        });

    }

    /**
     * Writes only in debug mode, while uploadBeacon reports only outside debug mode, so each event
     * goes to exactly one of the two.
     */
    private void saveToFile(String eventName,Map<String, String> tempParams) {
        try {
            if (mDebug) {
                if (!mEventFile.exists()) {
                    mEventFile.createNewFile();
                }
                Log.d(TAG, "Beacon record :  event = " + eventName + " params = " + tempParams);
                writeEvent2File(mEventFile.getAbsolutePath(), "key=" + eventName + "  params=" + tempParams + "\n");
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * The third argument chooses REALTIME or NORMAL Beacon delivery. It is given the caller's
     * real value.
     */
    private void uploadBeacon(String eventName,Map<String, String> tempParams, boolean immediate,final boolean real) {
        if (!mDebug) {
            BeaconEvent event = BeaconEvent.builder().withCode(eventName).withParams(tempParams).withType(immediate ? EventType.REALTIME : EventType.NORMAL).withAppKey(mAppKey).build();
            BeaconReport.getInstance().report(event);
        }
    }


    /**
     * Takes an exclusive lock on the whole file and seeks to its end before each write, so lines
     * from other processes writing the same path are appended whole. If writing fails, closing the
     * channel in finally also releases the lock, and closing handles that are already closed has
     * no effect.
     */
    private void writeEvent2File(String path, String content) {
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            raf = new RandomAccessFile(path, "rw");
            channel = raf.getChannel();

            FileLock lock = channel.lock();
            raf.seek(raf.length());
            raf.write(content.getBytes(StandardCharsets.UTF_8));
            lock.release();
            raf.close();
            channel.close();
        } catch (Exception e) {
            Log.d(TAG, "writeEvent2File fail :" + e.getMessage() + "\n" + content);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface EventCallback {
    }
}
