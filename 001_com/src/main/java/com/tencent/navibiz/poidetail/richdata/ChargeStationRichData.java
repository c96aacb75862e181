/*
 * Builds the charging-station card data in three sources, in a fixed order. First, the base fields
 * come from PoiInfo. Second, the live connector counts and power come from PoiDynamic. Third, the
 * JSON under poiinfo.carcharge.recommend fills in the static connector totals, the power range,
 * the station details and the time-of-day fee list. All parsing happens in the constructor, and
 * the getters only return the stored results.
 */
package com.tencent.navibiz.poidetail.richdata;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充电子站富数据
 */
public class ChargeStationRichData extends BaseRichData {
    private static final String TAG = "ChargeStationRichData2";

    /**
     * Connector counts by speed class, plus a power text. The free counts start at -1, and they
     * stay at -1 when no PoiDynamic is given, because the static JSON path sets only the totals.
     */
    public static class EquipmentInfo {
        public int freeNormalConn = -1;
        public int freeQuickConn = -1;
        public int freeSuperConn = -1;
        public int normalConn;
        public int quickConn;
        public int superConn;
        public int totalConn;
        public long lastModified;
        public String power;
    }

    private String branchName; // 充电网点
    private String operatorId;// 运营商ID
    private int stationType; // 充电站类型
    private int stationStatus; // 充电站状态

    /**
     * Created up front so getEquipmentInfo never returns null, even when no source supplies any
     * data.
     */
    private EquipmentInfo equipmentInfo = new EquipmentInfo();
    private List<ElectricityFee> electricityFeeList = new ArrayList<ElectricityFee>(); // 充电费用列表
    private String parkFee = null;//停车费用
    private String serviceFee = null;
    /**
     * Stays 0 unless the fee JSON carries park_fee_type and every earlier step of fee parsing
     * succeeded.
     */
    private int parkFeeType = 0;

    /**
     * Either poiDynamic or carChargeJson may be null or empty, and then the fields they would fill
     * keep their defaults. Malformed JSON is only logged, so the dynamic values already copied
     * remain in place.
     */
    public ChargeStationRichData(PoiInfo poiInfo, PoiDynamic poiDynamic, String carChargeJson) {
        super(poiInfo);
        if (poiDynamic != null) {
            equipmentInfo.freeNormalConn = poiDynamic.freeNormalConn;
            equipmentInfo.freeQuickConn = poiDynamic.freeQuickConn;
            equipmentInfo.freeSuperConn = poiDynamic.freeSuperConn;
            equipmentInfo.normalConn = poiDynamic.normalConn;
            equipmentInfo.quickConn = poiDynamic.quickConn;
            equipmentInfo.superConn = poiDynamic.superConn;
            equipmentInfo.totalConn = poiDynamic.totalConn;
            equipmentInfo.lastModified = poiDynamic.lastModified;
            equipmentInfo.power = poiDynamic.power;
        }
        if (!TextUtils.isEmpty(carChargeJson)) {
            try {
                JSONObject root = new JSONObject(carChargeJson);
                JSONObject poiInfoObject = root.optJSONObject("poiinfo");
                if (poiInfoObject != null) {
                    JSONObject carChargeObject = poiInfoObject.optJSONObject("carcharge");
                    if (carChargeObject != null) {
                        JSONObject recommendObject = carChargeObject.optJSONObject("recommend");
                        if (recommendObject != null) {
                            // 动态数据没有充电桩数量时，使用静态数据
                            if (equipmentInfo.totalConn <= 0) {
                                // Static totals are read only when the dynamic total is 0 or
                                // below, including when there was no PoiDynamic at all.
                                parseCarChargeInfoFromStaticData(recommendObject.optJSONObject("carcharge_info"));
                            }
                            // Any positive power in the static equipment list replaces the power
                            // text copied from PoiDynamic. If this step throws, the outer catch
                            // also skips the station and fee parsing below.
                            parsePowerForNewVerticalSearch(recommendObject.optJSONObject("carcharge_info"));
                            parseStationInfo(recommendObject.optJSONObject("station_info"));
                            parseFeeInfo(recommendObject.optJSONObject("fee_info"));
                        }
                    }
                }
            } catch (Exception e) {
                TLog.w(TAG, "json format error:" + e.getMessage());
            }
        }
    }

    private void parseCarChargeInfo(JSONObject carChargeObject) {
        if (carChargeObject == null) {
            return;
        }
        equipmentInfo.freeNormalConn = carChargeObject.optInt("free_normal_conn", -1);
        equipmentInfo.freeQuickConn = carChargeObject.optInt("new_free_quick_conn", -1);
        equipmentInfo.freeSuperConn = carChargeObject.optInt("free_super_conn", -1);
        equipmentInfo.normalConn = carChargeObject.optInt("normal_conn", -1);
        equipmentInfo.quickConn = carChargeObject.optInt("new_quick_conn", -1);
        equipmentInfo.superConn = carChargeObject.optInt("super_conn", -1);
        equipmentInfo.totalConn = carChargeObject.optInt("total_conn", -1);
        equipmentInfo.lastModified = carChargeObject.optLong("last_modified");
        equipmentInfo.power = carChargeObject.optString("power", null);
    }


    /**
     * Missing count keys read as 0 through optInt, so a present equipment_count object always sets
     * all four totals.
     */
    private void parseCarChargeInfoFromStaticData(JSONObject carChargeObject) {
        if (carChargeObject == null) {
            return;
        }
        JSONObject mEquipmentCount = carChargeObject.optJSONObject("equipment_count");
        if (mEquipmentCount != null) {
            equipmentInfo.normalConn = mEquipmentCount.optInt("normal_conn");
            equipmentInfo.quickConn = mEquipmentCount.optInt("new_quick_conn");
            equipmentInfo.superConn = mEquipmentCount.optInt("super_conn");
            equipmentInfo.totalConn = mEquipmentCount.optInt("total_conn");
        }
    }

