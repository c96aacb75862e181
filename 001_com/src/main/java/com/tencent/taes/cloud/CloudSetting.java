/*
 * Keeps a set of app settings in step with a cloud preference service through JSON POST requests.
 * intCloudSettingsParams fills a shared request template and registers each SettingItem. It then
 * schedules a metadata fetch and a full settings fetch, and re-queues any uploads that a persisted
 * 64-bit mask records as unacknowledged. Every fetch and upload is posted as a message to mHandler
 * on the logic looper, which builds the request. The response callbacks either push changed cloud
 * values into the item listeners or clear acknowledged names from the pending set and mask. Names
 * the metadata marks PUBLIC are then polled on an interval that grows while the app is in the
 * background, and unInit tears this down.
 */
package com.tencent.taes.cloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;

import androidx.annotation.RequiresApi;

import com.tencent.taes.Log;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.taes.framework.ActivityLifecycleHelper;
import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.util.task.TaskManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云同步settings工具类
 */
public class CloudSetting {
    /**
     * Gates handleMessage: until this is true, queued work is retried rather than sent.
     * intCloudSettingsParams sets it before scheduling requests, and unInit clears it with
     * compareAndSet so teardown runs at most once per init.
     */
    private static AtomicBoolean hasInited = new AtomicBoolean(false);

    private static final String TAG = "CloudSetting";
    private static final String BASE_URL = "https://gw.sync.example/preferencesync";

    private static final String CONFIG_SETTINGS = "/metadata/load";

    private static final String REQUEST_SETTINGS = "/preference/load";
    private static final String UPLOAD_SETTINGS = "/preference/upsert";
    private static final int PROTOCOL_VERSION = 1;
    /**
     * Result codes returned by the public entry points: NO_ERROR from most calls,
     * ERROR_LAST_UPLOAD_NO_SUCCESS when init re-queues uploads, and ERROR_NO_INIT from
     * uploadAllSettings before init.
     */
    public static final int ERROR_NO_INIT = -1;
    public static final int ERROR_LAST_UPLOAD_NO_SUCCESS = -2;
    public static final int ERROR_HAS_INITED = -3;
    public static final int NO_ERROR = 0;

    /**
     * Values for Message.what on mHandler. The two upload codes share one branch but stay
     * distinct, so each kind of pending upload can be removed and replaced on its own.
     */
    private static final int REQUEST_CONFIG = 0;
    private static final int REQUEST_SETTING = 1;
    private static final int REQUEST_ALL_SETTING = 2;
    private static final int UPLOAD_SETTING = 3;
    private static final int UPLOAD_ALL_SETTING = 4;

    /**
     * 配置文件名
     */
    private static final String FILENAME = "account_config.json";
    /**
     * 轮询间隔
     */
    private static final String CONFIG_CLOUD_SETTING_POLLING_INTERVAL = "cloudSettingPollingInterval";
    /**
     * 后台时轮询时间倍数
     */
    private static final String CONFIG_RATE_POLLING_INTERVAL_BACKGROUND = "pollingIntervalRateBackground";
    /**
     * 监听间隔时间
     */
    private static final int MONITOR_INTER_TIME = 60000;
    /**
     * 待上传的settings
     */
    private static final Set<String> mSettings = new HashSet<>();
    /**
     * Identity fields shared by every request. Each request copies it by serialising and reparsing
     * under its lock before adding timestamp or content, so per-request fields never end up in the
     * template.
     */
    private static final JSONObject mRequestContent = new JSONObject();
    /**
     * 要监听的settings列表
     */
    private static List<String> mMonitorSettings = new ArrayList<>();
    private static TaaHttpRequest mTaaHttpRequest = null;

    /**
     * 所有setting的信息
     */
    private static ArrayMap<String, SettingItem> mAllSettingItems = new ArrayMap<>();

