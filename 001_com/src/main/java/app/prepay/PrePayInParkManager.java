/*
 * Watches indoor location and, while the car is inside a parking building, looks up a parking
 * pre-payment QR code and notifies registered listeners when the result changes. In normal mode
 * the park POI id from road matching is searched by id. The found id then passes through
 * onPrePayError into fetchPrePayQRCode, and the parsed result reaches onPrePaySuccess, which
 * stores it and notifies listeners. In debug mode a configured index id skips the id search, and
 * the result is kept in a separate reference. A single fetching flag lets only one request run at
 * a time, and the 60 s countdown posted by start decides when leaving the building clears the
 * card.
 */
package app.prepay;

import android.text.TextUtils;

import com.tencent.navibiz.bean.ParkPrePayInfo;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.navicommon.widget.card.RecommendCardManager;
import com.tencent.pangu.searchbiz.BatchRichInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchBatchRichInfoParam;
import com.tencent.pangu.searchbiz.SearchByIdParam;
import com.tencent.wecarnavi.business.bean.LocationIndoorInfo;
import com.tencent.wecarnavi.business.location.listener.IndoorLocationListener;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import com.tencent.navicommon.utils.NetworkUtils;
import app.location2.LocationController;
import app.poi.detail.PoiRichInfoUtils;
import zalreMex.ParkPrePayCallback;
import zalreMex.PrePayStateListener;
import search3.SearchModel;
import search3.SearchService2;

public class PrePayInParkManager implements ParkPrePayCallback, IndoorLocationListener {
    private static final String TAG = "PrePayInParkManager";
    /**
     * volatile together with the double-checked lock in getInstance keeps two threads from each
     * building an instance.
     */
    public static volatile PrePayInParkManager instance;

    /**
     * Read from debug settings in the constructor; it decides which reference getPrePayInfo
     * returns and whether indoor and outdoor events take the debug fetch path.
     */
    public AtomicBoolean debugMode = new AtomicBoolean(false);
    /**
     * Set when the car leaves after the countdown; from then on onIndoorEntered fetches nothing in
     * normal mode until release clears it.
     */
    public AtomicBoolean continueDialogShown = new AtomicBoolean(false);
    /**
     * Stays false for the first 60 s after start, and during that time outdoor reports in normal
     * mode are ignored.
     */
    public AtomicBoolean countDownFinished = new AtomicBoolean(false);

    public UIHandler handler = new UIHandler();
    /**
     * Normal-mode result; while it is non-null, fetchIndexIdOfPark returns early. Only
     * onEnterOutdoor and release clear it.
     */
    public AtomicReference<ParkPrePayInfo> prePayInfo = new AtomicReference<>();

    /**
     * Debug-mode result, kept apart from the normal one; once it is set, fetchDebugPrePayInfo does
     * nothing more.
     */
    public AtomicReference<ParkPrePayInfo> debugPrePayInfo = new AtomicReference<>();
    /**
     * One request at a time, shared by the debug and normal paths. It is cleared when a search
     * fails or a QR code search result is parsed, and while it is set, further fetches return early.
     */
    public volatile boolean fetching;

    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop is iterating.
     */
    public CopyOnWriteArrayList<PrePayStateListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Set by removePrePayCardView(true); while true, normal-mode indoor events fetch nothing.
     */
    public boolean cardRemoved = false;

    public volatile String debugIndexId;

    public SearchService2 parkSearchApi;

    public PrePayInParkManager() {
        parkSearchApi = new SearchModel();

        TLog.i(TAG, "[PrePay] PrePayInParkManager init" + SettingManager.DebugConfigSettings.isForceLocationTrans2Indoor());
        debugMode.set(SettingManager.DebugConfigSettings.isForceLocationTrans2Indoor());
        TLog.d(TAG, "[PrePay] indexIdInDebugMode=" + SettingManager.DebugConfigSettings.getIndexIdOfParkInDebugMode());
        debugIndexId = SettingManager.DebugConfigSettings.getIndexIdOfParkInDebugMode();
    }

    public static PrePayInParkManager getInstance() {
        if (instance == null) {
            synchronized (PrePayInParkManager.class) {
                if (instance == null) {
                    instance = new PrePayInParkManager();
                }
            }
        }
        return instance;
    }

