/*
 * Encodes a car's plate and a pure-electric flag as a JCE struct, with the plate under tag 0 and
 * the flag under tag 1.
 */
package com.tencent.wecarnavi.navisdk.api.settings.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 车牌信息
 */
public final class CarInfo extends JceStruct {

    /** 车牌号 */
    public String plate = "";

    /** 是否纯电车 */
    public boolean isPureElectric = true;

    public CarInfo() {
    }

    public CarInfo(String plate, boolean isPureElectric) {
        this.plate = plate;
        this.isPureElectric = isPureElectric;
    }

    public void writeTo(JceOutputStream os) {
        // A null plate is left out, so tag 0 is absent in the output.
        if (plate != null) {
            os.write(plate, 0);
        }
        os.write(isPureElectric, 1);
    }

    public void readFrom(JceInputStream is) {
        plate = is.readString(0, false);
        // The current field value is passed as the default. When tag 1 is absent, the flag keeps
        // its value, which is true for a new instance.
        isPureElectric = is.read(isPureElectric, 1, false);
    }
}
