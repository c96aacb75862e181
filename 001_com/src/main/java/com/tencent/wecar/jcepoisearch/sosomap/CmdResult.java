/*
 * Encodes and decodes a reply result as a JCE struct: error code at tag 0, always written, and its
 * description at tag 1, written only when non-null.
 */
package com.tencent.wecar.jcepoisearch.sosomap;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The result part of a reply header: error code (0 is success) and its description.
 */
public final class CmdResult extends JceStruct {
    public int iErrCode = 0;
    public String strErrDesc = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iErrCode, 0);
        if (this.strErrDesc != null) {
            _os.write(this.strErrDesc, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current iErrCode is the value kept when tag 0 is absent, so a fresh object reads as
        // 0, success.
        this.iErrCode = _is.read(this.iErrCode, 0, false);
        this.strErrDesc = _is.readString(1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iErrCode, "iErrCode");
        _ds.display(this.strErrDesc, "strErrDesc");
    }
}
