/*
 * Builds service-area detail data: the fuel brand comes from the PoiInfo rich info, then the
 * highway code, highway name and offered services are read from poiinfo.service_area.recommend in
 * a JSON string. The service array is reduced to an ordered list of names whose is_service flag is
 * positive, with seven common services placed first in a fixed order and other names after them in
 * the order seen. A listed gas station only fills the brand when none came from PoiInfo. All
 * parsing happens in the constructor.
 */
package com.tencent.navibiz.poidetail.richdata;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务区富数据
 */
public class ServiceRichData extends BaseRichData {
    private static final String TAG = "SceneryRichData";
    /**
     * Holds only services marked available; stays empty when the JSON has no service array.
     */
    private List<String> serviceProjectList = new ArrayList<>();
    private String gasStationBranch;//服务区加油站对应的品牌名
    private String serviceCode;//高速code
    private String serviceName;//高速名称

    public ServiceRichData(PoiInfo vendorPoi, String subTagCode, String json) {
        super(vendorPoi);
        // The brand from PoiInfo is read before the JSON so that the gas-station entry in
        // parseServiceProjectList can only fill it while it is still empty.
        if (vendorPoi.getRichInfo()!=null&&vendorPoi.getRichInfo().serviceArea != null
                && vendorPoi.getRichInfo().serviceArea.oilBrandName != null) {
            gasStationBranch = vendorPoi.getRichInfo().serviceArea.oilBrandName;
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject=new JSONObject(json);
                JSONObject poiinfoJsonObject=jsonObject.optJSONObject("poiinfo");
                if(poiinfoJsonObject!=null){
                    JSONObject serviceAreaJsonObject= poiinfoJsonObject.optJSONObject("service_area");
                    if(serviceAreaJsonObject!=null){
                        JSONObject recommendJsonObject=serviceAreaJsonObject.optJSONObject("recommend");
                        if(recommendJsonObject!=null){
                            parseServiceProjectList(recommendJsonObject.optJSONArray("service"));
                            // optString yields "" when the key is missing, so these stay null only
                            // when the recommend object itself is absent.
                            serviceCode=recommendJsonObject.optString("high_speed_code");
                            serviceName=recommendJsonObject.optString("high_speed_name");
                        }
                    }
                }

            }catch (Exception e) {
                TLog.w(TAG, "json format error:" + e.getMessage());
            }
        }
    }

    /**
     * 解析服务项目集合（使用LinkedHashMap保证顺序）
     *
     * @param serviceJsonArray 服务项目集合对应jsonArray
     */
    private void parseServiceProjectList(JSONArray serviceJsonArray) {
        if (serviceJsonArray != null && serviceJsonArray.length() > 0) {
            // The seven preset keys all start false so they keep their positions at the front of
            // the iteration order, even if the JSON lists them later or not at all; only those
            // turned true reach the result.
            LinkedHashMap<String, Boolean> serviceLinkedHashMap = new LinkedHashMap<>();
            serviceLinkedHashMap.put("充电桩", false);
            serviceLinkedHashMap.put("餐饮", false);
            serviceLinkedHashMap.put("卫生间", false);
            serviceLinkedHashMap.put("汽修", false);
            serviceLinkedHashMap.put("停车场", false);
            serviceLinkedHashMap.put("购物", false);
            serviceLinkedHashMap.put("洗澡", false);
            for (int i = 0; i < serviceJsonArray.length(); i++) {
                JSONObject serviceJsonObject = serviceJsonArray.optJSONObject(i);
                if (serviceJsonObject != null) {
                    String serviceName = serviceJsonObject.optString("service_name");
                    if (!TextUtils.isEmpty(serviceName)) {
                        // A missing "is_service" reads as 0, and a negative value also counts as
                        // not offered.
                        int isService = serviceJsonObject.optInt("is_service");
                        //is_sevice， 0：无此服务，1：有此服务
                        if (isService > 0) {
                            if ("加油站".equals(serviceName)) {
                                if(TextUtils.isEmpty(gasStationBranch)){
                                    // With no brand from PoiInfo, the field becomes the service
                                    // name itself, so getGasStationBranch returns "加油站" instead of
                                    // null; the gas station never enters serviceProjectList.
                                    gasStationBranch = serviceName;
                                }
                            } else if (serviceLinkedHashMap.containsValue(serviceName)) {
                                serviceLinkedHashMap.replace(serviceName, true);
                            } else {
                                // Either branch stores true; put on a key already present keeps
                                // its original position, so input 购物, 充电桩, 咖啡 all with is_service
                                // 1 produces 充电桩, 购物, 咖啡.
                                serviceLinkedHashMap.put(serviceName, true);
                            }
                        }
                    }
                }
            }
            Set<Map.Entry<String, Boolean>> entrySet = serviceLinkedHashMap.entrySet();
            for (Map.Entry<String, Boolean> entry : entrySet) {
                if (entry.getValue()) {
                    serviceProjectList.add(entry.getKey());
                }
            }
        }
    }

    public String getGasStationBranch() {
        return gasStationBranch;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public List<String> getServiceProjectList() {
        return serviceProjectList;
    }
}
