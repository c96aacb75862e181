/*
 * Encodes and decodes the package header as a JCE struct with tags 0 to 9. Tags 0 to 8 describe
 * the client on a request; tag 9 carries the CmdResult on a reply. Strings and stResult are
 * written only when non-null, uAccIp always, and every tag is read as optional.
 */
package com.tencent.wecar.jcepoisearch.sosomap;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Package header: the client description on requests, the result on replies.
 */
public final class Header extends JceStruct {
    /**
     * Prototype that tells read which struct type tag 9 holds; shared by all headers.
     */
    static CmdResult cache_stResult = new CmdResult();

    public String strLC = "";
    public String strImei = "";
    public String strPf = "";
    public String strMobver = "";
    /**
     * A long, so it is always written at tag 4 and reads back 0 when absent on a fresh header.
     */
    public long uAccIp = 0L;
    public String strChannel = "";
    public String strOsVersion = "";
    public String strSoftVersion = "";
    public String strMachineModel = "";
    public CmdResult stResult = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.strLC != null) {
            _os.write(this.strLC, 0);
        }
        if (this.strImei != null) {
            _os.write(this.strImei, 1);
        }
        if (this.strPf != null) {
            _os.write(this.strPf, 2);
        }
        if (this.strMobver != null) {
            _os.write(this.strMobver, 3);
        }
        _os.write(this.uAccIp, 4);
        if (this.strChannel != null) {
            _os.write(this.strChannel, 5);
        }
        if (this.strOsVersion != null) {
            _os.write(this.strOsVersion, 6);
        }
        if (this.strSoftVersion != null) {
            _os.write(this.strSoftVersion, 7);
        }
        if (this.strMachineModel != null) {
            _os.write(this.strMachineModel, 8);
        }
        // Left null on requests, so tag 9 is written only when a result is set.
        if (this.stResult != null) {
            _os.write(this.stResult, 9);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.strLC = _is.readString(0, false);
        this.strImei = _is.readString(1, false);
        this.strPf = _is.readString(2, false);
        this.strMobver = _is.readString(3, false);
        // The current uAccIp is the value kept when tag 4 is missing.
        this.uAccIp = _is.read(this.uAccIp, 4, false);
        this.strChannel = _is.readString(5, false);
        this.strOsVersion = _is.readString(6, false);
        this.strSoftVersion = _is.readString(7, false);
        this.strMachineModel = _is.readString(8, false);
        // A reply without tag 9 leaves stResult unset, so callers reading iErrCode must handle its
        // absence.
        this.stResult = (CmdResult) _is.read(cache_stResult, 9, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.strLC, "strLC");
        _ds.display(this.strImei, "strImei");
        _ds.display(this.strPf, "strPf");
        _ds.display(this.strMobver, "strMobver");
        _ds.display(this.uAccIp, "uAccIp");
        _ds.display(this.strChannel, "strChannel");
        _ds.display(this.strOsVersion, "strOsVersion");
        _ds.display(this.strSoftVersion, "strSoftVersion");
        _ds.display(this.strMachineModel, "strMachineModel");
        _ds.display(this.stResult, "stResult");
    }
}
