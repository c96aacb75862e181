/*
 * Builds a JCE query for driving restriction rules. It carries the cities to ask about (required
 * tag 0), a start and end date and time window as strings (tags 1 to 4), the car (tag 5), which
 * data to return (tag 6) and whether to remove duplicates (tag 7). Null strings and a null car are
 * left out of the output. needType and needDeDup are always written.
 */
package com.tencent.wecarnavi.navisdk.api.settings.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LimitRuleRequest extends JceStruct {

    /** 请求行政区划信息 */
    public ArrayList<CityReqInfo> vecCityInfo = null;

    /** 请求起始日期 */
    public String beginDate = "";

    /** 请求结束日期 */
    public String endDate = "";

    /** 请求起始时间 */
    public String beginTime = "";

    /** 请求结束时间 */
    public String endTime = "";

    /** 请求车牌信息 */
    public CarInfo carInfo = null;

    /** 返回数据类型 */
    public int needType = 0;

    /** 是否需要去重处理 */
    public boolean needDeDup = true;


    /** 返回数据类型：全部 */
    public static final int LIMIT_RULE_TYPE_ALL = 0;

    /** 返回数据类型：只返回限行范围 */
    public static final int LIMIT_RULE_TYPE_FEATURE_ONLY = 1;

    /** 返回数据类型：只返回限行文本描述 */
    public static final int LIMIT_RULE_TYPE_TEXT_ONLY = 2;

    public LimitRuleRequest() {
    }

    /**
     * Stores the list and the car object directly, without copying them.
     */
    public LimitRuleRequest(ArrayList<CityReqInfo> vecCityInfo, String beginDate, String endDate, String beginTime, String endTime, CarInfo carInfo, int needType, boolean needDeDup) {
        this.vecCityInfo = vecCityInfo;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.carInfo = carInfo;
        this.needType = needType;
        this.needDeDup = needDeDup;
    }

    public void writeTo(JceOutputStream os) {
        // The city list is written without a null check, which matches readFrom, where tag 0 is
        // required.
        os.write(vecCityInfo, 0);
        if (beginDate != null) {
            os.write(beginDate, 1);
        }
        if (endDate != null) {
            os.write(endDate, 2);
        }
        if (beginTime != null) {
            os.write(beginTime, 3);
        }
        if (endTime != null) {
            os.write(endTime, 4);
        }
        if (carInfo != null) {
            os.write(carInfo, 5);
        }
        os.write(needType, 6);
        os.write(needDeDup, 7);
    }

    static ArrayList<CityReqInfo> cache_vecCityInfo = new ArrayList<CityReqInfo>();
    static CarInfo cache_carInfo;
    static int cache_needType;

    static {
        CityReqInfo info = new CityReqInfo();
        cache_vecCityInfo.add(info);

        cache_carInfo = new CarInfo();
        cache_needType = 0;
    }

    public void readFrom(JceInputStream is) {
        vecCityInfo = is.read(cache_vecCityInfo, 0, true);
        beginDate = is.readString(1, false);
        endDate = is.readString(2, false);
        beginTime = is.readString(3, false);
        endTime = is.readString(4, false);
        carInfo = (CarInfo) is.read(cache_carInfo, 5, false);
        // The int and boolean reads take the current fields as defaults. A new request decoded
        // without tags 6 and 7 keeps needType 0 (all data) and needDeDup true.
        needType = is.read(needType, 6, false);
        needDeDup = is.read(needDeDup, 7, false);
    }
}
