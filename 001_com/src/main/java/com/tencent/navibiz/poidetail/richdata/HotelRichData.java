/*
 * Builds hotel detail data for a POI from the PoiInfo and the "poiinfo" object of the diff JSON
 * string. Board info comes from the PoiInfo rich info; price, arrival and departure times, star
 * level, decoration and start times, amenities and tag labels come from the JSON. All parsing
 * happens once in the constructor, and the getters only return what it stored. A JSON error is
 * logged and ends parsing, leaving the fields filled before it in place.
 */
package com.tencent.navibiz.poidetail.richdata;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotelRichData extends BaseRichData {
    private static final String TAG = "HotelRichData";
    private String arriveTime;
    private String decorationTime;
    private String departureTime;
    /**
     * Star level from hotel_star; 0 when the key is missing, since optInt defaults to 0.
     */
    private int hotelStar;
    private List<String> labelList = new ArrayList<>();

    //需要展示的服务项目
    private static String[] needShowProject = new String[]{"餐厅", "免费wifi", "免费停车", "有电梯", "健身房", "吹风机", "空调", "行李寄存", "洗衣服务", "送站服务"};
    private int price;
    /**
     * Amenities found in GeneralAmenities, kept in the order of needShowProject and each at most
     * once.
     */
    private List<String> serviceProjectList = new ArrayList<>();
    private String startTime;

    public HotelRichData(PoiInfo poiInfoExt, String brief, String diff) {
        super(poiInfoExt);
        if(null != poiInfoExt && poiInfoExt.getRichInfo() != null){
            setBoardInfo(poiInfoExt.getRichInfo().boardInfo);
        }
        if(!TextUtils.isEmpty(diff)) {
            try {
                JSONObject diffJson = new JSONObject(diff);
                JSONObject poiInfo = diffJson.optJSONObject("poiinfo");
                if (poiInfo != null) {
                    JSONObject hotel = poiInfo.optJSONObject("hotel");
                    if (hotel != null) {
                        JSONObject recommend = hotel.optJSONObject("recommend");
                        if (recommend != null) {
                            // Once recommend exists, missing numeric keys read as 0 and missing
                            // string keys as an empty string, so these fields are not left null.
                            price = recommend.optInt("m_price");
                            arriveTime = recommend.optString("arrive_time");
                            departureTime = recommend.optString("departure_time");
                            hotelStar = recommend.optInt("hotel_star");
                            decorationTime = recommend.optString("decoration_time");
                            startTime = recommend.optString("start_time");
                            String general = recommend.optString("GeneralAmenities");
                            if(!TextUtils.isEmpty(general)) {
                                //有几项服务需要展示
                                for (String item: needShowProject){
                                    // A plain substring test on the raw amenity text: a text
                                    // containing 空调 and then 免费wifi still gives [免费wifi, 空调],
                                    // because the list follows needShowProject.
                                    if(general.contains(item)){
                                        serviceProjectList.add(item);
                                    }
                                }
                            }
                        }
                    }
                }

                // Tags are read after the hotel block; entries without a non-empty tag_name are
                // skipped and repeated names are kept.
                JSONArray tags = poiInfo.optJSONArray("tags");
                if (tags != null && tags.length() > 0) {
                    for (int i = 0; i < tags.length(); i++) {
                        JSONObject jb = tags.optJSONObject(i);
                        if(jb != null && !TextUtils.isEmpty(jb.optString("tag_name"))) {
                            labelList.add(jb.optString("tag_name"));
                        }
                    }
                }

            } catch (Exception e) {
                TLog.w(TAG, "json format error:" + e.getMessage());
            }
        }
    }

    public String getArriveTime() {
        return this.arriveTime;
    }

    public String getDecorationTime() {
        return this.decorationTime;
    }

    public String getDepartureTime() {
        return this.departureTime;
    }

    public int getHotelStar() {
        return this.hotelStar;
    }

    public List<String> getLabelList() {
        return this.labelList;
    }

    public int getPrice() {
        return this.price;
    }

    public List<String> getServiceProjectList() {
        return this.serviceProjectList;
    }

    public String getStartTime() {
        return this.startTime;
    }
}
