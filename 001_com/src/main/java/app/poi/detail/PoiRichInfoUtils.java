/*
 * Turns batch rich-info results and POI records into what a POI detail header shows. It picks a
 * rich-data model and a matching view by POI category, works out the charging fee in effect right
 * now, and pulls out parking data for routing and prepayment. createRichData and
 * createRichInfoView test categories in the same order, so a POI that fits several categories gets
 * the first match in both. The fee lookups prefix each interval's "HH:mm" begin and end with
 * today's date and compare the result with the current time. The two parking parsers share
 * findRichPoiInfo for the lookup by id, and fillPrePayInfo relies on pickPaymentUrl to choose
 * among provider URLs.
 */
package app.poi.detail;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.navibiz.bean.ParkPrePayInfo;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richdata.BusAndSubwayRichData;
import com.tencent.navibiz.poidetail.richdata.ChargeStationRichData;
import com.tencent.navibiz.poidetail.richdata.ElectricityFee;
import com.tencent.navibiz.poidetail.richdata.GasStationRichData;
import com.tencent.navibiz.poidetail.richdata.HotelRichData;
import com.tencent.navibiz.poidetail.richdata.ParkingRichData;
import com.tencent.navibiz.poidetail.richdata.RestaurantRichData;
import com.tencent.navibiz.poidetail.richdata.SceneryRichData;
import com.tencent.navibiz.poidetail.richdata.ServiceRichData;
import com.tencent.navibiz.poidetail.richinfoview.BaseRichInfoView;
import com.tencent.navibiz.poidetail.richinfoview.BusAndSubwayRichInfoView;
import com.tencent.navibiz.poidetail.richinfoview.ChargeStationRichInfoView;
import com.tencent.navibiz.poidetail.richinfoview.DefaultRichInfoView;
import com.tencent.navibiz.poidetail.richinfoview.GasStationRichInfoView;
import com.tencent.navibiz.poidetail.richinfoview.HotelRichInfoView;
import com.tencent.navibiz.poidetail.richinfoview.ParkingRichInfoView;
import com.tencent.navibiz.poidetail.richinfoview.RestaurantRichInfoView;
import com.tencent.navibiz.poidetail.richinfoview.SceneryRichInfoView;
import com.tencent.navibiz.poidetail.richinfoview.ServiceRichInfoView;
import com.tencent.navibiz.poidetail.richinfoview.ViaPointRichInfoView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.BatchRichInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;

import app.util.PoiUtils2;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * poi详情前端头部数据解析工具类
 */
public class PoiRichInfoUtils {
    /**
     * Tag used by every TLog call in this class.
     */
    public static final String LOG_TAG = "k0";

    /**
     * Linear scan that returns the first entry whose id equals poiId. It returns null when the
     * batch or its list is null or nothing matches. poiId must be non-null because equals is
     * called on it; an entry with a null id simply fails to match.
     */
    public static BatchRichInfo.RichPoiInfo findRichPoiInfo(BatchRichInfo batchRichInfo, String poiId) {
        if (batchRichInfo == null || batchRichInfo.poiInfoList == null) return null;
        for (BatchRichInfo.RichPoiInfo poiInfo : batchRichInfo.poiInfoList) {
            if (poiId.equals(poiInfo.id)) {
                return poiInfo;
            }
        }
        return null;
    }

    /**
     * 选择优先级最高的支付方式，并返回对应的支付链接
     */
    public static String pickPaymentUrl(List<BatchRichInfo.ProviderInfo> providers) {
        String alipayWechatUrl = null;
        String wechatPayUrl = null;
        String otherUrl = null;
        // providers must be non-null or the loop throws. Entries with an empty URL are skipped
        // whatever their type.
        for (BatchRichInfo.ProviderInfo provider : providers) {
            String type = provider.type;
            String url = provider.url;
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // A later ALIPAYWECHAT or WECHATPAY entry overwrites an earlier one of the same type,
            // while other types keep the first non-empty URL. Example: [OTHER "a", WECHATPAY "b",
            // ALIPAYWECHAT "c"] gives "c", and [OTHER "a", OTHER "d"] gives "a".
            if (TextUtils.equals(type, "ALIPAYWECHAT")) {
                alipayWechatUrl = url;
                continue;
            }
            if (TextUtils.equals(type, "WECHATPAY")) {
                wechatPayUrl = url;
                continue;
            }
            if (otherUrl == null) {
                otherUrl = url;
            }
        }
        // Priority is ALIPAYWECHAT, then WECHATPAY, then the first other type. The result is null
        // when no provider had a URL. These isEmpty checks act as null checks, since empty URLs
        // are never stored.
        if (!TextUtils.isEmpty(alipayWechatUrl)) {
            return alipayWechatUrl;
        }
        if (!TextUtils.isEmpty(wechatPayUrl)) {
            return wechatPayUrl;
        }
        return otherUrl;
    }

