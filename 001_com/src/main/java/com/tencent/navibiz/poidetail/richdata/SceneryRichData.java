/*
 * Builds the scenic-spot detail data from two sources: the ticket price, grade and board info
 * carried by the PoiInfo rich info, then intro, review tags, recommended travel time and picture
 * URLs read from the "poiinfo" object of a JSON string. Everything is filled in the constructor,
 * and the getters only return the stored fields and lists.
 */
package com.tencent.navibiz.poidetail.richdata;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SceneryRichData extends BaseRichData {
    private static final String TAG = "SceneryRichData";
    /**
     * Starts empty and gets one entry per object in "review_tag"; an entry without "tag_name" adds
     * an empty string, because optString returns "" for a missing key.
     */
    private List<String> labelList = new ArrayList<>();//标签列表
    private ArrayList<String> picUrlList = new ArrayList<>();//景点图片列表
    private int ticketPrice;//门票价格
    private String intro;//简介
    /**
     * Keeps "" when the PoiInfo has no scenic rich info; otherwise it is overwritten by
     * scenicGrade, whatever that holds.
     */
    private String sceneryLevel = "";//景区等级
    private String travalTime;

    public SceneryRichData(PoiInfo vendorPoi, String subTagCode, String json) {
        super(vendorPoi);
        // Each link of the chain is checked because the PoiInfo, its rich info or scenicRich may
        // be absent; in that case ticketPrice stays 0 and no board info is set.
        if (vendorPoi != null && vendorPoi.getRichInfo() != null && vendorPoi.getRichInfo().scenicRich != null) {
            ticketPrice = vendorPoi.getRichInfo().scenicRich.ticketPrice;
            sceneryLevel = vendorPoi.getRichInfo().scenicRich.scenicGrade;
            setBoardInfo(vendorPoi.getRichInfo().boardInfo);
        }
        // A null or empty json skips parsing entirely, leaving intro and travalTime null and both
        // lists empty.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject poiinfoJsonObject = jsonObject.optJSONObject("poiinfo");
                if (poiinfoJsonObject != null) {
                    JSONArray bangdanJsonArray = poiinfoJsonObject.optJSONArray("bangdan");
                    if (bangdanJsonArray != null && bangdanJsonArray.length() > 0) {
                        // Only the first ranking entry is used, so an array of three entries still
                        // yields one intro taken from its "bname".
                        JSONObject bangdanJsonObject = bangdanJsonArray.optJSONObject(0);
                        if (bangdanJsonObject != null) {
                            intro = bangdanJsonObject.optString("bname");
                        }
                    }
                    JSONArray reviewTagsJsonArray = poiinfoJsonObject.optJSONArray("review_tag");
                    if (reviewTagsJsonArray != null && reviewTagsJsonArray.length() > 0) {
                        for (int i = 0; i < reviewTagsJsonArray.length(); i++) {
                            JSONObject reviewTagsJsonObject = reviewTagsJsonArray.optJSONObject(i);
                            if (reviewTagsJsonObject != null) {
                                labelList.add(reviewTagsJsonObject.optString("tag_name"));
                            }
                        }
                    }

                    JSONObject sceneryJsonObject = poiinfoJsonObject.optJSONObject("scenery");
                    if (sceneryJsonObject != null) {
                        JSONObject recommendJsonObject = sceneryJsonObject.optJSONObject("recommend");
                        if (recommendJsonObject != null) {
                            travalTime = recommendJsonObject.optString("traval_time");
                        }
                    }
                    JSONArray picsJsonArray = poiinfoJsonObject.optJSONArray("pic");
                    if (picsJsonArray != null && picsJsonArray.length() > 0) {
                        for (int i = 0; i < picsJsonArray.length(); i++) {
                            JSONObject picJsonObject = picsJsonArray.optJSONObject(i);
                            if (picJsonObject != null) {
                                picUrlList.add(picJsonObject.optString("pic_url"));
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Malformed JSON throws in the JSONObject constructor, so only the PoiInfo-derived
                // values remain; the exception is only logged and not rethrown.
                TLog.w(TAG, "json format error:" + e.getMessage());
            }
        }
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    /**
     * 获取景点图片链接集合
     *
     * @return 图片链接集合
     */
    public ArrayList<String> getPicUrlList() {
        // Returns the internal list itself, so changes made by the caller show up in this object.
        return picUrlList;
    }

    public String getSceneryLevel() {
        return sceneryLevel;
    }

    /**
     * 获取门票价格
     *
     * @return int值的门票价格
     */
    public int getTicketPrice() {
        return ticketPrice;
    }

    public String getTravalTime() {
        return travalTime;
    }
}
