/*
 * Builds a summary of a POI from one JSON object: a price text with its unit suffix, a star score
 * and picture URLs. The constructor parses category_code into the route POI type on the PoiInfo.
 * The first matching PoiUtils2 check (scenery, hotel, food, charging station, gas station) then
 * chooses which JSON block supplies the price. For charging stations, parseFeeInfo merges the
 * electricity and service fee periods, and getElectricityFee picks the period that covers the
 * current time. A second constructor builds an empty instance from a POI id and type, to be filled
 * through the setters.
 */
package com.tencent.navibiz.poidetail.richdata;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.OilPrice;
import com.tencent.pangu.searchbiz.PoiInfo;

import app.util.PoiUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoadTripRichData extends BaseRichData {
    private static final String TAG = "RoadTripRichData";
    /**
     * Price as display text; null when no branch sets it, and empty when the source value is not
     * positive.
     */
    private String price;
    private ArrayList<String> picUrlList;
    private String priceUnit;
    private String sceneryLevel;
    /**
     * Score from common.star_level; NaN when common exists without the key, since optDouble
     * defaults to NaN, and 0.0 when common is missing.
     */
    private double starLevel5Mark;

    /**
     * 构造函数
     *
     * @param poiInfoExt PoiInfo
     * @param info json
     */
    public RoadTripRichData(PoiInfo poiInfoExt, JSONObject info) {
        super(poiInfoExt);
        // Set before parsing so these getters return non-null values even when info is null or
        // parsing fails.
        sceneryLevel = "";
        picUrlList = new ArrayList<>();
        if(info != null) {
            try {
                JSONObject common = info.optJSONObject("common");
                if (common != null) {
                    starLevel5Mark = common.optDouble("star_level");
                }
                // A missing or non-numeric category_code stores -1 as the route POI type; this
                // runs before the category checks below.
                poiInfoExt.setRoutePoiType(safeParseInt(info.optString("category_code"), -1));
                // 路线钱数据处理
                if (PoiUtils2.isTravelSpot(poiInfoExt)) {
                    JSONObject scenery = info.optJSONObject("scenery");
                    if (scenery != null) {
                        JSONObject recommend = scenery.optJSONObject("recommend");
                        if(recommend != null) {
                            int t_price = recommend.optInt("t_price");
                            // A positive price becomes its decimal text, so 120 gives "120"; 0 or
                            // a missing key gives an empty string, while the unit is still set.
                            price = t_price > 0 ? "" + t_price : "";
                            priceUnit = "/起";
                        }
                    }
                } else if (PoiUtils2.isHotelPoi(poiInfoExt)) {
                    JSONObject hotel = info.optJSONObject("hotel");
                    if (hotel != null) {
                        JSONObject recommend = hotel.optJSONObject("recommend");
                        if(recommend != null) {
                            int m_price = recommend.optInt("m_price");
                            price = m_price > 0 ? "" + m_price : "";
                            priceUnit = "/起";
                        }
                    }
                } else if (PoiUtils2.isFoodPoi(poiInfoExt)) {
                    JSONObject restaurant = info.optJSONObject("restaurant");
                    if (restaurant != null) {
                        JSONObject recommend = restaurant.optJSONObject("recommend");
                        if(recommend != null) {
                            int avg_price = recommend.optInt("avg_price");
                            price = avg_price > 0 ? "" + avg_price : "";
                            priceUnit = "/人";
                        }
                    }
                } else if (PoiUtils2.isChargingStationPoi(poiInfoExt)) {
                    JSONObject carcharge = info.optJSONObject("carcharge");
                    if (carcharge != null) {
                        JSONObject recommend = carcharge.optJSONObject("recommend");
                        JSONObject fee_info = recommend != null ? recommend.optJSONObject("fee_info") : null;
                        // The unit is set whenever carcharge exists, even when parseFeeInfo
                        // returns null because fee data is missing or no period covers the current
                        // time.
                        price = parseFeeInfo(fee_info);
                        priceUnit = "/度";
                    }
                } else if (PoiUtils2.isGasStation(poiInfoExt)) {
                    JSONObject gasstation = info.optJSONObject("gasstation");
                    if (gasstation != null) {
                        JSONObject recommend = gasstation.optJSONObject("recommend");
                        if(recommend != null) {
                            JSONArray oilPriceArray = recommend.optJSONArray("oil_price");
                            if(oilPriceArray != null && oilPriceArray.length() > 0) {
                                // Tracks the highest discount price: the first non-zero value
                                // seeds it, and later values replace it only when larger, so 7.5
                                // then 8.2 gives 8.2.
                                float maxPrice = 0;
                                for (int i = 0; i < oilPriceArray.length(); i++) {
                                    JSONObject oilItem = oilPriceArray.optJSONObject(i);
                                    if (oilItem != null) {
                                        OilPrice oil = new OilPrice();
                                        oil.name = oilItem.optString("name");
                                        // Each price accepts two key spellings, and the first one
                                        // takes precedence; with neither key the value stays at
                                        // the OilPrice initial value.
                                        if (oilItem.has("guidingprice")) {
                                            oil.guidingPrice = (float) oilItem.optDouble("guidingprice");
                                        } else if (oilItem.has("guiding_price")) {
                                            oil.guidingPrice = (float) oilItem.optDouble("guiding_price");
                                        }

                                        if (oilItem.has("oldprice")) {
                                            oil.stationPrice = (float) oilItem.optDouble("oldprice");
                                        } else if (oilItem.has("station_price")) {
                                            oil.stationPrice = (float) oilItem.optDouble("station_price");
                                        }

                                        if (oilItem.has("price")) {
                                            oil.discountPrice = (float) oilItem.optDouble("price");
                                        } else if (oilItem.has("station_price")) {
                                            oil.discountPrice = (float) oilItem.optDouble("station_price");
                                        }

                                        if (maxPrice == 0) {
                                            maxPrice = oil.discountPrice;
                                        } else if (maxPrice > 0 && maxPrice < oil.discountPrice) {
                                            maxPrice = oil.discountPrice;
                                        }
                                    }
                                }
                                // Float concatenation gives text such as "8.2"; if every discount
                                // price is 0, price becomes empty.
                                price = maxPrice > 0 ? "" + maxPrice : "";
                                priceUnit = "/L起";
                            }
                        }
                    }
                }
                // Each object in pic adds its pic_url, or an empty string when the key is missing;
                // entries that are not objects are skipped.
                JSONArray picArray = info.optJSONArray("pic");
                if(picArray != null && picArray.length() > 0) {
                    for (int i = 0; i < picArray.length(); i++) {
                        JSONObject picItem = picArray.optJSONObject(i);
                        if (picItem != null) {
                            picUrlList.add(picItem.optString("pic_url"));
                        }
                    }
                }
            } catch (Exception e) {
                TLog.w(TAG, "json format error:" + e.getMessage());
            }
        }
    }

    /**
     * 取当前所处时段的总费用（电费与服务费之和），保留两位小数
     *
     * @param startList startList
     * @return fee
     */
    private String getElectricityFee(List<ElectricityFee> startList) {
        // Returns null for a null or empty list, and also when no period covers the current time.
        if (startList == null || startList.size() <= 0) {
            return null;
        }
        ElectricityFee chargeFee = null;
        boolean isAfterStartDate, isBeforeEndDate;
        for (ElectricityFee fee : startList) {
            // Times are parsed against today's date in the default time zone. A period that
            // crosses midnight (end before begin) matches after its begin or before its end.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            try {
                Date now = new Date(System.currentTimeMillis());
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Begin and end are HH:mm texts joined to today's date, so "08:00" becomes 08:00
                // today.
                String startTime = year + "-" + month + "-" + day + " " + fee.getBegin();
                String endTime = year + "-" + month + "-" + day + " " + fee.getEnd();
                Date start = df.parse(startTime);
                Date end = df.parse(endTime);
                isAfterStartDate = now.after(start);
                isBeforeEndDate = now.before(end);
                // For a period from 22:00 to 06:00, 23:30 matches because it is after the begin;
                // for 08:00 to 12:00, only times strictly between the two match. The first
                // matching period wins.
                if (end.after(start) ? isAfterStartDate && isBeforeEndDate : isAfterStartDate || isBeforeEndDate) {
                    chargeFee = fee;
                    break;
                }
            } catch (ParseException e) {
                // An unparsable begin or end skips only that period.
                e.printStackTrace();
            }
        }
        if (chargeFee != null) {
            // Formats the summed fee with two decimals, so 1.2 plus 0.8 gives "2.00".
            return String.format("%.2f", Double.valueOf(chargeFee.getFee()));
        } else {
            return null;
        }
    }

    /**
     * 对数据进行一次拆分提取
     *
     * @param fee_info json
     * @return fee
     */
    private String parseFeeInfo(JSONObject fee_info) {
        // Returns null for missing fee info, an empty electricity_json or any parse failure, since
        // the catch below absorbs the failure.
        if (fee_info == null) {
            return null;
        }
        //electricity_json 和 service_json 对时间进行双重覆盖
        try {
            // getJSONArray throws when electricity_json is missing. That ends parsing and returns
            // null. Without service_json the service fees stay 0.
            JSONArray electricity_json = fee_info.getJSONArray("electricity_json");
            JSONArray service_json = fee_info.optJSONArray("service_json");
            if (electricity_json != null && electricity_json.length() > 0) {
                ArrayList<ElectricityFee> feeList = new ArrayList<>();
                for (int i = 0; i < electricity_json.length(); i++) {
                    // getJSONObject and getString throw when an entry or its begin or end is
                    // missing, which aborts the whole list.
                    JSONObject electricityFeePerPeirod = electricity_json.getJSONObject(i);
                    ElectricityFee fee = new ElectricityFee();
                    fee.setBegin(electricityFeePerPeirod.getString("begin"));
                    fee.setEnd(electricityFeePerPeirod.getString("end"));
                    // A missing or empty fee leaves the electricity fee unset; a non-numeric fee
                    // throws and aborts parsing.
                    if (!TextUtils.isEmpty(electricityFeePerPeirod.optString("fee"))) {
                        fee.setElectricityFee(Double.parseDouble(electricityFeePerPeirod.optString("fee")));
                    }
                    if (service_json != null && service_json.length() > 0) {
                        for (int j = 0; j < service_json.length(); j++) {
                            JSONObject serviceFeeObj = service_json.getJSONObject(j);
                            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                            Date s_start = df.parse(serviceFeeObj.optString("begin"));
                            Date s_end = df.parse(serviceFeeObj.optString("end"));
                            Date start = df.parse(fee.getBegin());
                            Date end = df.parse(fee.getEnd());
                            // A service period applies when it fully contains the electricity
                            // period, and the first such period is used: electricity 08:00-12:00
                            // at 1.0 with service 07:00-23:00 at 0.8 gives a total of 1.8.
                            if (start.compareTo(s_start) >= 0 && end.compareTo(s_end) <= 0) {
                                if (!TextUtils.isEmpty(serviceFeeObj.optString("fee"))) {
                                    fee.setServiceFee(Double.parseDouble(serviceFeeObj.optString("fee")));
                                }
                                break;
                            }
                        }
                    }
                    // The total is stored per period so that getElectricityFee only has to choose
                    // the current one.
                    double sum = fee.getServiceFee() + fee.getElectricityFee();
                    fee.setFee(sum);
                    feeList.add(fee);
                }
                return getElectricityFee(feeList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the parsed value, or defaultValue after logging for null, empty or non-numeric text:
     * "12" gives 12, and "12a" gives the default.
     */
    public static int safeParseInt(String s, int defaultValue) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            TLog.e(TAG, "safeParseInt ERROR, Exception: " + e.getMessage());
        }
        return defaultValue;
    }

    public ArrayList<String> getPicUrlList() {
        return picUrlList;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    /**
     * Stays an empty string unless setSceneryLevel is called; neither constructor parses it.
     */
    public String getSceneryLevel() {
        return sceneryLevel;
    }

    public double getStarLevel5Mark() {
        return starLevel5Mark;
    }

    public void setPicUrlList(ArrayList<String> arrayList) {
        this.picUrlList = arrayList;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setSceneryLevel(String sceneryLevel) {
        this.sceneryLevel = sceneryLevel;
    }

    public void setStarLevel5Mark(double starLevel5Mark) {
        this.starLevel5Mark = starLevel5Mark;
    }

    /**
     * 构造函数
     *
     * @param poiId poiId
     * @param type type
     */
    public RoadTripRichData(String poiId, int type) {
        // Price, unit and score keep their defaults; only the string and list fields get empty
        // values, so their getters do not return null.
        super(poiId, type);
        this.sceneryLevel = "";
        this.picUrlList = new ArrayList<>();
    }
}
