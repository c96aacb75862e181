/*
 * A plate's list of pass records in the cydeTec domain. Each CydeTecDetail entry holds one city,
 * one checkpoint and one validity window, all as strings.
 */
package com.tencent.tsdm.usercenter.userassets;

import java.util.ArrayList;

public class CydeTec extends DataEntry {
    /**
     * Starts as an empty string and an empty list rather than null, so toString and callers can
     * read them without null checks.
     */
    public String plateID = ""; ///< 车牌号
    public ArrayList<CydeTecDetail> cydeTecData = new ArrayList<>(); ///< 通行证列表

    /**
     * 单个车牌的通行证详情
     */
    public static class CydeTecDetail {
        public String cityName = ""; ///< 城市名
        public String cityID = ""; ///< 城市ID
        public String passCheckName = ""; ///< 查验点名称
        public String passCheckID = ""; ///< 查验点ID
        /**
         * startTime and endTime are kept as text; nothing here parses or compares them.
         */
        public String startTime = ""; ///< 开始时间
        public String endTime = ""; ///< 结束时间
        public String extData = ""; ///< 字段扩展

        @Override
        public String toString() {
            return "CydeTecDetail {" + "cityName='" + cityName + '\'' +
                    ", cityID='" + cityID + '\'' +
                    ", passCheckName='" + passCheckName + '\'' +
                    ", passCheckID='" + passCheckID + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", extData='" + extData + '\'' + "}";
        }
    }

    public CydeTec() {
        domain = AssetsConstants.DomainType.DOMAIN_TYPE_PASS_CERTIFICATE;
    }

    /**
     * The list prints through ArrayList's toString, which calls CydeTecDetail.toString for each
     * entry.
     */
    @Override
    public String toString() {
        return "CydeTec {" + super.toString() +
                ", plateID='" + plateID + '\'' +
                ", cydeTecData=" + cydeTecData +
                "}";
    }
}
