/*
 * Holds an int err, a msg string, an optional SCOnTheWaySearchRsp and an optional list of PoiExtra
 * as JCE fields with tags 0 to 3. writeTo writes err and msg unconditionally and the other two
 * only when non-null. readFrom reads tags 0 and 1 as required and tags 2 and 3 as optional. For
 * tags 2 and 3 it decodes against static prototypes, and the list prototype is seeded with one
 * PoiExtra in a static block.
 */
package com.tencent.wecar.jcepoisearch.wecarsearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.poiquery.SCOnTheWaySearchRsp;

import java.util.ArrayList;

public final class WecarYantuSearchResp extends JceStruct implements Cloneable {

    public WecarYantuSearchResp() {
    }

    public WecarYantuSearchResp(int err, String msg, SCOnTheWaySearchRsp yantuResp, ArrayList<PoiExtra> poiExtraInfos) {
        this.err = err;
        this.msg = msg;
        this.yantuResp = yantuResp;
        this.poiExtraInfos = poiExtraInfos;
    }

    public String className() {
        return "wecarsearch.WecarYantuSearchResp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.wecarsearch.WecarYantuSearchResp";
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SCOnTheWaySearchRsp getYantuResp() {
        return yantuResp;
    }

    public void setYantuResp(SCOnTheWaySearchRsp yantuResp) {
        this.yantuResp = yantuResp;
    }

    public ArrayList<PoiExtra> getPoiExtraInfos() {
        return poiExtraInfos;
    }

    public void setPoiExtraInfos(ArrayList<PoiExtra> poiExtraInfos) {
        this.poiExtraInfos = poiExtraInfos;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        WecarYantuSearchResp t = (WecarYantuSearchResp) o;
        // All four fields must match through JceUtil.equals, including the whole poiExtraInfos
        // list.
        return (JceUtil.equals(this.err, t.err) && JceUtil.equals(this.msg, t.msg) && JceUtil.equals(this.yantuResp, t.yantuResp) && JceUtil.equals(this.poiExtraInfos, t.poiExtraInfos));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(err, 0);
        _os.write(msg, 1);
        if (null != yantuResp) {
            _os.write(yantuResp, 2);
        }
        // Only a null list is skipped. An empty list is still written under tag 3.
        if (null != poiExtraInfos) {
            _os.write(poiExtraInfos, 3);
        }
    }

    static SCOnTheWaySearchRsp cache_yantuResp = new SCOnTheWaySearchRsp();
    /**
     * Static list prototype passed to the stream when reading tag 3. Like cache_yantuResp, it is
     * shared by all instances.
     */
    static ArrayList<PoiExtra> cache_poiExtraInfos = new ArrayList<>();

    static {
        // The single PoiExtra element gives the stream a sample of the list's element type, since
        // an empty list would carry none.
        PoiExtra extra = new PoiExtra();
        cache_poiExtraInfos.add(extra);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.err = _is.read(err, 0, true);
        this.msg = _is.readString(1, true);
        this.yantuResp = (SCOnTheWaySearchRsp) _is.read(cache_yantuResp, 2, false);
        // The unchecked cast relies on the stream returning a list shaped like
        // cache_poiExtraInfos.
        this.poiExtraInfos = (ArrayList<PoiExtra>) _is.read(cache_poiExtraInfos, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(err, "err");
        _ds.display(msg, "msg");
        _ds.display(yantuResp, "yantuResp");
        _ds.display(poiExtraInfos, "poiExtraInfos");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.err, true);
        _ds.displaySimple(this.msg, true);
        // Every field but the last passes true, so a new trailing field needs false and
        // poiExtraInfos would then switch to true.
        _ds.displaySimple(this.yantuResp, true);
        _ds.displaySimple(this.poiExtraInfos, false);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible.
        }
        return o;
    }

    public int err = 0;
    public String msg = "";
    public SCOnTheWaySearchRsp yantuResp = null;
    /**
     * Null until set, so a default instance writes only tags 0 and 1.
     */
    public ArrayList<PoiExtra> poiExtraInfos = null;

}
