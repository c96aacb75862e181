/*
 * Tracks which favorite-route ids exist, adds favorites through a native user-assets service, and
 * removes them with a retry queue kept in a key-value store. A favorite request sets an in-flight
 * flag and pending fields, posts a timeout on the handler, and ends in succeed or fail, whichever
 * of the service answer or the timeout comes first. A removal drops the id from memory at once,
 * queues it in the store, asks the service, and unqueues it only on success. A refresh rebuilds
 * the id set from local assets, optionally after pulling each route domain, and skips every queued
 * id. A cancel requested while a favorite is in flight is applied once succeed caches the new
 * favorite id.
 */
package com.tencent.tsdm.usercenter.favorite;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.UserAssetsService;
import com.tencent.tsdm.usercenter.userassets.AssetsCloudSyncListener;
import com.tencent.tsdm.usercenter.userassets.BaseFaviRouteData;
import com.tencent.tsdm.usercenter.userassets.FaviRouteData;
import com.tencent.tsdm.usercenter.userassets.MotorFaviRouteData;
import com.tencent.tsdm.usercenter.userassets.NativeFavoriteResultCallback;
import com.tencent.tsdm.usercenter.userassets.NativeRemoveResultCallback;
import com.tencent.tsdm.usercenter.userassets.PullRsp;
import com.tencent.tsdm.usercenter.userassets.SyncRsp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import app.storage.KeyValueStore;
import app.storage.MmkvStore;

/**
 * Orchestrates favorite-route flows: adding a favorite, removing one (with a persisted
 * pending-remove list for retries), and rebuilding the set of known favorite ids.
 *
 * <p>The methods {@code favoriteRoute / removeFavoriteRouteFireAndForget /
 * refreshFavoriteRouteIds / retryPendingRemoves} share state on this single instance.
 *
 * <p>{@code mMainHandler} is injectable so tests can pass their own handler.
 */
public class FavoriteRouteOrchestrator {

    private static final String TAG = "FavoriteRouteOrchestrator";

    /**
     * Delay before a remove's timeout task queues the id for retry; the service callback cancels
     * that task if it answers first.
     */
    static final long REMOVE_TIMEOUT_MS = 10_000L;
    /**
     * Delay before a favorite's timeout task reports failure through fail; a later service answer
     * is then ignored.
     */
    static final long FAVORITE_TIMEOUT_MS = 10_000L;

    // ── pending-remove storage ────────────────────────────────────────────────
    // Fav ids waiting for a successful remove are kept as one comma-separated value
    // under KEY_PENDING_FAV_IDS in the store named PREF_PENDING_REMOVE.
    private static final String PREF_PENDING_REMOVE = "tsdm_pending_remove";
    private static final String KEY_PENDING_FAV_IDS = "pending_fav_ids";
    /**
     * parseFavIds splits the stored value on this separator, trims each part and drops blank
     * parts.
     */
    private static final String FAV_ID_SEPARATOR = ",";

    // May be null when no context was given.
    private final KeyValueStore mPendingRemoveStore;

    // ── shared state ──────────────────────────────────────────────────────────

    private final AtomicBoolean mFavoriteInFlight = new AtomicBoolean(false);
    /**
     * Favorite ids known to exist. The rebuild replaces it, succeed adds to it and a remove
     * shrinks it; hasAnyFavoriteRoute reads only this set.
     */
    private final Set<String> mFavoriteRouteIds = ConcurrentHashMap.newKeySet();
    /**
     * Route id to the favorite id the service returned for it; a remove drops every entry whose
     * value is the removed favorite id.
     */
    private final Map<String, String> mRouteFavIdCache = new ConcurrentHashMap<>();
    /**
     * Route ids whose favorite should be removed as soon as a favorite id is cached for them.
     */
    private final Set<String> mPendingCancelRouteIds = ConcurrentHashMap.newKeySet();

    /**
     * Queried on every use; each caller treats a null service as unavailable and takes its
     * fallback path.
     */
    private final Supplier<UserAssetsService> mNativeServiceSupplier;
    /**
     * Timeout tasks are posted on and removed from this handler; the two-argument constructor uses
     * the main looper.
     */
    private final Handler mMainHandler;
    // Application context; may be null.
    private final Context mAppContext;

    // State of the favorite request in flight.
    private BaseFaviRouteData mPendingData;
    /**
     * Cleared after succeed or fail invokes it, so it is called once per request.
     */
    private FavoriteRouteCallback mPendingCallback;

    /**
     * Read by succeed to cache the new favorite id and to check for a pending cancel.
     */
    private volatile String mPendingRouteId;

    // ── constructors ──────────────────────────────────────────────────────────

