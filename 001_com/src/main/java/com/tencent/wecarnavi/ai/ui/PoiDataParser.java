/*
 * Fetches POI details by ID through the search service and turns the returned JSON into PoiInfo
 * objects. searchPoiInfo wraps one searchByIdList call in an Observable that emits the raw JSON
 * string once and completes, or errors, and cancels the search job when disposed. observePoiInfo
 * maps that string through parsePoiInfo and delivers the result on the io scheduler. parsePoiInfo
 * pulls the detail.pois array and hands it to a Gson instance whose registered PoiInfoDeserializer
 * builds each PoiInfo, including a RichInfo whose typed section is chosen from the CO value.
 */
package com.tencent.wecarnavi.ai.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.TimeUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.AppService;
import com.tencent.pangu.searchbiz.CateRich;
import com.tencent.pangu.searchbiz.ChargeRich;
import com.tencent.pangu.searchbiz.HotelRich;
import com.tencent.pangu.searchbiz.MiniAppInfo;
import com.tencent.pangu.searchbiz.ParkRich;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.pangu.searchbiz.RichReviewTag;
import com.tencent.pangu.searchbiz.ScenicRich;
import com.tencent.pangu.searchbiz.SearchByIdListCallback;
import com.tencent.pangu.searchbiz.SearchByIdListParam;
import com.tencent.pangu.searchbiz.SearchByIdListResult;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.search.SearchService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

public class PoiDataParser {
    /**
     * Because of the registered adapter, every PoiInfo in a parsed list is built by
     * PoiInfoDeserializer rather than by Gson's field reflection.
     */
    public final Gson gson = new GsonBuilder()
            .registerTypeAdapter(PoiInfo.class, new PoiInfoDeserializer())
            .create();

    /**
     * Builds one PoiInfo from one POI JSON object. It copies the basic fields, then walks the
     * optional richInfo and rich_list sections to fill a RichInfo whose category-specific part
     * depends on dataType.
     */
    public static class PoiInfoDeserializer implements JsonDeserializer<PoiInfo> {
        /**
         * Only reachable from within PoiDataParser, where the gson field creates one instance per
         * parser.
         */
        private PoiInfoDeserializer() {

        }

