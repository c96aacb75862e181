/*
 * Normalises spoken place keywords so that several work words become "公司" and "回家" becomes "家",
 * then tests places against home, company or "集结点".
 */
package com.tencent.wecarspeech.utils;

public class HomeCompanyUtils {

    /**
     * 将公司上班单位等等转换为公司
     *
     * @return 公司
     */
    public static String convertCompany(String kwd) {
        // Unlisted keywords come back unchanged, so "家" stays "家"; a null keyword makes the String
        // switch throw NullPointerException.
        switch (kwd) {
            case "上班":
            case "单位":
            case "公司":
                return "公司";
            case "回家":
                return "家";
            default:
                break;
        }
        return kwd;
    }

    /**
     * 是否是家或公司
     *
     * @return 是否是家或公司
     */
    public static boolean isHomeOrCompany(String place) {
        return place.equals("家") || convertCompany(place).equals("公司");
    }

    /**
     * 是否是家或公司或者集结点
     *
     * @return 是否是家或公司或者集结点
     */
    public static boolean isHomeOrCompanyOrFleet(String strHomeCompany) {
        return strHomeCompany.equals("家") || convertCompany(strHomeCompany).equals("公司") ||
                strHomeCompany.equals("集结点");
    }
}
