/*
 * Persists a navigation's destination list and expected arrival time in a named local data store,
 * so an interrupted trip can be offered again later. saveDestinations and saveArriveTime write the
 * two keys, and clearDestinations erases both. removeViaPoint rewrites the list without one stop.
 * hasValidUnfinishedNavigation reads both keys back and checks them against the live navigation
 * state.
 */
package com.tencent.navibiz.navi.last;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.navi.guide.NaviSceneManager;

public class NaviStatusRestorationModel {
    private static final String TAG = "NaviStatusRestorationModel";
    private static final String LazyHolderfile = "wecar_navigation_destination_manager";
    private static final String KeyDestinations = "wecar_key_destinations";
    private static final String KeyArriveTime = "wecar_key_arrive_time";
    private static final long ONE_HOUR = 60 * 60 * 1000; // 一小时的ms
    public static volatile NaviStatusRestorationModel instance;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static NaviStatusRestorationModel getInstance() {
        if (instance == null) {
            synchronized (NaviStatusRestorationModel.class){
                if (instance == null) {
                    instance = new NaviStatusRestorationModel();
                }
            }
        }
        return instance;
    }


    /**
     * Looked up by file name on every call, so all methods share the same named store.
     */
    public final ILocalDataStore getDataStore() {
        return LocalDataStoreUtils.getLocalDataStore(LazyHolderfile);
    }


    public  void saveDestinations(List<CommonPoiInfo> node) {
        // A null or empty list is ignored, leaving any earlier stored list in place.
        if(node == null || node.size() <= 0) {

            return;
        }

        String json = null;
        try {
            json = GsonUtils.toJson(node);
        }catch (Exception e ){
            e.printStackTrace();
        }
        TLog.d(TAG,"saveDestinations json="+json);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        getDataStore().putString(KeyDestinations, json);
    }

    public  List<CommonPoiInfo> getLastDestinations() {
        String json =  getDataStore().getString(KeyDestinations, null);
        TLog.d(TAG,"getLastDestinations json="+json);
        // Returns null when nothing is stored, which hasValidUnfinishedNavigation treats as no
        // pending trip.
        return !TextUtils.isEmpty(json) ? GsonUtils.fromJson(json, new TypeToken<List<PoiInfo>>() {}.getType()) : null;
    }

    /**
     * 获取上一次导航的到达时间，本地保存
     */
    public final long getLastArriveTime() {
        // Returns 0 when no arrival time has been saved.
        long arriveTime =  getDataStore().getLong(KeyArriveTime, 0);
        TLog.d(TAG,"getLastArriveTime arriveTime="+arriveTime);
        return arriveTime;
    }

    public  void saveArriveTime(long arriveTime) {
        TLog.d(TAG,"saveArriveTime arriveTime="+arriveTime);
        getDataStore().putLong(KeyArriveTime, arriveTime);
    }

    public  void clearDestinations() {
        TLog.d(TAG,"clearDestinations");
        ILocalDataStore dataStore = getDataStore();
        dataStore.remove(KeyDestinations);
        dataStore.remove(KeyArriveTime);
    }

    /**
     * 上一次导航未完成，且在到达时间后一小时内有效
     */
    public boolean hasValidUnfinishedNavigation() {
        List<CommonPoiInfo> node = getLastDestinations();
        long nowTime = System.currentTimeMillis();
        long lastArriveTime = getLastArriveTime();

        // Example: an arrival saved at 1,000,000 ms stays valid until now reaches 4,600,000 ms.
        // With the default 0, the check fails for any clock reading more than an hour past the
        // epoch.
        boolean isValid = (nowTime < lastArriveTime + ONE_HOUR);
        // Also false while a navigation is already running, so no restore is offered during one.
        if((isValid) && (node != null) && (node.size() > 0) && (!NaviSceneManager.getInstance().isNavigating())){
            TLog.d(TAG,"hasValidUnfinishedNavigation() return true isValid="+isValid+" nowTime="+nowTime+" lastArriveTime="+lastArriveTime+" node.size="+node.size());
            return true;
        }else{
            TLog.d(TAG,"hasValidUnfinishedNavigation() return false isValid="+isValid+" nowTime="+nowTime+" lastArriveTime="+lastArriveTime+" node.size="+(node == null ? 0 : node.size()));
            return false;
        }
    }


    public  void removeViaPoint(String poiId) {
        if (poiId == null) {
            return;
        }

        List<CommonPoiInfo> nodes = getLastDestinations();
        if(nodes == null) {
            return;
        }
        // Iterating a copy-on-write snapshot lets the loop remove an element without a
        // ConcurrentModificationException.
        CopyOnWriteArrayList<CommonPoiInfo> cpNodes = new CopyOnWriteArrayList<>(nodes);
        for (CommonPoiInfo n: cpNodes) {
            String poiID = n.poiId;
            if ((poiID != null) &&  poiID.equals(poiId)) {
                cpNodes.remove(n);
                TLog.d(TAG, "[debug_via_point] arrived , removeViaPoint " + n.getPoiName());
                // Only the first entry with a matching id is removed.
                break;
            }
        }

        // If the removed entry was the last one, the stored list is removed, since saveDestinations
        // ignores an empty list.
        if (cpNodes.isEmpty()) {
            getDataStore().remove(KeyDestinations);
        } else {
            saveDestinations(cpNodes);
        }
    }

}
