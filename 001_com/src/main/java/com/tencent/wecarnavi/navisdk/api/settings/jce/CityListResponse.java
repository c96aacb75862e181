/*
 * Holds a JCE city list response: the list of cities under required tag 0 and the current city
 * under optional tag 1. Static template objects tell the stream which types to decode.
 */
package com.tencent.wecarnavi.navisdk.api.settings.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CityListResponse extends JceStruct {

    /** 城市列表 */
    public ArrayList<CityInfo> cityList = null;

    /** 所在城市信息 */
    public CityInfo curCity = null;

    public CityListResponse() {
    }

    public CityListResponse(ArrayList<CityInfo> cityList, CityInfo curCity) {
        this.cityList = cityList;
        this.curCity = curCity;
    }

    public void writeTo(JceOutputStream os) {
        if (cityList != null) {
            os.write(cityList, 0);
        }
        if (curCity != null) {
            os.write(curCity, 1);
        }
    }

    /**
     * Seeded with one empty CityInfo in the static block, so read can tell that the list elements
     * are CityInfo structs.
     */
    static ArrayList<CityInfo> cache_cityList = new ArrayList<CityInfo>();
    static CityInfo cache_curCity;

    static {
        CityInfo info = new CityInfo();
        cache_cityList.add(info);

        cache_curCity = new CityInfo();
    }

    public void readFrom(JceInputStream is) {
        // The list is required, so a response without tag 0 is rejected. A missing tag 1 is
        // allowed.
        cityList = is.read(cache_cityList, 0, true);
        curCity = (CityInfo) is.read(cache_curCity, 1, false);
    }

    /**
     * Copies cityList into a new ArrayList, but the CityInfo elements are shared with this object,
     * and so is curCity.
     */
    public CityListResponse clone() {
        CityListResponse response = new CityListResponse();
        if (cityList != null) {
            response.cityList = new ArrayList<CityInfo>(cityList);
            response.curCity = curCity;
        }
        return response;
    }
}