    public FavoriteRouteOrchestrator(
            Context context,
            Supplier<UserAssetsService> nativeServiceSupplier) {
        this(context, nativeServiceSupplier, new Handler(Looper.getMainLooper()));
    }

    public FavoriteRouteOrchestrator(
            Context context,
            Supplier<UserAssetsService> nativeServiceSupplier,
            Handler mainHandler) {
        // Only the application context is kept; with a null context no pending-remove store
        // exists, so queue reads are empty and writes do nothing.
        this.mAppContext = context != null ? context.getApplicationContext() : null;
        this.mNativeServiceSupplier = nativeServiceSupplier;
        this.mMainHandler = mainHandler;
        this.mPendingRemoveStore = mAppContext != null
                ? new MmkvStore(mAppContext, PREF_PENDING_REMOVE) : null;
    }

    /**
     * Constructor taking the pending-remove store directly instead of creating one
     * from a context.
     */
    public FavoriteRouteOrchestrator(
            Supplier<UserAssetsService> nativeServiceSupplier,
            Handler mainHandler,
            KeyValueStore pendingRemoveStore) {
        // A null store here disables the remove queue, the same as a null context in the other
        // constructors.
        this.mAppContext = null;
        this.mNativeServiceSupplier = nativeServiceSupplier;
        this.mMainHandler = mainHandler;
        this.mPendingRemoveStore = pendingRemoveStore;
    }

    // ── public methods ────────────────────────────────────────────────────────

    public boolean isFavIdPending(String favId) {
        // Reads the stored queue on every call, so it reflects additions and removals made by any
        // path.
        if (TextUtils.isEmpty(favId)) return false;
        return getPendingRemoveFavIds().contains(favId);
    }

    public boolean hasAnyFavoriteRoute() {
        return !mFavoriteRouteIds.isEmpty();
    }

    public void clearRouteFavIdCache() {
        mRouteFavIdCache.clear();
    }

    public String getFavIdForRoute(String routeId) {
        // Empty or unknown route ids give "" rather than null.
        if (TextUtils.isEmpty(routeId)) return "";
        String favId = mRouteFavIdCache.get(routeId);
        return favId != null ? favId : "";
    }

    public void cacheFavIdForRoute(String routeId, String favId) {
        // Empty ids are ignored, so the cache never holds an empty key or value.
        if (!TextUtils.isEmpty(routeId) && !TextUtils.isEmpty(favId)) {
            mRouteFavIdCache.put(routeId, favId);
        }
    }

    public void setPendingCancel(String routeId, boolean cancel) {
        if (TextUtils.isEmpty(routeId)) return;
        if (cancel) {
            mPendingCancelRouteIds.add(routeId);
        } else {
            mPendingCancelRouteIds.remove(routeId);
        }
    }

    public void flushPendingCancelIfNeeded(String routeId) {
        if (TextUtils.isEmpty(routeId)) return;
        // The cancel stays recorded while no favorite id is cached, so succeed can apply it after
        // the favorite lands.
        if (!mPendingCancelRouteIds.contains(routeId)) return;
        String favId = mRouteFavIdCache.get(routeId);
        if (TextUtils.isEmpty(favId)) return;

        // Both entries are cleared before the remove, so a second flush for the same route finds
        // nothing to do.
        mPendingCancelRouteIds.remove(routeId);
        mRouteFavIdCache.remove(routeId);
        removeFavoriteRouteFireAndForget(favId);
    }

    public void refreshFavoriteRouteIds(boolean needFullSync, Runnable onComplete) {
        UserAssetsService svc = nativeService();
        if (svc == null) {
            // Without a service the callback still runs, with the id set left as it was.
            if (onComplete != null) onComplete.run();
            return;
        }

        if (needFullSync) {
            List<BaseFaviRouteData> routeDataList = newFaviRoutePrototypes();
            // Starts at the prototype count, which is two; each pull result decrements it and only
            // the result that reaches zero rebuilds and completes, e.g. 2 to 1 does nothing, 1 to
            // 0 rebuilds.
            AtomicInteger remaining = new AtomicInteger(routeDataList.size());
            for (final BaseFaviRouteData pullData : routeDataList) {
                final String domain = pullData.domain;
                svc.pull(domain, new AssetsCloudSyncListener() {
                    @Override
                    public void onPullResult(long operationId, PullRsp pullRsp) {
                        // The sync for this domain starts as soon as its pull answers; its result
                        // is not awaited.
                        svc.sync(domain, null);
                        if (remaining.decrementAndGet() == 0) {
                            rebuildFavoriteRouteIdsFromLocal(svc);
                            if (onComplete != null) onComplete.run();
                        }
                    }

                    @Override
                    public void onSyncResult(long operationId, SyncRsp syncRsp) {}

                    @Override
                    public void onMergeHistoryResult(long operationId, ReturnMessage returnMessage) {}
                });
            }
        } else {
            rebuildFavoriteRouteIdsFromLocal(svc);
            if (onComplete != null) onComplete.run();
        }
    }

