/*
 * Carries a JCE response with an error number, an error message and the strings host, filekey and
 * rdkey, and moves it to and from the JCE binary format. Its wire layout matches
 * SCFilePreUploadRsp tag for tag: nErrNo at tag 0 is always written and required on read, and tags
 * 1 to 4 are strings that are written only when non-null and read as optional.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 预约上传文件 - 响应包
 */
public final class SCFilePreUploadV02Rsp extends JceStruct implements Cloneable {

    public String className() {
        return "common.SCFilePreUploadV02Rsp";
    }


    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.SCFilePreUploadV02Rsp";
    }


    public SCFilePreUploadV02Rsp() {
    }

    /**
     * Stores the arguments directly without null checks; writeTo will omit any string passed as
     * null.
     */
    public SCFilePreUploadV02Rsp(int nErrNo, String strErrMsg, String host, String filekey, String rdkey) {
        this.nErrNo = nErrNo;
        this.strErrMsg = strErrMsg;
        this.host = host;
        this.filekey = filekey;
        this.rdkey = rdkey;
    }

    public int nErrNo = 0;

    public int getNErrNo() {
        return nErrNo;
    }

    public void setNErrNo(int nErrNo) {
        this.nErrNo = nErrNo;
    }

    public String strErrMsg = "";

    public String getStrErrMsg() {
        return strErrMsg;
    }

    public void setStrErrMsg(String strErrMsg) {
        this.strErrMsg = strErrMsg;
    }

    public String host = "";

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String filekey = "";

    public String getFilekey() {
        return filekey;
    }

    public void setFilekey(String filekey) {
        this.filekey = filekey;
    }

    public String rdkey = "";

    public String getRdkey() {
        return rdkey;
    }

    public void setRdkey(String rdkey) {
        this.rdkey = rdkey;
    }


    /**
     * Returns false for null. A non-null object of another class throws ClassCastException at the
     * cast, and otherwise all five fields are compared with JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SCFilePreUploadV02Rsp t = (SCFilePreUploadV02Rsp) o;
        return (JceUtil.equals(this.nErrNo, t.nErrNo)
                && JceUtil.equals(this.strErrMsg, t.strErrMsg)
                && JceUtil.equals(this.host, t.host)
                && JceUtil.equals(this.filekey, t.filekey)
                && JceUtil.equals(this.rdkey, t.rdkey)
        );
    }

    /**
     * Returns 0 for every instance after printing a caught exception, so equal objects always
     * share a hash code.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone copies each field; the int and the strings are immutable, so nothing mutable is
     * shared.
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
     * nErrNo is always written so that readFrom's required read of tag 0 succeeds; the strings are
     * skipped when null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(nErrNo, 0);
        if (null != strErrMsg) {
            _os.write(strErrMsg, 1);
        }
        if (null != host) {
            _os.write(host, 2);
        }
        if (null != filekey) {
            _os.write(filekey, 3);
        }
        if (null != rdkey) {
            _os.write(rdkey, 4);
        }
    }


    /**
     * Tag numbers must match writeTo. Passing nErrNo selects the int overload of read, and the
     * string tags are read as optional.
     */
    public void readFrom(JceInputStream _is) {
        this.nErrNo = _is.read(nErrNo, 0, true);
        this.strErrMsg = _is.readString(1, false);
        this.host = _is.readString(2, false);
        this.filekey = _is.readString(3, false);
        this.rdkey = _is.readString(4, false);
    }


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(nErrNo, "nErrNo");
        _ds.display(strErrMsg, "strErrMsg");
        _ds.display(host, "host");
        _ds.display(filekey, "filekey");
        _ds.display(rdkey, "rdkey");
    }


    /**
     * The false flag sits on the last field, rdkey, and every other call passes true.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(nErrNo, true);
        _ds.displaySimple(strErrMsg, true);
        _ds.displaySimple(host, true);
        _ds.displaySimple(filekey, true);
        _ds.displaySimple(rdkey, false);
    }

}
