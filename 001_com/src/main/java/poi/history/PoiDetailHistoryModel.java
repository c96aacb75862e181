/*
 * Keeps a capped history of viewed POIs in a local key-value store, each entry saved as JSON under
 * the bean's id. saveFromPoi turns a POI into a history bean and hands it to saveHistory.
 * saveHistory asks findDuplicateId for an existing entry with the same id, or with the same name
 * within 100 m, and replaces it through updateHistory. Otherwise it evicts the last sorted entry
 * once 100 are stored, then writes the new one. Each lookup reads and parses the whole store
 * through getHistoryList.
 */
package poi.history;

import android.text.TextUtils;

import com.tencent.navibiz.history.poidetailhistory.PoiDetailHistoryBean;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;

import app.util.PoiUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * POI详情历史
 */
public class PoiDetailHistoryModel implements PoiHistoryStore {

    private static final String TAG = "PoiDetailHistoryModel";
    /**
     * Maps each entry id to the bean's JSON; the store name ties it to the same data across
     * instances.
     */
    public ILocalDataStore dataStore;

    public PoiDetailHistoryModel() {
        this.dataStore = LocalDataStoreUtils.getLocalDataStore("poiDetailHistory");
    }

    /**
     * 删除一条POI历史
     */
    @Override
    public void removeHistory(String key) {
        if (this.dataStore.contains(key)) {
            this.dataStore.remove(key);
        }
    }

    /**
     * 清空POI历史
     */
    @Override
    public void clearHistory() {
        this.dataStore.clear();
    }

    /**
     * 获取历史
     */
    @Override
    public List<PoiDetailHistoryBean> getHistoryList() {
        // Returns null, not an empty list, when the store holds no keys, so callers must check for
        // null. The order comes from the beans' natural ordering.
        String[] array = this.dataStore.getAllKeys();
        if (array != null && array.length > 0) {
            List<PoiDetailHistoryBean> list = new ArrayList<>();
            for (String key : array) {
                String value = this.dataStore.getString(key, null);
                try {
                    PoiDetailHistoryBean bean = GsonUtils.fromJson(value, PoiDetailHistoryBean.class);
                    if (bean != null) {
                        list.add(bean);
                    }
                } catch (NumberFormatException e) {
                    TLog.e(TAG, "loadHistory error key:" + key + " value:" + value + ", msg : " + e.getMessage());
                    this.dataStore.remove(key);
                }
            }
            Collections.sort(list);
            return list;
        } else {
            return null;
        }
    }

    /**
     * 保存历史
     */
    @Override
    public void saveHistory(PoiDetailHistoryBean bean) {
        // Beans that are null or have an empty name are silently ignored.
        if (bean != null && !TextUtils.isEmpty(bean.poiName)) {
            String duplicateBeanId = this.findDuplicateId(bean);
            if (!TextUtils.isEmpty(duplicateBeanId)) {
                this.updateHistory(duplicateBeanId, bean);
            } else {
                List<PoiDetailHistoryBean> list = this.getHistoryList();
                int maxSaveCount = 100;
                // Evicts only one entry per save, so a store holding exactly 100 entries stays at
                // 100. Example: with 100 entries, list.get(99), the last in sorted order, is
                // removed before the new one is written.
                if (list != null && list.size() >= maxSaveCount) {
                    int lastIndex = list.size() - 1;
                    PoiDetailHistoryBean lastBean = list.get(lastIndex);
                    this.removeHistory(lastBean.getId());
                }

                String beanJson = GsonUtils.toJson(bean);
                TLog.d(TAG, "saveHistory beanJson = " + beanJson);
                this.dataStore.putString(bean.getId(), beanJson);
            }

        }
    }

    /**
     * 保存历史
     */
    @Override
    public void saveFromPoi(CommonPoiInfo poiInfo) {
        // A null POI is ignored. Empty ids and the current-location POI get an id generated from
        // the coordinate, so repeated saves of the same spot produce the same key.
        if (poiInfo != null) {
            PoiDetailHistoryBean bean = new PoiDetailHistoryBean();
            boolean isMyLocationPoi = app.util.PoiUtils2.isMyLocationPoi(poiInfo);
            if (!TextUtils.isEmpty(poiInfo.getPoiId()) && !isMyLocationPoi) {
                bean.setPoiId(poiInfo.getPoiId());
            } else {
                bean.setPoiId(PoiUtils.genFakePoiUniqueId(poiInfo.getCoordinate()));
            }

            bean.setAddress(app.util.PoiUtils2.getAddressOrTransportLines(poiInfo));
            bean.setPoiName(poiInfo.getPoiName());
            bean.setCoordinate(poiInfo.getCoordinate());
            bean.setHistoryTime(System.currentTimeMillis());
            bean.setRoutePoiType(poiInfo.getRoutePoiType());
            bean.setClasses(poiInfo.getClasses());
            bean.setCoType(poiInfo.getCoType());
            if (poiInfo instanceof PoiInfo) {
                PoiInfo info = (PoiInfo) poiInfo;
                if (info.indoorInfo != null && !TextUtils.isEmpty(info.indoorInfo.buildId)) {
                    bean.indoorInfo = info.indoorInfo;
                }
            }
            // If the object is also a PoiInfo, this building data overwrites indoor info set by
            // the block above.
            if (poiInfo instanceof SuggestionPoiInfo) {
                SuggestionPoiInfo suggestionPoiInfo = (SuggestionPoiInfo) poiInfo;
                if (!TextUtils.isEmpty(suggestionPoiInfo.getBuildingId())) {
                    IndoorInfo indoorInfo = new IndoorInfo();
                    indoorInfo.buildId = suggestionPoiInfo.getBuildingId();
                    indoorInfo.floorName = suggestionPoiInfo.getFloorName();
                    bean.indoorInfo = indoorInfo;
                }
            }

            this.saveHistory(bean);
        }
    }

    /**
     * Returns the id of the first match in sorted order: an identical id, or the same non-empty
     * name within 100 m of the new coordinate. Returns an empty string when nothing matches.
     */
    public final String findDuplicateId(PoiDetailHistoryBean bean) {
        List<PoiDetailHistoryBean> list = this.getHistoryList();
        if (list != null && list.size() > 0) {
            for (PoiDetailHistoryBean pdhb : list) {
                if (TextUtils.equals(pdhb.getId(), bean.getId())) {
                    TLog.d(TAG, "save poi id is same as history poi");
                    return pdhb.getId();
                }

                if (!TextUtils.isEmpty(pdhb.getPoiName()) && pdhb.getPoiName().equals(bean.getPoiName())) {
                    double distance = DistanceUtils.calcEarthDist(pdhb.coordinate, bean.coordinate);
                    if (distance <= 100.0) {
                        TLog.d(TAG, "save poi distance is less than 100m of history");
                        return pdhb.getId();
                    }
                }
            }
        }

        return "";
    }

    /**
     * Deletes the old key and writes the bean under its own id, so the key can change. For
     * example, a same-name POI found within 100 m but with a new id replaces the old entry under
     * the new id. Does nothing if the key is missing.
     */
    public void updateHistory(String key, PoiDetailHistoryBean bean) {
        if (this.dataStore.contains(key)) {
            this.dataStore.remove(key);
            this.dataStore.putString(bean.getId(), GsonUtils.toJson(bean));
        }

    }
}