    public void favoriteRoute(
            String routeId,
            String startName,
            BaseFaviRouteData prebuiltData,
            final FavoriteRouteCallback callback) {

        // Only one favorite request may be in flight; a second caller fails at once and the first
        // request's state is untouched.
        if (!mFavoriteInFlight.compareAndSet(false, true)) {
            callback.onResult(false, "处理中，请稍后");
            return;
        }

        UserAssetsService svc = nativeService();
        if (svc == null) {
            // Released here because no callback or timeout will run to release it.
            mFavoriteInFlight.set(false);
            callback.onResult(false, "服务暂不可用，请稍后重试");
            return;
        }

        // succeed and fail read these fields later, from the service callback or the timeout task.
        mPendingCallback = callback;
        mPendingRouteId = routeId;

        if (prebuiltData != null) {
            mPendingData = prebuiltData;
        } else {
            // Without prebuilt data the route id serves as the initial favorite id, with type 1;
            // succeed overwrites it with the id the service returns.
            mPendingData = buildFaviRouteData(routeId);
        }

        applyStartName(startName);

        // Single final cell shared between the lambda and the anonymous callback.
        final boolean[] timedOut = {false};
        // Marks the request as timed out before failing it, so a late service answer is dropped.
        final Runnable timeoutTask = () -> {
            timedOut[0] = true;
            fail("收藏请求超时");
        };
        mMainHandler.postDelayed(timeoutTask, FAVORITE_TIMEOUT_MS);

        svc.favoriteRoute(routeId, new NativeFavoriteResultCallback() {
            @Override
            public void onResult(ReturnMessage returnMessage, String favoriteId) {
                // The timeout is cancelled first; if it already fired, fail has already reported
                // and the answer is ignored.
                mMainHandler.removeCallbacks(timeoutTask);
                if (timedOut[0]) return;
                // Success needs error code 0 and a non-empty favorite id; code 0 with an empty id
                // is reported as a failure.
                if (returnMessage != null && returnMessage.errorCode == 0
                        && !TextUtils.isEmpty(favoriteId)) {
                    succeed(favoriteId);
                } else {
                    fail("收藏失败: " + (returnMessage != null ? returnMessage.message : "unknown"));
                }
            }
        });
    }

    public void removeFavoriteRouteFireAndForget(String favoriteId) {
        removeFavoriteRouteFireAndForget(favoriteId, null);
    }

    public void removeFavoriteRouteFireAndForget(
            String favoriteId, Runnable onLocalRemoved) {

        if (TextUtils.isEmpty(favoriteId)) {
            return;
        }

        // Memory forgets the id before the service answers, so hasAnyFavoriteRoute and
        // getFavIdForRoute show the removal at once.
        mFavoriteRouteIds.remove(favoriteId);
        mRouteFavIdCache.entrySet().removeIf(e -> favoriteId.equals(e.getValue()));

        UserAssetsService svc = nativeService();
        if (svc == null) {
            // With no service the id is only queued; a later retryPendingRemoves or remove call
            // sends it.
            addToPendingRemoveSP(favoriteId);
            return;
        }

        // The retry batch reads the queue before this id is added, so this id is not sent twice.
        // Queuing it before the request keeps it queued if no answer ever arrives.
        retryPendingRemoves();
        addToPendingRemoveSP(favoriteId);

        final boolean[] timedOut = {false};
        final Runnable timeoutTask = () -> {
            timedOut[0] = true;
            // The id is already queued, so this add leaves the stored value unchanged unless a
            // success removed it meanwhile.
            addToPendingRemoveSP(favoriteId);
        };
        mMainHandler.postDelayed(timeoutTask, REMOVE_TIMEOUT_MS);

        svc.removeFavoriteRoute(favoriteId, new NativeRemoveResultCallback() {
            @Override
            public void onResult(ReturnMessage returnMessage) {
                mMainHandler.removeCallbacks(timeoutTask);
                if (timedOut[0]) return;
                boolean ok = returnMessage != null && returnMessage.errorCode == 0;
                if (ok) {
                    // On success the id leaves the queue and its local asset is deleted;
                    // onLocalRemoved runs only on this path, not on failure or timeout.
                    removePendingRemoveFavId(favoriteId);
                    removeLocalAssetByFavId(favoriteId);
                    if (onLocalRemoved != null) onLocalRemoved.run();
                } else {
                    addToPendingRemoveSP(favoriteId);
                }
            }
        });
    }

