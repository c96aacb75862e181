/*
 * Encodes and decodes the envelope of a search request or reply as a JCE struct with tags 0 to 8.
 * head and busiBuff hold already encoded bytes of the header and body, so a caller encodes Header
 * and the body separately before filling them and decodes them after readFrom.
 */
package com.tencent.wecar.jcepoisearch.sosomap;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The envelope of a search request or reply: command, encoded header and encoded body.
 */
public final class Package extends JceStruct {
    /**
     * Empty arrays passed to read only to mark tags 7 and 8 as byte arrays.
     */
    static byte[] cache_head = new byte[0];
    static byte[] cache_busiBuff = new byte[0];

    /**
     * shVer, eCmd, iSeqNo and cEncodeType are primitives and always written; strings and byte
     * arrays only when non-null.
     */
    public short shVer = 0;
    public int eCmd = 0;
    public String strSubCmd = "";
    public int iSeqNo = 0;
    public String sAppId = "";
    public String uin = "";
    public byte cEncodeType = 0;
    public byte[] head = null;
    public byte[] busiBuff = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.shVer, 0);
        _os.write(this.eCmd, 1);
        if (this.strSubCmd != null) {
            _os.write(this.strSubCmd, 2);
        }
        _os.write(this.iSeqNo, 3);
        if (this.sAppId != null) {
            _os.write(this.sAppId, 4);
        }
        if (this.uin != null) {
            _os.write(this.uin, 5);
        }
        _os.write(this.cEncodeType, 6);
        if (this.head != null) {
            _os.write(this.head, 7);
        }
        if (this.busiBuff != null) {
            _os.write(this.busiBuff, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.shVer = _is.read(this.shVer, 0, false);
        this.eCmd = _is.read(this.eCmd, 1, false);
        this.strSubCmd = _is.readString(2, false);
        this.iSeqNo = _is.read(this.iSeqNo, 3, false);
        this.sAppId = _is.readString(4, false);
        this.uin = _is.readString(5, false);
        this.cEncodeType = _is.read(this.cEncodeType, 6, false);
        // A missing tag leaves head or busiBuff unset, so they must be checked before decoding.
        this.head = _is.read(cache_head, 7, false);
        this.busiBuff = _is.read(cache_busiBuff, 8, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.shVer, "shVer");
        _ds.display(this.eCmd, "eCmd");
        _ds.display(this.strSubCmd, "strSubCmd");
        _ds.display(this.iSeqNo, "iSeqNo");
        _ds.display(this.sAppId, "sAppId");
        _ds.display(this.uin, "uin");
        _ds.display(this.cEncodeType, "cEncodeType");
        _ds.display(this.head, "head");
        _ds.display(this.busiBuff, "busiBuff");
    }
}
