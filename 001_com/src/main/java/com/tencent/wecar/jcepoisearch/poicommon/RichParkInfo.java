/*
 * Describes a parking entry: a type, total and left counts, status text and colour, several
 * charge-description strings, a list of RichParkCharge entries and one current RichParkCharge.
 * writeTo emits these fields under JCE tags 0 to 10, and readFrom reads them back in the same
 * order. The static block builds the prototypes that readFrom hands to the stream for the list and
 * for the nested struct. display and displaySimple render the same fields as text in tag order.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RichParkInfo extends JceStruct implements Cloneable {

    /**
     * Holds exactly one element once the static block has run. That element, not the list itself,
     * tells the reader what type each decoded entry should be.
     */
    static ArrayList<RichParkCharge> cache_charges = new ArrayList<>();
    /**
     * Assigned in the static block rather than at declaration, so it is non-null only after class
     * initialisation.
     */
    static RichParkCharge cache_nowCharge;
    public String type = "";
    public int total = 0;
    public int left = 0;
    public String status = "";
    public String chargeAll = "";
    public String chargeDayNight = "";
    public String freeTime = "";
    public String chargeOther = "";
    /**
     * Null by default, unlike the string fields, so writeTo omits tag 8 until a list is set. An
     * empty list, by contrast, is still written.
     */
    public ArrayList<RichParkCharge> charges = null;
    public String statusColor = "";
    /**
     * Null by default, so tag 10 is absent from the output until a value is assigned.
     */
    public RichParkCharge nowCharge = null;

    // Prototype instances the stream reader uses to know the element types
    static {
        RichParkCharge charge = new RichParkCharge();
        cache_charges.add(charge);
        cache_nowCharge = new RichParkCharge();
    }

    public String className() {
        return "poicommon.RichParkInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poicommon.RichParkInfo";
    }

    public RichParkInfo() {

    }

    /**
     * Stores references as given. The charges list is not copied, so later changes to the caller's
     * list show up in this object and in what writeTo emits.
     */
    public RichParkInfo(String type, int total, int left, String status, String chargeAll, String chargeDayNight, String freeTime, String chargeOther, ArrayList<RichParkCharge> charges, String statusColor, RichParkCharge nowCharge) {
        this.type = type;
        this.total = total;
        this.left = left;
        this.status = status;
        this.chargeAll = chargeAll;
        this.chargeDayNight = chargeDayNight;
        this.freeTime = freeTime;
        this.chargeOther = chargeOther;
        this.charges = charges;
        this.statusColor = statusColor;
        this.nowCharge = nowCharge;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getChargeAll() {
        return chargeAll;
    }

    public void setChargeAll(String chargeAll) {
        this.chargeAll = chargeAll;
    }

    public String getChargeDayNight() {
        return chargeDayNight;
    }

    public void setChargeDayNight(String chargeDayNight) {
        this.chargeDayNight = chargeDayNight;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public String getChargeOther() {
        return chargeOther;
    }

    public void setChargeOther(String chargeOther) {
        this.chargeOther = chargeOther;
    }

    public ArrayList<RichParkCharge> getCharges() {
        return charges;
    }

    public void setCharges(ArrayList<RichParkCharge> charges) {
        this.charges = charges;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public RichParkCharge getNowCharge() {
        return nowCharge;
    }

    public void setNowCharge(RichParkCharge nowCharge) {
        this.nowCharge = nowCharge;
    }

    /**
     * Compares the eleven fields in tag order through JceUtil.equals and stops at the first
     * mismatch. A null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RichParkInfo richParkInfo = (RichParkInfo) o;
        boolean ret = JceUtil.equals(this.type, richParkInfo.type) && JceUtil.equals(this.total, richParkInfo.total) && JceUtil.equals(this.left, richParkInfo.left) && JceUtil.equals(this.status, richParkInfo.status) && JceUtil.equals(this.chargeAll, richParkInfo.chargeAll) && JceUtil.equals(this.chargeDayNight, richParkInfo.chargeDayNight) && JceUtil.equals(this.freeTime, richParkInfo.freeTime) && JceUtil.equals(this.chargeOther, richParkInfo.chargeOther) && JceUtil.equals(this.charges, richParkInfo.charges) && JceUtil.equals(this.statusColor, richParkInfo.statusColor) && JceUtil.equals(this.nowCharge, richParkInfo.nowCharge);
        return ret;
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
     * Relies on Cloneable for super.clone. If the catch is reached with assertions disabled, the
     * method returns null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * total and left are always written, as tags 1 and 2; every other field is written only when
     * non-null. A default instance therefore emits tags 0 to 7 and tag 9, leaving out tag 8
     * (charges) and tag 10 (nowCharge).
     */
    public void writeTo(JceOutputStream _os) {
        if (this.type != null) {
            _os.write(this.type, 0);
        }
        _os.write(this.total, 1);
        _os.write(this.left, 2);
        if (this.status != null) {
            _os.write(this.status, 3);
        }
        if (this.chargeAll != null) {
            _os.write(this.chargeAll, 4);
        }
        if (this.chargeDayNight != null) {
            _os.write(this.chargeDayNight, 5);
        }
        if (this.freeTime != null) {
            _os.write(this.freeTime, 6);
        }
        if (this.chargeOther != null) {
            _os.write(this.chargeOther, 7);
        }
        if (this.charges != null) {
            _os.write(this.charges, 8);
        }
        if (this.statusColor != null) {
            _os.write(this.statusColor, 9);
        }
        if (this.nowCharge != null) {
            _os.write(this.nowCharge, 10);
        }
    }

    /**
     * Reads every tag as optional, in writeTo's order. If the tags for total or left are absent,
     * those fields keep their current values, because those values are passed as the fallback.
     */
    public void readFrom(JceInputStream _is) {
        this.type = _is.readString(0, false);
        this.total = _is.read(this.total, 1, false);
        this.left = _is.read(this.left, 2, false);
        this.status = _is.readString(3, false);
        this.chargeAll = _is.readString(4, false);
        this.chargeDayNight = _is.readString(5, false);
        this.freeTime = _is.readString(6, false);
        this.chargeOther = _is.readString(7, false);
        // The raw ArrayList cast is unchecked. The element type comes from the single prototype
        // held in cache_charges.
        this.charges = (ArrayList) _is.read(cache_charges, 8, false);
        this.statusColor = _is.readString(9, false);
        this.nowCharge = (RichParkCharge) _is.read(cache_nowCharge, 10, false);
    }

    /**
     * Adds one labelled entry per field at indentation _level, in the same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.type, "type");
        _ds.display(this.total, "total");
        _ds.display(this.left, "left");
        _ds.display(this.status, "status");
        _ds.display(this.chargeAll, "chargeAll");
        _ds.display(this.chargeDayNight, "chargeDayNight");
        _ds.display(this.freeTime, "freeTime");
        _ds.display(this.chargeOther, "chargeOther");
        _ds.display(this.charges, "charges");
        _ds.display(this.statusColor, "statusColor");
        _ds.display(this.nowCharge, "nowCharge");
    }

    /**
     * Writes values only, with a separator after each value except the last one, nowCharge.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.total, true);
        _ds.displaySimple(this.left, true);
        _ds.displaySimple(this.status, true);
        _ds.displaySimple(this.chargeAll, true);
        _ds.displaySimple(this.chargeDayNight, true);
        _ds.displaySimple(this.freeTime, true);
        _ds.displaySimple(this.chargeOther, true);
        _ds.displaySimple(this.charges, true);
        _ds.displaySimple(this.statusColor, true);
        _ds.displaySimple(this.nowCharge, false);
    }
}
