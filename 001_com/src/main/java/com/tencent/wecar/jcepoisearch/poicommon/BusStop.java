/*
 * Holds one bus stop record as a JCE struct that is serialized to and from a tagged binary stream.
 * writeTo emits each field under a fixed numeric tag from 0 to 8, and readFrom reads the same tags
 * back, so the two methods must agree tag for tag. Reference fields are written only when
 * non-null, while the short and int fields are always written. readFrom decodes nested structs and
 * lists through static template objects shared by every instance. display and displaySimple render
 * the same nine fields as text, and equals compares them one by one.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BusStop extends JceStruct implements Cloneable {
    /**
     * String fields start as empty strings, so a new instance writes them; a setter or the full
     * constructor can still store null, and writeTo then omits that tag.
     */
    public String uid = "";
    public String name = "";
    public short poiType = 0;
    /**
     * Struct and list fields start null, so they stay out of the stream until assigned.
     */
    public XPInfo tXPInfo = null;
    public ArrayList<BriefLine> vLines = null;
    public ArrayList<Exit> vExits = null;
    public int trans = 0;
    public int has_lms = 0;
    public BusRealtimeInfo realtime = null;
    public String className() {
        return "poicommon.BusStop";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poicommon.BusStop";
    }

    public BusStop() {

    }

    /**
     * Stores each argument by reference with no copying or null checks, so a list passed here
     * stays shared with the caller.
     */
    public BusStop(String uid, String name, short poiType, XPInfo tXPInfo, ArrayList<BriefLine> vLines, ArrayList<Exit> vExits, int trans, int has_lms, BusRealtimeInfo realtime) {
        this.uid = uid;
        this.name = name;
        this.poiType = poiType;
        this.tXPInfo = tXPInfo;
        this.vLines = vLines;
        this.vExits = vExits;
        this.trans = trans;
        this.has_lms = has_lms;
        this.realtime = realtime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public short getPoiType() {
        return poiType;
    }

    public void setPoiType(short poiType) {
        this.poiType = poiType;
    }

    public XPInfo getTXPInfo() {
        return tXPInfo;
    }

    public void setTXPInfo(XPInfo tXPInfo) {
        this.tXPInfo = tXPInfo;
    }

    /**
     * Returns the live list, so changes made through it show up in this struct and in its next
     * writeTo.
     */
    public ArrayList<BriefLine> getVLines() {
        return vLines;
    }

    public void setVLines(ArrayList<BriefLine> vLines) {
        this.vLines = vLines;
    }

    public ArrayList<Exit> getVExits() {
        return vExits;
    }

    public void setVExits(ArrayList<Exit> vExits) {
        this.vExits = vExits;
    }

    public int getTrans() {
        return trans;
    }

    public void setTrans(int trans) {
        this.trans = trans;
    }

    public int getHas_lms() {
        return has_lms;
    }

    public void setHas_lms(int has_lms) {
        this.has_lms = has_lms;
    }

    public BusRealtimeInfo getRealtime() {
        return realtime;
    }

    public void setRealtime(BusRealtimeInfo realtime) {
        this.realtime = realtime;
    }

    /**
     * Any non-null argument is cast to BusStop, so an object of another type throws
     * ClassCastException instead of returning false. The field checks run in tag order and stop at
     * the first mismatch.
     */
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null) {
            BusStop pobj = (BusStop)o;
            if (!JceUtil.equals(this.uid, pobj.uid)) {
                return false;
            }
            if (!JceUtil.equals(this.name, pobj.name)) {
                return false;
            }
            if (!JceUtil.equals(this.poiType, pobj.poiType)) {
                return false;
            }
            if (!JceUtil.equals(this.tXPInfo, pobj.tXPInfo)) {
                return false;
            }
            if (!JceUtil.equals(this.vLines, pobj.vLines)) {
                return false;
            }
            if (!JceUtil.equals(this.vExits, pobj.vExits)) {
                return false;
            }
            if (!JceUtil.equals(this.trans, pobj.trans)) {
                return false;
            }
            if (!JceUtil.equals(this.has_lms, pobj.has_lms)) {
                return false;
            }
            if (!JceUtil.equals(this.realtime, pobj.realtime)) {
                return false;
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances share one hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares its XPInfo, its lists and its
     * realtime info with the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * The tag numbers here must match those in readFrom; changing one breaks decoding of data
     * written with the other.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.uid != null) {
            _os.write(this.uid, 0);
        }
        if (this.name != null) {
            _os.write(this.name, 1);
        }
        _os.write(this.poiType, 2);
        if (this.tXPInfo != null) {
            _os.write(this.tXPInfo, 3);
        }
        if (this.vLines != null) {
            _os.write(this.vLines, 4);
        }
        if (this.vExits != null) {
            _os.write(this.vExits, 5);
        }
        _os.write(this.trans, 6);
        _os.write(this.has_lms, 7);
        if (this.realtime != null) {
            _os.write(this.realtime, 8);
        }
    }

    /**
     * These templates are shared by every readFrom call on every instance, so a change to them
     * affects all later decoding.
     */
    static XPInfo cache_tXPInfo = new XPInfo();
    static ArrayList<BriefLine> cache_vLines = new ArrayList<>();

    static {
        BriefLine line = new BriefLine();
        cache_vLines.add(line);
    }

    static ArrayList<Exit> cache_vExits = new ArrayList<>();

    static {
        Exit exit = new Exit();
        cache_vExits.add(exit);
    }

    static BusRealtimeInfo cache_realtime = new BusRealtimeInfo();

    /**
     * Every tag is read as optional, so absent fields do not fail. For poiType, trans and has_lms,
     * the current field value is passed in and is returned when the tag is absent.
     */
    public void readFrom(JceInputStream _is) {
        this.uid = _is.readString(0, false);
        this.name = _is.readString(1, false);
        this.poiType = _is.read(this.poiType, 2, false);
        this.tXPInfo = (XPInfo) _is.read(cache_tXPInfo, 3, false);
        this.vLines = _is.read(cache_vLines, 4, false);
        this.vExits = _is.read(cache_vExits, 5, false);
        this.trans = _is.read(this.trans, 6, false);
        this.has_lms = _is.read(this.has_lms, 7, false);
        this.realtime = (BusRealtimeInfo) _is.read(cache_realtime, 8, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.uid, "uid");
        _ds.display(this.name, "name");
        _ds.display(this.poiType, "poiType");
        _ds.display(this.tXPInfo, "tXPInfo");
        _ds.display(this.vLines, "vLines");
        _ds.display(this.vExits, "vExits");
        _ds.display(this.trans, "trans");
        _ds.display(this.has_lms, "has_lms");
        _ds.display(this.realtime, "realtime");
    }

    /**
     * Each value asks for a separator after it except the last, which passes false so none trails
     * the output.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.uid, true);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.poiType, true);
        _ds.displaySimple(this.tXPInfo, true);
        _ds.displaySimple(this.vLines, true);
        _ds.displaySimple(this.vExits, true);
        _ds.displaySimple(this.trans, true);
        _ds.displaySimple(this.has_lms, true);
        _ds.displaySimple(this.realtime, false);
    }

}
