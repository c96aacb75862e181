/*
 * Builds the gas-station card data. The base fields and the brand come from PoiInfo. The facility
 * list and the oil prices come from the JSON under poiinfo.gasstation.recommend. Parse errors are
 * only logged, and items added before the error are kept.
 */
package com.tencent.navibiz.poidetail.richdata;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.BrandInfo;
import com.tencent.pangu.searchbiz.OilPrice;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GasStationRichData extends BaseRichData {
    private static final String TAG = "GasStationRichData";
    /**
     * The three collections are created up front, so their getters never return null.
     */
    private List<OilPrice> gasPriceList = new ArrayList<OilPrice>();
    private BrandInfo brandInfo = new BrandInfo();
    private List<String> serviceProjectList = new ArrayList<String>();

    /**
     * Either input may be missing, and each one only adds data. The freeGasFeeStr argument is not
     * read here.
     */
    public GasStationRichData(PoiInfo pi, String freeGasFeeStr, String jsonStr) {
        super(pi);
        if (pi != null) {
            // The brand name comes from the POI's class text. The brand type is copied only when
            // the full richInfo.gasRich.brandInfo chain is non-null.
            brandInfo.name = pi.getClasses();
            if (pi.richInfo != null) {
                if (pi.richInfo.gasRich != null) {
                    if (pi.richInfo.gasRich.brandInfo != null) {
                        brandInfo.type = pi.richInfo.gasRich.brandInfo.type;
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject root = new JSONObject(jsonStr);
                JSONObject poiInfoObject = root.optJSONObject("poiinfo");
                if (poiInfoObject != null) {
                    JSONObject gasStationObject = poiInfoObject.optJSONObject("gasstation");
                    if (gasStationObject != null) {
                        JSONObject recommendObject = gasStationObject.optJSONObject("recommend");
                        if (recommendObject != null) {
                            JSONObject facilityObject = recommendObject.optJSONObject("facility");
                            if (facilityObject != null) {
                                // A missing facility key is treated as the facility not being
                                // available.
                                if (facilityObject.optInt("restaurant") == 1) {
                                    // The facility labels are always added in this fixed order:
                                    // restaurant, store, toilet.
                                    serviceProjectList.add("餐饮");
                                }
                                if (facilityObject.optInt("convenient_store") == 1) {
                                    serviceProjectList.add("便利店");
                                }
                                if (facilityObject.optInt("toilet") == 1) {
                                    serviceProjectList.add("卫生间");
                                }
                            }

                            JSONArray priceArray = recommendObject.optJSONArray("oil_price");
                            if (priceArray != null && priceArray.length() > 0) {
                                for (int i = 0; i < priceArray.length(); ++i) {
                                    // Elements that are not JSON objects are skipped rather than
                                    // failing the parse.
                                    JSONObject oilJsonObject = priceArray.optJSONObject(i);
                                    if (oilJsonObject != null) {
                                        OilPrice oilPrice = new OilPrice();
                                        oilPrice.name = oilJsonObject.optString("name");
                                        // The older key wins when both spellings are present. A
                                        // present but non-numeric value reads as NaN through
                                        // optDouble.
                                        if (oilJsonObject.has("guidingprice")) {
                                            oilPrice.guidingPrice = (float)oilJsonObject.optDouble("guidingprice");
                                        } else if (oilJsonObject.has("guiding_price")) {
                                            oilPrice.guidingPrice = (float)oilJsonObject.optDouble("guiding_price");
                                        }
                                        if (oilJsonObject.has("oldprice")) {
                                            oilPrice.stationPrice = (float)oilJsonObject.optDouble("oldprice");
                                        } else if (oilJsonObject.has("station_price")) {
                                            oilPrice.stationPrice = (float)oilJsonObject.optDouble("station_price");
                                        }
                                        // station_price is also the fallback for the discount
                                        // price. So {"guiding_price":7.5,"station_price":7.2}
                                        // gives guiding 7.5, station 7.2 and discount 7.2.
                                        if (oilJsonObject.has("price")) {
                                            oilPrice.discountPrice = (float)oilJsonObject.optDouble("price");
                                        } else if (oilJsonObject.has("station_price")) {
                                            oilPrice.discountPrice = (float)oilJsonObject.optDouble("station_price");
                                        }
                                        gasPriceList.add(oilPrice);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                TLog.w(TAG, "json format error:" + e.getMessage());
            }
        }
    }

    public BrandInfo getBrandInfo() {
        return brandInfo;
    }

    public List<OilPrice> getGasPriceList() {
        return gasPriceList;
    }

    public List<String> getServiceProjectList() {
        return serviceProjectList;
    }

}