    /**
     * Returns null only for a null POI; otherwise it falls back to a plain BaseRichData. Only the
     * parking and charging models receive poiDynamic. The scenery, hotel, food, gas and service
     * models get null in its place, and the bus/subway and default models take the POI alone.
     */
    public static BaseRichData createRichData(PoiInfo richPoiInfo, PoiDynamic poiDynamic, String scene) {
        if (richPoiInfo == null) {
            TLog.w(LOG_TAG, "poiInfo ==null");
            return null;
        }
        TLog.d(LOG_TAG, "poiInfo : classes=" + richPoiInfo.getClasses() + ",routePoiType=" + richPoiInfo.getRoutePoiType());
        BaseRichData baseRichData;
        // A transport info whose transportPoiType is 1 or 2 also selects the bus/subway model,
        // even when both category helpers say no.
        if (PoiUtils2.isBusStationPoi(richPoiInfo) || PoiUtils2.isSubwayStationPoi(richPoiInfo) ||
                (richPoiInfo.getTransportInfo() != null && richPoiInfo.getTransportInfo().transportPoiType == 1) ||
                (richPoiInfo.getTransportInfo() != null && richPoiInfo.getTransportInfo().transportPoiType == 2)) {
            baseRichData = new BusAndSubwayRichData(richPoiInfo);
        } else if (PoiUtils2.isTravelSpot(richPoiInfo)) {
            baseRichData = new SceneryRichData(richPoiInfo, null, scene);
        } else if (PoiUtils2.isHotelPoi(richPoiInfo)) {
            baseRichData = new HotelRichData(richPoiInfo, null, scene);
        } else if (PoiUtils2.isFoodPoi(richPoiInfo)) {
            baseRichData = new RestaurantRichData(richPoiInfo, null, scene);
        } else if (PoiUtils2.isParkingPoi(richPoiInfo)) {
            baseRichData = new ParkingRichData(richPoiInfo, poiDynamic, scene);
        } else if (PoiUtils2.isChargingStationPoi(richPoiInfo)) {
            baseRichData = new ChargeStationRichData(richPoiInfo, poiDynamic, scene);
        } else if (PoiUtils2.isGasStation(richPoiInfo)) {
            baseRichData = new GasStationRichData(richPoiInfo, null, scene);
        } else if (PoiUtils2.isServiceAreaPoi(richPoiInfo)) {
            baseRichData = new ServiceRichData(richPoiInfo, null, scene);
        } else {
            baseRichData = new BaseRichData(richPoiInfo);
        }
        // The charge tag is copied only when the list is non-empty, so an empty list leaves the
        // model's own value untouched.
        if (richPoiInfo.getChargeTag() != null && richPoiInfo.getChargeTag().size() > 0) {
            baseRichData.setChargeTag(richPoiInfo.getChargeTag());
        }

        return baseRichData;
    }