    public void start() {
        TLog.i(TAG, "[PrePay] PrePayInParkManager onCreate");
        //启动60s倒计时，结束后若不在室内则按室外处理
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TLog.d(TAG, "[PrePay] count down finish");
                countDownFinished.set(true);
                boolean indoor = LocationController.getInstance().isIndoorStatus();
                if (!indoor) {
                    onEnterOutdoor();
                }

            }
        }, 1000 * 60);

        // The current indoor info is checked right away, before any callback arrives, so a car
        // already inside a building starts a fetch at once. An empty building id or floor stops it
        // in onIndoorEntered.
        onIndoorEntered(LocationController.getInstance().getIndoorLocationInfo().getBuildingId(), LocationController.getInstance().getIndoorLocationInfo().getFloorName());
        LocationController.getInstance().registerIndoorLocationListener(this);
    }

    public void release() {
        TLog.d(TAG, "[PrePay] onDestroy");
        LocationController.getInstance().unregisterIndoorLocationListener(this);
        // Passing null removes every pending runnable on this handler, including the countdown, so
        // a released manager never runs its onEnterOutdoor.
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        debugMode.set(false);
        continueDialogShown.set(false);
        countDownFinished.set(false);
        debugIndexId = "";
        prePayInfo.set(null);
        cardRemoved = false;
        // Dropping the singleton makes the next getInstance build a new manager, which reads the
        // debug settings again.
        instance = null;
    }

    @Override
    public void onIndoorLocationChanged(LocationIndoorInfo indoorInfo) {
        // A null info is only logged and counts as neither indoor nor outdoor.
        if (indoorInfo == null) {
            TLog.e(TAG, "onIndoorLocationChanged indoorInfo is null");
        } else {
            if (indoorInfo.isIndoor()) {
                onEnterIndoor(indoorInfo.getBuildingId(),indoorInfo.getFloorName());
            } else {
                onEnterOutdoor();
            }
        }
    }

    //当前地点是室内
    public void onEnterIndoor(String indoorId, String floor) {
        TLog.d(TAG, "[PrePay] onEnterIndoor");
        onIndoorEntered(indoorId, floor);
    }

    //当前地点是室外
    public void onEnterOutdoor() {
        TLog.d(TAG, "[PrePay] onEnterOutdoor");
        // In debug mode leaving a building also triggers a fetch, so the debug result is requested
        // whatever the indoor state.
        if (debugMode.get()) {
            fetchDebugPrePayInfo();
        } else {
            if (!countDownFinished.get()) {
                TLog.d(TAG, "[PrePay] onEnterOutdoor still count down");
                return;
            }
            // After the countdown, leaving marks the dialog flag, drops the stored info and
            // removes recommend card type 3. The flag then blocks further normal-mode fetches
            // until release.
            continueDialogShown.set(true);
            prePayInfo.set(null);
            RecommendCardManager.getInstance().removeRecommendCard(3);
        }
    }

    public void saveDebugIndexId(String indexId) {
        TLog.d(TAG, "[PrePay] saveIndexIdOfParkInDebugMode indexId=" + indexId);
        debugIndexId = indexId;
    }

    public void addListener(PrePayStateListener listener) {
        if (listener != null) {
            // The contains check keeps one registration per listener, so each listener is notified
            // once per update.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(PrePayStateListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public ParkPrePayInfo getPrePayInfo() {
        // The reference is picked on each call, so changing debugMode changes which result callers
        // see.
        AtomicReference<ParkPrePayInfo> target = debugMode.get() ? debugPrePayInfo : prePayInfo;
        return target.get();
    }

    public boolean isCountDownFinished() {
        return countDownFinished.get();
    }

    public boolean hasPrePayCard() {
        return !isRemovePrePayCardView() && getPrePayInfo() != null;
    }

    public boolean isRemovePrePayCardView() {
        TLog.d(TAG, "isRemovePrePayCardView" + cardRemoved);
        return cardRemoved;
    }

    public boolean isDebugPrePayAvailable() {
        return debugMode.get() && hasPrePayCard();
    }

    public void removePrePayCardView(boolean removed) {
        TLog.d(TAG, "removePrePayCardView");
        // Only true marks the card removed and removes card type 3; false only logs.
        if (removed) {
            cardRemoved = true;
            RecommendCardManager.getInstance().removeRecommendCard(3);
        }
    }

    public void onIndoorEntered(String buildingId, String floor) {
        // The normal-mode guards run in this order: card closed, car already left after the
        // countdown, then incomplete building id or floor. Only if all pass is the park id looked
        // up, with this manager as the callback.
        if (debugMode.get()) {
            fetchDebugPrePayInfo();
        } else {
            if (cardRemoved) {
                TLog.d(TAG, "prepay card view has been closed");
                return;
            }
            if (continueDialogShown.get()) {
                return;
            }

            if (TextUtils.isEmpty(buildingId) || TextUtils.isEmpty(floor)) {
                return;
            }
            fetchIndexIdOfPark(this);
        }
    }

    public final void fetchDebugPrePayInfo() {
        // The guards run in this order: result already present, no network, no debug index id,
        // then a request already in flight. A null result leaves debugPrePayInfo empty, so a later
        // event tries again.
        if (debugPrePayInfo.get() != null) {
            return;
        }
        boolean isNetworkAvailable = NetworkUtils.isConnected(AppUtils.getContext());
        if (!isNetworkAvailable) {
            TLog.d(TAG, "runFetchQRCodeInDebugModeAfterLocCallback isNetWorkAvailable=" + isNetworkAvailable);
            return;
        }
        if (TextUtils.isEmpty(debugIndexId)) {
            TLog.d(TAG, "runFetchQRCodeInDebugModeAfterLocCallback mIndexIdInDebugMode is null");
            return;
        }
        if (fetching) {
            return;
        }
        fetching = true;
        // The debug index id goes straight to the QR code fetch, skipping the search by id.
        fetchPrePayQRCode(debugIndexId, new ParkPrePayCallback() {
            @Override
            public void onPrePaySuccess(ParkPrePayInfo parkPrePayInfo) {
                TLog.d(TAG, "[PrePay] runFetchQRCodeInDebugModeAfterLocCallback fetchPrePayQRCodeURLCallback parkPrePayInfo=" + parkPrePayInfo);
                if (parkPrePayInfo != null) {
                    debugPrePayInfo.set(parkPrePayInfo);
                    UIHandler uiHandler = new UIHandler();
                    // Listeners are notified on the UI thread through postToUIThread.
                    uiHandler.postToUIThread(new Runnable() {
                        @Override
                        public void run() {
                            for (PrePayStateListener listener : listeners) {
                                listener.onPrePayInfoUpdated();
                            }
                        }
                    });
                }
            }

            @Override
            public void onPrePayError(String indexId) {

            }

        });
    }

    public final String getCurrentParkPoiId() {
        // The POI id of the last road match is taken as the park id. With no match location or no
        // road match result, the empty string makes fetchIndexIdOfPark stop.
        if (LocationController.getInstance().getLastMatchLocation() != null && LocationController.getInstance().getLastMatchLocation().getRoadMatchResult() != null) {
            return LocationController.getInstance().getLastMatchLocation().getRoadMatchResult().getPoiId();
        }
        return "";
    }

    public void fetchIndexIdOfPark(ParkPrePayCallback callback) {

        // The guards run in this order: result already stored, no network, no park POI id, then a
        // request in flight. fetching is set only after all pass, and stays set until the QR code
        // search finishes or a search fails.
        if (prePayInfo.get() != null) {
            return;
        }

        if (!NetworkUtils.isConnected(AppUtils.getContext())) {
            //网络不可用
            TLog.e(TAG, "[PrePay] fetchIndexIdOfPark netWork invalid");
            return;
        }
        String ppid = getCurrentParkPoiId();
        if (TextUtils.isEmpty(ppid)) {
            TLog.e(TAG, "[PrePay] fetchIndexIdOfPark ppid is null");
            return;
        }
        if (fetching) {
            return;
        }
        fetching = true;
        SearchByIdParam idParam = new SearchByIdParam();
        idParam.poiId = ppid;
        idParam.indexType = 1;

        // The found poiId is handed to callback.onPrePayError. In this class that method starts
        // fetchPrePayQRCode, so the flow is search by id, then the QR code fetch. A failed search
        // is logged and clears fetching.
        parkSearchApi.searchPoiById(idParam, new SearchCallback<PoiInfo>() {
            @Override
            public void onSearchSuccess(PoiInfo poiInfo) {
                if (poiInfo != null) {
                    String indexId = poiInfo.poiId;
                    callback.onPrePayError(indexId);
                } else {
                    // A successful search that returns no POI clears fetching without starting a
                    // QR code fetch.
                    fetching = false;
                }
            }

            @Override
            public void onSearchFailure(int i, String s) {
                TLog.e(TAG, "[PrePay-searchById] fetchIndexIdOfPark onSearchFailure:msgCode=" + i + ",errMsg=" + s);
                fetching = false;
            }
        });
    }

    public final void fetchPrePayQRCode(String indexId, ParkPrePayCallback callback) {
        TLog.d(TAG, "[PrePay] fetchPrePayQRCode indexId=" + indexId);
        // An empty index id ends the chain here, so fetching is cleared; otherwise every later
        // fetch would return early.
        if (TextUtils.isEmpty(indexId)) {
            fetching = false;
            return;
        }

        SearchBatchRichInfoParam batchRichInfoParam = new SearchBatchRichInfoParam();
        batchRichInfoParam.poiIds = indexId;//停车场返回的ID
        batchRichInfoParam.poiType = 1;
        parkSearchApi.searchBatchRichInfo2(batchRichInfoParam, new SearchCallback<BatchRichInfo>() {
            @Override
            public void onSearchSuccess(BatchRichInfo batchRichInfo) {
                TLog.d(TAG, "[PrePay-searchRich] searchRecParkBaysRichInfoByIds onSearchSuccess");
                // fetching is cleared before parsing, so a new request can start even while the
                // callback below is still running.
                fetching = false;
                // A null batch result produces no callback, so the stored info stays as it was.
                if (batchRichInfo != null) {
                    TLog.d(TAG, "[PrePay-searchRich] batchRichInfo poiInfoList size: " +
                            ((batchRichInfo.poiInfoList != null) ? batchRichInfo.poiInfoList.size() : 0));
                    ParkPrePayInfo parkPrePayInfo = PoiRichInfoUtils.parsePoiParkPrePayInfo(indexId, batchRichInfo);
                    callback.onPrePaySuccess(parkPrePayInfo);
                }
            }

            @Override
            public void onSearchFailure(int i, String s) {
                TLog.e(TAG, "[PrePay-searchRich] searchRecParkBaysRichInfoByIds onSearchFailure:msgCode=" + i + ",errMsg=" + s);
                fetching = false;
            }
        });
    }

    @Override
    public void onPrePaySuccess(ParkPrePayInfo parkPrePayInfo) {
        TLog.d(TAG, "[PrePay] fetchPrePayQRCodeURLCallback parkPrePayInfo=" + parkPrePayInfo);
        // This is a duplicate check: if the stored and new info share a non-empty index id,
        // nothing is stored and no listener is told. For example, stored "A" with new "A" returns
        // early, while new "B" replaces it and notifies. A null new info is ignored.
        ParkPrePayInfo currPrePayInfo = prePayInfo.get();
        String indexId = currPrePayInfo != null ? currPrePayInfo.getIndexId() : null;
        if (parkPrePayInfo != null) {
            if (!TextUtils.isEmpty(indexId)) {
                if (TextUtils.equals(parkPrePayInfo.getIndexId(), indexId)) {
                    TLog.d(TAG, "[PrePay] fetchPrePayQRCodeURLCallback is same");
                    return;
                }
            }
            prePayInfo.set(parkPrePayInfo);

            // Listeners are called directly in this callback, without the UI-thread post used on
            // the debug path.
            for (PrePayStateListener listener : listeners) {
                listener.onPrePayInfoUpdated();
            }
        }

    }

    @Override
    public void onPrePayError(String indexId) {
        TLog.d(TAG, "[PrePay] fetchIndexIdOfParkCallback indexId=" + indexId);
        // In the normal chain the id found by fetchIndexIdOfPark arrives here, and the QR code
        // result comes back to onPrePaySuccess of this same manager.
        fetchPrePayQRCode(indexId, PrePayInParkManager.this);
    }
}
