/*
 * Manages the user's frequent places as user-center assets stored under the
 * HomepageCollectionPlace identifier, with one shared instance created lazily. Adds, removals,
 * pulls and syncs all go through the user-assets repository obtained from ServiceManager. Reads
 * convert the stored FrequentPlaceData entries into FrequentPoi objects and sort them, so every
 * caller gets a fresh, ordered copy.
 */
package poi;

import com.tencent.navibiz.frequentpoi.FrequentPoi;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.tsdm.usercenter.userassets.DataEntry;
import com.tencent.tsdm.usercenter.userassets.FrequentPlaceData;

import app.util.PoiUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FrequentPoiManager {
    private static final String SYNC_FAVORITE_PLACE_ID = "HomepageCollectionPlace";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile FrequentPoiManager instance;

    public ILocalDataStore store;

    public FrequentPoiManager() {
        store = LocalDataStoreUtils.getLocalDataStore("frequent_poi");
    }

    public static FrequentPoiManager getInstance() {
        if (instance == null) {
            synchronized (FrequentPoiManager.class) {
                if (instance == null) {
                    instance = new FrequentPoiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false for null or for a place whose id is already stored; otherwise it issues the
     * update and returns true without waiting for a result.
     */
    public boolean addFrequentPoi(FrequentPoi poi) {
        TLog.d("FrequentPoiModel", "addFrequentPoi");
        if (poi == null) {
            return false;
        }

        // 重复内容不再添加
        if (containsPoiId(poi.getPoiId())) {
            return false;
        }

        DataEntry dataEntry = PoiUtils2.toFrequentPlaceData(poi);
        // Integer division turns milliseconds into whole seconds, e.g. 12345 ms becomes 12.
        dataEntry.createTime = System.currentTimeMillis() / 1000;
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().updateAssets(dataEntry);
        return true;
    }

    public void removeFrequentPoi(final FrequentPoi poi) {
        TLog.d("FrequentPoiModel", "delFrequentPoi-id:" + poi.getPoiId());
        FrequentPlaceData frequentPlaceData = PoiUtils2.toFrequentPlaceData(poi);
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().removeAssets(frequentPlaceData);
    }

    /**
     * Scans a freshly fetched and converted list, so each call costs a full read of the stored
     * assets.
     */
    public boolean containsPoiId(String poiId) {
        List<FrequentPoi> favoriteList = getFrequentPois();
        for (FrequentPoi poi : favoriteList) {
            if (poi.poiId.equals(poiId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new list on every call, empty when the repository has nothing; the order comes from
     * FrequentPoi's natural ordering.
     */
    public List<FrequentPoi> getFrequentPois() {
        List<FrequentPoi> array = new ArrayList<>();
        List<FrequentPlaceData> assets = (List<FrequentPlaceData>) ServiceManager.getInstance().getUserCenterService()
                .getUserAssetsRepository().getAssets(SYNC_FAVORITE_PLACE_ID);
        if (assets != null && assets.size() > 0) {
            for (FrequentPlaceData assetFrequentPoi : assets) {
                FrequentPoi frequentPoi = PoiUtils2.toFrequentPoi(assetFrequentPoi);
                array.add(frequentPoi);
            }
        }

        Collections.sort(array);
        return array;
    }

    public void pullFrequentPois(UserAssetsListener listener) {
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository()
                .pullAssets(SYNC_FAVORITE_PLACE_ID, listener);
    }

    /**
     * Passes no listener, so callers get no completion signal.
     */
    public void syncFrequentPois() {
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository()
                .syncAssets(SYNC_FAVORITE_PLACE_ID, null);
    }
}
