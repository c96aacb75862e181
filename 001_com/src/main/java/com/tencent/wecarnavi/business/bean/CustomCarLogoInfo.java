/*
 * Holds the three file paths for a custom car logo (image, DAT and JSON); each stays null until
 * set.
 */
package com.tencent.wecarnavi.business.bean;

public class CustomCarLogoInfo {

    /**
     * 自定义车标图片路径
     */
    private String picPath;

    /**
     * 自定义车标DAT
     */
    private String datPath;

    /**
     * 自定义车标JSON
     */
    private String jsonPath;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getDatPath() {
        return datPath;
    }

    public void setDatPath(String datPath) {
        this.datPath = datPath;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

}