        @Override
        public PoiInfo deserialize(final JsonElement json, final Type typeOfT,
                                   final JsonDeserializationContext context) throws JsonParseException {
            PoiInfo result = new PoiInfo();
            final JsonObject jsonObject = json.getAsJsonObject();
            // uid, name, addr and CO are read without has() checks, so each must be present in
            // every POI object. Gson's get returns null for a missing key, and the getAs call on
            // it then fails.
            result.setPoiId(jsonObject.get("uid").getAsString());
            result.setPoiName(jsonObject.get("name").getAsString());
            result.setAddress(jsonObject.get("addr").getAsString());
            result.setCoType(jsonObject.get("CO").getAsInt());

            // Each nested level is looked up only when its parent exists. A missing richInfo
            // therefore leaves every derived object null and those sections are skipped; the log
            // lines only record which level was absent.
            JsonObject richInfoJson = jsonObject.getAsJsonObject("richInfo");
            if (richInfoJson == null) {
                TLog.d("PoiDataParser", "richInfoJson is null; name: " + result.getPoiName());
            }
            JsonObject innerPoiInfoJson = richInfoJson != null ? richInfoJson.getAsJsonObject("poiinfo") : null;
            if (innerPoiInfoJson == null) {
                TLog.d("PoiDataParser", "innerPoiInfoJson is null; name: " + result.getPoiName());
            }
            JsonObject richListJson = richInfoJson != null ? richInfoJson.getAsJsonObject("rich_list") : null;
            if (richListJson == null) {
                TLog.d("PoiDataParser", "richListJson is null; name: " + result.getPoiName());
            }
            // 从rich_list一层开始拆分，common、miniAppInfo等
            JsonObject richListCommonJson = richListJson != null ? richListJson.getAsJsonObject("common") : null;
            if (richListCommonJson == null) {
                TLog.d("PoiDataParser", "richListCommonJson is null; name: " + result.getPoiName());
            }
            JsonObject miniAppInfoJson = richListJson != null ? richListJson.getAsJsonObject("miniapp_info") : null;
            if (miniAppInfoJson == null) {
                TLog.d("PoiDataParser", "miniAppInfoJson is null; name: " + result.getPoiName());
            }
            // The mini-app list holds at most one entry, the first "wx" platform entry found.
            MiniAppInfo miniAppInfo = parseMiniAppInfo(miniAppInfoJson);
            if (miniAppInfo != null) {
                ArrayList<MiniAppInfo> miniAppInfos = new ArrayList<>();
                miniAppInfos.add(miniAppInfo);
                result.setMiniAppInfo(miniAppInfos);
            }
            // A coordinate is set only when both lng and lat are present; the longitude is passed
            // first to GeoCoordinate.
            if (innerPoiInfoJson != null && innerPoiInfoJson.has("lng") && innerPoiInfoJson.has("lat")) {
                double longitude = innerPoiInfoJson.get("lng").getAsDouble();
                double latitude = innerPoiInfoJson.get("lat").getAsDouble();
                GeoCoordinate coordinate = new GeoCoordinate(longitude, latitude);
                result.setCoordinate(coordinate);
            }

            // 拼一个richInfo
            RichInfo richInfo = new RichInfo();
            if (jsonObject.has("head_pic")) {
                String headPic = jsonObject.get("head_pic").getAsString();
                if (!TextUtils.isEmpty(headPic)) {
                    richInfo.headPic = headPic;
                }
            }
            if (TextUtils.isEmpty(richInfo.headPic) && jsonObject.has("brand_pic_url")) {
                String headPic = jsonObject.get("brand_pic_url").getAsString();
                if (!TextUtils.isEmpty(headPic)) {
                    richInfo.headPic = headPic;
                }
            }
            if (TextUtils.isEmpty(richInfo.headPic) && richListJson != null && richListJson.has("copyright_pic")) {
                JsonArray headPicArrays = richListJson.getAsJsonArray("copyright_pic");
                if (headPicArrays != null && !headPicArrays.isEmpty()) {
                    JsonObject headPicJson = headPicArrays.get(0).getAsJsonObject();
                    if (headPicJson != null && headPicJson.has("pic_url")) {
                        richInfo.headPic = headPicJson.get("pic_url").getAsString();
                    }
                }
            }
            // categoryTag is always created so that later steps can append to it. Tags from
            // TT.cate_tag come first, then the type-specific category or hospital_degree tags.
            richInfo.categoryTag = new ArrayList<>();
            JsonObject costumJson = jsonObject.getAsJsonObject("TT");
            if (costumJson != null && costumJson.has("cate_tag")) {
                JsonArray costumMeishiTagsJsonArray = costumJson.getAsJsonArray("cate_tag");
                for (JsonElement element : costumMeishiTagsJsonArray) {
                    String item = element.getAsString();
                    richInfo.categoryTag.add(createReviewTag(item));
                }
            }
            if (richListCommonJson != null && richListCommonJson.has("star_level")) {
                // star_level on a 0–5 scale becomes a percentage truncated by the int cast; 4.5
                // gives 4.5 / 5 * 100 = 90, and 3 gives 60.
                richInfo.starLevel = (int) (richListCommonJson.get("star_level").getAsFloat() / 5.0f * 100);
            }
            // dataType picks which typed rich section is filled below; values with no case, such
            // as 0 or 3, go to the default branch.
            richInfo.dataType = mapCoTypeToDataType(result.getCoType());
            switch (richInfo.dataType) {
                case 1: //餐饮
                    CateRich cateRich = new CateRich();
                    if (richListCommonJson != null && richListCommonJson.has("avg_price")) {
                        cateRich.price = richListCommonJson.get("avg_price").getAsInt();
                    }
                    // The restaurant average price is used only when the common avg_price is
                    // missing or not positive.
                    if (cateRich.price <= 0 && richListJson != null && richListJson.has("restaurant")) {
                        JsonObject restaurantsJson = richListJson.get("restaurant").getAsJsonObject();
                        if (restaurantsJson != null && restaurantsJson.has("avg_price")) {
                            cateRich.price = restaurantsJson.get("avg_price").getAsInt();
                        }
                    }
                    // The common category is appended after any TT cate_tag tags.
                    if (richListCommonJson != null && richListCommonJson.has("category")) {
                        RichReviewTag richReviewTag = new RichReviewTag();
                        richReviewTag.tagName = richListCommonJson.get("category").getAsString();
                        richInfo.categoryTag.add(richReviewTag);
                    }
                    richInfo.cateRich = cateRich;
                    break;
                case 2: //景点
                    ScenicRich scenicRich = new ScenicRich();
                    if (richListCommonJson != null && richListCommonJson.has("avg_price")) {
                        scenicRich.ticketPrice = richListCommonJson.get("avg_price").getAsInt();
                    }

                    JsonObject sceneryJson = richListJson != null ? richListJson.getAsJsonObject("scenery") : null;
                    if (sceneryJson != null && sceneryJson.has("scenery_grade")) {
                        String sceneryGrade = sceneryJson.get("scenery_grade").getAsString();
                        // Only the grade's length is used, so "AAAA" becomes "4A景区". Without an A
                        // grade the common category is used instead, but only when scenery_grade
                        // exists at all.
                        if (!TextUtils.isEmpty(sceneryGrade) && sceneryGrade.contains("A")) {
                            scenicRich.scenicGrade = sceneryGrade.length() + "A景区";
                        } else if (richListCommonJson != null && richListCommonJson.has("category")) {
                            scenicRich.scenicGrade = richListCommonJson.get("category").getAsString();
                        }
                    }
                    richInfo.scenicRich = scenicRich;
                    break;
                case 4://停车场
                    // total is optional, but once park exists the four park_type_* keys are read
                    // unchecked and must be present.
                    if (richListJson != null && richListJson.has("park")) {
                        JsonObject parkJson = richListJson.get("park").getAsJsonObject();
                        ParkRich parkRich = new ParkRich();
                        if (parkJson.has("total")) {
                            parkRich.totalNum = parkJson.get("total").getAsInt();
                        }
                        parkRich.parkTypeArea = parkJson.get("park_type_area").getAsString();
                        parkRich.parkTypePosition = parkJson.get("park_type_position").getAsString();
                        parkRich.parkTypeRange = parkJson.get("park_type_range").getAsString();
                        parkRich.parkTypeRoad = parkJson.get("park_type_road").getAsString();
                        richInfo.parkRich = parkRich;
                    }
                    break;
                case 6://充电站
                    ChargeRich chargeRich = new ChargeRich();
                    // Charging data comes from richInfo.rich.carcharge.recommend rather than from
                    // rich_list; any missing level leaves the counts and fee at ChargeRich
                    // defaults.
                    JsonObject richJson = richInfoJson != null ? richInfoJson.getAsJsonObject("rich") : null;
                    JsonObject carchargeJson = richJson != null ? richJson.getAsJsonObject("carcharge") : null;
                    JsonObject recommendJson = carchargeJson != null ? carchargeJson.getAsJsonObject("recommend") : null;
                    JsonObject carchargeInfoJson = recommendJson != null ? recommendJson.getAsJsonObject("carcharge_info") : null;
                    JsonObject equipmentCountJson = carchargeInfoJson != null ? carchargeInfoJson.getAsJsonObject("equipment_count") : null;
                    if (equipmentCountJson != null) {
                        // The four base counts must all be present once equipment_count exists.
                        // Super connectors are added to the fast counts only when both super keys
                        // exist; for example, quick_conn 4 plus super_conn 2 gives fastChargeNum
                        // 6.
                        chargeRich.fastChargeNum = equipmentCountJson.get("quick_conn").getAsInt();
                        chargeRich.freeFastChargeNum = equipmentCountJson.get("quick_equip").getAsInt();
                        chargeRich.slowChargeNum = equipmentCountJson.get("normal_conn").getAsInt();
                        chargeRich.freeSlowChargeNum = equipmentCountJson.get("normal_equip").getAsInt();
                        if (equipmentCountJson.has("super_conn") && equipmentCountJson.has("super_equip")) {
                            chargeRich.fastChargeNum += equipmentCountJson.get("super_conn").getAsInt();
                            chargeRich.freeFastChargeNum += equipmentCountJson.get("super_equip").getAsInt();
                        }
                    }
                    JsonObject feeInfoJson = recommendJson != null ? recommendJson.getAsJsonObject("fee_info") : null;
                    if (feeInfoJson != null) {
                        JsonArray electricityJsonArray = feeInfoJson.getAsJsonArray("electricity_json");
                        // Periods are matched by string comparison, with begin inclusive and end
                        // exclusive, so this relies on both sides using the same fixed-width
                        // format. If several periods match, the last one in the array wins; if
                        // none match, chargeFee stays unset.
                        String currentTime = TimeUtils.getSystemTime();
                        if (electricityJsonArray != null) {
                            for (JsonElement element : electricityJsonArray) {
                                JsonObject electricityJson = element.getAsJsonObject();
                                if (currentTime.compareTo(electricityJson.get("begin").getAsString()) >= 0
                                        && currentTime.compareTo(electricityJson.get("end").getAsString()) < 0) {
                                    chargeRich.chargeFee = electricityJson.get("fee").getAsString();
                                }
                            }
                        }
                    }
                    richInfo.chargeRich = chargeRich;
                    break;
                case 7://酒店
                    HotelRich hotelRich = new HotelRich();
                    JsonObject hotelJson = richListJson != null ? richListJson.getAsJsonObject("hotel") : null;
                    // m_price is preferred; the common avg_price is used only when m_price is
                    // missing or not positive.
                    if (hotelJson != null && hotelJson.has("m_price")) {
                        hotelRich.lowestPrice = hotelJson.get("m_price").getAsInt();
                    }
                    if (hotelRich.lowestPrice <= 0) {
                        if (richListCommonJson != null && richListCommonJson.has("avg_price")) {
                            hotelRich.lowestPrice = richListCommonJson.get("avg_price").getAsInt();
                        }
                    }
                    // Only the first hotel_star entry is kept as the star label.
                    if (costumJson != null && costumJson.has("hotel_star")) {
                        JsonArray costumHotelStarJsonArray = costumJson.getAsJsonArray("hotel_star");
                        if (costumHotelStarJsonArray != null && !costumHotelStarJsonArray.isEmpty()) {
                            hotelRich.hotelStar = costumHotelStarJsonArray.get(0).getAsString();
                        }
                    }
                    richInfo.hotelRich = hotelRich;
                    break;
                default:
                    // Covers every dataType without its own case, including 0 and 3, and appends
                    // any hospital_degree values as extra category tags.
                    if (costumJson != null && costumJson.has("hospital_degree")) {
                        JsonArray costumMeishiTagsJsonArray = costumJson.getAsJsonArray("hospital_degree");
                        for (JsonElement item : costumMeishiTagsJsonArray) {
                            String itemString = item.getAsString();
                            richInfo.categoryTag.add(createReviewTag(itemString));
                        }
                    }
            }
            result.setRichInfo(richInfo);

            return result;
        }

