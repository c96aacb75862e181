/*
 * Carries a list of city entries, each built from a search-layer LimitCity. The list sits in a
 * package-visible field behind a getter and setter, and it stays null until set.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.pangu.searchbiz.LimitCity;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.ArrayList;

public class LimitCityListModel extends ProtocolBaseModel {
    ArrayList<CityBean> list;

    public ArrayList<CityBean> getList() {
        return list;
    }

    public void setList(ArrayList<CityBean> list) {
        this.list = list;
    }

    public static class CityBean {
        public String adCode;
        public String name;
        public String pinyin;
        public boolean isCurCity;

        /**
         * Copies adCode, name and pinyin only, so isCurCity stays false and the caller must set
         * it. A null city throws NullPointerException.
         */
        public static CityBean newInstance(LimitCity city) {
            CityBean cityBean = new CityBean();
            cityBean.adCode = city.adCode;
            cityBean.name = city.name;
            cityBean.pinyin = city.pinyin;
            return cityBean;
        }
    }

}
