/*
 * Holds two process-wide maps of PoiDynamic by string key, one for dynamic checks and one for the
 * charge layer, behind a lazily created instance. Each setter replaces its map's contents in
 * place, so a map reference taken from getDynamicPois sees later updates; clearPois empties both.
 */
package parking;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiDynamic;

import java.util.HashMap;
import java.util.Map;

public class ChargeStationCache {
    public static final String TAG = "f";
    public static ChargeStationCache instance;
    public Map<String, PoiDynamic> checkDynamicPois = new HashMap<>();
    public Map<String, PoiDynamic> chargeLayerPois = new HashMap<>();

    public static ChargeStationCache getInstance() {
        if (instance == null) {
            instance = new ChargeStationCache();
        }
        return instance;
    }

    public void clearPois() {
        checkDynamicPois.clear();
        chargeLayerPois.clear();
    }

    public Map<String, PoiDynamic> getDynamicPois() {
        return checkDynamicPois;
    }

    /**
     * A null map leaves the current contents untouched, while an empty map clears them.
     */
    public void setChargeLayerPois(Map<String, PoiDynamic> mPoiInfo) {
        if (mPoiInfo == null) {
            return;
        }

        TLog.e(TAG, "[chargeLayer] setMatchRecChargeStationNum mPoiInfo = " + mPoiInfo.size());
        chargeLayerPois.clear();
        chargeLayerPois.putAll(mPoiInfo);
    }

    public void setDynamicPois(Map<String, PoiDynamic> mPoiInfo) {
        if (mPoiInfo == null) {
            return;
        }

        TLog.e(TAG, "[check_dynamic] setMatchRecChargeStationNum mPoiInfo = " + mPoiInfo.size());
        checkDynamicPois.clear();
        checkDynamicPois.putAll(mPoiInfo);
    }
}
