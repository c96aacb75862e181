/*
 * Builds and sends the JSON requests for user feedback: new tickets, later supplements to a
 * ticket, and the per-entry issue-type configuration, and caches that configuration in a local
 * store. A single shared instance is made through getInstance, whose constructor opens the store,
 * fills the shared headers and builds the ticket and issue-type clients. The modify client is
 * built lazily on the first supplement upload. fetchIssueType reads the cache through
 * getIssueTypeByEntry and goes to the network only on a miss, while updateIssueType is the only
 * method that writes entries and their timestamps.
 */
package com.tencent.navibiz.userfeedback;

import android.text.TextUtils;

import com.tencent.navibiz.bean.config.FeedbackEntry;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.userfeedback.bean.FeedbackIssueTypeReq;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.PanguHttpFactory;
import com.tencent.pangu.securehttp.DataCallback;
import com.tencent.pangu.securehttp.SecureHttpClient;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import util.hash.Md5Util;

/**
 * 数据模型，处理数据上传
 */
public class FeedbackModel {

    private static final String TAG = "FeedbackModel";

    private static final String NAV_ISSUE_TYPE_INFO_REFRESH_TIME = "issueTypeLastUpdateTime";

    /**
     * Compared against differences of System.currentTimeMillis, so it is milliseconds: 172800000
     * ms is 48 hours.
     */
    private static final long NAV_ISSUE_TYPE_CACHE_DURATION = 172800000L;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public volatile static FeedbackModel instance;

    public SecureHttpClient ticketClient;

    public SecureHttpClient issueTypesClient;

    public volatile SecureHttpClient modifyClient;

    /**
     * One map is shared by every client, so it must be filled before any client is built.
     */
    public HashMap<String, String> headers;

    public ILocalDataStore issueTypeStore;

    public FeedbackModel() {
        // The store is opened before the clients are built; the cache methods check it for null
        // and return early.
        issueTypeStore = LocalDataStoreUtils.getLocalDataStore("issueType");
        headers = new HashMap<>();
        // Headers are filled before the init calls because each builder is given this map.
        headers.put("Content-Type", "application/json");
        initTicketClient();
        initIssueTypesClient();
    }

