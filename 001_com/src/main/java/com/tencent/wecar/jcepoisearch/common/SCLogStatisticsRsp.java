/*
 * Holds the reply to a statistics logging request, which carries only an error code and an error
 * message in the JCE tagged binary format. writeTo sends them under tags 0 and 1, readFrom reads
 * the same tags back, and the two display methods render them as text in that order.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 统计应答
 */
public final class SCLogStatisticsRsp extends JceStruct implements Cloneable {

    public SCLogStatisticsRsp() {
    }
	
//返回错误码
    public int nErrNo = 0;
	
//返回错误信息
    public String strErrMsg = "";

    /**
     * Stores both values as given; a null message is kept and then skipped by writeTo.
     */
    public SCLogStatisticsRsp(int nErrNo, String strErrMsg) {
        this.nErrNo = nErrNo;
        this.strErrMsg = strErrMsg;
    }

    public String className() {
        return "common.SCLogStatisticsRsp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.SCLogStatisticsRsp";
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

    @Override
    public boolean equals(Object other) {
        if (other == null)
            return false;
        SCLogStatisticsRsp t = (SCLogStatisticsRsp) other;
        // Both fields must match through JceUtil.equals; a differing code ends the check before
        // the message is compared.
        return (JceUtil.equals(this.nErrNo, t.nErrNo) && JceUtil.equals(this.strErrMsg, t.strErrMsg));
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
     * Tag 0 is always written, even when the code is 0; tag 1 is written only when strErrMsg is
     * non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(nErrNo, 0);
        if (null != strErrMsg) {
            _os.write(strErrMsg, 1);
        }
    }
	
    public void readFrom(JceInputStream _is) {
        // Unlike the other replies shown here, tag 0 is read as optional, so a stream without an
        // error code does not fail and nErrNo keeps its current value, which is 0 on a fresh
        // instance.
        this.nErrNo = _is.read(nErrNo, 0, false);
        this.strErrMsg = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(nErrNo, "nErrNo");
        _ds.display(strErrMsg, "strErrMsg");
    }

    /**
     * nErrNo passes true, and strErrMsg, the last field, passes false to close the row.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(nErrNo, true);
        _ds.displaySimple(strErrMsg, false);
    }

}