        public final RichReviewTag createReviewTag(String tagName) {
            RichReviewTag richReviewTag = new RichReviewTag();
            richReviewTag.tagName = tagName;
            return richReviewTag;
        }

        /**
         * Returns the first op_wx_app entry whose platform is "wx", or null when there is none.
         * app_id and app_name must be present in that entry, while icon, is_brand, source and
         * service are optional.
         */
        public final MiniAppInfo parseMiniAppInfo(JsonObject miniAppInfoJson) {
            if (miniAppInfoJson != null && miniAppInfoJson.has("op_wx_app")) {
                JsonArray wxAppJsonArray = miniAppInfoJson.getAsJsonArray("op_wx_app");
                for (JsonElement item : wxAppJsonArray) {
                    JsonObject wxAppJson = item.getAsJsonObject();
                    if (wxAppJson.has("platform") && wxAppJson.get("platform").getAsString().equals("wx")) {
                        MiniAppInfo miniAppInfo = new MiniAppInfo();
                        miniAppInfo.setPlatform(wxAppJson.get("platform").getAsString());
                        miniAppInfo.setAppId(wxAppJson.get("app_id").getAsString());
                        miniAppInfo.setAppName(wxAppJson.get("app_name").getAsString());
                        if (wxAppJson.has("icon")) {
                            miniAppInfo.setIconUrl(wxAppJson.get("icon").getAsString());
                        }
                        if (wxAppJson.has("is_brand")) {
                            miniAppInfo.setIsBrand(wxAppJson.get("is_brand").getAsInt());
                        }
                        if (wxAppJson.has("source")) {
                            miniAppInfo.setSource(wxAppJson.get("source").getAsString());
                        }
                        if (wxAppJson.has("service")) {
                            ArrayList<AppService> serviceList = new ArrayList<>();
                            JsonArray serviceJsonArray = wxAppJson.getAsJsonArray("service");
                            for (JsonElement sItem : serviceJsonArray) {
                                AppService appService = new AppService();
                                // The service is added to the list before its fields are filled. A
                                // short_service_name, when present, replaces the name set just
                                // above.
                                serviceList.add(appService);
                                JsonObject serviceJsonObject = sItem.getAsJsonObject();
                                appService.setName(serviceJsonObject.get("name").getAsString());
                                appService.setPath(serviceJsonObject.get("path").getAsString());
                                appService.setRank(serviceJsonObject.get("rank").getAsInt());
                                if (serviceJsonObject.has("short_service_name")) {
                                    appService.setName(serviceJsonObject.get("short_service_name").getAsString());
                                }
                            }
                            miniAppInfo.setServiceList(serviceList);
                        }
                        return miniAppInfo;
                    }
                }
            }
            return null;
        }

