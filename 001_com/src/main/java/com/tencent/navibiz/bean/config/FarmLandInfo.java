/*
 * Holds two @Keep flags for HQ farmland and HQ haystack and scarecrow display; both default to
 * false and are read and written only through their accessors.
 */
package com.tencent.navibiz.bean.config;

import androidx.annotation.Keep;

@Keep
public class FarmLandInfo {

    private boolean hqFarmLand;

    private boolean hqHaystackScarecrow;

    public boolean isHqFarmLand() {
        return hqFarmLand;
    }

    public boolean isHqHaystackScarecrow() {
        return hqHaystackScarecrow;
    }

    public void setHqFarmLand(boolean hqFarmLand) {
        this.hqFarmLand = hqFarmLand;
    }

    public void setHqHaystackScarecrow(boolean hqHaystackScarecrow) {
        this.hqHaystackScarecrow = hqHaystackScarecrow;
    }
}
