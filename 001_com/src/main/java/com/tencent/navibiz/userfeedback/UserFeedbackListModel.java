/*
 * Keeps the user's feedback records in memory and in a local key-value store named feedbackList,
 * and fetches the server's feedback list over HTTP. getItems parses the JSON list saved under the
 * TAG key once and caches it; the methods that change records edit that cached copy-on-write list
 * and persist through saveItems, which rewrites the whole list and becomes the new cache. A
 * separate AtomicLong holds the time value that removeItem(long) sets and that
 * createUserFeedbackItem stamps on new items. The same store also keeps draft content, a phone
 * number and a remember-contact flag.
 */
package com.tencent.navibiz.userfeedback;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.PanguHttpFactory;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.securehttp.DataCallback;
import com.tencent.pangu.securehttp.SecureHttpClient;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import feedback.FeedbackItemStore;
import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;

public class UserFeedbackListModel implements FeedbackItemStore {
    /**
     * The JVM runs the holder's static initializer once, on first access, so the single instance
     * is built lazily without locking; the outer getInstance delegates here.
     */
    public static class UserFeedbackListModelHolder {
        public static final UserFeedbackListModel instance = new UserFeedbackListModel();

        public static UserFeedbackListModel getInstance() {
            return instance;
        }
    }

    public static UserFeedbackListModel getInstance() {
        return UserFeedbackListModelHolder.getInstance();
    }

    private static final String TAG = "UserFeedbackListModel";
    private static final String CACHE_CONTENT_KEY = "key_cache_content";
    private static final String PHONE_KEY = "key_phone";
    private static final String IS_REMEMBER_CONTACT_KEY = "key_is_remember_contact";

    /**
     * Starts at 0; removeItem(long) sets it, getCount returns it, and createUserFeedbackItem uses
     * it as the new item's record time.
     */
    public AtomicLong commitTime = new AtomicLong(0);
    /**
     * Volatile so a list swapped in by saveItems or filterImgErr is seen by other threads;
     * copy-on-write so loops over it can remove entries safely.
     */
    public volatile CopyOnWriteArrayList<UserFeedbackItem> cachedItems;
    public ILocalDataStore localStore;
    public volatile SecureHttpClient httpClient;

    /**
     * Calls getItems here so the stored list is already parsed before the first caller asks for
     * it.
     */
    public UserFeedbackListModel() {
        localStore = LocalDataStoreUtils.getLocalDataStore("feedbackList");
        // 初始化items
        getItems();
    }

    @Override
    public long getCount() {
        return commitTime.get();
    }

    /**
     * If parsing yields null, the cache starts as an empty list, so this does not return null in
     * that case; otherwise entries are sorted by UserFeedbackItem's natural order before caching.
     */
    @Override
    public CopyOnWriteArrayList<UserFeedbackItem> getItems() {
        if (cachedItems == null) {
            ArrayList<UserFeedbackItem> lists = GsonUtils.fromJson(localStore.getString(TAG, ""),
                    new TypeToken<ArrayList<UserFeedbackItem>>() {
                    }.getType());
            if (lists != null) {
                Collections.sort(lists);
                cachedItems = new CopyOnWriteArrayList<>(lists);
            } else {
                cachedItems = new CopyOnWriteArrayList<>();
            }
        }
        return cachedItems;
    }

    /**
     * Removes nothing from the list; it only records the time in commitTime for later reads.
     */
    @Override
    public void removeItem(long time) {
        TLog.d(TAG, "[UserFB_post] saveCommitTime " + time);
        commitTime.set(time);
    }

    /**
     * Tries addItem first, which merges into an entry with the same record time; only when none
     * matches is the item inserted at the front and saved.
     */
    public void saveItem(UserFeedbackItem item) {
        if (item == null) {
            TLog.e(TAG, "[UserFB] saveUserFeedbackDetail userFeedback is null");
            return;
        }
        if (addItem(item)) {
            TLog.d(TAG, "[UserFB] saveUserFeedbackDetail updateUserFeedback success");
            return;
        }
        if (cachedItems == null) {
            cachedItems = getItems();
        }
        // 添加一条数据
        if (cachedItems.size() >= 100) {
            cachedItems.remove(cachedItems.size() - 1);
        }
        cachedItems.add(0, item);
        // 本地持久化
        saveItems(cachedItems);
    }

