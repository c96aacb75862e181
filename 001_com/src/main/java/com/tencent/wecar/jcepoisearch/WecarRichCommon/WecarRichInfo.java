/*
 * Holds a list of rich POI items as a JCE struct and converts it to and from the JCE wire format.
 * writeTo encodes the whole list under tag 0, and readFrom decodes tag 0 back into a list, using a
 * static one-element list as the type template. display and displaySimple render the list into a
 * StringBuilder with the library's displayer. Both serialization methods must keep tag 0, because
 * any peer decoding these bytes reads the list from that tag.
 */
package com.tencent.wecar.jcepoisearch.WecarRichCommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WecarRichInfo extends JceStruct  implements Cloneable{
    /**
     * The single placeholder element only tells the decoder which element type to build; this list
     * is never written out.
     */
    static ArrayList<WecarRichItem> cache_richInfos = new ArrayList<WecarRichItem>();
    static {
        WecarRichItem rich_item = new WecarRichItem();
        cache_richInfos.add(rich_item);
    }

    public ArrayList<WecarRichItem> richInfos = null;

    public String className() {
        return "WecarRichCommon.WecarRichInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.WecarRichCommon.WecarRichInfo";
    }

    public WecarRichInfo() {
    }

    public WecarRichInfo(ArrayList<WecarRichItem> richInfos) {
        this.richInfos = richInfos;
    }

    public ArrayList<WecarRichItem> getRichInfos() {
        return richInfos;
    }

    public void setRichInfos(ArrayList<WecarRichItem> richInfos) {
        this.richInfos = richInfos;
    }

    public boolean equals(Object o) {
        if (null == o)
            return false;
        WecarRichInfo t = (WecarRichInfo) o;
        return JceUtil.equals(this.richInfos, t.richInfos);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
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
        // A null list writes nothing, so the payload has no tag 0; readFrom reads that tag as
        // optional, so such a payload still decodes.
        if (null != this.richInfos) {
            _os.write(richInfos, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.richInfos = _is.read(cache_richInfos, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(richInfos, "richInfos");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(richInfos, false);
    }
}
