/*
 * Holds a realtime stop-search reply (an error number, a list of RealtimeLine entries and a URL)
 * and moves it to and from the JCE tagged binary format. writeTo emits the fields under tags 0 to
 * 2 in ascending order, and readFrom reads them back under the same tags. readFrom uses the static
 * cache_lines sample to learn the list's element type. Only the error number is required on read;
 * the list and URL are written only when non-null and are read as optional.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SCReatimeStopSearchRsp extends JceStruct
        implements Cloneable {
    public short shErrNo = 0;
    public ArrayList<RealtimeLine> lines = null;
    public String strUrl = "";

    public SCReatimeStopSearchRsp() {
    }

    public SCReatimeStopSearchRsp(short shErrNo, ArrayList<RealtimeLine> lines, String strUrl) {
        this.shErrNo = shErrNo;
        this.lines = lines;
        this.strUrl = strUrl;
    }

    public String className() {
        return "poiquery.SCReatimeStopSearchRsp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCReatimeStopSearchRsp";
    }

    public short getShErrNo() {
        return this.shErrNo;
    }

    public void setShErrNo(short shErrNo) {
        this.shErrNo = shErrNo;
    }

    public ArrayList<RealtimeLine> getLines() {
        return this.lines;
    }

    public void setLines(ArrayList<RealtimeLine> lines) {
        this.lines = lines;
    }

    public String getStrUrl() {
        return this.strUrl;
    }

    public void setStrUrl(String strUrl) {
        this.strUrl = strUrl;
    }

    /**
     * A null argument yields false; otherwise the three fields are compared pairwise through
     * JceUtil.equals, and the first mismatch ends the check.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        SCReatimeStopSearchRsp pObj = (SCReatimeStopSearchRsp) o;
        return (JceUtil.equals(this.shErrNo, pObj.shErrNo)) && (JceUtil.equals(this.lines, pObj.lines)) && (JceUtil.equals(this.strUrl, pObj.strUrl));
    }

    /**
     * Returns 0 for every instance and prints a stack trace on each call; the result does not
     * depend on any field.
     */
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
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    /**
     * These tag numbers must match readFrom and any peer that decodes this struct. shErrNo is
     * always written, even when 0.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.shErrNo, 0);
        if (this.lines != null)
            _os.write(this.lines, 1);
        if (this.strUrl != null)
            _os.write(this.strUrl, 2);
    }

    /**
     * Sample list whose single RealtimeLine element, added in the static block, tells the stream
     * which type to build for each decoded entry; one list is shared by all instances.
     */
    static ArrayList<RealtimeLine> cache_lines = new ArrayList();

    /**
     * Every field is overwritten, so values set before the call do not survive. The true flag on
     * tag 0 makes the error number mandatory.
     */
    public void readFrom(JceInputStream _is) {
        this.shErrNo = _is.read(this.shErrNo, 0, true);

        this.lines = ((ArrayList) _is.read(cache_lines, 1, false));

        this.strUrl = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.shErrNo, "shErrNo");
        _ds.display(this.lines, "lines");
        _ds.display(this.strUrl, "strUrl");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.shErrNo, true);
        _ds.displaySimple(this.lines, true);
        _ds.displaySimple(this.strUrl, false);
    }

    static {
        cache_lines.add(new RealtimeLine());
    }
}