    /**
     * Stores the whole list as one JSON string under TAG, the same key getItems reads, so each
     * call rewrites all records.
     */
    public void saveItems(CopyOnWriteArrayList<UserFeedbackItem> items) {
        String changedItem = GsonUtils.toJson(items);
        localStore.putString(TAG, changedItem);
        // The cache is replaced by the list just written, so it matches storage.
        CopyOnWriteArrayList<UserFeedbackItem> nowItems = items;
        cachedItems = nowItems;
        TLog.d(TAG, "[UserFB] saveUserFeedbackDetail size : " + (nowItems != null ? nowItems.size() + "" : "0"));
    }

    /**
     * Drops every entry whose record time matches, not only the first, and rewrites storage even
     * when nothing matched.
     */
    public void removeItem(UserFeedbackItem item) {
        if (item == null) {
            TLog.e(TAG, "[UserFB] removeUserFeedbackDetail userFeedback is null");
            return;
        }
        CopyOnWriteArrayList<UserFeedbackItem> items = getItems();
        if (items == null) {
            TLog.e(TAG, "[UserFB] removeUserFeedbackDetail items is null");
            return;
        }
        TLog.d(TAG, "[UserFB_task] removeUserFeedbackDetail " + item.getRecordTime());
        // 移除任务
        for (UserFeedbackItem it : items) {
            if (it.getRecordTime() == item.getRecordTime()) {
                items.remove(it);
            }
        }
        // 存储本地
        saveItems(items);
    }