    /**
     * Reduces the per-device power values to a single text. For example, powers 60, 120 and -1
     * give "60kW-120kW", and powers 7 and 7 give "7kW". Missing or non-positive values are
     * ignored, and the existing power text stays untouched when no positive value is found.
     * getJSONObject throws for a non-object element, and that exception propagates to the
     * constructor.
     */
    private void parsePowerForNewVerticalSearch(JSONObject carChargeObject) throws JSONException {
        if (carChargeObject == null) {
            return;
        }
        JSONArray jsonArray = carChargeObject.optJSONArray("equipment_info");
        if (jsonArray != null) {
            // The MIN_VALUE/MAX_VALUE sentinels tell the code whether any positive power was seen
            // in the loop.
            int mMaxPower = Integer.MIN_VALUE; //用于记录最大的power
            int mMinPower = Integer.MAX_VALUE; //用于记录最小的power
            for (int i=0; i<jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if(jsonObject != null) {
                    int power = jsonObject.optInt("power", -1);
                    if(power > 0) {
                        if(power < mMinPower)
                            mMinPower = power;
                        if(power > mMaxPower)
                            mMaxPower = power;
                    }

                }
            }
            if(mMinPower != Integer.MAX_VALUE && mMaxPower != Integer.MIN_VALUE) {
                if(mMinPower == mMaxPower) {
                    equipmentInfo.power = mMinPower + "kW";
                } else {
                    equipmentInfo.power = mMinPower + "kW" + "-" + mMaxPower + "kW";
                }
            }
        }
    }

    /**
     * Missing keys give empty strings for the two text fields and 0 for the two type fields.
     */
    private void parseStationInfo(JSONObject stationInfo) {
        if (stationInfo == null) {
            return;
        }
        branchName = stationInfo.optString("operator_name"); //充电网点
        operatorId = stationInfo.optString("operator_id"); //运营商ID
        stationType = stationInfo.optInt("station_type"); //充电站类型
        stationStatus = stationInfo.optInt("station_status"); //充电站状态
    }

    /**
     * Builds one ElectricityFee per electricity period and then reads the park and service fee
     * texts. Any failure, such as a missing begin/end, a non-numeric fee or an unparsable time,
     * ends the parsing at that point. Entries added before the failure stay in the list, and the
     * park and service fees stay null.
     */
    private void parseFeeInfo(JSONObject feeInfo) {
        if (feeInfo == null) {
            return;
        }
        ElectricityFee fee = null;
        // SimpleDateFormat is lenient by default, so "24:00" parses to midnight of the next day
        // and compares later than "23:59".
        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        try {
            //解析给予的电费数据
            JSONArray electricity_json = feeInfo.optJSONArray("electricity_json"); //电费综合信息
            JSONArray service_json = feeInfo.optJSONArray("service_json"); //服务费
            if (electricity_json != null && electricity_json.length() > 0) {
                for (int i = 0; i < electricity_json.length(); ++i) {
                    JSONObject itemJsonObject = electricity_json.getJSONObject(i);
                    fee = new ElectricityFee();
                    fee.setBegin(itemJsonObject.getString("begin"));
                    fee.setEnd(itemJsonObject.getString("end"));
                    if (!TextUtils.isEmpty(itemJsonObject.optString("fee"))) {
                        // When there is no fee text, the electricity fee stays 0.0.
                        fee.setElectricityFee(Double.parseDouble(itemJsonObject.optString("fee")));
                    }
                    //对应取出服务费
                    if (service_json != null && service_json.length() > 0) {
                        // An electricity period takes the service fee of the first service period
                        // that fully contains it. Example: an electricity period of 08:00-12:00
                        // matches a service period of 06:00-18:00 but not one of 10:00-18:00. With
                        // no match, the service fee stays 0.0.
                        for (int j = 0; j < service_json.length(); ++j) {
                            JSONObject subItemJsonObject = service_json.getJSONObject(j);
                            Date serviceBeginDate = dateFormat.parse(subItemJsonObject.optString("begin"));
                            Date serviceEndDate = dateFormat.parse(subItemJsonObject.optString("end"));
                            Date beginDate = dateFormat.parse(fee.getBegin());
                            Date endDate = dateFormat.parse(fee.getEnd());
                            if (beginDate.compareTo(serviceBeginDate) >= 0 && endDate.compareTo(serviceEndDate) <= 0) {
                                if (!TextUtils.isEmpty(subItemJsonObject.optString("fee"))) {
                                    fee.setServiceFee(Double.parseDouble(subItemJsonObject.optString("fee")));
                                }
                                break;
                            }
                        }
                    }
                    // The total is the plain sum, so electricity 1.0 with service 0.5 is stored as
                    // 1.5.
                    fee.setFee(fee.getServiceFee() + fee.getElectricityFee());
                    electricityFeeList.add(fee);
                }
            }

            // getString and getInt throw on a missing key, so a missing park key also leaves
            // serviceFee and parkFeeType at their defaults.
            parkFee = feeInfo.getString("park");
            serviceFee = feeInfo.getString("service");
            parkFeeType = feeInfo.getInt("park_fee_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ElectricityFee> getElectricityFeeList() {
        return electricityFeeList;
    }

    public String getParkFee() {
        return parkFee;
    }

    public EquipmentInfo getEquipmentInfo() {
        return equipmentInfo;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public int getParkFeeType() {
        return parkFeeType;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public int getStationType() {
        return stationType;
    }

    public int getStationStatus() {
        return stationStatus;
    }

}