        /**
         * 将 coType 映射到 dataType
         *
         * @param coType 输入的 coType
         * @return 对应的 dataType
         */
        public final int mapCoTypeToDataType(int coType) {
            // The order of checks matters. 191014 is tested before the 191000–191099 range, so it
            // yields 6 rather than 3. 220000 matches the 220000–240000 range first and yields 2
            // rather than 7. Any unmatched value gives 0.
            if (coType == 191014) {
                return 6;
            } else if (coType >= 191000 && coType <= 191099) {
                return 3;
            } else if (coType == 191100) {
                return 4;
            } else if (coType >= 100000 && coType <= 110000) {
                return 1;
            } else if (coType >= 220000 && coType <= 240000) {
                return 2;
            } else if (coType >= 210000 && coType <= 220000) {
                return 7;
            }

            return 0; // 默认值
        }
    }

    /**
     * Used as the emitter's cancellable, so disposing the Observable cancels an in-flight search;
     * only positive job IDs are passed to cancel.
     */
    public static void cancelSearch(int jobId, SearchService searchService) throws Exception {
        TLog.i("PoiDataParser", "searchByIdList cancellable: jobId=" + jobId);
        if (jobId > 0) {
            searchService.cancel(jobId);
        }
    }

    /**
     * A null or empty ID list completes without emitting, so observePoiInfo produces no list at
     * all in that case. Otherwise a copy of the IDs is sent, and the callback emits jsonInfo and
     * completes on errorCode 0, or signals an error otherwise.
     */
    private void searchById(List<String> poiIds, ObservableEmitter<String> emitter) throws Exception {
        if (poiIds != null && !poiIds.isEmpty()) {
            SearchByIdListParam searchByIdListParam = new SearchByIdListParam();
            searchByIdListParam.setPoiIdList(new ArrayList<>(poiIds));
            SearchService searchService = TSDM.getInstance().getService(SearchService.class);
            int jobId = searchService.searchByIdList(searchByIdListParam, new SearchByIdListCallback() {
                @Override
                public void onResult(ReturnMessage returnMessage, int jobId, SearchByIdListParam param,
                                     SearchByIdListResult searchByIdListResult) {
                    if (returnMessage != null && returnMessage.errorCode == 0) {
                        emitter.onNext(searchByIdListResult.jsonInfo);
                        emitter.onComplete();
                    } else {
                        if (returnMessage != null) {
                            TLog.i("PoiDataParser", "searchPoiInfo onResult: " + returnMessage.errorCode + ", " + returnMessage.message);
                        }
                        emitter.onError(new Exception("search poi info failed"));
                    }
                }
            });
            // The cancellable is registered after the search has started, tying disposal to this
            // jobId.
            emitter.setCancellable(() -> cancelSearch(jobId, searchService));
        } else {
            emitter.onComplete();
        }
    }