    public boolean retryPendingRemoves() {
        List<String> pending = getPendingRemoveFavIds();
        // Returns true only when nothing is queued; false means either no service or a batch was
        // started whose results arrive later.
        if (pending.isEmpty()) return true;

        UserAssetsService svc = nativeService();
        if (svc == null) return false;

        // A copy, so the batch walks a fixed snapshot while its callbacks rewrite the stored
        // queue.
        retryOneByOne(svc, new ArrayList<>(pending), 0);
        return false;
    }

    public Handler getMainHandlerForTest() {
        return mMainHandler;
    }

    // ── private helpers ───────────────────────────────────────────────────────

    private UserAssetsService nativeService() {
        if (mNativeServiceSupplier == null) return null;
        return mNativeServiceSupplier.get();
    }

    private List<String> getPendingRemoveFavIds() {
        if (mPendingRemoveStore == null) return Collections.emptyList();
        // No in-memory copy exists; every reader parses the stored string again.
        String value = mPendingRemoveStore.getString(KEY_PENDING_FAV_IDS, "");
        return parseFavIds(value);
    }

    private static List<String> parseFavIds(String value) {
        // Always a new mutable list, because callers add to it and remove from it.
        if (TextUtils.isEmpty(value)) return new ArrayList<>();
        // Example: " a, ,b" splits into " a", " ", "b" and yields [a, b].
        String[] parts = value.split(FAV_ID_SEPARATOR);
        List<String> ids = new ArrayList<>();
        for (String part : parts) {
            String trimmed = part.trim();
            if (!trimmed.isEmpty()) {
                ids.add(trimmed);
            }
        }
        return ids;
    }

    /**
     * Read-modify-write of the one stored string; an id already present is skipped, e.g. "a,b"
     * plus c stores "a,b,c", plus a stores nothing.
     */
    public void addToPendingRemoveSP(String favId) {
        if (TextUtils.isEmpty(favId) || mPendingRemoveStore == null) return;
        String existing = mPendingRemoveStore.getString(KEY_PENDING_FAV_IDS, "");
        List<String> ids = parseFavIds(existing);
        if (ids.contains(favId)) return;
        ids.add(favId);
        mPendingRemoveStore.putString(KEY_PENDING_FAV_IDS, TextUtils.join(FAV_ID_SEPARATOR, ids));
    }

    public void removePendingRemoveFavId(String favId) {
        if (TextUtils.isEmpty(favId) || mPendingRemoveStore == null) return;
        String existing = mPendingRemoveStore.getString(KEY_PENDING_FAV_IDS, "");
        List<String> ids = parseFavIds(existing);
        // Nothing is written when the id was not queued; removing the last id deletes the key,
        // e.g. "a" minus a leaves no key.
        if (!ids.remove(favId)) return;
        if (ids.isEmpty()) {
            mPendingRemoveStore.remove(KEY_PENDING_FAV_IDS);
        } else {
            mPendingRemoveStore.putString(KEY_PENDING_FAV_IDS, TextUtils.join(FAV_ID_SEPARATOR, ids));
        }
    }