    /**
     * Self-reposting polling task built by startMonitorSettings; kept so stopMonitorSettings can
     * remove it.
     */
    private static Runnable mMonitorRunable = null;
    /**
     * 上一次上传的内容
     */
    private static String uploadSettingsContent = "";
    /**
     * 未返回上传的item信息
     * 最多支持64个item
     */
    private static final String SP_NOT_UPLOAD_ITEMS = "upload_items";
    /**
     * 没上传成功的 item
     */
    private static long mNotUploadItems = -1;
    /**
     * Null until getNotUploadItems(Context) runs during init; until then setNotUploadItems updates
     * only the in-memory mask.
     */
    private static SharedPreferences mSP = null;
    /**
     * Recomputed on every handled message and read by the polling task and the upload retry, so a
     * change between foreground and background takes effect on the next scheduling.
     */
    private static int mMonitorTime = MONITOR_INTER_TIME;

    /**
     * 在收到接口请求后，做对应的处理
     */
    private static Handler mHandler = new Handler(TaskManager.getInstance().getLogicLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message that arrives before init is re-sent every 1000 ms until init completes.
            // Message.obtain(msg) makes a copy because the original message is recycled once
            // handleMessage returns.
            if (!hasInited.get()) {
                //延时获取
                mHandler.sendMessageDelayed(Message.obtain(msg), 1000);
                Log.e(TAG, "handleMessage error no init " + msg.what);
                return;
            }
            // With the defaults of 60000 ms and a rate of 5, the interval is 60000 ms in the
            // foreground and 300000 ms in the background.
            int pollingInerval = ConfigManager.getInstance().getConfigValue(FILENAME, CONFIG_CLOUD_SETTING_POLLING_INTERVAL,
                    Integer.class, MONITOR_INTER_TIME);
            int rate_background = ConfigManager.getInstance().getConfigValue(FILENAME, CONFIG_RATE_POLLING_INTERVAL_BACKGROUND,
                    Integer.class, 5);
            boolean app_forefround = ActivityLifecycleHelper.getInstance().isAppForeground();
            mMonitorTime = (app_forefround ? 1 : rate_background) * pollingInerval;
            Log.e(TAG, "handleMessage  " + msg.what + " interval " + mMonitorTime);
            switch (msg.what) {
                case REQUEST_CONFIG:
                    // The metadata request repeats every interval until a response yields at least
                    // one PUBLIC name; startMonitorSettings then removes the pending
                    // REQUEST_CONFIG.
                    if (mMonitorSettings == null || mMonitorSettings.isEmpty()) {
                        requestConfigInner();
                        mHandler.sendMessageDelayed(Message.obtain(msg), mMonitorTime);
                    }
                    break;
                case REQUEST_SETTING:
                    // msg.obj carries the list passed to requestSettings(List).
                    requestSettingsInner((List<String>) msg.obj);
                    break;
                case REQUEST_ALL_SETTING:
                    requestSettingsInner(null);
                    break;
                case UPLOAD_ALL_SETTING:
                case UPLOAD_SETTING:
                    // The upload is re-posted each interval for as long as names are still
                    // pending. Re-sending content that is still in flight is skipped inside
                    // uploadSettingsInner.
                    uploadSettingsInner();
                    if (mSettings.size() > 0) {
                        mHandler.sendMessageDelayed(Message.obtain(msg), mMonitorTime);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 返回httprequest
     */
    private static TaaHttpRequest getHttpRequest() {
        // Double-checked lazy creation, so TaaHttpRequest.init() runs before the first instance is
        // made and only from one thread.
        if (mTaaHttpRequest == null) {
            synchronized (CloudSetting.class) {
                if (mTaaHttpRequest == null) {
                    TaaHttpRequest.init();
                    mTaaHttpRequest = new TaaHttpRequest();
                }
            }
        }
        return mTaaHttpRequest;
    }

    /**
     * Loads the persisted mask, defaulting to 0 when nothing is saved, and caches the preferences
     * so later mask updates are persisted.
     */
    private static long getNotUploadItems(Context context) {
        mSP = context.getSharedPreferences("CloudSetting", Context.MODE_PRIVATE);
        mNotUploadItems = mSP.getLong(SP_NOT_UPLOAD_ITEMS, 0);
        Log.d(TAG, "getNotUploadItems " + Long.toHexString(mNotUploadItems));
        return mNotUploadItems;
    }

    /**
     * 设置参数
     */
    public synchronized static int intCloudSettingsParams(Context context, String wecarId, String userId,
                                                          String channelId, List<SettingItem> settingItems) {
        if (hasInited.get()) {
            Log.d(TAG, "intCloudSettingsParams has inited. then new " + context + "," + wecarId + "," + userId + "," + channelId);
        }
        Log.d(TAG, "intCloudSettingsParams " + context + "," + wecarId + "," + userId + "," + channelId);
        String appPackage = context.getPackageName();
        // If the package lookup fails, appVersion stays null, and org.json's put with a null value
        // drops the appVersion key from the template.
        String appVersion = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(appPackage, 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            mRequestContent.put("protocolVersion", PROTOCOL_VERSION);
            mRequestContent.put("app", appPackage);
            mRequestContent.put("appVersion", appVersion);
            mRequestContent.put("channelId", channelId);
            mRequestContent.put("wecarId", wecarId);
            mRequestContent.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "intCloudSettingsParams " + mRequestContent);
        //添加item信息
        for (SettingItem item : settingItems) {
            mAllSettingItems.put(item.getName(), item);
        }
        // The not-uploaded mask is a long, so only the first 64 indices can be tracked.
        if (mAllSettingItems.size() >= 64) {
            Log.e(TAG, "for now mAllSettingItems size must small than 64. Otherwise there is problem");
        }
        Log.d(TAG, "intCloudSettingsParams " + mAllSettingItems);
        hasInited.set(true);
        requestConfig();
        requestSettings();
        //此处判断是否又返回信息
        long notUploadItems = getNotUploadItems(context);
        // Example: a saved mask of 0x5 has bits 0 and 2 set, so the names at indices 0 and 2 are
        // queued for upload again.
        if (notUploadItems != 0) {
            //如果有未返回的 重新上传
            List<String> needUploadIndex = new ArrayList<>();
            int size = mAllSettingItems.size();
            // Caps the loop at 64 so the shift stays within the width of a long.
            if (size > 64) {
                Log.e(TAG, " mAllSettingItems size > 64 ,reset size =64");
                size = 64;
            }
            for (int i = 0; i < size; i++) {
                //判断某个位置的bit 是否为1
                if (((notUploadItems >> i) & 0x01) == 1) {
                    needUploadIndex.add(mAllSettingItems.keyAt(i));
                }
            }
            uploadAllSettings(needUploadIndex);
            // Signals that the previous session left unacknowledged uploads; their re-upload is
            // already queued.
            return ERROR_LAST_UPLOAD_NO_SUCCESS;
        }
        return NO_ERROR;
    }

    /**
     * 发送post请求。
     */
    private static void postRequest(String url, String content, okhttp3.Callback callback) {
        Log.d(TAG, url + ":" + content);
        try {
            // Exceptions thrown while issuing the request are only printed, and the callback is
            // not relied on in that case.
            getHttpRequest().getPostResponse(url, content, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求所有支持的setting
     */
    @SuppressWarnings("UnusedReturnValue")
    private static boolean requestConfig() {
        //延时5秒处理
        Log.d(TAG, "requestConfig");
        // Removing the pending message first collapses repeated calls into one request, 5 seconds
        // after the last call.
        mHandler.removeMessages(REQUEST_CONFIG);
        mHandler.sendMessageDelayed(Message.obtain(mHandler, REQUEST_CONFIG), 5*1000);
        return true;
    }

    /**
     * Handles the metadata response: it collects every name in data.metadataItemMap whose scope is
     * PUBLIC and starts polling them. A malformed entry is skipped on its own, while a malformed
     * body drops the whole response; the response is always closed.
     */
    private static final Callback dummyCallback = new Callback() {
        @Override
        public void onFailure(@NotNull Call call, @NotNull IOException e) {
            Log.e(TAG, String.valueOf(call));
        }

        @Override
        public void onResponse(@NotNull Call call, @NotNull Response response) {
            if (response.body() == null) {
                Log.w(TAG, "requestConfigInner, Response body null");
                return;
            }
            try {
                String body = response.body().string();
                Log.d(TAG, "onResponse: body=" + body);
                JSONObject bodyObject = new JSONObject(body);
                bodyObject = bodyObject.getJSONObject("data").getJSONObject("metadataItemMap");
                Iterator<String> iterator = bodyObject.keys();
                List<String> publicSettings = new ArrayList<>();
                while (iterator.hasNext()) {
                    String curName = iterator.next();
                    try {
                        JSONObject everyItem = bodyObject.getJSONObject(curName);
                        String scope = everyItem.getString("scope");
                        Log.d(TAG, "onResponse: " + everyItem.toString());
                        if ("PUBLIC".equals(scope)) {
                            publicSettings.add(curName);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // An empty list leaves monitoring unchanged, so the REQUEST_CONFIG retry keeps
                // running.
                startMonitorSettings(publicSettings);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                response.close();
            }
        }
    };

    private static void requestConfigInner() {
        long curTime = System.currentTimeMillis();
        JSONObject j = null;
        try {
            synchronized (mRequestContent) {
                j = new JSONObject(mRequestContent.toString());
            }
            j.put("timestamp", curTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // j is null only when copying the template failed.
        if (j == null) {
            Log.e(TAG, "requestConfigInner, json null");
            return;
        }
        postRequest(BASE_URL + CONFIG_SETTINGS, j.toString(), dummyCallback);
    }

    /**
     * 请求所有setting的item
     */
    private static int requestSettings() {
        //设置状态为未更新，只响应回调的
        for (SettingItem item : mAllSettingItems.values()) {
            item.setUpdateTime(0);
        }
        return requestSettings(null);
    }

    /**
     * @param settings 要请求的setting列表，为null时请求所有setting
     *                 <p>
     *                 如果setting本地值和云端值不一致 发出通知
     *                 </p>
     */
    private static void requestSettingsInner(List<String> settings) {
        long curTime = System.currentTimeMillis();
        JSONObject j = null;
        try {
            synchronized (mRequestContent) {
                j = new JSONObject(mRequestContent.toString());
            }
            j.put("timestamp", curTime);
            // For a null or empty list, the body carries no filteredFields, just as for a full
            // request.
            if (settings != null && !settings.isEmpty()) {
                JSONArray js = new JSONArray(settings);
                j.put("filteredFields", js);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (j == null) {
            Log.e(TAG, "requestSettingsInner, json error !!!");
            return;
        }
        postRequest(BASE_URL + REQUEST_SETTINGS, j.toString(), new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.e(TAG, String.valueOf(call));
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (response.body() == null) {
                    Log.e(TAG, "requestSettingsInner, Response body null");
                    return;
                }
                try {
                    String body = response.body().string();
                    Log.d(TAG, "onResponse: body=" + body);
                    JSONObject bodyObject = new JSONObject(body);
                    int status = bodyObject.getInt("status");
                    Log.d(TAG, "onResponse: status=" + status);
                    if (status != 0) {
                        //Not success
                        Log.e(TAG, "requestSettingsInner error " + status);
                        return;
                    }
                    bodyObject = bodyObject.getJSONObject("data");
                    JSONObject settingsObject = bodyObject.getJSONObject("content");
                    // One clientUpdateTime covers the whole content and is compared against every
                    // name.
                    Long modify_time = bodyObject.getLong("clientUpdateTime");
                    if (settingsObject.length() != 0) {
                        Iterator<String> iterator = settingsObject.keys();
                        while (iterator.hasNext()) {
                            //循环获取每一条set
                            String curName = iterator.next();
                            // Conflict rule: a name with a pending upload keeps its local value
                            // when its local update time is later than the cloud time. Example:
                            // local 2000 and cloud 1500 means skip; cloud 2500 means the cloud
                            // value is applied.
                            synchronized (mSettings) {
                                if (mSettings.contains(curName)) {
                                    //如果本地存在，判断本地更改时间是否晚于云端更新时间
                                    SettingItem item = mAllSettingItems.get(curName);
                                    if (item == null) {
                                        Log.e(TAG, "This shouldn't happen !!!" + curName);
                                    } else if (item.getUpdateTime() > modify_time) {
                                        Log.d(TAG, "requestSettingsInner: " + curName + "local has changed, so continue");
                                        continue;
                                    }
                                }
                            }
                            try {
                                Object curVal = settingsObject.get(curName);
                                SettingItem item = mAllSettingItems.get(curName);
                                if (item == null) {
                                    Log.e(TAG, "This shouldn't happen !!!" + curName);
                                    continue;
                                }
                                Object originValue = item.getListener().getSettingValue();

                                // A null local value accepts any non-null cloud value; otherwise
                                // the listener is called only when equals reports a difference.
                                // Stamping the item with the cloud time first lets a later upload
                                // acknowledgement at or after that time clear it.
                                if(originValue == null){
                                    if (curVal != null) {
                                        item.setUpdateTime(modify_time);
                                        item.getListener().setSettingValue(curVal);
                                    }
                                } else if (!originValue.equals(curVal)) {
                                    Log.d(TAG, "onSettingsChanged: " + curName + ":" + originValue + ":" + curVal);
                                    item.setUpdateTime(modify_time);
                                    item.getListener().setSettingValue(curVal);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        //保存为空 上传所有信息
                        Log.w(TAG, "cloud settings null, need upload");
                        uploadAllSettings();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Persists asynchronously through apply when preferences are loaded; the in-memory mask is
     * always updated.
     */
    private static void setNotUploadItems(long notUploadItems) {
        //sp 保存未返回的上传
        if (mSP != null) {
            SharedPreferences.Editor edit = mSP.edit();
            edit.putLong(SP_NOT_UPLOAD_ITEMS, notUploadItems);
            edit.apply();
        }
        mNotUploadItems = notUploadItems;
        Log.d(TAG, "setNotUploadItems " + Long.toHexString(mNotUploadItems));
    }

    private static long getNotUploadItems() {
        return mNotUploadItems;
    }

    /**
     * 上传所有settings
     */
    @RequiresApi(21)
    private static void uploadAllSettings() {
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.addAll(mAllSettingItems.keySet());
        uploadAllSettings(stringArrayList);
    }

    /**
     * 通知本地value更改。然后上传
     */
    public static int uploadSettings(String setting) {
        // Marks a local change for upload. Every pending name, not just this one, is re-stamped
        // with the current time and has its bit set. Example: with indices 1 and 3 pending, the
        // mask gains 0xA. The upload is debounced to one second after the latest call.
        Log.d(TAG, "uploadSettings " + setting);
        long notUploadItems = getNotUploadItems();
        synchronized (mSettings) {
            mSettings.add(setting);
            for (String cur : mSettings) {
                SettingItem item = mAllSettingItems.get(cur);
                // An unregistered name stays in the pending set but gets no timestamp or bit.
                if (item == null) {
                    Log.e(TAG, "This shouldn't happen !!!" + cur);
                    continue;
                }
                item.setUpdateTime(System.currentTimeMillis());

                int offset = mAllSettingItems.indexOfKey(cur);
                notUploadItems = notUploadItems | (1L << (offset));
            }
        }
        setNotUploadItems(notUploadItems);
        mHandler.removeMessages(UPLOAD_SETTING);
        mHandler.sendMessageDelayed(Message.obtain(mHandler, UPLOAD_SETTING), 1000);
        synchronized (mSettings) {
            Log.d(TAG, "uploadSettings " + Arrays.toString(mSettings.toArray()));
        }
        return NO_ERROR;
    }

    /**
     * Sends the current listener value of each pending name at send time, so several changes made
     * before the debounce fires go out as one upload.
     */
    private static void uploadSettingsInner() {
        long curTime = System.currentTimeMillis();
        JSONObject j = null;
        synchronized (mRequestContent) {
            try {
                j = new JSONObject(mRequestContent.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            JSONObject arg = new JSONObject();
            //遍历setting
            synchronized (mSettings) {
                for (String setting : mSettings) {
                    SettingItem item = mAllSettingItems.get(setting);
                    if (item == null) {
                        Log.e(TAG, "This shouldn't happen !!!" + setting);
                        continue;
                    }
                    arg.put(setting, item.getListener().getSettingValue());
                }
            }
            j.put("content", arg);
            j.put("timestamp", curTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (j == null) {
            Log.e(TAG, "uploadSettingsInner, json error !!!");
            return;
        }
        // content is empty when no pending name is registered.
        JSONObject content = j.optJSONObject("content");
        if (content == null || content.length() == 0) {
            Log.e(TAG, "uploadSettingsInner, content is null ");
            return;
        }
        // Identical content to the last attempt is not posted again. The string is recorded before
        // the post and cleared when the response or failure arrives, so only content still in
        // flight is skipped.
        if (content.toString().equals(uploadSettingsContent)) {
            Log.e(TAG, "uploadSettingsInner, content is same ");
            return;
        }
        uploadSettingsContent = content.toString();
        postRequest(BASE_URL + UPLOAD_SETTINGS, j.toString(), new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                uploadSettingsContent = "";
                Log.e(TAG, String.valueOf(call));
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                // The in-flight marker is cleared on any response before parsing, so the next
                // retry may resend the same content.
                uploadSettingsContent = "";
                if (response.body() == null) {
                    Log.w(TAG, "uploadSettingsInner, Response body null");
                    return;
                }
                try {
                    String body = response.body().string();
                    if (null == body) {
                        Log.e(TAG, "onResponse error!!! body null");
                        return;
                    }
                    Log.d(TAG, "onResponse: body=" + body);
                    JSONObject bodyObject = new JSONObject(body);
                    int status = bodyObject.getInt("status");
                    Log.d(TAG, "onResponse: status=" + status);
                    if (status != 0) {
                        // Not success
                        return;
                    }
                    // Starts from the current in-memory mask, which can include bits set after
                    // this request went out; only acknowledged names are cleared from it.
                    long notUploadItems = getNotUploadItems();

                    //返回信息接回来 清除该更改信息

                    bodyObject = bodyObject.getJSONObject("data");
                    JSONObject settingsObject = bodyObject.getJSONObject("content");
                    Long pre_get_time = bodyObject.getLong("clientUpdateTime");
                    Iterator<String> iterator = settingsObject.keys();
                    while (iterator.hasNext()) {
                        String curName = iterator.next();
                        //本地更改时间不晚于云端更新时间则认为已上传
                        synchronized (mSettings) {
                            SettingItem item = mAllSettingItems.get(curName);
                            if (item == null) {
                                Log.e(TAG, "This shouldn't happen !!!" + curName);
                                continue;
                            }
                            // Acknowledgement rule: a name is cleared only when its local update
                            // time is no later than the server's clientUpdateTime. Example:
                            // changed at 1000 and acknowledged at 1200 means cleared; changed
                            // again at 1300 means it stays pending.
                            if (item.getUpdateTime() <= pre_get_time) {
                                mSettings.remove(curName);
                                int offset = mAllSettingItems.indexOfKey(curName);
                                notUploadItems = notUploadItems & ~(1L << (offset));
                            }
                        }
                    }

                    setNotUploadItems(notUploadItems);
                    // Names still pending remain in mSettings, and the handler's upload branch
                    // re-posts them on the next interval.
                    if (mSettings.size() > 0) {
                        Log.d(TAG, "uploadSettingsInner " + mSettings.size());
                        Log.d(TAG, "uploadSettingsInner " + Arrays.toString(mSettings.toArray()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * 更新user_id
     */
    public static void updateUserId(String value, boolean autoRequest) {
        // Replaces userId in the template under its lock. With autoRequest, a full refresh follows
        // with update times reset, so cloud values for the new identity replace local ones.
        try {
            synchronized (mRequestContent) {
                mRequestContent.put("userId", value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "updateUserId " + mRequestContent);
        if (autoRequest) {
            requestSettings();
        }
    }

    /**
     * Same as updateUserId(value, true).
     */
    public static void updateUserId(String value) {
        updateUserId(value, true);
    }


    /**
     * Replaces wecarId in the template under its lock. With autoRequest, a full refresh follows
     * with update times reset.
     */
    public static void updateWecarId(String value, boolean autoRequest) {
        try {
            synchronized (mRequestContent) {
                mRequestContent.put("wecarId", value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "updateWecarId " + mRequestContent);
        if (autoRequest) {
            requestSettings();
        }
    }

    /**
     * Same as updateWecarId(value, true).
     */
    public static void updateWecarId(String value) {
        updateWecarId(value, true);
    }


    /**
     * 在需要的时候请求setting
     *
     * @param settings 请求的setting列表 若为null则请求所有的setting
     */
    public static int requestSettings(List<String> settings) {
        Log.d(TAG, "requestSettings " + settings);
        // A null list queues a full request and cancels any pending full or targeted ones; a list
        // replaces only a pending targeted request. Both are sent on the next loop pass, without
        // delay.
        if (settings == null) {
            mHandler.removeMessages(REQUEST_ALL_SETTING);
            mHandler.removeMessages(REQUEST_SETTING);
            mHandler.sendMessage(Message.obtain(mHandler, REQUEST_ALL_SETTING));
        } else {
            mHandler.removeMessages(REQUEST_SETTING);
            mHandler.sendMessage(Message.obtain(mHandler, REQUEST_SETTING, settings));
        }
        return NO_ERROR;
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static int uploadAllSettings(List<String> settings) {
        Log.d(TAG, "uploadAllSettings " + Arrays.toString(settings.toArray()));
        mHandler.removeMessages(UPLOAD_ALL_SETTING);
        long notUploadItems = getNotUploadItems();
        synchronized (mSettings) {
            mSettings.addAll(settings);
            for (String cur : mSettings) {
                SettingItem item = mAllSettingItems.get(cur);
                if (item == null) {
                    Log.e(TAG, "This shouldn't happen !!!" + cur);
                    continue;
                }
                item.setUpdateTime(System.currentTimeMillis());
                int offset = mAllSettingItems.indexOfKey(cur);
                notUploadItems = notUploadItems | (1L << (offset));
            }
        }
        setNotUploadItems(notUploadItems);
        mHandler.sendMessageDelayed(Message.obtain(mHandler, UPLOAD_ALL_SETTING), 1000);
        synchronized (mSettings) {
            Log.d(TAG, "uploadAllSettings " + Arrays.toString(mSettings.toArray()));
        }
        if (!hasInited.get()) {
            return ERROR_NO_INIT;
        }
        return NO_ERROR;
    }

    /**
     * 开始监听settings
     */
    private static void startMonitorSettings(List<String> settings) {
        // Replaces the monitored list and builds a task that requests those names and then
        // re-posts itself after the current interval. The task reads the fields each time it runs,
        // so it always uses the latest interval and list.
        if (null == settings || settings.size() <= 0) {
            return;
        }
        mMonitorSettings = settings;
        mMonitorRunable = new Runnable() {
            @Override
            public void run() {
                CloudSetting.requestSettings(mMonitorSettings);
                mHandler.postDelayed(mMonitorRunable, mMonitorTime);
            }
        };
        // Cancels the pending metadata retry, since a PUBLIC list is now known, and starts the
        // first poll immediately.
        mHandler.removeMessages(REQUEST_CONFIG);
        mHandler.post(mMonitorRunable);
    }

    /**
     * Setting mMonitorSettings to null makes the REQUEST_CONFIG branch treat the list as empty
     * again.
     */
    private static void stopMonitorSettings() {
        if (mMonitorRunable != null) {
            mHandler.removeCallbacks(mMonitorRunable);
        }
        mMonitorSettings = null;
        mMonitorRunable = null;
    }

    /**
     * Runs only when currently initialised. It clears the registered items, polling, every queued
     * message and callback on mHandler, and the pending set. The request template and the
     * persisted mask are kept, so the next init re-queues unacknowledged uploads.
     */
    public static synchronized void unInit() {
        boolean compAndSet = hasInited.compareAndSet(true, false);
        if (compAndSet) {
            mAllSettingItems.clear();
            stopMonitorSettings();
            mHandler.removeCallbacksAndMessages(null);
            mSettings.clear();
        }
    }

}