    /**
     * 由poi类型创建BaseRichInfoView
     * @param isViaPointStyle 返回途经点样式的富信息View(默认没有导航按钮)
     * @param isViaPointLand  返回途经点默认富信息的View
     * @return BaseRichInfoView
     */
    public static BaseRichInfoView createRichInfoView(Context context, PoiInfo poiInfo, boolean isViaPointStyle, boolean isViaPointLand) {
        // The null check comes before the via-point branch, so a null POI yields null even in
        // via-point style.
        if (poiInfo == null) {
            TLog.w(LOG_TAG, "poiInfo ==null");
            return null;
        }

        TLog.d(LOG_TAG, "poiInfo : classes=" + poiInfo.getClasses() + ",routePoiType=" + poiInfo.getRoutePoiType());
        BaseRichInfoView poiRichInfoView;
        // Via-point style overrides the category entirely, and isViaPointLand matters only here.
        // Style plus land gives DefaultRichInfoView, the same class the category fallback uses.
        if (isViaPointStyle) {
            TLog.d(LOG_TAG, "isViaPointStyle=" + isViaPointStyle);
            if (isViaPointLand) {
                poiRichInfoView = new DefaultRichInfoView(context);
            } else {
                poiRichInfoView = new ViaPointRichInfoView(context);
            }
        } else if (PoiUtils2.isBusStationPoi(poiInfo) || PoiUtils2.isSubwayStationPoi(poiInfo) ||
                (poiInfo.getTransportInfo() != null && poiInfo.getTransportInfo().transportPoiType == 1) ||
                (poiInfo.getTransportInfo() != null && poiInfo.getTransportInfo().transportPoiType == 2)) {
            //公交车站  地铁站
            poiRichInfoView = new BusAndSubwayRichInfoView(context);
        } else if (PoiUtils2.isTravelSpot(poiInfo)) {
            poiRichInfoView = new SceneryRichInfoView(context);//景点
        } else if (PoiUtils2.isHotelPoi(poiInfo)) {
            poiRichInfoView = new HotelRichInfoView(context);//酒店住宿
        } else if (PoiUtils2.isFoodPoi(poiInfo)) {
            poiRichInfoView = new RestaurantRichInfoView(context);//美食
        } else if (PoiUtils2.isParkingPoi(poiInfo)) {
            poiRichInfoView = new ParkingRichInfoView(context);//停车场
        } else if (PoiUtils2.isChargingStationPoi(poiInfo)) {
            poiRichInfoView = new ChargeStationRichInfoView(context);//充电站
        } else if (PoiUtils2.isGasStation(poiInfo)) {
            poiRichInfoView = new GasStationRichInfoView(context);//加油站
        } else if (PoiUtils2.isServiceAreaPoi(poiInfo)) {
            poiRichInfoView = new ServiceRichInfoView(context, false);//服务区
        } else {
            poiRichInfoView = new DefaultRichInfoView(context);//默认样式
        }

        return poiRichInfoView;
    }


    /**
     * Maps each rich POI id to its current total charging fee as a float. POIs with a broken fee
     * chain or no interval covering now are left out, and a repeated id keeps the later value. The
     * whole loop sits in one try, so a null batch, a null list or a failed parse stops early and
     * returns whatever was gathered so far, never null.
     */
    public static HashMap<String, Float> parseChargeFeeMap(BatchRichInfo batchRichInfo) {
        HashMap<String, Float> retList = new HashMap<>();
        try {
            List<BatchRichInfo.RichPoiInfo> richPoiInfoList = batchRichInfo.poiInfoList;
            for (BatchRichInfo.RichPoiInfo info : richPoiInfoList) {
                BatchRichInfo.PoiBaseInfo poiBaseInfo = info.poiinfo;
                if (poiBaseInfo == null || poiBaseInfo.carcharge == null || poiBaseInfo.carcharge.recommend == null || poiBaseInfo.carcharge.recommend.fee_info == null) {
                    continue;
                }
                BatchRichInfo.FeeInfo feeInfo = poiBaseInfo.carcharge.recommend.fee_info;
                String targetFee = calcCurrentFee(feeInfo);
                if (!TextUtils.isEmpty(targetFee)) {
                    // calcCurrentFee formats with the default locale, and parsing with the
                    // default-locale NumberFormat reads back the same decimal separator. For
                    // example, "1,35" written in a comma locale parses back to 1.35.
                    retList.put(info.id, NumberFormat.getInstance(Locale.getDefault()).parse(targetFee).floatValue());
                }
            }
        } catch (Exception e) {
            TLog.e(LOG_TAG, "[Indoor] parseBatchRichInfo2GetChargeFeeInfo error " + e.getMessage());
        }
        return retList;
    }

