/*
 * Builds restaurant detail data for a POI from the PoiInfo and the "poiinfo" object of the diff
 * JSON string: tag labels, the first category, the average price and a list of recommended dishes.
 * Board info comes from the PoiInfo rich info when it is present. RecommendMenu carries one dish
 * and is Parcelable, so the ArrayList returned by getRecommendMenuList can be written to a Parcel.
 * Parsing runs once in the constructor, and a JSON error is logged while keeping whatever was
 * parsed before it.
 */
package com.tencent.navibiz.poidetail.richdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestaurantRichData extends BaseRichData {

    private static final String TAG = "RestaurantRichData";
    private String categories;
    private List<String> labelList = new ArrayList<>();
    private int price;
    /**
     * Only dishes with a non-empty pic_url are kept, in JSON array order.
     */
    private ArrayList<RecommendMenu> recommendMenuList = new ArrayList<>();

    /**
     * Fields are package-private so the outer constructor can fill them directly; there are no
     * setters.
     */
    public static class RecommendMenu implements Parcelable {
        String name;
        int goodNum;
        int price;
        String picUrl;

        public RecommendMenu() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name, goodNum, price and picUrl in this order. The Parcel constructor must read
         * them back in the same order, or the values shift into the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.name);
            parcel.writeInt(this.goodNum);
            parcel.writeInt(this.price);
            parcel.writeString(this.picUrl);
        }

        /**
         * Reads the fields in the same order that writeToParcel wrote them.
         */
        public RecommendMenu(Parcel parcel) {
            this.name = parcel.readString();
            this.goodNum = parcel.readInt();
            this.price = parcel.readInt();
            this.picUrl = parcel.readString();
        }

        /**
         * Lets Parcel readers rebuild single RecommendMenu items and arrays of them.
         */
        public static final Parcelable.Creator<RecommendMenu> CREATOR = new Parcelable.Creator<RecommendMenu>() {
            @Override
            public RecommendMenu createFromParcel(Parcel parcel) {
                return new RecommendMenu(parcel);
            }

            @Override
            public RecommendMenu[] newArray(int i) {
                return new RecommendMenu[i];
            }
        };

        public String getName() {
            return this.name;
        }

        public int getGoodNum() {
            return this.goodNum;
        }

        public int getPrice() {
            return this.price;
        }

        public String getPicUrl() {
            return this.picUrl;
        }
    }

    public String getCategories() {
        return categories;
    }

    public List<String> getLabelList() {
        return this.labelList;
    }

    public int getPrice() {
        return this.price;
    }

    public ArrayList<RecommendMenu> getRecommendMenuList() {
        return this.recommendMenuList;
    }

    /**
     * 构造函数
     *
     * @param poiInfoExt PoiInfo
     * @param brief json
     * @param diff json
     */
    public RestaurantRichData(PoiInfo poiInfoExt, String brief, String diff) {
        super(poiInfoExt);
        if(null != poiInfoExt && poiInfoExt.getRichInfo() != null){
            setBoardInfo(poiInfoExt.getRichInfo().boardInfo);
        }
        if(!TextUtils.isEmpty(diff)) {
            try {
                JSONObject diffJson = new JSONObject(diff);
                JSONObject poiInfo = diffJson.optJSONObject("poiinfo");
                if (poiInfo != null) {
                    // Entries whose tag_name is missing or empty are skipped, and duplicate names
                    // are kept.
                    JSONArray tags = poiInfo.optJSONArray("tags");
                    if (tags != null && tags.length() > 0) {
                        for (int i = 0; i < tags.length(); i++) {
                            JSONObject jb = tags.optJSONObject(i);
                            if(jb != null && !TextUtils.isEmpty(jb.optString("tag_name"))) {
                                labelList.add(jb.optString("tag_name"));
                            }
                        }
                    }
                    JSONObject restaurant = poiInfo.optJSONObject("restaurant");
                    if (restaurant != null) {
                        JSONObject recommend = restaurant.optJSONObject("recommend");
                        if (recommend != null) {
                            JSONArray categoriesJson = recommend.optJSONArray("categories");
                            if(categoriesJson != null && categoriesJson.length() > 0) {
                                // Only the first category is kept, so a two-element array yields
                                // its first string; an empty or missing array leaves categories
                                // null.
                                categories = categoriesJson.optString(0);
                            }
                            // avg_price reads as 0 when it is missing.
                            price = recommend.optInt("avg_price");
                            JSONArray menuJson = recommend.optJSONArray("recommend_menu");
                            if(menuJson != null && menuJson.length() > 0) {
                                for (int i = 0; i < menuJson.length(); i++) {
                                    JSONObject menuItem = menuJson.optJSONObject(i);
                                    // Entries without a picture are dropped, so three entries with
                                    // one lacking pic_url give a list of two. A missing name reads
                                    // as an empty string, and a missing good_num or price reads as
                                    // 0.
                                    if(menuItem != null && !TextUtils.isEmpty(menuItem.optString("pic_url"))) {
                                        RecommendMenu recommendMenu = new RecommendMenu();
                                        recommendMenu.name = menuItem.optString("name");
                                        recommendMenu.goodNum = menuItem.optInt("good_num");
                                        recommendMenu.price = menuItem.optInt("price");
                                        recommendMenu.picUrl = menuItem.optString("pic_url");
                                        recommendMenuList.add(recommendMenu);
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
}
