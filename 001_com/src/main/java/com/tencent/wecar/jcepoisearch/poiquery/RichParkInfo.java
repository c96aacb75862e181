/*
 * Holds parking data (a type, total and left counts, status text, several charge strings, a list
 * of RichParkCharge entries, a status color and a current charge) and serializes it in the JCE
 * tagged format. writeTo emits the fields under tags 0 to 10, skipping null references but always
 * writing the two ints, and readFrom reads the same tags in the same order. The nested
 * RichParkCharge values are decoded against the static templates cache_nowCharge and
 * cache_charges, which are built once in the static block and shared by every instance. display
 * and displaySimple print the fields in tag order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RichParkInfo extends JceStruct implements Cloneable {
    /**
     * Sample object passed to the stream when reading tag 10, so that the reader knows to build a
     * RichParkCharge.
     */
    static RichParkCharge cache_nowCharge;
    /**
     * Sample list for tag 8; its single element gives the element type the reader decodes into.
     */
    static ArrayList<RichParkCharge> cache_charges = new ArrayList<>();

    public String type;
    public int total;
    public int left;
    public String status;
    public String chargeAll;
    public String chargeDayNight;
    public String freeTime;
    public String chargeOther;
    public ArrayList<RichParkCharge> charges;
    public String statusColor;
    public RichParkCharge nowCharge;

    static {
        // The static block runs before any instance exists, so both templates are ready before the
        // first readFrom call.
        cache_charges.add(new RichParkCharge());
        cache_nowCharge = new RichParkCharge();
    }

    public RichParkInfo() {
        this.type = "";
        this.total = 0;
        this.left = 0;
        this.status = "";
        this.chargeAll = "";
        this.chargeDayNight = "";
        this.freeTime = "";
        this.chargeOther = "";
        // charges and nowCharge start null, unlike the string fields. A fresh instance therefore
        // writes neither tag 8 nor tag 10 until they are set.
        this.charges = null;
        this.statusColor = "";
        this.nowCharge = null;
    }

    /**
     * The arguments replace the defaults exactly as given, nulls included. The list and the charge
     * object are stored by reference, so the caller and this object share them.
     */
    public RichParkInfo(String type, int total, int left, String status, String chargeAll, String chargeDayNight, String freeTime, String chargeOther, ArrayList<RichParkCharge> charges, String statusColor, RichParkCharge nowCharge) {
        this.type = "";
        this.total = 0;
        this.left = 0;
        this.status = "";
        this.chargeAll = "";
        this.chargeDayNight = "";
        this.freeTime = "";
        this.chargeOther = "";
        this.charges = null;
        this.statusColor = "";
        this.nowCharge = null;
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

    public String className() {
        return "poiquery.RichParkInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.RichParkInfo";
    }

    public String getChargeAll() {
        return this.chargeAll;
    }

    public String getChargeDayNight() {
        return this.chargeDayNight;
    }

    public String getChargeOther() {
        return this.chargeOther;
    }

    public ArrayList<RichParkCharge> getCharges() {
        return this.charges;
    }

    public String getFreeTime() {
        return this.freeTime;
    }

    public int getLeft() {
        return this.left;
    }

    public RichParkCharge getNowCharge() {
        return this.nowCharge;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStatusColor() {
        return this.statusColor;
    }

    public int getTotal() {
        return this.total;
    }

    public String getType() {
        return this.type;
    }

    public void setChargeAll(String chargeAll) {
        this.chargeAll = chargeAll;
    }

    public void setChargeDayNight(String chargeDayNight) {
        this.chargeDayNight = chargeDayNight;
    }

    public void setChargeOther(String chargeOther) {
        this.chargeOther = chargeOther;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here and in what
     * writeTo emits.
     */
    public void setCharges(ArrayList<RichParkCharge> charges) {
        this.charges = charges;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setNowCharge(RichParkCharge nowCharge) {
        this.nowCharge = nowCharge;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Compares all eleven fields in tag order through JceUtil.equals. The object is equal only
        // if every pair matches.
        RichParkInfo richParkInfo = (RichParkInfo) obj;
        return JceUtil.equals(this.type, richParkInfo.type) && JceUtil.equals(this.total, richParkInfo.total) && JceUtil.equals(this.left, richParkInfo.left) && JceUtil.equals(this.status, richParkInfo.status) && JceUtil.equals(this.chargeAll, richParkInfo.chargeAll) && JceUtil.equals(this.chargeDayNight, richParkInfo.chargeDayNight) && JceUtil.equals(this.freeTime, richParkInfo.freeTime) && JceUtil.equals(this.chargeOther, richParkInfo.chargeOther) && JceUtil.equals(this.charges, richParkInfo.charges) && JceUtil.equals(this.statusColor, richParkInfo.statusColor) && JceUtil.equals(this.nowCharge, richParkInfo.nowCharge);
    }

    /**
     * Prints a stack trace and returns 0 for every instance, so all instances share one hash
     * value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The copy is shallow. The clone and the original share the same charges list and nowCharge
     * object, so a change made through one is seen through the other.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        String type = this.type;
        if (type != null) {
            jceOutputStream.write(type, 0);
        }
        // total and left are primitives and are written on every call, even when 0. Reference
        // fields, by contrast, have their tags left out when they are null.
        jceOutputStream.write(this.total, 1);
        jceOutputStream.write(this.left, 2);
        String status = this.status;
        if (status != null) {
            jceOutputStream.write(status, 3);
        }
        String chargeAll = this.chargeAll;
        if (chargeAll != null) {
            jceOutputStream.write(chargeAll, 4);
        }
        String chargeDayNight = this.chargeDayNight;
        if (chargeDayNight != null) {
            jceOutputStream.write(chargeDayNight, 5);
        }
        String freeTime = this.freeTime;
        if (freeTime != null) {
            jceOutputStream.write(freeTime, 6);
        }
        String chargeOther = this.chargeOther;
        if (chargeOther != null) {
            jceOutputStream.write(chargeOther, 7);
        }
        ArrayList<RichParkCharge> charges = this.charges;
        if (charges != null) {
            // The whole list goes out under tag 8, and each element is written as a nested
            // RichParkCharge struct.
            jceOutputStream.write(charges, 8);
        }
        String statusColor = this.statusColor;
        if (statusColor != null) {
            jceOutputStream.write(statusColor, 9);
        }
        RichParkCharge richParkCharge = this.nowCharge;
        if (richParkCharge != null) {
            // The current charge is written as a nested struct under tag 10, the highest tag in
            // this class.
            jceOutputStream.write(richParkCharge, 10);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.readString(0, false);
        // The current field value is passed as the fallback for an absent tag 1, so a missing
        // count keeps what the object held, which is 0 after the default constructor.
        this.total = jceInputStream.read(this.total, 1, false);
        this.left = jceInputStream.read(this.left, 2, false);
        this.status = jceInputStream.readString(3, false);
        this.chargeAll = jceInputStream.readString(4, false);
        this.chargeDayNight = jceInputStream.readString(5, false);
        this.freeTime = jceInputStream.readString(6, false);
        this.chargeOther = jceInputStream.readString(7, false);
        // The element type comes from cache_charges. The decoded result is cast to ArrayList and
        // replaces this.charges entirely, rather than being merged into it.
        this.charges = (ArrayList) jceInputStream.read(cache_charges, 8, false);
        this.statusColor = jceInputStream.readString(9, false);
        // Decoded against the shared cache_nowCharge sample, then cast back to RichParkCharge.
        this.nowCharge = (RichParkCharge) jceInputStream.read(cache_nowCharge, 10, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.total, "total");
        jceDisplayer.display(this.left, "left");
        jceDisplayer.display(this.status, "status");
        jceDisplayer.display(this.chargeAll, "chargeAll");
        jceDisplayer.display(this.chargeDayNight, "chargeDayNight");
        jceDisplayer.display(this.freeTime, "freeTime");
        jceDisplayer.display(this.chargeOther, "chargeOther");
        jceDisplayer.display(this.charges, "charges");
        jceDisplayer.display(this.statusColor, "statusColor");
        jceDisplayer.display(this.nowCharge, "nowCharge");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.total, true);
        jceDisplayer.displaySimple(this.left, true);
        jceDisplayer.displaySimple(this.status, true);
        jceDisplayer.displaySimple(this.chargeAll, true);
        jceDisplayer.displaySimple(this.chargeDayNight, true);
        jceDisplayer.displaySimple(this.freeTime, true);
        jceDisplayer.displaySimple(this.chargeOther, true);
        jceDisplayer.displaySimple(this.charges, true);
        jceDisplayer.displaySimple(this.statusColor, true);
        // false on the last field only, so no separator trails nowCharge.
        jceDisplayer.displaySimple(this.nowCharge, false);
    }
}
