/*
 * Caches POI details and merges duplicate requests for them, giving callers a LiveData that
 * receives the POI once it is fetched. getPoiLiveData and prefetchPoiInfo check the poiCache list
 * first, then the pendingRequests map of in-flight ids, and fetch only ids found in neither.
 * fetchPoiInfo delivers results on the main thread: onPoiInfoFetched appends them to the cache and
 * sets them on the waiting LiveData. Both success and error remove the ids from pendingRequests,
 * so a later call can fetch again. All subscriptions go into one CompositeDisposable. After
 * clear() disposes it, any later fetch is disposed as soon as it is added.
 */
package com.tencent.wecarnavi.ai.ui.chat;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.ai.ui.PoiDataParser;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import poi.model.PoiListHolder;

/**
 * 聊天页面数据提供者，负责 POI 信息的缓存与请求
 */

public class ChatDataProvider {

    /* 持有订阅列表 */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final PoiDataParser poiRepository = new PoiDataParser();

    /* 已获取的 POI 数据缓存 */
    public final List<PoiInfo> poiCache = new ArrayList<>();
    /* 正在请求的 poiId 及其 LiveData，防止重复请求 */
    public final Map<String, MutableLiveData<PoiInfo>> pendingRequests = new HashMap<>();

    /**
     * POI批量请求
     */
    public final void fetchPoiInfo(@NonNull List<String> poiIds) {
        Disposable fetchDisposable = poiRepository.observePoiInfo(poiIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        fetchedList -> {
                            onPoiInfoFetched(fetchedList);
                            // Ids the response did not include are dropped here without a value.
                            // Their LiveData never emits, and the next getPoiLiveData call for
                            // such an id starts a new fetch.
                            for (String poiId : poiIds) {
                                pendingRequests.remove(poiId);
                            }
                        },
                        error -> onPoiInfoError(poiIds, error));
        disposables.add(fetchDisposable);
    }

    private void onPoiInfoFetched(List<PoiInfo> fetchedList) throws Exception {
        // Entries are appended without removing duplicates; the cache lookups return the first
        // match.
        poiCache.addAll(fetchedList);

        for (PoiInfo poi : fetchedList) {
            // The removal both fetches the waiting LiveData and clears the in-flight mark in a
            // single step.
            MutableLiveData<PoiInfo> liveData = pendingRequests.remove(poi.getPoiId());
            if (liveData != null) {
                // setValue requires the main thread, so results are observed on the main thread before
                // this runs.
                liveData.setValue(poi);
            }
        }
    }

    private void onPoiInfoError(List<String> poiIds, Throwable error) throws Exception {
        // Waiting LiveData objects receive no value on error. Clearing the ids lets the next
        // request for them retry.
        for (String poiId : poiIds) {
            pendingRequests.remove(poiId);
        }
        TLog.e("ChatHomeCallback", "fetchPoiInfo error: " + error.getMessage());
    }

    public final MutableLiveData<PoiListHolder> stateLiveData = new MutableLiveData<>();

    public static MutableLiveData<PoiInfo> createLiveData(String poiId) {
        return new MutableLiveData<>();
    }

    /**
     * 查找缓存
     */
    @Nullable
    public PoiInfo findCachedPoi(String poiId) {
        if (TextUtils.isEmpty(poiId)) {
            return null;
        }
        for (PoiInfo cachedPoi : poiCache) {
            if (poiId.equals(cachedPoi.getPoiId())) {
                return cachedPoi;
            }
        }
        return null;
    }

    public LiveData<PoiListHolder> getState() {
        return stateLiveData;
    }

    /**
     * 获取或创建 POI 请求的 LiveData
     */
    public final MutableLiveData<PoiInfo> getOrCreateLiveData(String poiId) {
        // While a request is in flight, every caller gets the same LiveData instance. For example,
        // two getPoiLiveData("a") calls before the response both receive one object, and only the
        // first call fetches.
        return pendingRequests.computeIfAbsent(poiId, ChatDataProvider::createLiveData);
    }

    /**
     * 获取POI的LiveData，缓存未命中时发起请求
     */
    @Nullable
    public LiveData<PoiInfo> getPoiLiveData(String poiId) {
        if (TextUtils.isEmpty(poiId)) {
            return null;
        }

        PoiInfo cachedPoi = null;
        for (PoiInfo poi : poiCache) {
            if (poiId.equals(poi.getPoiId())) {
                cachedPoi = poi;
                break;
            }
        }
        if (cachedPoi != null) {
            // On a cache hit, a new LiveData already holding the POI is returned. It is not
            // tracked in pendingRequests.
            return new MutableLiveData<>(cachedPoi);
        }

        // 缓存未命中且无在途请求，发起请求
        if (!pendingRequests.containsKey(poiId)) {
            // The map entry is created after the fetch starts. This works because
            // observeOn(mainThread) delivers results in a later main-loop message, after
            // getOrCreateLiveData below has run.
            fetchPoiInfo(Collections.singletonList(poiId));
        }
        return getOrCreateLiveData(poiId);
    }

    public void clear() {
        disposables.dispose();
    }

    /**
     * 预拉取 POI 信息
     * 已在缓存中的跳过，请求中的跳过，剩余的批量请求
     *
     * @param poiIds 需要预拉取的 POI ID 列表
     */
    public void prefetchPoiInfo(List<String> poiIds) {
        // A null or empty list is a no-op.
        if (poiIds == null || poiIds.isEmpty()) {
            return;
        }

        List<String> notCachedIds = new ArrayList<>();
        for (String poiId : poiIds) {
            boolean isCached = false;
            for (PoiInfo poi : poiCache) {
                if (poiId.equals(poi.getPoiId())) {
                    isCached = true;
                    break;
                }
            }
            if (isCached) {
                continue;
            }

            if (!pendingRequests.containsKey(poiId)) {
                notCachedIds.add(poiId);
                // The LiveData is registered before the fetch, marking the id as in flight. This
                // means a repeat of the same id later in poiIds, or a getPoiLiveData call made
                // meanwhile, does not fetch again. For example, ["a","b","a"] with "b" cached
                // fetches only ["a"].
                getOrCreateLiveData(poiId);
            }
        }

        if (notCachedIds.isEmpty()) {
            return;
        }

        fetchPoiInfo(notCachedIds);
    }

    public void setState(PoiListHolder holder) {
        // LiveData.setValue must be called on the main thread.
        stateLiveData.setValue(holder);
    }
}
