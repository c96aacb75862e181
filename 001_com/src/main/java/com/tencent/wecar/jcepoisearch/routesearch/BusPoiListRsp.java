/*
 * Models a bus POI list response: an error number, an Info block and two candidate lists of
 * BusPoiChoice, one for the start and one for the destination. Fields map to JCE tags 0 to 3 in
 * both writeTo and readFrom, and each list decodes through a static template holding one
 * BusPoiChoice so the reader knows the element type. Only iErrNo is required on read; the other
 * three may be absent.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * bus POI列表回包
 */
public final class BusPoiListRsp extends JceStruct implements Cloneable {

    /**
     * 错误码
     */
    public int iErrNo = 0;
    /**
     * 信息
     */
    public Info info = null;
    /**
     * 起点候选
     */
    public ArrayList<BusPoiChoice> vStart = null;
    /**
     * 终点候选
     */
    public ArrayList<BusPoiChoice> vDest = null;

    public String className() {
        return "routesearch.BusPoiListRsp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.BusPoiListRsp";
    }


    public BusPoiListRsp() {

    }

    public BusPoiListRsp(int iErrNo, Info info, ArrayList<BusPoiChoice> vStart, ArrayList<BusPoiChoice> vDest) {
        this.iErrNo = iErrNo;
        this.info = info;
        this.vStart = vStart;
        this.vDest = vDest;
    }

    public int getIErrNo() {
        return iErrNo;
    }

    public void setIErrNo(int iErrNo) {
        this.iErrNo = iErrNo;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public ArrayList<BusPoiChoice> getVStart() {
        return vStart;
    }

    public void setVStart(ArrayList<BusPoiChoice> vStart) {
        this.vStart = vStart;
    }

    public ArrayList<BusPoiChoice> getVDest() {
        return vDest;
    }

    public void setVDest(ArrayList<BusPoiChoice> vDest) {
        this.vDest = vDest;
    }

    public boolean equals(Object o) {
        if (null == o)
            return false;
        // All four fields must match; Info and the two lists go through JceUtil.equals.
        BusPoiListRsp t = (BusPoiListRsp) o;
        return (JceUtil.equals(iErrNo, t.iErrNo)
                && JceUtil.equals(info, t.info)
                && JceUtil.equals(vStart, t.vStart)
                && JceUtil.equals(vDest, t.vDest));
    }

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

    public void writeTo(JceOutputStream _os) {
        // iErrNo is written unconditionally because readFrom demands tag 0; the three object
        // fields are written only when non-null, so a response with iErrNo 3 and everything else
        // null encodes tag 0 alone.
        _os.write(iErrNo, 0);
        if (null != info) {
            _os.write(info, 1);
        }
        if (null != vStart) {
            _os.write(vStart, 2);
        }
        if (null != vDest) {
            _os.write(vDest, 3);
        }
    }

    /**
     * cache_vStart and cache_vDest are separate lists holding the same kind of one-element
     * template; both are built once when the class loads and shared by every readFrom call.
     */
    static Info cache_info = new Info();
    static ArrayList<BusPoiChoice> cache_vStart = new ArrayList<BusPoiChoice>();

    static {
        BusPoiChoice tmp0 = new BusPoiChoice();
        cache_vStart.add(tmp0);
    }
    static ArrayList<BusPoiChoice> cache_vDest = new ArrayList<BusPoiChoice>();

    static {
        BusPoiChoice tmp0 = new BusPoiChoice();
        cache_vDest.add(tmp0);
    }

    public void readFrom(JceInputStream _is) {
        // Required read: decoding fails when tag 0 is missing, unlike the optional reads that
        // follow.
        iErrNo = _is.read(iErrNo, 0, true);
        info = (Info) _is.read(cache_info, 1, false);
        vStart = _is.read(cache_vStart, 2, false);
        vDest = _is.read(cache_vDest, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iErrNo, "iErrNo");
        _ds.display(info, "info");
        _ds.display(vStart, "vStart");
        _ds.display(vDest, "vDest");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Every field but vDest passes true, so separators fall between fields and not after the
        // last.
        _ds.displaySimple(iErrNo, true);
        _ds.displaySimple(info, true);
        _ds.displaySimple(vStart, true);
        _ds.displaySimple(vDest, false);
    }

}