    public static FeedbackModel getInstance() {
        // Checked once without the lock for the fast path and again inside it, so only one thread
        // constructs the model.
        if (instance == null) {
            synchronized (FeedbackModel.class) {
                if (instance == null) {
                    instance = new FeedbackModel();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化 feedback ticket 请求参数
     */
    public final void initTicketClient() {
        String url = getTicketUrl();
        // Built only once; the server URL is read at that moment, so a later change to the debug
        // server setting does not reach this client.
        if (ticketClient == null) {
            ticketClient = SecureHttpClient.newBuilder()
                    .httpImpl(PanguHttpFactory.createHttp(5))
                    .url(url)
                    .headers(headers)
                    .build();
        }
    }

    public final String getTicketUrl() {
        String server = SettingManager.DebugConfigSettings.getUserFeedbackServerOrDefault();
        return server + "/ugc_ticket/v1/smart_drive_report/new_ticket";
    }

    /**
     * 初始化 feedback issue type 请求参数
     */
    public final void initIssueTypesClient() {
        String url = getIssueTypesUrl();
        // Unlike the ticket and modify clients, this one is rebuilt on every call, so calling it
        // again picks up the current server.
        issueTypesClient = SecureHttpClient.newBuilder()
                .httpImpl(PanguHttpFactory.createHttp(5))
                .url(url)
                .headers(headers)
                .build();
    }

    public final String getIssueTypesUrl() {
        String server = SettingManager.DebugConfigSettings.getUserFeedbackServerOrDefault();
        return server + "/ugc_ticket/v1/smart_drive_report/issue_types";
    }

    /**
     * 初始化 feedback modify 请求参数
     */
    public final void initModifyClient() {
        String url = getModifyUrl();
        // Built on first use from postSupplementInfo and then reused.
        if (modifyClient == null) {
            modifyClient = SecureHttpClient.newBuilder()
                    .httpImpl(PanguHttpFactory.createHttp(5))
                    .url(url)
                    .headers(headers)
                    .build();
        }
    }

    public final String getModifyUrl() {
        String server = SettingManager.DebugConfigSettings.getUserFeedbackServerOrDefault();
        return server + "/ugc_ticket/v1/smart_drive_report/ticket_modify";
    }

    /**
     * 根据入口获取 反馈配置
     */
    public void fetchIssueType(FeedbackEntry entry, DataCallback dataCallback) {
        FeedbackEntry cacheEntry = getIssueTypeByEntry(entry.getEntryType());
        // The cache is used only when the callback implements IFeedbackEntryFetchCallback; any
        // other callback always triggers a network request, even when a fresh cached entry exists.
        if (cacheEntry != null && dataCallback instanceof IFeedbackEntryFetchCallback) {
            ((IFeedbackEntryFetchCallback) dataCallback).onFetchCacheSuccess(cacheEntry);
            return;
        }
        try {
            FeedbackIssueTypeReq issueTypeReq = new FeedbackIssueTypeReq();
            issueTypeReq.setChannel("smartdrive");
            issueTypeReq.setVersion(FeedbackUtils.getFeedbackAppVersion());
            issueTypeReq.setEntry(entry.getEntryType());
            // The signature is computed from the request before the sign is set on it.
            String sign = generateSign(issueTypeReq);
            issueTypeReq.setSign(sign);

            String req = GsonUtils.toJson(issueTypeReq);
            issueTypesClient.requestData(req.getBytes(StandardCharsets.UTF_8), dataCallback);
        } catch (Exception e) {
            TLog.e(TAG, "fetchIssueType exception:" + e.getMessage());
            // Any failure while building or sending is reported to the callback as a cancel with
            // code -1 instead of being thrown.
            dataCallback.onCanceled(-1, false, null);
        }
    }

    /**
     * Returns null when there is no store, the entry's timestamp is older than the cache duration,
     * nothing is stored, or the JSON fails to parse. Entry type 3, for example, is read from key
     * "3" and its age from "issueTypeLastUpdateTime_3".
     */
    public FeedbackEntry getIssueTypeByEntry(int entryType) {
        if (issueTypeStore == null) {
            TLog.e(TAG, "getIssueTypeByEntry: mIssueTypeSP is null");
            return null;
        }

        // Each entry type has its own timestamp, so an update for one entry does not extend the
        // lifetime of the others.
        if (isIssueTypeExpired(entryType)) {
            return null;
        }
        String issueTypeStr = issueTypeStore.getString(String.valueOf(entryType), null);
        if (TextUtils.isEmpty(issueTypeStr)) {
            return null;
        }

        FeedbackEntry feedbackEntry = null;
        try {
            feedbackEntry = GsonUtils.fromJson(issueTypeStr, FeedbackEntry.class);
        } catch (Exception e) {
            TLog.e(TAG, "getIssueTypeByEntry: GsonUtils.fromJson exception:" + e.getMessage());
        }
        return feedbackEntry;
    }

    /**
     * 签名生成器 ，上传请求参数认证
     *
     * @param object 待签名对象
     * @return 签名
     */
    public final String generateSign(Object object) {
        StringBuilder signBuilder = new StringBuilder();
        // Only fields declared on the object's own class are read, not inherited ones.
        Field[] fields = object.getClass().getDeclaredFields();
        // getDeclaredFields has no guaranteed order, so sorting by name keeps the concatenation,
        // and therefore the hash, the same on every run.
        Arrays.sort(fields, Comparator.comparing(Field::getName));
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                // Null fields are skipped and the values are joined with no separator, so fields
                // a="x", b=null, c=2 give "x2" before the constant suffix.
                if (field.get(object) != null) {
                    signBuilder.append(field.get(object));
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is left out of the string, and signing continues.
                e.printStackTrace();
            }
        }
        signBuilder.append("sosomap");
        String sign = Md5Util.md5String(signBuilder.toString());
        TLog.d("postFeedback", "getSign:" + signBuilder.toString() + " md5:" + sign);
        return sign;
    }

    public final boolean isIssueTypeExpired() {
        // Reads the shared timestamp that updateIssueType writes for every entry; a missing value
        // reads as 0, so a never-filled store counts as expired.
        long issueTypeUpdateTime = issueTypeStore.getLong(NAV_ISSUE_TYPE_INFO_REFRESH_TIME, 0);
        return ((System.currentTimeMillis() - issueTypeUpdateTime) > NAV_ISSUE_TYPE_CACHE_DURATION);
    }

    private boolean isIssueTypeExpired(int entryType) {
        // Same test against the per-entry key, so each entry type expires on its own.
        long updateTime = issueTypeStore.getLong(NAV_ISSUE_TYPE_INFO_REFRESH_TIME + "_" + entryType, 0);
        return ((System.currentTimeMillis() - updateTime) > NAV_ISSUE_TYPE_CACHE_DURATION);
    }

    /**
     * 用户反馈的上传
     */
    public void postFeedback(UserFeedbackItem userFeedbackItem, DataCallback dataCallback) {
        String feedbackBodyStr = GsonUtils.toJson(FeedbackUtils.buildFeedbackIssueReq(userFeedbackItem, "smartdrive"));
        // The body is built by FeedbackUtils with the same channel name that fetchIssueType uses.
        ticketClient.requestData(feedbackBodyStr.getBytes(StandardCharsets.UTF_8), dataCallback);
    }

    /**
     * 用户补充信息上传
     */
    public void postSupplementInfo(UserFeedbackItem userFeedbackItem, DataCallback dataCallback) {
        if (userFeedbackItem == null) {
            TLog.e(TAG, "postSupplementInfo: item is null");
            // The callback may be null here and is only notified when present.
            if (dataCallback != null) {
                dataCallback.onCanceled(-1, false, null);
            }
            return;
        }
        initModifyClient();
        String feedbackBodyStr = GsonUtils.toJson(FeedbackUtils.buildFeedbackSupplementReq(userFeedbackItem));
        modifyClient.requestData(feedbackBodyStr.getBytes(StandardCharsets.UTF_8), dataCallback);
    }

    public void updateIssueType(int entryType, FeedbackEntry feedbackEntry) {
        if (issueTypeStore == null) {
            TLog.e(TAG, "updateIssueType: mIssueTypeSP is null");
            return;
        }

        String key = String.valueOf(entryType);
        if (issueTypeStore.contains(key)) {
            issueTypeStore.remove(key);
        }
        // The entry is stored as JSON under the decimal entry type, the same key
        // getIssueTypeByEntry reads.
        issueTypeStore.putString(key, GsonUtils.toJson(feedbackEntry));
        long now = System.currentTimeMillis();
        // Both timestamps get the same instant, which refreshes the shared one as well as this
        // entry's own.
        issueTypeStore.putLong(NAV_ISSUE_TYPE_INFO_REFRESH_TIME, now);
        issueTypeStore.putLong(NAV_ISSUE_TYPE_INFO_REFRESH_TIME + "_" + entryType, now);
    }
}
