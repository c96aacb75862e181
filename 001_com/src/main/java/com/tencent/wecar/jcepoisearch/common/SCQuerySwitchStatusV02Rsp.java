/*
 * Holds a reply that reports the real-time navigation switch, the file route switch and the
 * current area version, next to an error code and message, in the JCE tagged binary format.
 * writeTo puts six fields on the wire under tags 0 to 5, and readFrom takes them back by the same
 * tags. equals, display and displaySimple walk the fields in that same order, so adding a field
 * means editing all five methods. The switches are plain ints with no range check here.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 查询实时导航的开关，区域版本信息回应
 */
public final class SCQuerySwitchStatusV02Rsp extends JceStruct implements Cloneable {

    public SCQuerySwitchStatusV02Rsp() {
    }
	
//返回错误码
    public int nErrNo = 0;
	
//返回错误信息
    public String strErrMsg = "";
	
//实时导航开关,1:启动，0:禁用
    public int nRTimeSwith = 0;
	
//文件路线开关,1:启动，0:禁用
    public int nFileSwitch = 0;
	
//区域版本id
    public String areaCode = "";
	
//当前区域版本包名
    public String areaName = "";

    /**
     * Stores the six arguments in tag order without checks; any null string is kept and later
     * skipped by writeTo.
     */
    public SCQuerySwitchStatusV02Rsp(int nErrNo, String strErrMsg, int nRTimeSwith, int nFileSwitch, String areaCode, String areaName) {
        this.nErrNo = nErrNo;
        this.strErrMsg = strErrMsg;
        this.nRTimeSwith = nRTimeSwith;
        this.nFileSwitch = nFileSwitch;
        this.areaCode = areaCode;
        this.areaName = areaName;
    }

    /**
     * Returns the module-qualified name, while fullClassName returns the package path; both are
     * fixed strings that must follow any rename or move.
     */
    public String className() {
        return "common.SCQuerySwitchStatusV02Rsp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.SCQuerySwitchStatusV02Rsp";
    }

    public int getNErrNo() {
        return nErrNo;
    }

    public void setNErrNo(int nErrNo) {
        this.nErrNo = nErrNo;
    }

    public String getStrErrMsg() {
        return strErrMsg;
    }

    public void setStrErrMsg(String strErrMsg) {
        this.strErrMsg = strErrMsg;
    }

    public int getNRTimeSwith() {
        return nRTimeSwith;
    }

    public void setNRTimeSwith(int nRTimeSwith) {
        this.nRTimeSwith = nRTimeSwith;
    }

    public int getNFileSwitch() {
        return nFileSwitch;
    }

    public void setNFileSwitch(int nFileSwitch) {
        this.nFileSwitch = nFileSwitch;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null)
            return false;
        SCQuerySwitchStatusV02Rsp t = (SCQuerySwitchStatusV02Rsp) other;
        // Compares the six fields in tag order through JceUtil.equals, and stops at the first
        // mismatch because of the && chain.
        return (JceUtil.equals(this.nErrNo, t.nErrNo) && JceUtil.equals(this.strErrMsg, t.strErrMsg) && JceUtil.equals(this.nRTimeSwith, t.nRTimeSwith) && JceUtil.equals(this.nFileSwitch, t.nFileSwitch) && JceUtil.equals(this.areaCode, t.areaCode) && JceUtil.equals(this.areaName, t.areaName));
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

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * Tags 0, 2 and 3 are ints and are always written, even when 0; strErrMsg, areaCode and
     * areaName are written only when non-null, so a null string sends no tag.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(nErrNo, 0);
        if (null != strErrMsg) {
            _os.write(strErrMsg, 1);
        }
        _os.write(nRTimeSwith, 2);
        _os.write(nFileSwitch, 3);
        if (null != areaCode) {
            _os.write(areaCode, 4);
        }
        if (null != areaName) {
            _os.write(areaName, 5);
        }
    }
	
    public void readFrom(JceInputStream _is) {
        // Tag 0 is read as required, and input without it makes the read fail; the remaining tags
        // are optional.
        this.nErrNo = _is.read(nErrNo, 0, true);
        this.strErrMsg = _is.readString(1, false);
        // The current field value is passed as the fallback, so when tag 2 or 3 is absent the
        // switch keeps its value, 0 on a fresh instance, which the field comments call disabled.
        this.nRTimeSwith = _is.read(nRTimeSwith, 2, false);
        this.nFileSwitch = _is.read(nFileSwitch, 3, false);
        // When tag 4 or 5 is absent, the field takes whatever the stream returns for a missing
        // optional string.
        this.areaCode = _is.readString(4, false);
        this.areaName = _is.readString(5, false);
    }
	
    /**
     * Prints each field with its own name as the label, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(nErrNo, "nErrNo");
        _ds.display(strErrMsg, "strErrMsg");
        _ds.display(nRTimeSwith, "nRTimeSwith");
        _ds.display(nFileSwitch, "nFileSwitch");
        _ds.display(areaCode, "areaCode");
        _ds.display(areaName, "areaName");
    }

    /**
     * Bare values follow tag order; the flag is true for every field but areaName, whose false
     * marks the end of the row.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(nErrNo, true);
        _ds.displaySimple(strErrMsg, true);
        _ds.displaySimple(nRTimeSwith, true);
        _ds.displaySimple(nFileSwitch, true);
        _ds.displaySimple(areaCode, true);
        _ds.displaySimple(areaName, false);
    }

}
