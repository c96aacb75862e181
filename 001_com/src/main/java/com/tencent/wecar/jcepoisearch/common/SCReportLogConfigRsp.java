/*
 * Models a reply holding an error number, a list of module names, a day count and an error
 * message, and maps it to and from the Jce tagged binary format. writeTo emits the four fields
 * under tags 0 to 3. readFrom reads them back under the same tags with every one marked required,
 * so both sides must keep the numbering in step. display and displaySimple walk the fields in that
 * same order to render text for logs.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SCReportLogConfigRsp extends JceStruct implements Cloneable {
    public int nErrNo = 0;
    /**
     * Starts as null; readFrom replaces it with the decoded list, and the setter and constructor
     * store the caller's list itself rather than a copy.
     */
    public ArrayList<String> vModuleNameList = null;
    /**
     * Defaults to 1 rather than 0, so an instance built with the no-argument constructor and
     * written unchanged sends a day count of 1.
     */
    public int nDays = 1;
    public String strErrMsg = "";

    public SCReportLogConfigRsp() {
    }

    public final String className() {
        return "common.SCReportLogConfigRsp";
    }

    public final String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.SCReportLogConfigRsp";
    }

    public SCReportLogConfigRsp(int nErrNo, ArrayList<String> vModuleNameList, int nDays, String strErrMsg) {
        this.nErrNo = nErrNo;
        this.vModuleNameList = vModuleNameList;
        this.nDays = nDays;
        this.strErrMsg = strErrMsg;
    }

    public final int getNErrNo() {
        return this.nErrNo;
    }

    public final void setNErrNo(int nErrNo) {
        this.nErrNo = nErrNo;
    }

    public final ArrayList<String> getVModuleNameList() {
        return this.vModuleNameList;
    }

    public final void setVModuleNameList(ArrayList<String> vModuleNameList) {
        this.vModuleNameList = vModuleNameList;
    }

    public final int getNDays() {
        return this.nDays;
    }

    public final void setNDays(int nDays) {
        this.nDays = nDays;
    }

    public final String getStrErrMsg() {
        return this.strErrMsg;
    }

    public final void setStrErrMsg(String strErrMsg) {
        this.strErrMsg = strErrMsg;
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        SCReportLogConfigRsp other = (SCReportLogConfigRsp) obj;
        return JceUtil.equals(this.nErrNo, other.nErrNo) && JceUtil.equals(this.vModuleNameList, other.vModuleNameList) && JceUtil.equals(this.nDays, other.nDays) && JceUtil.equals(this.strErrMsg, other.strErrMsg);
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final Object clone() {
        Object obj = null;
        try {
            // Object.clone makes a shallow copy, so the clone and the original share the same
            // vModuleNameList; changing the list through one shows up in the other.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.nErrNo, 0);
        // Tag numbers here must match those in readFrom; a mismatch makes the reading side take
        // the wrong field or miss a required one.
        jceOutputStream.write(this.vModuleNameList, 1);
        jceOutputStream.write(this.nDays, 2);
        jceOutputStream.write(this.strErrMsg, 3);
    }

    // Prototype list whose single element tells the decoder the element type.
    static ArrayList<String> cache_vModuleNameList = new ArrayList<>();

    static {
        // Filled once when the class loads and shared by every readFrom call, so it has to stay
        // unmodified.
        cache_vModuleNameList.add("");
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.nErrNo = jceInputStream.read(this.nErrNo, 0, true);
        this.vModuleNameList = (ArrayList) jceInputStream.read(cache_vModuleNameList, 1, true);
        this.nDays = jceInputStream.read(this.nDays, 2, true);
        this.strErrMsg = jceInputStream.readString(3, true);
    }

    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.nErrNo, "nErrNo");
        jceDisplayer.display(this.vModuleNameList, "vModuleNameList");
        jceDisplayer.display(this.nDays, "nDays");
        jceDisplayer.display(this.strErrMsg, "strErrMsg");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Every field but the last passes true and the last passes false, so separators fall only
        // between values.
        jceDisplayer.displaySimple(this.nErrNo, true);
        jceDisplayer.displaySimple(this.vModuleNameList, true);
        jceDisplayer.displaySimple(this.nDays, true);
        jceDisplayer.displaySimple(this.strErrMsg, false);
    }
}
