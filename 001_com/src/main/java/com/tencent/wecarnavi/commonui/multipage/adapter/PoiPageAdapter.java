/*
 * Adapts search results of type SearchPoi to the multi-page list by implementing
 * MultiPageAdapter's hooks, each of which casts the untyped item and delegates to a typed helper.
 * Page text, header JSON and item JSON come from PoiJsonConverter, while the inner PoiListItem
 * fills each row's title, description, rating bar, rich-info line and right-hand button icon.
 * bindPoi writes the base description (distance plus alias or arrival time), and
 * updateRichInfoView may replace it with category details parsed from the poi's rich-info JSON.
 * The static hasRichInfo runs the same category dispatch without touching views, so the adapter
 * can decide whether an item is rich before any row exists.
 */
package com.tencent.wecarnavi.commonui.multipage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wecarnavi.WebViewManager;
import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.commonui.multipage.AbsMultiPageListItem;
import com.tencent.wecarnavi.mainui.fragment.h5.util.RichInfoUtil;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.asr.json.PoiJsonConverter;
import com.tencent.wecarnavi.navisdk.utils.common.DistanceUtil;
import com.tencent.wecarnavi.navisdk.utils.common.JsonUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.PoiConverter;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;
import com.tencent.wecarnavi.navisdk.utils.common.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiPageAdapter extends MultiPageAdapter {
    
    /**
     * Lives on the adapter rather than on each row, so every PoiListItem it creates shares it and
     * WebViewManager is initialised at most once per adapter, on the first row that has non-empty
     * rich info.
     */
    private boolean hasInitX5 = false;
    
    /**
     * Each hook below casts its Object argument to SearchPoi (or Poi), so a different item type
     * fails with ClassCastException rather than being skipped.
     */
    @Override
    public AbsMultiPageListItem newListItem() {
        return createPoiListItem();
    }
    
    @Override
    protected String buildPageText(Object poi, Object nextPoi, int screenNum, int _totalPage) {
        return buildPageText((SearchPoi) poi, (SearchPoi) nextPoi, screenNum, _totalPage);
    }
    
    @Override
    protected ArrayList getSubItems(Object poi) {
        return toSubPoiList((SearchPoi) poi);
    }
    
    @Override
    public JSONObject getItemJson(Object poi, int pageIdx) {
        return buildPoiJson((SearchPoi) poi, pageIdx);
    }
    
    @Override
    public String getHeaderText(Object poi) {
        return buildPoiJsonString((SearchPoi) poi);
    }
    
    /**
     * True when the poi has at least one sub-poi or hasRichInfo finds displayable rich info; false
     * for null.
     */
    @Override
    public boolean hasRichItem(Object poi) {
        return hasSubPoisOrRich((SearchPoi) poi);
    }

    public PoiPageAdapter(Context context, String pageKey, int requestId) {
        super(context, pageKey, requestId);
    }

    
    /**
     * Non-static inner class, so it reads the adapter's hasInitX5, pageKey and queryParams
     * directly.
     */
    private class PoiListItem extends AbsMultiPageListItem {
        
        /**
         * Caches the formatted distance; once non-empty it is returned for every later call on
         * this row, whatever poi is passed.
         */
        private String distanceText = "";
        
        public PoiListItem(Context context) {
            super(context);
        }
        
        
        @Override
        public String getAlias(Object poi) {
            return getPoiAlias((Poi) poi);
        }
        
        @Override
        public ArrayList getSubPois(Object poi) {
            return getSubPoiList((SearchPoi) poi);
        }
        
        @Override
        public void bind(Object poi) {
            bindPoi((SearchPoi) poi);
        }
        
        @Override
        public boolean bindRichInfo(Object poi) {
            return updateRichInfoView((SearchPoi) poi);
        }

        
        
        /**
         * Returns null for a null poi instead of throwing.
         */
        public String getPoiAlias(Poi poi) {
            if (poi != null) {
                return poi.getAlias();
            }
            return null;
        }
        
        /**
         * Returns the poi's own sub-poi list of type Poi, or null for a null poi; the adapter's
         * toSubPoiList is what converts them to SearchPoi.
         */
        public ArrayList<Poi> getSubPoiList(SearchPoi poi) {
            if (poi != null) {
                return poi.getSubPoiList();
            }
            return null;
        }

        /**
         * 获取距离信息
         * @param poi
         * @return
         */
        private String getDistanceText(SearchPoi poi) {
            // A cached value short-circuits everything below, so the poi's distances are only read
            // while the cache is still empty.
            if (!TextUtils.isEmpty(distanceText)) {
                return distanceText;
            }
            if (poi != null) {
                // The checks run in order: a distance to a reference point (zero allowed) wins,
                // then a positive distance to the centre, then exactly zero. For example,
                // distanceToPoint of -1 and distanceToCenter of 1500 gives formatDistance(1500)
                // with no prefix.
                if (poi.getDistanceToPoint() >= 0) {
                    distanceText = FastUiUtils.getString(R.string.wecarnavi_asr_widget_distance)
                                   + DistanceUtil.formatDistanceValue(poi.getDistanceToPoint());
                } else if (poi.getDistanceToCenter() > 0) {
                    distanceText = DistanceUtil.formatDistance(poi.getDistanceToCenter());
                } else if (poi.getDistanceToCenter() == 0) {
                    // A centre distance of exactly zero shows the distance prefix followed by the
                    // "less than 100" resource string instead of a number.
                    distanceText = FastUiUtils.getString(R.string.wecarnavi_asr_widget_distance)
                                   + ResourceUtils.getString(R.string.sdk_less_than_100);
                } else {
                    // Only negative values reach here, leaving the text empty so callers add no
                    // distance or separator.
                    distanceText = "";
                }
            }
            return distanceText;
        }

        
        /**
         * 更新POI信息
         * @param poi
         */
        public void bindPoi(SearchPoi poi) {
            // A null poi leaves the title and description views untouched.
            if (poi != null) {
                StringBuilder poiLogStrBuilder = new StringBuilder("id:" + poi.getPoiId());
                String name = poi.getName();
                this.titleView.setText(name);
                poiLogStrBuilder.append("\n" + name);
                
                final StringBuilder builder = new StringBuilder();
                LatLng currentLoc = TNGeoLocationManager.getInstance().getLastValidLocation();
                // Fills in a missing centre distance (negative means unknown) from the last valid
                // location before getDistanceText runs, so its positive-centre branch can apply;
                // this is skipped when either coordinate is null.
                if (currentLoc != null && poi.getViewCoordinate() != null 
                        && poi.getDistanceToCenter() < 0) {
                    float center_distance = (float) DistanceUtil.calcDistance(currentLoc, poi.getViewCoordinate());
                    // Writes the computed distance back into the poi, so later reads of this poi
                    // see it too.
                    poi.setDistanceToCenter(center_distance);
                }
                // The distance, when present, is followed by two spaces as a separator before the
                // alias or time.
                if (!TextUtils.isEmpty(getDistanceText(poi))) {
                    builder.append(getDistanceText(poi) + "  ");
                }
                // For the route types listed in isRoutePoiType, a positive arrival time is
                // formatted as Chinese-unit time in place of the alias; otherwise the alias is
                // shown as for any other poi.
                if (isRoutePoiType(poi.getRoutePoiType())) {
                    if (poi.getArriveTime() > 0) {
                        builder.append(StringUtils.formatTime(poi.getArriveTime(), StringUtils.UnitLangEnum.ZH));
                    } else {
                        builder.append(poi.getAlias());
                    }
                } else { //正常指定POI
                    builder.append(poi.getAlias());
                }
                this.descView.setText(builder);
                poiLogStrBuilder.append(builder);
                LogUtils2.debug("X5_chrom_n_h5", "POI " + poiLogStrBuilder.toString());
            }
        }
        
        /**
         * 更新富信息
         * @param poi
         */
        public boolean updateRichInfoView(SearchPoi poi) {
            // Returns true when the rich-info line or the rating bar ends up visible. The caller
            // must pass a non-null poi, since its rich info is read right away.
            boolean shouldShowRichInfo = false;
            final StringBuilder delimiter = new StringBuilder();
            final String richInfo = poi.getRichInfo();
            boolean hasSubPoi = (poi.getSubPoiCount() > 0);
            SpannableStringBuilder richInfoText = null;
            if (!TextUtils.isEmpty(richInfo)) {
                // 加载X5内核
                LogUtils2.debug("X5_chrom_n_h5", "hasInitX5:" + hasInitX5);
                // The first non-empty rich info seen by any row of this adapter triggers a single
                // WebViewManager.init(null).
                if (!hasInitX5) {
                    hasInitX5 = true;
                    WebViewManager.getInstance().init(null);
                }
                try {
                    JSONObject richInfoJsonObj = new JSONObject(richInfo);
                    if (richInfoJsonObj != null) {
                        // Car wash is chosen by the presence of the "carwash_info" key; every
                        // later branch is chosen by the poi's category through PoiConverter, and
                        // only the first match runs.
                        if (richInfoJsonObj.has("carwash_info")) {
                            // 洗车
                            JSONObject carwashJsonObj = JsonUtil.optJSONObject(richInfoJsonObj, "carwash_info", new JSONObject());
                            richInfoText = RichInfoUtil.getCarWashRichInfo(carwashJsonObj,  "CarWashActivity");
                            String carWashInfo = RichInfoUtil.getCarWashDetailInfo(carwashJsonObj);
                            // The description is replaced only when the detail text is non-empty;
                            // otherwise it keeps what bindPoi wrote. Every branch below follows
                            // the same distance-plus-two-spaces-plus-detail pattern.
                            if (!TextUtils.isEmpty(carWashInfo)) {
                            	if (!TextUtils.isEmpty(getDistanceText(poi))) {
                                    delimiter.append(getDistanceText(poi) + "  ");
                                }
                                delimiter.append(carWashInfo);
                                descView.setText(delimiter);
                            }
                            // The reservation icon is placed at the title's right end at tp_28 by
                            // tp_28 pixels; an empty richInfoText still clears it again at the end
                            // of this method.
                            if (richInfoText != null) {
                                Drawable bookIcon = FastUiUtils.getDrawable(
                                        R.drawable.wecarnavi_agent_fastui_widget_poi_reservation_carwash);
                                bookIcon.setBounds(0, 0, 
                                        ResourceUtils.getDimensionPixelSize(R.dimen.tp_28),
                                        ResourceUtils.getDimensionPixelSize(R.dimen.tp_28));
                                titleView.setCompoundDrawables(null, null, bookIcon, null);
                            }
                        } else if (PoiConverter.isChargingStation(poi)) {
                            // 充电桩替换
                            JSONObject chargeJsonObj = JsonUtil.optJSONObject(richInfoJsonObj, "carcharge_info", new JSONObject());
                            richInfoText = RichInfoUtil.getCarChargeRichInfo(chargeJsonObj,
                                    "EquipmentInfos", "EquipmentType", "ConnectorInfos");
                            StringBuilder chargeDetailStr = RichInfoUtil.getCarChargeDetailInfo(chargeJsonObj);
                            if (!TextUtils.isEmpty(chargeDetailStr)) {
                            	if (!TextUtils.isEmpty(getDistanceText(poi))) {
                                    delimiter.append(getDistanceText(poi) + "  ");
                                }
                                delimiter.append(chargeDetailStr);
                                descView.setText(delimiter);
                            }
                        } else if (PoiConverter.isGasStation(poi)) {
                            // 加油站替换
                            JSONObject gasstationJsonObj = JsonUtil.optJSONObject(richInfoJsonObj, "gasstation", new JSONObject());
                            richInfoText = RichInfoUtil.getOilPrice(gasstationJsonObj);
                            StringBuilder oilBrandText = RichInfoUtil.getOilBrand(gasstationJsonObj);
                            if (!TextUtils.isEmpty(oilBrandText)) {
                            	if (!TextUtils.isEmpty(getDistanceText(poi))) {
                                    delimiter.append(getDistanceText(poi) + "  ");
                                }
                                delimiter.append(oilBrandText);
                                descView.setText(delimiter);
                            }
                            
                            // Gas stations show the same icon drawable as car washes when the
                            // discount check passes, independent of whether an oil price was
                            // found.
                            if (RichInfoUtil.hasOilDiscount(gasstationJsonObj)) {
                                Drawable bookIcon = FastUiUtils.getDrawable(
                                        R.drawable.wecarnavi_agent_fastui_widget_poi_reservation_carwash);
                                bookIcon.setBounds(0, 0, 
                                        ResourceUtils.getDimensionPixelSize(R.dimen.tp_28),
                                        ResourceUtils.getDimensionPixelSize(R.dimen.tp_28));
                                titleView.setCompoundDrawables(null, null, bookIcon, null);
                            }
                        } else if (PoiConverter.isHotel(poi)) {
                            // hotel
                            JSONObject hotelJsonObj = JsonUtil.optJSONObject(richInfoJsonObj, "new_rich", new JSONObject());
                            // Rows with sub-pois skip the rating bar; a negative rating also
                            // leaves it untouched, and nothing in this method hides a bar that is
                            // already visible.
                            if (!hasSubPoi) {
                                float ratingValue = RichInfoUtil.getHotelRating(hotelJsonObj);
                                if (ratingValue >= 0) {
                                    ratingBar.setVisibility(View.VISIBLE);
                                    ratingBar.setRating(ratingValue);
                                }
                            }
                            // Hotel status text is built from the "new_rich" object together with
                            // the poi's classes.
                            StringBuilder hotelStatus = RichInfoUtil.getHotelRichInfo(hotelJsonObj, poi.getClasses());
                            if (!TextUtils.isEmpty(hotelStatus)) {
                            	if (!TextUtils.isEmpty(getDistanceText(poi))) {
                                    delimiter.append(getDistanceText(poi) + "  ");
                                }
                                delimiter.append(hotelStatus);
                                descView.setText(delimiter);
                            }
                        } else if (PoiConverter.isScenery(poi)) {
                            // scenery
                            JSONObject sceneryJsonObj = JsonUtil.optJSONObject(richInfoJsonObj, "new_rich", new JSONObject());
                            if (!hasSubPoi) {
                                float ratingValue = RichInfoUtil.getSceneryRating(sceneryJsonObj);
                                if (ratingValue >= 0) {
                                    ratingBar.setVisibility(View.VISIBLE);
                                    ratingBar.setRating(ratingValue); 
                                }
                            }
                            StringBuilder sceneryInfo = RichInfoUtil.getSceneryInfo(sceneryJsonObj, poi.getClasses());
                            if (!TextUtils.isEmpty(sceneryInfo)) {
                            	if (!TextUtils.isEmpty(getDistanceText(poi))) {
                                    delimiter.append(getDistanceText(poi) + "  ");
                                }
                                delimiter.append(sceneryInfo);
                                descView.setText(delimiter);
                            }
                        } else if (PoiConverter.isRestaurant(poi)) {
                            // restaurant
                            JSONObject restaurantJsonObj = JsonUtil.optJSONObject(richInfoJsonObj, "new_rich", new JSONObject());
                            if (!hasSubPoi) {
                                float ratingValue = RichInfoUtil.getRestaurantRating(restaurantJsonObj);
                                if (ratingValue >= 0) {
                                    ratingBar.setVisibility(View.VISIBLE);
                                    ratingBar.setRating(ratingValue); 
                                }
                            }
                            StringBuilder restaurantRichInfo = RichInfoUtil.getRestaurantRichInfo(restaurantJsonObj, poi.getClasses());
                            if (!TextUtils.isEmpty(restaurantRichInfo)) {
                            	if (!TextUtils.isEmpty(getDistanceText(poi))) {
                                    delimiter.append(getDistanceText(poi) + "  ");
                                }
                                delimiter.append(restaurantRichInfo);
                                descView.setText(delimiter);
                            }
                        } else if (PoiConverter.isParking(poi)) {
                            // 停车场替换
                            JSONObject parkingJsonObj = JsonUtil.optJSONObject(richInfoJsonObj, "poiinfo", new JSONObject());
                            // 停车收费信息
                            JSONObject parkInfoJsonObj = JsonUtil.optJSONObject(parkingJsonObj, "park_info", new JSONObject());
                            richInfoText = RichInfoUtil.getParkRichInfo(parkInfoJsonObj, "price");
                            StringBuilder parkTypeStr = RichInfoUtil.getParkTypeStr(parkInfoJsonObj);
                            if (!TextUtils.isEmpty(parkTypeStr)) {
                            	if (!TextUtils.isEmpty(getDistanceText(poi))) {
                                    delimiter.append(getDistanceText(poi) + "  ");
                                }
                                delimiter.append(parkTypeStr);
                                descView.setText(delimiter);
                            }
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            
            // This final step runs for every poi, including one with empty rich info: the
            // rich-info view is shown only with non-empty text, and the title's right drawable is
            // otherwise removed.
            if (!TextUtils.isEmpty(richInfoText)) {
                shouldShowRichInfo = true;
                richInfoView.setText(richInfoText);
            } else {
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            richInfoView.setVisibility(shouldShowRichInfo ? View.VISIBLE : View.GONE);
            // A row counts as rich if either the rich-info line or the rating bar is visible.
            return shouldShowRichInfo || ratingBar.getVisibility() == View.VISIBLE;
        }
        
        
        /**
         * Exactly four type codes count as route pois; any other value, including zero, is treated
         * as a normal poi.
         */
        private boolean isRoutePoiType(int routePoiType) {
            return routePoiType == 271015
                   || routePoiType == 271016
                   || routePoiType == 271019
                   || routePoiType == 271020;
        }
        
        
        /**
         * Picks the right-hand button icon from pageKey and, when pageKey is "from_ASR", from the
         * query type in queryParams (0 if queryParams is null). Branches are tried in order and
         * the first match wins; && binds tighter than ||, so for example "from_ASR" with type 8
         * selects the add-favourite icon.
         */
        @Override
        public Integer getRightViewBgResId() {
            Integer result = R.drawable.wecarnavi_mainui_keys_asr_result_navi;
            boolean isFromAsr = "from_ASR".equals(pageKey);
            int asrQueryType = (queryParams != null) ? queryParams.getAsrQueryType() : 0;
            
            if ("from_favourite".equals(pageKey)
                    || "from_search_for_favorite".equals(pageKey)
                    || isFromAsr && asrQueryType == 8) {
                result = R.drawable.wecarnavi_agent_fastui_asr_add_fav;
            } else if ("from_favourite_home".equals(pageKey)
                    || "from_search_for_favorite_home".equals(pageKey)
                    || isFromAsr && asrQueryType == 9) {
                // 添加家
                result = R.drawable.wecarnavi_agent_fastui_asr_add_home;
            } else if ("from_favourite_office".equals(pageKey)
                    || "from_search_for_favorite_office".equals(pageKey)
                    || isFromAsr && asrQueryType == 10) {
                // 添加公司
                result = R.drawable.wecarnavi_agent_fastui_asr_add_company;
            } else if ("from_routeplan".equals(pageKey)) {
                // Keeps the default navigate icon, the same as the initial value.
                result = R.drawable.wecarnavi_mainui_keys_asr_result_navi;
            } else if ("from_routeplan_set_dest".equals(pageKey)
                    || isFromAsr  && (asrQueryType == 5 || asrQueryType == 7)) {
                // 路线规划, 设终点
                result = R.drawable.wecarnavi_agent_fastui_asr_ic_setdest;
            } else if ("from_routeplan_set_start".equals(pageKey)) {
                result = R.drawable.wecarnavi_agent_fastui_asr_ic_setdest;
            } else if ("from_routeplan_set_pass".equals(pageKey) 
                    || isFromAsr && asrQueryType == 6) {
                // Pass-point pages show the set-destination icon while no destination name is set,
                // and the set-pass icon once one is. This branch reads queryParams without a null
                // check.
                if (TextUtils.isEmpty(queryParams.getDestPoiName())) {
                    result = R.drawable.wecarnavi_agent_fastui_asr_ic_setdest;
                } else {
                    result = R.drawable.wecarnavi_agent_fastui_asr_ic_setpass;
                }
            } else if ("from_team_trip".equals(pageKey)
                        || isFromAsr && asrQueryType == 11) {
                result = R.drawable.wecarnavi_agent_fastui_asr_add_member;
            }

            // Any unmatched pageKey or query type keeps the default navigate icon.
            return result;
        }
    }

    /**
     * Runs the same category dispatch as updateRichInfoView without touching views or initialising
     * WebViewManager, and ignores sub-pois. A rating counts only when above zero, so a rating of
     * exactly 0 gives false here while updateRichInfoView still shows the bar for it. The poi must
     * be non-null.
     */
    public static boolean hasRichInfo(SearchPoi poi) {
        float ratingValue = 0;
        SpannableStringBuilder richInfoText = null;
        final String richInfo = poi.getRichInfo();
        if (!TextUtils.isEmpty(richInfo)) {
            try {
                JSONObject richInfoJsonObj = new JSONObject(richInfo);
                if (richInfoJsonObj != null) {
                    // Car wash, charging, gas and parking contribute text; hotel, scenery and
                    // restaurant contribute only a rating.
                    if (richInfoJsonObj.has("carwash_info")) {
                        JSONObject carwashJsonObj = JsonUtil.optJSONObject(richInfoJsonObj, "carwash_info", new JSONObject());
                        richInfoText = RichInfoUtil.getCarWashRichInfo(carwashJsonObj,  "CarWashActivity");
                    } else if (PoiConverter.isChargingStation(poi)) {
                        // 充电桩替换
                        JSONObject chargeJsonObj = JsonUtil.optJSONObject(richInfoJsonObj, "carcharge_info", new JSONObject());
                        richInfoText = RichInfoUtil.getCarChargeRichInfo(chargeJsonObj,
                                "EquipmentInfos", "EquipmentType", "ConnectorInfos");
                    } else if (PoiConverter.isGasStation(poi)) {
                        JSONObject gasstationJsonObj = JsonUtil.optJSONObject(richInfoJsonObj, "gasstation", new JSONObject());
                        richInfoText = RichInfoUtil.getOilPrice(gasstationJsonObj);
                    } else if (PoiConverter.isHotel(poi)) {
                        // hotel
                        JSONObject hotelJsonObj = JsonUtil.optJSONObject(richInfoJsonObj, "new_rich", new JSONObject());
                        ratingValue = RichInfoUtil.getHotelRating(hotelJsonObj);
                    } else if (PoiConverter.isScenery(poi)) {
                        // scenery
                        JSONObject sceneryJsonObj = JsonUtil.optJSONObject(richInfoJsonObj, "new_rich", new JSONObject());
                        ratingValue = RichInfoUtil.getSceneryRating(sceneryJsonObj);
                    } else if (PoiConverter.isRestaurant(poi)) {
                        // restaurant
                        JSONObject restaurantJsonObj = JsonUtil.optJSONObject(richInfoJsonObj, "new_rich", new JSONObject());
                        ratingValue = RichInfoUtil.getRestaurantRating(restaurantJsonObj);
                    } else if (PoiConverter.isParking(poi)) {
                        // 停车场替换
                        JSONObject parkingJsonObj = JsonUtil.optJSONObject(richInfoJsonObj, "poiinfo", new JSONObject());
                        // 停车收费信息
                        JSONObject parkInfoJsonObj = JsonUtil.optJSONObject(parkingJsonObj, "park_info", new JSONObject());
                        richInfoText = RichInfoUtil.getParkRichInfo(parkInfoJsonObj, "price");
                    }
                }
            } catch (JSONException ex) {
                // A malformed rich-info string is printed and treated as no rich info, so the
                // method returns false.
                ex.printStackTrace();
            }
        }

        return (!TextUtils.isEmpty(richInfoText) || ratingValue > 0);
    }

    /**
     * Builds the header JSON with no extra list, an empty string and false, and returns null when
     * the converter returns null.
     */
    public String buildPoiJsonString(SearchPoi poi) {
        JSONObject headerJson = PoiJsonConverter.toHeaderJson(poi, null, "", false);
        return headerJson != null ? headerJson.toString() : null;
    }

    /**
     * Item JSON is built with no extra list and 0, together with the page index passed in.
     */
    public JSONObject buildPoiJson(SearchPoi poi, int pageIdx) {
        return PoiJsonConverter.toItemJson(poi, null, 0, pageIdx);
    }

    @Override
    public int getItemsPerPage() {
        // Always reports zero items per page.
        return 0;
    }

    @Override
    public void setLogTag(String pageKey) {
        // Stores the key in pageKey, the field that getRightViewBgResId compares against the
        // "from_..." keys to choose the button icon.
        this.pageKey = pageKey;
    }

    protected String buildPageText(SearchPoi poi, SearchPoi nextPoi, int screenNum, int _totalPage) {
        return PoiJsonConverter.toPageText(poi, nextPoi, screenNum, _totalPage);
    }

    /**
     * A null poi gives false without calling hasRichInfo; a poi with a null or empty sub-poi list
     * falls through to the rich-info check.
     */
    public boolean hasSubPoisOrRich(SearchPoi poi) {
        int poiNum = 0;
        if (poi != null && poi.getSubPoiList() != null) {
            poiNum = poi.getSubPoiList().size();
        }
        // Sub-pois are checked first, so the JSON parse in hasRichInfo is skipped whenever at
        // least one sub-poi exists.
        boolean hasSubPoisOrRich = poi != null && (poiNum > 0 || hasRichInfo(poi));
        return hasSubPoisOrRich;
    }

    /**
     * Converts each sub-poi to a SearchPoi in the original order; returns null rather than an
     * empty list for a null poi or a null or empty sub-poi list.
     */
    protected ArrayList<SearchPoi> toSubPoiList(SearchPoi poi) {
        ArrayList<SearchPoi> ret = null;
        if (poi != null) {
            ArrayList<Poi> subPois = poi.getSubPoiList();
            if (subPois != null && !subPois.isEmpty()) {
                ret = new ArrayList<SearchPoi>();
                for (int i = 0; i < subPois.size(); i++) {
                    ret.add(PoiConverter.toSearchPoi(subPois.get(i)));
                }
            }
        }
        return ret;
    }
    
    /**
     * Each call creates a fresh row whose distance cache starts empty, but all rows share the
     * adapter's hasInitX5 flag.
     */
    public PoiListItem createPoiListItem() {
        return new PoiListItem(context);
    }
    
}
