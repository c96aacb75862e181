/*
 * Builds short display text for point-of-interest detail cards (car wash, charging station, hotel,
 * gas station, scenery, restaurant and parking) from server JSON. Most public methods take a
 * JSONObject, return null (or a fixed default rating) when it is null, and otherwise read fields
 * through JsonUtil with fallback defaults so that missing keys never throw. Text that needs colour
 * or strikethrough is built as SpannableString pieces, with colours and labels looked up through
 * FastUiUtils, and appended to a SpannableStringBuilder; plain text uses StringBuilder. The
 * methods share no mutable state and can be called in any order. getPoiClassType is reused by the
 * scenery and restaurant builders, and getStationOpenStatus by the charging-station builder.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RichInfoUtil {

    /**
     * Chinese digits indexed by their value, so numArray[5] is the digit five; getHotelType reads
     * it only for indexes 1 to 9.
     */
    static char[] numArray = new char[]{'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    /**
     * 组装洗车活动信息
     * 格式：
     * 活动名称  优惠价元 原价元（划线）
     */
    public static SpannableStringBuilder getCarWashRichInfo(JSONObject response, String arrayText) throws JSONException {
        SpannableStringBuilder punctuality = null;
        if (response != null) {
            punctuality = new SpannableStringBuilder();
            JSONArray activitiesArray = JsonUtil.optJSONArray(response, arrayText, new JSONArray());
            if (activitiesArray.length() <= 0) {
                return null;
            }

            JSONObject activityObject = activitiesArray.getJSONObject(0);

            // name
            String name = JsonUtil.optString(activityObject, "activityName", "");
            // The name is cut to six UTF-16 chars plus an ellipsis; an eight-char name "ABCDEFGH"
            // becomes "ABCDEF…", and a name of six or fewer chars is kept whole.
            if (name.length() > 6) {
                name = name.substring(0, 6) + "…";
            }
            SpannableString nameSpannableString = new SpannableString(name);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps this colour from spreading onto the spaces and prices
            // appended after it.
            nameSpannableString.setSpan(new ForegroundColorSpan(FastUiUtils.getColor(R.color.guide_poi_detail_activity_text_color)), 0,
                    name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            punctuality.append(nameSpannableString);
            punctuality.append("  ");

            // preferPrice
            String preferPrice = JsonUtil.optString(activityObject, "preferPrice", "");

            // retailPrice
            String retailPrice = JsonUtil.optString(activityObject, "retailPrice", "");

            // Both prices must be present. If only one is present, neither is shown and the result
            // ends with the name and two trailing spaces.
            if (!TextUtils.isEmpty(preferPrice) && !TextUtils.isEmpty(retailPrice)) {
                // Prices are used as the server's strings; "25" and "40" give "25元 40元", with the
                // second one struck through.
                String preferPriceText = preferPrice + "元";
                String retailPriceText = retailPrice + "元";

                SpannableString preferPriceSpannableString = new SpannableString(preferPriceText);
                preferPriceSpannableString.setSpan(new ForegroundColorSpan(FastUiUtils.getColor(R.color.seachbox_messagetip_bg_color)), 0,
                        preferPriceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                punctuality.append(preferPriceSpannableString);
                punctuality.append(" ");

                SpannableString retailPriceSpannableString = new SpannableString(retailPriceText);
                retailPriceSpannableString.setSpan(
                        new ForegroundColorSpan(FastUiUtils.getColor(R.color.guide_poi_detail_activity_text_color)), 0,
                        retailPriceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Two spans share the same range, so the retail price is both recoloured and
                // struck through.
                retailPriceSpannableString.setSpan(new StrikethroughSpan(), 0, retailPriceText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                punctuality.append(retailPriceSpannableString);
            }
        }
        return punctuality;
    }

    /**
     * 组装洗车本月订单数
     * 格式：
     * 本月N订单
     */
    public static String getCarWashDetailInfo(JSONObject response) {
        String carwashwithinAmount = null;
        if (response != null) {
            int carwashwithin = JsonUtil.optInt(response, "orderAmount", 0);
            if (carwashwithin > 0) {
                carwashwithinAmount = "本月" + carwashwithin + "订单";
            }
        }
        return carwashwithinAmount;
    }

    /**
     * 组装充电站电价和开放状态
     * 格式：
     * 1.5元/度  开放状态
     */
    public static StringBuilder getCarChargeDetailInfo(JSONObject response) {
        StringBuilder punctuality = null;
        if (response == null) {
            return punctuality;
        } else {
            punctuality = new StringBuilder();
        }

        // -1 marks a missing fee; a fee of 0 passes the check and is shown as "0.0元/度".
        double price = JsonUtil.optDouble(response, "EASFee", -1.0D);
        int openStatus = JsonUtil.optInt(response, "OpenStatus", -1);
        if (price >= 0) {
            // Double concatenation prints 1.5 as "1.5元/度  ", with two spaces before the status
            // text.
            punctuality.append(price + "元/度  ");
        }
        // Appended even when the fee is missing. An unknown status adds an empty string, so the
        // result can be an empty builder but is never null for a non-null response.
        punctuality.append(getStationOpenStatus(openStatus));
        return punctuality;
    }

    /**
     * Maps a station type code to a label; any code other than 1, 50, 100, 101, 102 or 103 gives
     * "其他".
     */
    private static String getStationType(int type) {
        if (type == 1) {
            return "公共";
        } else if (type == 50) {
            return "个人";
        } else if (type == 100) {
            return "公交（专用）";
        } else if (type == 101) {
            return "环卫（专用）";
        } else if (type == 102) {
            return "物流（专用）";
        } else if (type == 103) {
            return "出租车（专用）";
        }
        return "其他";
    }

    /**
     * Any status other than 1 or 2, including the -1 default used by getCarChargeRichInfo, gives
     * an empty string.
     */
    private static String getStationOpenStatus(int openStatus) {
        String text = "";
        if (openStatus == 1) {
            text = FastUiUtils.getString(R.string.guide_poi_availble);
        } else if (openStatus == 2) {
            text = FastUiUtils.getString(R.string.guide_poi_notavailble);
        }
        return text;
    }

    /**
     * 组装充电桩快充、慢充的空闲数/总数
     */
    public static SpannableStringBuilder getCarChargeRichInfo(JSONObject response, String station_info,
            String ConnectorType, String StatusInfo) throws JSONException {
        SpannableStringBuilder punctuality;
        if (response == null) {
            return null;
        } else {
            punctuality = new SpannableStringBuilder();
        }

        JSONArray activitiesArray = JsonUtil.optJSONArray(response, station_info, new JSONArray());
        int quickFree = 0;
        int quickAmount = 0;
        int lowFree = 0;
        int lowAmount = 0;

        for (int i = 0; i < activitiesArray.length(); i++) {
            JSONObject obj = activitiesArray.getJSONObject(i);
            // A missing type defaults to 0, and connectors of any type other than 1 or 2 are
            // skipped entirely.
            int type = JsonUtil.optInt(obj, ConnectorType, 0);
            JSONArray StatusInfos = JsonUtil.optJSONArray(obj, StatusInfo, new JSONArray());
            for (int k = 0; k < StatusInfos.length(); k++) {
                JSONObject _status = StatusInfos.getJSONObject(k);
                // Each status entry adds one to the total and adds its Status value as-is to the
                // free count. A quick connector with statuses 1, 0, 1 therefore shows "2/3".
                int state = JsonUtil.optInt(_status, "Status", 0);
                if (type == 1) {
                    quickAmount += 1;
                    quickFree += state;
                } else if (type == 2) {
                    lowAmount += 1;
                    lowFree += state;
                }
            }
        }

        if (quickAmount > 0) {
            // 快
            SpannableString nameSpannableString = new SpannableString(FastUiUtils.getString(R.string.guide_poi_quickcharge));
            nameSpannableString.setSpan(new ForegroundColorSpan(FastUiUtils.getColor(R.color.guide_poi_detail_activity_text_color)), 0,
                    nameSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            punctuality.append(nameSpannableString);

            // 空闲/总数
            String freeTotal = quickFree + "/" + quickAmount;
            SpannableString nameSpannableStringFree = new SpannableString(freeTotal);
            nameSpannableStringFree.setSpan(new ForegroundColorSpan(FastUiUtils.getColor(R.color.common_black)), 0,
                    freeTotal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            punctuality.append(nameSpannableStringFree);

            // Three spaces separate the quick part from the slow part. They stay as trailing
            // spaces when there are no slow chargers.
            punctuality.append("   ");
        }

        if (lowAmount > 0) {
            // 慢
            SpannableString nameSpannableString = new SpannableString(FastUiUtils.getString(R.string.guide_poi_slowcharge));
            nameSpannableString.setSpan(new ForegroundColorSpan(FastUiUtils.getColor(R.color.guide_poi_detail_activity_text_color)), 0,
                    nameSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            punctuality.append(nameSpannableString);

            // 空闲/总数
            String freeTotal = lowFree + "/" + lowAmount;
            SpannableString nameSpannableStringFree = new SpannableString(freeTotal);
            nameSpannableStringFree.setSpan(new ForegroundColorSpan(FastUiUtils.getColor(R.color.common_black)), 0,
                    freeTotal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            punctuality.append(nameSpannableStringFree);
        }

        return punctuality;
    }

    /**
     * 获取酒店评分
     */
    public static float getHotelRating(JSONObject response) {
        float rating = 0.0f;
        if (response == null) {
            return rating;
        }
        // The rating keeps its fraction, so 4.6 stays 4.6. A missing rating gives -1. The scenery
        // and restaurant ratings read the same key the same way.
        rating = (float) JsonUtil.optDouble(response, "avg_rating", -1.0);
        return rating;
    }

    /**
     * Builds the hotel_star text followed by "price元起" when the price is positive. The separating
     * space is added only when star text was appended; "五星级" with a price of 300 gives "五星级
     * 300元起".
     */
    public static StringBuilder getHotelRichInfo(JSONObject response, String typeText) {
        StringBuilder punctuality = null;
        if (response == null) {
            return punctuality;
        } else {
            punctuality = new StringBuilder();
        }
        String type = JsonUtil.optString(response, "hotel_star", "");
        int avgcost = JsonUtil.optInt(response, "price", 0);

        punctuality.append(type);
        if (avgcost > 0) {
            if (!TextUtils.isEmpty(punctuality)) {
                punctuality.append(" ");
            }
            punctuality.append(avgcost + "元起");
        }
        return punctuality;
    }

    /**
     * 组装加油提示的折扣
     * 格式：
     * 90# 7.35元/升  93# 7.35元/升
     */
    public static SpannableStringBuilder getOilPrice(JSONObject response) {
        SpannableStringBuilder punctuality = null;
        if (response == null) {
            return punctuality;
        } else {
            punctuality = new SpannableStringBuilder();
        }
        JSONArray activitiesArray = JsonUtil.optJSONArray(response, "oil_price", new JSONArray());
        int count = 0;

        // 优先显示优惠的
        for (int i = 0; i < activitiesArray.length(); i++) {
            // A JSONException from one element is caught per element, so the remaining entries are
            // still examined.
            try {
                JSONObject object = activitiesArray.getJSONObject(i);
                // name
                String name = JsonUtil.optString(object, "name", "");
                // guidingPrice
                double guidingPrice = JsonUtil.optDouble(object, "guidingprice", 0.0D);
                // price
                double price = JsonUtil.optDouble(object, "price", 0.0D);

                if (!TextUtils.isEmpty(name)) {
                    // Each entry ends with a space that separates it from the next one; doubles
                    // print as 7.35 or 7.0.
                    String text = name + " " + price + "元/升 ";
                    SpannableString str = new SpannableString(text);
                    if (price < guidingPrice) {
                        str.setSpan(new ForegroundColorSpan(FastUiUtils.getColor(R.color.seachbox_messagetip_bg_color)), 0, str.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        punctuality.append(str);
                        count++;
                        if (count == 2) {
                            return punctuality;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 优惠的显示完了，再显示原价的
        for (int i = 0; i < activitiesArray.length(); i++) {
            try {
                JSONObject object = activitiesArray.getJSONObject(i);
                // name
                String name = JsonUtil.optString(object, "name", "");
                // guidingPrice
                double guidingPrice = JsonUtil.optDouble(object, "guidingprice", 0.0D);
                // price
                double price = JsonUtil.optDouble(object, "price", 0.0D);

                if (!TextUtils.isEmpty(name)) {
                    String text = name + " " + price + "元/升 ";
                    SpannableString str = new SpannableString(text);
                    // This test is the exact complement of the first pass, so no entry can be
                    // shown twice. A missing guidingprice defaults to 0, which places any
                    // non-negative price in this pass.
                    if (price >= guidingPrice) {
                        str.setSpan(new ForegroundColorSpan(FastUiUtils.getColor(R.color.guide_poi_park_title_color)), 0, str.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        punctuality.append(str);
                        count++;
                        if (count == 2) {
                            return punctuality;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return punctuality;
    }

    /**
     * 是否有加油折扣
     *
     * @param response 服务端给的加油信息
     * @return 是否有折扣
     */
    public static boolean hasOilDiscount(JSONObject response) {
        if (response == null) {
            return false;
        }
        JSONArray activitiesArray = JsonUtil.optJSONArray(response, "oil_price", new JSONArray());
        for (int i = 0; i < activitiesArray.length(); i++) {
            try {
                JSONObject object = activitiesArray.getJSONObject(i);
                // name
                String name = JsonUtil.optString(object, "name", "");
                // guidingPrice
                double guidingPrice = JsonUtil.optDouble(object, "guidingprice", 0.0D);
                // price
                double price = JsonUtil.optDouble(object, "price", 0.0D);

                if (!TextUtils.isEmpty(name)) {
                    if (price < guidingPrice) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 组装加油站的品牌和类型
     */
    public static StringBuilder getOilBrand(JSONObject response) {
        StringBuilder punctuality = null;
        if (response == null) {
            return punctuality;
        } else {
            punctuality = new StringBuilder();
        }
        // name
        String name = JsonUtil.optString(response, "name", "");
        // type
        String type = JsonUtil.optString(response, "type", "");

        punctuality.append(name);
        if (!TextUtils.isEmpty(punctuality) && !TextUtils.isEmpty(type)) {
            punctuality.append("  ");
        }
        punctuality.append(type);
        return punctuality;
    }

    /**
     * 获取景点评分
     */
    public static float getSceneryRating(JSONObject response) {
        // A null response and a missing avg_rating both yield -1.
        float rating = -1;
        if (response == null) {
            return rating;
        }
        rating = (float) JsonUtil.optDouble(response, "avg_rating", -1.0);
        return rating;
    }

    /**
     * 组装景点信息
     * 格式：
     * 5A景区 票价N元
     */
    public static StringBuilder getSceneryInfo(JSONObject response, String typeText) {
        StringBuilder sceneryInfo = null;
        if (response == null) {
            return sceneryInfo;
        } else {
            sceneryInfo = new StringBuilder();
        }

        // A missing grade falls back to the last category segment of typeText. That fallback may
        // be null, in which case nothing is appended.
        String type = JsonUtil.optString(response, "scenery_grade", (String) null);
        if (!TextUtils.isEmpty(type)) {
            sceneryInfo.append(type);
        } else {
            String classType = getPoiClassType(typeText);
            if (classType != null) {
                sceneryInfo.append(classType);
            }
        }
        // The default -1 and a price of 0 both leave out the ticket part.
        int ticketAmount = JsonUtil.optInt(response, "ticket_price", -1);
        if (ticketAmount > 0) {
            if (!TextUtils.isEmpty(sceneryInfo)) {
                sceneryInfo.append(" ");
            }
            sceneryInfo.append("票价" + ticketAmount + "元");
        }
        return sceneryInfo;
    }


    /**
     * 获取餐厅评分
     */
    public static float getRestaurantRating(JSONObject response) {
        float rating = -1;
        if (response == null) {
            return rating;
        }
        rating = (float) JsonUtil.optDouble(response, "avg_rating", -1.0);
        return rating;
    }

    /**
     * 组装餐厅信息
     * 格式：
     * 分类 人均N元
     *
     * @param response POI详情信息
     * @return 标题文字
     */
    public static StringBuilder getRestaurantRichInfo(JSONObject response, String typeText) {
        StringBuilder sceneryInfo = null;
        if (response == null) {
            return sceneryInfo;
        } else {
            sceneryInfo = new StringBuilder();
        }
        String type = getPoiClassType(typeText);
        if (!TextUtils.isEmpty(type)) {
            sceneryInfo.append(type);
        }
        int avgAmount = JsonUtil.optInt(response, "price", -1);
        if (avgAmount > 0) {
            if (!TextUtils.isEmpty(sceneryInfo)) {
                sceneryInfo.append(" ");
            }
            sceneryInfo.append("人均" + avgAmount + "元");
        }
        return sceneryInfo;
    }

    /**
     * 获取POI的分类
     *
     * @param type 以冒号分隔的分类信息
     * @return 最后一级分类，为“其它”时取上一级
     */
    public static String getPoiClassType(String type) {
        String[] classes = null;
        String result = null;
        if (TextUtils.isEmpty(type)) {
            return result;
        }
        classes = type.split(":");

        int length = classes.length;
        result = classes[length - 1];
        if (result.contains("其它")) {
            if (length - 2 >= 0) {
                result = classes[length - 2];
            }
        }
        return result;
    }

    /**
     * Counts the characters left after trimming, whatever they are. "AAAAA" gives "5A级景区", and a
     * whitespace-only grade gives "".
     */
    public static String getSceneryGrade(String grade) {
        String result = "";
        if (TextUtils.isEmpty(grade)) {
            return result;
        }
        grade = grade.trim();
        int length = grade.length();
        if (length > 0) {
            result = length + "A级景区";
        }
        return result;
    }

    /**
     * 实时车位数量
     *
     * @param response 服务端给的停车场信息
     * @return 空闲车位数及附加文字
     */
    public static SpannableStringBuilder getParkRichInfo(JSONObject response, String arrayText) {
        SpannableStringBuilder punctuality = null;
        if (response == null) {
            return punctuality;
        } else {
            punctuality = new SpannableStringBuilder();
        }
        String text = JsonUtil.optString(response, arrayText, "");
        int leftNum = JsonUtil.optInt(response, "leftNum", -1);
        if (leftNum >= 0) {
            SpannableString str = new SpannableString(FastUiUtils.getString(R.string.guide_poi_freespaces));
            str.setSpan(new ForegroundColorSpan(FastUiUtils.getColor(R.color.guide_poi_park_bg_color)), 0, str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            punctuality.append(str);

            SpannableString str_num = new SpannableString(leftNum + "");
            str_num.setSpan(new ForegroundColorSpan(FastUiUtils.getColor(R.color.common_black)), 0, str_num.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            punctuality.append(str_num);

            punctuality.append("   ");
        }

        if (!TextUtils.isEmpty(text)) {
            SpannableString str = new SpannableString(text);
            str.setSpan(new ForegroundColorSpan(FastUiUtils.getColor(R.color.guide_poi_park_bg_color)), 0, str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            punctuality.append(str);
        }

        return punctuality;
    }


    /**
     * 停车场类型
     *
     * @param response 服务端给的停车场信息
     * @return 类型信息
     */
    public static StringBuilder getParkTypeStr(JSONObject response) {
        StringBuilder punctuality = null;
        if (response == null) {
            return punctuality;
        } else {
            punctuality = new StringBuilder();
        }
        String parkType = JsonUtil.optString(response, "type", (String) null);
        if (!TextUtils.isEmpty(parkType)) {
            punctuality.append(parkType);
        }
        return punctuality;
    }


    /**
     * Only star levels 1 to 9 produce text: 5 gives "五星级", while 0, negative values and 10 or more
     * give "".
     */
    public static String getHotelType(int starLevel) {
        String result = "";
        if (starLevel > 0 && starLevel < numArray.length) {
            result = numArray[starLevel] + "星级";
        }
        return result;
    }
}