    /**
     * Updates the first entry with the same record time, saves, and returns true; returns false
     * for null input or no match, which makes saveItem insert a new record. Strings are copied
     * only when non-empty and the issue type only when non-zero, so an update carrying just a new
     * upload URL keeps the stored content; the break after saving means storage is written once.
     */
    @Override
    public boolean addItem(UserFeedbackItem userFeedback) {
        TLog.d(TAG, "[UserFB] updateUserFeedback ");
        if (userFeedback == null) {
            TLog.e(TAG, "[UserFB] updateUserFeedback item is null");
            return false;
        }
        CopyOnWriteArrayList<UserFeedbackItem> items = getItems();
        if (items == null) {
            TLog.e(TAG, "[UserFB] updateUserFeedback items is null");
            return false;
        }
        boolean exist = false;
        for (UserFeedbackItem item : items) {
            if (item.getRecordTime() != userFeedback.getRecordTime()) {
                continue;
            }
            // 同步图片URL
            String imgUrl = userFeedback.getImageUploadUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                item.setImageUploadUrl(imgUrl);
            }
            // 同步语音URL
            String voiceUrl = userFeedback.getAudioRecordUrl();
            if (!TextUtils.isEmpty(voiceUrl)) {
                item.setAudioRecordUrl(voiceUrl);
            }
            // 同步日志URL
            String logUrl = userFeedback.getLogUploadUrl();
            if (!TextUtils.isEmpty(logUrl)) {
                item.setLogUploadUrl(logUrl);
            }
            // 同步voiceID
            String voiceId = userFeedback.getVoiceId();
            if (!TextUtils.isEmpty(voiceId)) {
                item.setVoiceId(voiceId);
            }
            // 同步content
            String content = userFeedback.getContent();
            if (!TextUtils.isEmpty(content)) {
                item.setContent(content);
            }

            // 同步type
            int type = userFeedback.getIssueType();
            if (type != 0) {
                item.setIssueType(type);
            }

            // Copied unconditionally, so false here clears an earlier screenshot failure.
            item.setScreenShotFailed(userFeedback.isScreenShotFailed());

            String imgPath = userFeedback.getImgPath();
            // The path is taken only while the file still exists; an exception from the check is
            // logged and the merge still saves.
            try {
                if (!TextUtils.isEmpty(imgPath) && FileUtil.isExist(imgPath)) {
                    item.setImgPath(imgPath);
                }
            } catch (Exception e) {
                TLog.e(TAG, "[UserFB] updateUserFeedback Exception : " + e.getMessage());
            }

            saveItems(items);
            TLog.d(TAG, "[UserFB] updateUserFeedback " + item.getRecordTime());
            exist = true;
            break;
        }
        return exist;
    }

    /**
     * A time of 0 is treated as unset and returns null without searching; otherwise the first
     * entry with that record time, or null.
     */
    @Override
    public UserFeedbackItem getItem(long time) {
        if (time == 0) {
            TLog.e(TAG, "[UserFB] getUserFeedbackItem commitTime is 0");
            return null;
        }
        CopyOnWriteArrayList<UserFeedbackItem> items = getItems();
        if (items == null) {
            TLog.e(TAG, "[UserFB] getUserFeedbackItem items is null");
            return null;
        }
        for (UserFeedbackItem item : items) {
            if (item.getRecordTime() == time) {
                return item;
            }
        }
        return null;
    }

    /**
     * Only the uploading flag is copied and progress reset to 0; storage is rewritten only when an
     * entry matched.
     */
    @Override
    public void updateItem(UserFeedbackItem userFeedback) {
        TLog.d(TAG, "[UserFB] resetUserFeedbackUploadingStatus ");
        if (userFeedback != null) {
            CopyOnWriteArrayList<UserFeedbackItem> items = getItems();
            if (items == null) {
                TLog.e(TAG, "[UserFB] resetUserFeedbackUploadingStatus items is null");
                return;
            }
            boolean exist = false;
            for (UserFeedbackItem item : items) {
                if (item.getRecordTime() != userFeedback.getRecordTime()) {
                    continue;
                }
                item.setUploading(userFeedback.isUploading());
                item.setProgress(0);
                exist = true;
                break;
            }
            if (exist) {
                saveItems(items);
                TLog.d(TAG, "[UserFB] updateUserFeedbackStatus " + userFeedback.getRecordTime());
            }
        } else {
            TLog.e(TAG, "[UserFB] updateUserFeedbackStatus item is null");
        }
    }

    /**
     * Matches by ticket id, not record time, and clears the flag on the first match only.
     */
    public void resetNeed2SupplementStatus(UserFeedbackItem userFeedback) {
        TLog.d(TAG, "[UserFB] resetNeed2SupplementStatus ");
        if (userFeedback != null) {
            CopyOnWriteArrayList<UserFeedbackItem> items = getItems();
            if (items == null) {
                TLog.e(TAG, "[UserFB] resetNeed2SupplementStatus items is null");
                return;
            }
            boolean exist = false;
            for (UserFeedbackItem item : items) {
                if (item.getTicketId() != userFeedback.getTicketId()) {
                    continue;
                }
                item.setNeed2Supplement(false);
                exist = true;
                break;
            }
            if (exist) {
                saveItems(items);
                TLog.d(TAG, "[UserFB] resetNeed2SupplementStatus " + userFeedback.getRecordTime());
            }
        } else {
            TLog.e(TAG, "[UserFB] resetNeed2SupplementStatus item is null");
        }
    }

    /**
     * Keeps items that have an uploaded image URL or a local image that still exists. Example: of
     * 3 items, one with no URL and a missing file is dropped, and the other 2 are saved and become
     * the cache. Null or empty input returns null and changes nothing.
     */
    public CopyOnWriteArrayList<UserFeedbackItem> filterImgErr(CopyOnWriteArrayList<UserFeedbackItem> lists) {
        if (lists == null || lists.size() == 0) {
            return null;
        }
        CopyOnWriteArrayList<UserFeedbackItem> synFeedbackItems = new CopyOnWriteArrayList<>();
        int errCount = 0;
        for (int i = 0; i < lists.size(); i++) {
            UserFeedbackItem item = lists.get(i);
            String imgPath = item.getImgPath();
            // 图片不存在，从本地获取URL也不存在则删除该Item
            if (TextUtils.isEmpty(item.getImageUploadUrl()) && (TextUtils.isEmpty(imgPath) || !FileUtil.isExist(imgPath))) {
                errCount++;
                continue;
            }
            synFeedbackItems.add(item);
        }
        // Persists only if something was dropped; if nothing is left, the key is deleted instead,
        // and cachedItems is emptied.
        if (synFeedbackItems.size() > 0) {
            if (errCount > 0) {
                TLog.d(TAG, "[UserFB] filterImgErr errCount " + errCount);
                saveItems(synFeedbackItems);
            }
        } else {
            localStore.remove(TAG);
            cachedItems = synFeedbackItems;
        }
        return synFeedbackItems;
    }

    /**
     * Takes the current location, whether navigation or commute is active and the orientation
     * flag; the record time is the last value set through removeItem(long).
     */
    public UserFeedbackItem createUserFeedbackItem(boolean isLand) {
        GeoCoordinate geoPoint = LocationController.getInstance().getCurrentLocation2();
        UserFeedbackItem item = new UserFeedbackItem();
        item.setLocation(geoPoint);
        item.setNavi(NaviSceneManager.getInstance().isNavigatingOrCommute());
        item.setLand(isLand);
        item.setRecordTime(commitTime.get());
        return item;
    }

    /**
     * Same request with isCurrentPageOnly set to false.
     */
    public void fetchList(int ticketId, String content, DataCallback callback) {
        fetchList(ticketId, content, false, callback);
    }

    /**
     * Exceptions while building or sending the JSON request are reported to the callback as
     * onCanceled(-1, false, null).
     */
    public void fetchList(int ticketId, String content, boolean isCurrentPageOnly, DataCallback callback) {
        initHttpClient();
        try {
            String json = GsonUtils.toJson(FeedbackUtils.buildFeedbackListReq(ticketId, content, isCurrentPageOnly));
            httpClient.requestData(json.getBytes(StandardCharsets.UTF_8), callback);
        } catch (Exception e) {
            TLog.e(TAG, "fetchList exception:" + e.getMessage());
            callback.onCanceled(-1, false, null);
        }
    }

    /**
     * Double-checked locking on the volatile field: the second check keeps two threads from both
     * building a client. The URL and headers are read only when the client is built.
     */
    public final void initHttpClient() {
        if (httpClient == null) {
            synchronized (UserFeedbackListModel.class) {
                if (httpClient == null) {
                    String url = getRequestUrl();
                    httpClient = SecureHttpClient.newBuilder()
                            .httpImpl(PanguHttpFactory.createHttp(5))
                            .url(url).headers(buildHeaders())
                            .build();
                }
            }
        }
    }

    public final HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    public final String getRequestUrl() {
        String baseUrl = SettingManager.DebugConfigSettings.getUserFeedbackServerOrDefault();
        return baseUrl + "/athena/api/ugc/smart_driver_list";
    }

    /**
     * Draft content, phone number and the remember flag have their own keys in this store; the
     * getters return an empty string or false when nothing was saved.
     */
    public void saveCacheContent(String content) {
        localStore.putString(CACHE_CONTENT_KEY, content);
    }

    public String getCacheContent() {
        return localStore.getString(CACHE_CONTENT_KEY, "");
    }

    public void savePhone(String phone) {
        localStore.putString(PHONE_KEY, phone);
    }

    public String getPhone() {
        return localStore.getString(PHONE_KEY, "");
    }

    public void setRememberContact(boolean isRemember) {
        localStore.putBool(IS_REMEMBER_CONTACT_KEY, isRemember);
    }

    public boolean isRememberContact() {
        return localStore.getBool(IS_REMEMBER_CONTACT_KEY, false);
    }
}
