/*
 * Holds three plug and partner values for a charging point, set and read through plain accessors;
 * ChargingPointContenInfo carries an instance of it in its data field.
 */
package com.tencent.navibiz.bean;

public class ChargingPoiDataInfo {

    private int plugsDcTypeCn;

    private int plugsTypCn;

    private String[] preferredPartners;

    public int getPlugsDcTypeCn() {
        return plugsDcTypeCn;
    }

    public int getPlugsTypCn() {
        return plugsTypCn;
    }

    /**
     * Returns the stored array reference itself, so changes a caller makes to its elements are
     * seen by this object; the result is null if no array was set.
     */
    public String[] getPreferredPartners() {
        return preferredPartners;
    }

    public void setPlugsDcTypeCn(int plugsDcTypeCn) {
        this.plugsDcTypeCn = plugsDcTypeCn;
    }

    public void setPlugsTypCn(int plugsTypCn) {
        this.plugsTypCn = plugsTypCn;
    }

    public void setPreferredPartners(String[] preferredPartners) {
        this.preferredPartners = preferredPartners;
    }
}