    /**
     * Expects the shape {"detail":{"pois":[...]}}, and getString turns the pois array back into
     * text for Gson. A missing detail returns an empty list. A missing pois key or malformed JSON
     * raises JSONException, which is rethrown as RuntimeException and, inside observePoiInfo's
     * map, becomes an onError.
     */
    public final List<PoiInfo> parsePoiInfo(String s) {
        TLog.d("PoiDataParser", "parsePoiInfo: " + s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONObject detailObject = jsonObject.optJSONObject("detail");
            if (detailObject != null) {
                String pois = detailObject.getString("pois");
                return gson.fromJson(pois, new TypeToken<List<PoiInfo>>() {
                }.getType());
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return new ArrayList<>();
    }

    public final Observable<String> searchPoiInfo(List<String> poiIds) {
        TLog.i("PoiDataParser", "searchPoiInfo: " + poiIds);
        // The search starts only on subscribe, and each subscription runs its own searchByIdList
        // call.
        return Observable.create(emitter -> PoiDataParser.this.searchById(poiIds, emitter));
    }

    /**
     * observeOn moves only the delivery of parsed lists to io threads. map runs on whichever
     * thread the search callback emits from.
     */
    public Observable<List<PoiInfo>> observePoiInfo(List<String> poiIds) {
        return this.searchPoiInfo(poiIds)
                .map(this::parsePoiInfo)
                .observeOn(Schedulers.io());
    }
}
