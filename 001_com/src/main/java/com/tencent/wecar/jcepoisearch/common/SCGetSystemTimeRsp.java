/*
 * Holds the reply to a request for the server's time. It carries an error code and message, a
 * timestamp, a date string and a zone offset in the JCE tagged binary format. writeTo sends the
 * five fields under tags 0 to 4, and readFrom reads them back by the same tags, so adding or
 * renumbering a field means editing both methods and the display pair. display prints each field
 * with its name, and displaySimple prints the bare values in the same order.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取系统提供的时间
 */
public final class SCGetSystemTimeRsp extends JceStruct implements Cloneable {

    public SCGetSystemTimeRsp() {
    }
//返回错误码
    public int nErrNo = 0;
//返回错误信息
    public String strErrMsg = "";
//当前的时间戳
    public long lCurrentTime = 0;
//当前的日期
    public String strCurrentDate = "";
//当地的时区
    public long uiOffset = 0;

    /**
     * Takes all five values in tag order and stores them without checks; a null string passed here
     * is later skipped by writeTo.
     */
    public SCGetSystemTimeRsp(int nErrNo, String strErrMsg, long lCurrentTime, String strCurrentDate, long uiOffset) {
        this.nErrNo = nErrNo;
        this.strErrMsg = strErrMsg;
        this.lCurrentTime = lCurrentTime;
        this.strCurrentDate = strCurrentDate;
        this.uiOffset = uiOffset;
    }

    /**
     * Returns the module-qualified name, while fullClassName returns the package path; both are
     * fixed strings that must track the class name.
     */
    public String className() {
        return "common.SCGetSystemTimeRsp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.SCGetSystemTimeRsp";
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

    public long getLCurrentTime() {
        return lCurrentTime;
    }

    public void setLCurrentTime(long lCurrentTime) {
        this.lCurrentTime = lCurrentTime;
    }

    public String getStrCurrentDate() {
        return strCurrentDate;
    }

    public void setStrCurrentDate(String strCurrentDate) {
        this.strCurrentDate = strCurrentDate;
    }

    public long getUiOffset() {
        return uiOffset;
    }

    public void setUiOffset(long uiOffset) {
        this.uiOffset = uiOffset;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null)
            return false;
        SCGetSystemTimeRsp t = (SCGetSystemTimeRsp) other;
        // Compares all five fields in tag order through JceUtil.equals, and the && chain stops at
        // the first mismatch.
        return (JceUtil.equals(this.nErrNo, t.nErrNo) && JceUtil.equals(this.strErrMsg, t.strErrMsg) && JceUtil.equals(this.lCurrentTime, t.lCurrentTime) && JceUtil.equals(this.strCurrentDate, t.strCurrentDate) && JceUtil.equals(this.uiOffset, t.uiOffset));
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
     * The numeric tags 0, 2 and 4 are always written, even when zero; the two strings are written
     * only when non-null, so a null date sends no tag 3.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(nErrNo, 0);
        if (null != strErrMsg) {
            _os.write(strErrMsg, 1);
        }
        _os.write(lCurrentTime, 2);
        if (null != strCurrentDate) {
            _os.write(strCurrentDate, 3);
        }
        _os.write(uiOffset, 4);
    }


    public void readFrom(JceInputStream _is) {
        // Only tag 0 is required, and a stream without it makes the read fail; tags 1 to 4 may be
        // absent.
        this.nErrNo = _is.read(nErrNo, 0, true);
        this.strErrMsg = _is.readString(1, false);
        // The current lCurrentTime is passed as the fallback, so a missing tag 2 leaves the field
        // as it was, for example 0 on a fresh instance; tag 4 works the same way for uiOffset.
        this.lCurrentTime = _is.read(lCurrentTime, 2, false);
        this.strCurrentDate = _is.readString(3, false);
        this.uiOffset = _is.read(uiOffset, 4, false);
    }

    /**
     * Prints each field with its name as the label, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(nErrNo, "nErrNo");
        _ds.display(strErrMsg, "strErrMsg");
        _ds.display(lCurrentTime, "lCurrentTime");
        _ds.display(strCurrentDate, "strCurrentDate");
        _ds.display(uiOffset, "uiOffset");
    }

    /**
     * Writes bare values in the same order as display; every field but uiOffset passes true, and
     * the last one passes false to end the row.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(nErrNo, true);
        _ds.displaySimple(strErrMsg, true);
        _ds.displaySimple(lCurrentTime, true);
        _ds.displaySimple(strCurrentDate, true);
        _ds.displaySimple(uiOffset, false);
    }

}