    /**
     * 计算当前时间所在区间的充电花费
     * @param feeInfo 所有fee相关的信息
     */
    public static String calcCurrentFee(BatchRichInfo.FeeInfo feeInfo) {
        // Returns "" when no electricity interval covers now; otherwise it returns the electricity
        // fee plus the service fee, to two decimals.
        String ret = "";
        if (feeInfo == null || feeInfo.electricity_json == null || feeInfo.electricity_json.isEmpty()) {
            return ret;
        }
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        // Anchors each "HH:mm" bound to today in the default time zone. Calendar.MONTH is
        // zero-based, hence the +1. Month and day are not zero-padded, which numeric parsing
        // accepts.
        final String prefix = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE) + " ";
        Date curTime = new Date(System.currentTimeMillis());
        BatchRichInfo.TimeFeeInfo targetElecFeeInfo = null;
        for (BatchRichInfo.TimeFeeInfo feeJsonItem : feeInfo.electricity_json) {
            try {
                String startTimeStr = prefix + feeJsonItem.begin;
                String endTimeStr = prefix + feeJsonItem.end;

                // Example: begin "22:00" and end "06:00" give an end before the start, so the
                // interval matches when now is after 22:00 or before 06:00. It matches at 23:30
                // but not at 12:00.
                Date startTime = df.parse(startTimeStr);
                Date endTime = df.parse(endTimeStr);
                // Both bounds are exclusive, so the exact begin and end minutes match nothing. An
                // interval whose end is earlier in the day than its begin crosses midnight. No
                // break here: when intervals overlap, the last matching one wins.
                if (endTime.after(startTime) ? curTime.after(startTime) && curTime.before(endTime)
                        : curTime.after(startTime) || curTime.before(endTime)) {
                    targetElecFeeInfo = feeJsonItem;
                }
            } catch (ParseException e) {
                // Only this interval is skipped; the remaining intervals are still checked.
                e.printStackTrace();
            }
        }
        if (targetElecFeeInfo == null) {
            return ret;
        }
        // If no service interval covers now, or there is none, the service fee stays 0 and only
        // the electricity fee is returned.
        double serFee = 0.0;
        for (BatchRichInfo.TimeFeeInfo feeJsonItem : feeInfo.service_json != null ? feeInfo.service_json
                : new ArrayList<BatchRichInfo.TimeFeeInfo>()) {
            try {
                String startTimeStr = prefix + feeJsonItem.begin;
                String endTimeStr = prefix + feeJsonItem.end;

                Date startTime = df.parse(startTimeStr);
                Date endTime = df.parse(endTimeStr);
                if (endTime.after(startTime) ? curTime.after(startTime) && curTime.before(endTime)
                        : curTime.after(startTime) || curTime.before(endTime)) {
                    // Unlike the electricity loop, the first matching service interval wins
                    // because of the break. A non-numeric or null fee throws NumberFormatException
                    // or NullPointerException, which is not caught here and leaves the method.
                    serFee = Double.parseDouble(feeJsonItem.fee);
                    break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A bad electricity fee also escapes as an exception; parseChargeFeeMap's catch absorbs
        // it.
        double elecFee = Double.parseDouble(targetElecFeeInfo.fee);
        double totalFee = elecFee + serFee;
        // Example: an electricity fee of "1.2" and a service fee of "0.8" give 2.0, formatted as
        // "2.00", or "2,00" in a comma locale.
        ret = String.format(Locale.getDefault(), "%.2f", totalFee);
        return ret;
    }

    public static String parseCurrentElectricityFee(String chargeInfo) {
        String ret = "";
        if (!TextUtils.isEmpty(chargeInfo)) {
            // Malformed JSON makes parseElectricityFeeList return null, which
            // getCurrentElectricityFee treats as having no intervals, so the result is "".
            ret = getCurrentElectricityFee(parseElectricityFeeList(chargeInfo));
        }
        return ret;
    }

    /**
     * 返回当前时间所在区间的充电价格，没有匹配时返回空串
     */
    public static String getCurrentElectricityFee(List<ElectricityFee> feeInfoList) {
        // Matches intervals against today's time exactly as calcCurrentFee does, with the last
        // match winning. Entries built by parseElectricityFeeJson already carry the service fee
        // inside getFee.
        ElectricityFee targetFeeInfo = null;
        if (feeInfoList != null && feeInfoList.size() > 0) {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar calendar = Calendar.getInstance();
            final String prefix = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE) + " ";
            Date curTime = new Date(System.currentTimeMillis());
            for (ElectricityFee feeJsonItem : feeInfoList) {
                try {
                    String startTimeStr = prefix + feeJsonItem.getBegin();
                    String endTimeStr = prefix + feeJsonItem.getEnd();

                    Date startTime = df.parse(startTimeStr);
                    Date endTime = df.parse(endTimeStr);
                    if (endTime.after(startTime) ? curTime.after(startTime) && curTime.before(endTime)
                            : curTime.after(startTime) || curTime.before(endTime)) {
                        targetFeeInfo = feeJsonItem;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        if (targetFeeInfo != null) {
            return String.format(Locale.getDefault(), "%.2f", targetFeeInfo.getFee());
        }
        return "";
    }

    /**
     * 充电价格
     */
    public static List<ElectricityFee> parseElectricityFeeList(String fee_info) {
        List<ElectricityFee> feeList = null;
        try {
            // Any exception, including one from a null or invalid string, is logged and yields
            // null.
            JSONObject object = new JSONObject(fee_info);
            feeList = parseElectricityFeeJson(object);
        } catch (Exception e) {
            TLog.e(LOG_TAG, "[Indoor] parseElectricityFeeList error " + e.getMessage());
        }
        return feeList;
    }

    /**
     * Builds one entry per electricity interval, with its fee set to the electricity fee plus the
     * service fee. If the electricity array is empty, the result is an empty list; without
     * service_json the service fee stays 0. Any parse error returns null rather than a partial list.
     */
    public static List<ElectricityFee> parseElectricityFeeJson(JSONObject object) {
        List<ElectricityFee> feeInfoList = null;
        try {
            feeInfoList = new ArrayList<>();
            // electricity_json is required: if it is missing or not an array, getJSONArray throws
            // and the whole result becomes null. service_json is optional because optJSONArray
            // returns null.
            JSONArray feeArray = object.getJSONArray("electricity_json");
            JSONArray serviceFeeArray = object.optJSONArray("service_json");
            if (feeArray.length() > 0) {

                // Service intervals are compared by time of day only. This one formatter is reused
                // for every bound in the loops below.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");

                for (int i = 0; i < feeArray.length(); i++) {
                    JSONObject feeObj = feeArray.getJSONObject(i);
                    ElectricityFee feeInfo = new ElectricityFee();
                    feeInfo.setBegin(feeObj.getString("begin"));
                    feeInfo.setEnd(feeObj.getString("end"));
                    // A missing or empty "fee" leaves the electricity fee unset on the entry.
                    if (!TextUtils.isEmpty(feeObj.optString("fee"))) {
                        feeInfo.setElectricityFee(Double.parseDouble(feeObj.optString("fee")));
                    }

                    if (serviceFeeArray != null && serviceFeeArray.length() > 0) {
                        for (int j = 0; j < serviceFeeArray.length(); j++) {
                            JSONObject fwObj = serviceFeeArray.getJSONObject(j);
                            Date begin = format.parse(fwObj.optString("begin"));
                            Date end = format.parse(fwObj.optString("end"));

                            // A begin or end that cannot be parsed throws here and turns the whole
                            // list into null.
                            Date b = format.parse(feeInfo.getBegin());
                            Date e = format.parse(feeInfo.getEnd());
                            // The service interval must contain the electricity interval, bounds
                            // inclusive, with plain comparison and no midnight wrap. Example:
                            // electricity 08:00–12:00 inside service 07:00–18:00 matches, but
                            // 11:00–13:00 does not. The first containing interval ends the search
                            // even when its fee is empty.
                            if (b.compareTo(begin) >= 0 && e.compareTo(end) <= 0) {
                                if (!TextUtils.isEmpty(fwObj.optString("fee"))) {
                                    feeInfo.setServiceFee(Double.parseDouble(fwObj.optString("fee")));
                                }
                                break;
                            }
                        }
                    }
                    feeInfo.setFee(feeInfo.getServiceFee() + feeInfo.getElectricityFee());
                    feeInfoList.add(feeInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            feeInfoList = null;
        }
        return feeInfoList;
    }

    /**
     * 解析停车场用于算路的信息
     */
    public static PoiParkInfo parsePoiParkInfo(String matchPoiParkId, BatchRichInfo batchRichInfo) {
        if (TextUtils.isEmpty(matchPoiParkId)) {
            TLog.e(LOG_TAG, "[Indoor] parsePoiParkInfo matchPoiParkId is empty");
            return null;
        }
        // Apart from an empty id, the result is always a non-null object, even when no POI matches
        // or parsing fails. Callers cannot use null to detect failure; the fields are simply left
        // as far as they got.
        PoiParkInfo poiParkInfo = new PoiParkInfo();
        try {
            BatchRichInfo.RichPoiInfo poiInfo = findRichPoiInfo(batchRichInfo, matchPoiParkId);
            if (poiInfo != null && poiInfo.poiinfo != null) {
                poiParkInfo.uid = poiInfo.id;
                poiParkInfo.name = poiInfo.poiinfo.name;
                poiParkInfo.address = poiInfo.poiinfo.address;

                // A missing lat or lng becomes 0. A non-numeric value throws into the catch below,
                // leaving uid, name and address filled and the coordinate unset.
                float lat = Float.parseFloat(poiInfo.poiinfo.lat == null ? "0" : poiInfo.poiinfo.lat);
                float lon = Float.parseFloat(poiInfo.poiinfo.lng == null ? "0" : poiInfo.poiinfo.lng);
                poiParkInfo.coordinate = new GeoCoordinate(lat, lon);

                poiParkInfo.coType = poiInfo.poiinfo.category_code;

                // Gson serialization here only feeds the debug log.
                TLog.d(LOG_TAG, "[Indoor] parsePoiParkInfo " + GsonUtils.toJson(poiParkInfo));
            } else {
                TLog.e(LOG_TAG, "[Indoor] parsePoiParkInfo error: no matched poi found for id=" + matchPoiParkId);
            }
        } catch (Exception e) {
            TLog.e(LOG_TAG, "[Indoor] parsePoiParkInfo error " + e.getMessage());
        }
        return poiParkInfo;
    }

    public static ParkPrePayInfo parsePoiParkPrePayInfo(String matchIndexId, BatchRichInfo batchRichInfo) {
        TLog.d(LOG_TAG, "parsePoiParkPrePayInfo matchIndexId=" + matchIndexId);
        // Returns null for an empty id, no matching POI, no park data, no usable payment URL, or
        // any exception. So a non-null result always carries a payment URL.
        if (TextUtils.isEmpty(matchIndexId)) {
            return null;
        }
        try {
            BatchRichInfo.RichPoiInfo poiInfo = findRichPoiInfo(batchRichInfo, matchIndexId);
            if (poiInfo != null && poiInfo.poiinfo != null && poiInfo.poiinfo.park != null) {
                ParkPrePayInfo parkPrePayInfo = new ParkPrePayInfo();
                parkPrePayInfo.setIndexId(matchIndexId);
                // fillPrePayInfo may set nothing at all, in which case the URL stays empty and the
                // method returns null below.
                fillPrePayInfo(poiInfo, parkPrePayInfo);

                if (!TextUtils.isEmpty(parkPrePayInfo.getQrCodeUrl())) {
                    parkPrePayInfo.setQrCodeUrl(parkPrePayInfo.getQrCodeUrl());
                } else {
                    TLog.e(LOG_TAG, "[Indoor] parsePoiParkPrePayInfo: no valid payment url found");
                    return null;
                }

                TLog.d(LOG_TAG, "[Indoor] parsePoiParkPrePayInfo success: " + parkPrePayInfo);
                return parkPrePayInfo;
            }
            TLog.d(LOG_TAG, "parsePoiParkPrePayInfo: no matched data found for id=" + matchIndexId);
            return null;
        } catch (Exception e) {
            TLog.e(LOG_TAG, "[Indoor] parsePoiParkPrePayInfo error: " + e.getMessage());
            return null;
        }
    }

    /**
     * The caller has already checked that poiInfo, its poiinfo and park are non-null. A present
     * recommend must have a non-null transactions list. Only the first transaction is used, and
     * fields are set only when it has providers. Even then the URL can be null if every provider
     * URL was empty.
     */
    public static void fillPrePayInfo(BatchRichInfo.RichPoiInfo poiInfo,
                                      ParkPrePayInfo parkPrePayInfo) {
        if (poiInfo.poiinfo.park.recommend != null && !poiInfo.poiinfo.park.recommend.transactions.isEmpty()) {
            BatchRichInfo.TransactionInfo transactionInfo = poiInfo.poiinfo.park.recommend.transactions.get(0);
            if (transactionInfo != null && transactionInfo.providers != null && !transactionInfo.providers.isEmpty()) {
                String url = pickPaymentUrl(transactionInfo.providers);
                TLog.d(LOG_TAG, "url=" + url);
                parkPrePayInfo.setQrCodeUrl(url);
                parkPrePayInfo.setChargeInfo(poiInfo.poiinfo.park.recommend.charge_all);
                parkPrePayInfo.setParkName(poiInfo.poiinfo.name);
            }
        }
    }
}