    /**
     * Searches the local lists of both prototypes, removes the first item with this favorite id,
     * syncs that item's domain and stops.
     */
    private void removeLocalAssetByFavId(String favId) {
        try {
            UserAssetsService svc = nativeService();
            if (svc == null) return;
            for (BaseFaviRouteData proto : newFaviRoutePrototypes()) {
                ArrayList<BaseFaviRouteData> localList = svc.getLocalAssets(proto);
                if (localList == null) {
                    continue;
                }
                for (BaseFaviRouteData local : localList) {
                    if (favId.equals(local.favoriteId)) {
                        svc.removeLocalAssets(local);
                        svc.sync(local.domain, null);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Queue the id again so the rebuild skips it and a later retry removes it locally.
            addToPendingRemoveSP(favId);
        }
    }

    private void retryOneByOne(UserAssetsService svc, List<String> pending, int index) {
        // Requests go one at a time: the next is sent only from the previous result's callback,
        // and the batch ends once the index passes the snapshot.
        if (index >= pending.size()) return;
        String favId = pending.get(index);
        svc.removeFavoriteRoute(favId, new NativeRemoveResultCallback() {
            @Override
            public void onResult(ReturnMessage returnMessage) {
                if (returnMessage != null && returnMessage.errorCode == 0) {
                    removePendingRemoveFavId(favId);
                    removeLocalAssetByFavId(favId);
                } else {
                    // The id is still queued, so this add changes nothing unless the queue was
                    // edited meanwhile.
                    addToPendingRemoveSP(favId);
                }
                // Failure does not stop the batch; the next id is tried either way.
                retryOneByOne(svc, pending, index + 1);
            }
        });
    }

    private void rebuildFavoriteRouteIdsFromLocal(UserAssetsService svc) {
        try {
            // Queued ids are excluded, so a favorite already removed in memory does not reappear
            // from a stale local asset.
            List<String> pending = getPendingRemoveFavIds();
            // Filled apart from the shared set; if reading local assets throws, the shared set
            // keeps its previous contents.
            Set<String> fresh = ConcurrentHashMap.newKeySet();
            for (BaseFaviRouteData proto : newFaviRoutePrototypes()) {
                ArrayList<BaseFaviRouteData> localList = svc.getLocalAssets(proto);
                if (localList == null) {
                    continue;
                }
                for (BaseFaviRouteData item : localList) {
                    if (item != null && !TextUtils.isEmpty(item.favoriteId) && !pending.contains(item.favoriteId)) {
                        fresh.add(item.favoriteId);
                    }
                }
            }
            mFavoriteRouteIds.clear();
            mFavoriteRouteIds.addAll(fresh);
        } catch (Exception e) {
        }
    }

    private void applyStartName(String startName) {
        // Without a start POI the nickname is left as it is.
        if (mPendingData == null || mPendingData.startPoi == null) return;
        if (!TextUtils.isEmpty(startName)) {
            mPendingData.startPoi.poiName = startName;
        }
        String endPart = "";
        if (mPendingData.endPoi != null && mPendingData.endPoi.poiName != null) {
            endPart = mPendingData.endPoi.poiName;
        }
        // Nickname is start name, a dash, then the end name or "", e.g. start "A" with no end name
        // gives "A-"; it is cut to its first 50 characters.
        mPendingData.nickName = mPendingData.startPoi.poiName + "-" + endPart;
        if (mPendingData.nickName.length() > 50) {
            mPendingData.nickName = mPendingData.nickName.substring(0, 50);
        }
    }

    private FaviRouteData buildFaviRouteData(String routeId) {
        FaviRouteData data = new FaviRouteData();
        data.favoriteId = routeId;
        data.type = 1;
        // Seconds since the epoch, not milliseconds.
        data.favoriteTime = System.currentTimeMillis() / 1000;
        return data;
    }

    private static List<BaseFaviRouteData> newFaviRoutePrototypes() {
        // New instances on every call, one per route kind; callers use them only as getLocalAssets
        // queries and for their domain.
        return Arrays.asList(new FaviRouteData(), new MotorFaviRouteData());
    }

    private void succeed(String newFavId) {
        if (mPendingData != null) mPendingData.favoriteId = newFavId;
        // The new id leaves the remove queue, so the rebuild does not exclude it.
        removePendingRemoveFavId(newFavId);
        mFavoriteRouteIds.add(newFavId);
        // Writes mPendingData to local assets, syncs its domain and clears mPendingData.
        tryPersist();
        // Released before the callback runs, so the callback can start another favorite.
        mFavoriteInFlight.set(false);

        final String rid = mPendingRouteId;
        if (!TextUtils.isEmpty(rid)) {
            mRouteFavIdCache.put(rid, newFavId);
        }

        FavoriteRouteCallback cb = mPendingCallback;
        if (cb != null) {
            cb.onResult(true, "");
            mPendingCallback = null;
        }

        // A cancel requested while the favorite was in flight is applied now.
        if (!TextUtils.isEmpty(rid) && mPendingCancelRouteIds.contains(rid)) {
            flushPendingCancelIfNeeded(rid);
        }
    }

    private void fail(String reason) {
        mFavoriteInFlight.set(false);
        FavoriteRouteCallback cb = mPendingCallback;
        if (cb != null) {
            cb.onResult(false, reason);
            mPendingCallback = null;
        }
        // The request data is dropped without any local write.
        mPendingData = null;
    }

    private void tryPersist() {
        // Skipped when there is no data or no favorite id; even then nothing is persisted.
        if (mPendingData == null || TextUtils.isEmpty(mPendingData.favoriteId)) return;
        try {
            UserAssetsService svc = nativeService();
            if (svc != null) {
                String domain = mPendingData.domain;
                svc.updateLocalAssets(mPendingData);
                svc.sync(domain, null);
            }
        } catch (Exception e) {
        } finally {
            // Cleared even when the local write or sync throws.
            mPendingData = null;
        }
    }
}
