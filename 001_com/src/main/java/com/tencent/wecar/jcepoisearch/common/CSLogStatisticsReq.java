/*
 * Bundles a list of strings with a debug flag and encodes them with JCE, the list under tag 0 and
 * the flag under tag 1. The list is required when decoding while the flag is optional. The static
 * cache_vJsonLogList gives readFrom a sample list from which the stream learns what element type
 * to build.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CSLogStatisticsReq extends JceStruct implements Cloneable {

    /**
     * The list starts as null and bDebug as false.
     */
    public CSLogStatisticsReq() {
        vJsonLogList = null;

        bDebug = false;

    }

    public CSLogStatisticsReq(ArrayList<String> vJsonLogList, boolean bDebug) {
        this.vJsonLogList = vJsonLogList;
        this.bDebug = bDebug;
    }

    public ArrayList<String> vJsonLogList;

    public ArrayList<String> getVJsonLogList() {
        return vJsonLogList;
    }

    public void setVJsonLogList(ArrayList<String> vJsonLogList) {
        this.vJsonLogList = vJsonLogList;
    }

    public boolean bDebug;

    public boolean getBDebug() {
        return bDebug;
    }

    public void setBDebug(boolean bDebug) {
        this.bDebug = bDebug;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        CSLogStatisticsReq t = (CSLogStatisticsReq) o;
        // Compares the list and the flag through JceUtil.equals.
        return (JceUtil.equals(this.vJsonLogList, t.vJsonLogList))
                && (JceUtil.equals(this.bDebug, t.bDebug));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public String className() {
        return "common.CSLogStatisticsReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.CSLogStatisticsReq";
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Both fields are written unconditionally, the list under tag 0 and the flag under tag 1.
        os.write(this.vJsonLogList, 0);
        os.write(this.bDebug, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The cached list is a type template, not a target: the decoder inspects its element to
        // build a list of strings, and the decoded list is assigned to the field. A missing tag 0
        // fails the decode.
        this.vJsonLogList = is.read(cache_vJsonLogList, 0, true);
        // Optional flag; when tag 1 is missing the current bDebug is kept.
        this.bDebug = is.read(this.bDebug, 1, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer display = new JceDisplayer(sb, level);
        display.display(this.vJsonLogList, "vJsonLogList");
        display.display(this.bDebug, "bDebug");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer display = new JceDisplayer(sb, level);
        display.displaySimple(this.vJsonLogList, true);
        // The last field passes false, so no separator follows it.
        display.displaySimple(this.bDebug, false);
    }

    static ArrayList<String> cache_vJsonLogList;

    static {
        // Holds exactly one empty string because the decoder takes the element type from the
        // template's first entry; without an element there would be no type to read.
        cache_vJsonLogList = new ArrayList<>();
        String item = "";
        cache_vJsonLogList.add(item);
    }
}
