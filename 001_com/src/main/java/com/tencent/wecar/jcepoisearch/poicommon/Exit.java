/*
 * Models one exit as a three-field JCE struct: a POI, a list of landmark POIs and a list of brief
 * lines, serialized under tags 0, 1 and 2. writeTo skips any null field, and readFrom reads all
 * three as optional, decoding through static templates shared by every instance.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class Exit extends JceStruct implements Cloneable {
    public FullPOI tPoi = null;
    public ArrayList<FullPOI> vLandmarks = null;
    public ArrayList<BriefLine> vLines = null;
    public String className() {
        return "poicommon.Exit";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poicommon.Exit";
    }

    public Exit() {

    }

    public Exit(FullPOI tPoi, ArrayList<FullPOI> vLandmarks, ArrayList<BriefLine> vLines) {
        this.tPoi = tPoi;
        this.vLandmarks = vLandmarks;
        this.vLines = vLines;
    }

    public FullPOI getTPoi() {
        return tPoi;
    }

    public void setTPoi(FullPOI tPoi) {
        this.tPoi = tPoi;
    }

    public ArrayList<FullPOI> getVLandmarks() {
        return vLandmarks;
    }

    public void setVLandmarks(ArrayList<FullPOI> vLandmarks) {
        this.vLandmarks = vLandmarks;
    }

    public ArrayList<BriefLine> getVLines() {
        return vLines;
    }

    public void setVLines(ArrayList<BriefLine> vLines) {
        this.vLines = vLines;
    }

    /**
     * A non-null argument of another type makes the cast throw ClassCastException. Both null
     * fields count as equal, as JceUtil.equals decides.
     */
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null) {
            Exit pobj = (Exit)o;
            if (!JceUtil.equals(this.tPoi, pobj.tPoi)) {
                return false;
            }
            if (!JceUtil.equals(this.vLandmarks, pobj.vLandmarks)) {
                return false;
            }
            if (!JceUtil.equals(this.vLines, pobj.vLines)) {
                return false;
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Always prints a stack trace and returns 0, so every Exit hashes alike.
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
     * The copy is shallow and shares its POI and both lists with the original.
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
     * An Exit with all three fields null writes nothing for its own fields.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tPoi != null) {
            _os.write(this.tPoi, 0);
        }
        if (this.vLandmarks != null) {
            _os.write(this.vLandmarks, 1);
        }
        if (this.vLines != null) {
            _os.write(this.vLines, 2);
        }
    }
    static FullPOI cache_tPoi = new FullPOI();

    /**
     * The single FullPOI gives readFrom an element template for decoding each landmark entry; the
     * list is shared across all instances.
     */
    static ArrayList<FullPOI> cache_vLandmarks = new ArrayList<>();

    static {
        FullPOI poi = new FullPOI();
        cache_vLandmarks.add(poi);
    }

    static ArrayList<BriefLine> cache_vLines = new ArrayList<>();

    static {
        BriefLine line = new BriefLine();
        cache_vLines.add(line);
    }


    /**
     * Tags 0 to 2 must match writeTo; each is optional, so a missing tag does not stop decoding.
     */
    public void readFrom(JceInputStream _is) {
        this.tPoi = (FullPOI) _is.read(cache_tPoi, 0, false);
        this.vLandmarks = _is.read(cache_vLandmarks, 1, false);
        this.vLines = _is.read(cache_vLines, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tPoi, "tPoi");
        _ds.display(this.vLandmarks, "vLandmarks");
        _ds.display(this.vLines, "vLines");
    }

    /**
     * The final field passes false so no separator follows it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.tPoi, true);
        _ds.displaySimple(this.vLandmarks, true);
        _ds.displaySimple(this.vLines, false);
    }

}
