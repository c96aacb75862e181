/*
 * Holds the counts of fast and slow charging points and three price strings for a charge station,
 * and encodes them in the Jce tagged binary format. writeTo writes each field under a fixed tag
 * from 0 to 4, and readFrom reads the same tags back as optional values. display and displaySimple
 * render the fields as text in that same order. The tag numbers are the agreement with the other
 * side of the encoding, so writeTo and readFrom must be changed together.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * All fields are public, and the getters and setters add no checks, so any string may be set to
 * null and either count may be negative.
 */
public final class ChargeStationInfo extends JceStruct implements Cloneable {
    public int fastChargeNum = 0;
    public int slowChargeNum = 0;
    /**
     * String fields start as empty strings, not null, so a new instance writes all five tags. Only
     * a field that has been set to null is left out.
     */
    public String serviceCharge = "";
    public String chargeFee = "";
    public String parkCharge = "";

    public ChargeStationInfo() {
    }

    /**
     * Parameters follow tag order 0 to 4, which is also the order in which fields are written and
     * read.
     */
    public ChargeStationInfo(int fastChargeNum, int slowChargeNum, String serviceCharge, String chargeFee, String parkCharge) {
        this.fastChargeNum = fastChargeNum;
        this.slowChargeNum = slowChargeNum;
        this.serviceCharge = serviceCharge;
        this.chargeFee = chargeFee;
        this.parkCharge = parkCharge;
    }

    public String className() {
        return "poiquery.ChargeStationInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.ChargeStationInfo";
    }

    public int getFastChargeNum() {
        return this.fastChargeNum;
    }

    public void setFastChargeNum(int fastChargeNum) {
        this.fastChargeNum = fastChargeNum;
    }

    public int getSlowChargeNum() {
        return this.slowChargeNum;
    }

    public void setSlowChargeNum(int slowChargeNum) {
        this.slowChargeNum = slowChargeNum;
    }

    public String getServiceCharge() {
        return this.serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getChargeFee() {
        return this.chargeFee;
    }

    public void setChargeFee(String chargeFee) {
        this.chargeFee = chargeFee;
    }

    public String getParkCharge() {
        return this.parkCharge;
    }

    public void setParkCharge(String parkCharge) {
        this.parkCharge = parkCharge;
    }

    /**
     * Compares all five fields through JceUtil.equals and returns false at the first difference. A
     * null argument gives false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        ChargeStationInfo chargeStationInfo = (ChargeStationInfo) obj;
        if (!JceUtil.equals(this.fastChargeNum, chargeStationInfo.fastChargeNum) || !JceUtil.equals(this.slowChargeNum, chargeStationInfo.slowChargeNum) || !JceUtil.equals(this.serviceCharge, chargeStationInfo.serviceCharge) || !JceUtil.equals(this.chargeFee, chargeStationInfo.chargeFee) || !JceUtil.equals(this.parkCharge, chargeStationInfo.parkCharge)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone makes a field-by-field copy. The class implements Cloneable, so the catch
     * branch is not expected to run.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Example: fastChargeNum 4, slowChargeNum 2 and chargeFee null write tags 0, 1, 2 and 4. Tag 3
     * is absent from the output.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fastChargeNum, 0);
        jceOutputStream.write(this.slowChargeNum, 1);
        String serviceCharge = this.serviceCharge;
        if (serviceCharge != null) {
            jceOutputStream.write(serviceCharge, 2);
        }
        String chargeFee = this.chargeFee;
        if (chargeFee != null) {
            jceOutputStream.write(chargeFee, 3);
        }
        String parkCharge = this.parkCharge;
        if (parkCharge != null) {
            jceOutputStream.write(parkCharge, 4);
        }
    }

    /**
     * Every tag is read as not required. For the two counts the current value is passed as the
     * fallback, so a missing tag leaves that count unchanged.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.fastChargeNum = jceInputStream.read(this.fastChargeNum, 0, false);
        this.slowChargeNum = jceInputStream.read(this.slowChargeNum, 1, false);
        this.serviceCharge = jceInputStream.readString(2, false);
        this.chargeFee = jceInputStream.readString(3, false);
        this.parkCharge = jceInputStream.readString(4, false);
    }

    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.fastChargeNum, "fastChargeNum");
        jceDisplayer.display(this.slowChargeNum, "slowChargeNum");
        jceDisplayer.display(this.serviceCharge, "serviceCharge");
        jceDisplayer.display(this.chargeFee, "chargeFee");
        jceDisplayer.display(this.parkCharge, "parkCharge");
    }

    /**
     * Passes true for every field but the last, so a separator follows each value except
     * parkCharge.
     */
    public void displaySimple(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.displaySimple(this.fastChargeNum, true);
        jceDisplayer.displaySimple(this.slowChargeNum, true);
        jceDisplayer.displaySimple(this.serviceCharge, true);
        jceDisplayer.displaySimple(this.chargeFee, true);
        jceDisplayer.displaySimple(this.parkCharge, false);
    }
}
