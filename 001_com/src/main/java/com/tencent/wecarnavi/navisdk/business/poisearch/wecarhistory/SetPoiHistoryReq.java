/*
 * Request message that carries a list of POI records and a query type string, encoded in the JCE
 * tagged format. writeTo puts the records under tag 0 and the query type under tag 1. readFrom
 * reads the same two tags back, so the tag numbers on both sides must stay in step. display and
 * displaySimple print the same two fields in the same order for debugging.
 */
package com.tencent.wecarnavi.navisdk.business.poisearch.wecarhistory;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SetPoiHistoryReq extends JceStruct implements Cloneable {
    public ArrayList<PoiRecord> poiRecords = null;

    public String query_type = "";

    /**
     * Shared template list holding one sample PoiRecord; readFrom hands it to the stream so the
     * stream knows which element type to decode for tag 0.
     */
    static ArrayList<PoiRecord> cache_poiRecords = new ArrayList<>();



    public String className() {
        return "SetPoiHistoryReq";
    }

    
    public String fullClassName() {
        return "SetPoiHistoryReq";
    }

    
    public SetPoiHistoryReq() {
    }

    
    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * in this request.
     */
    public SetPoiHistoryReq(ArrayList<PoiRecord> poiRecords, String query_type) {
        this.poiRecords = poiRecords;
        this.query_type = query_type;
    }

    
    public ArrayList<PoiRecord> getPoiRecords() {
        return poiRecords;
    }

    
    public void setPoiRecords(ArrayList<PoiRecord> poiRecords) {
        this.poiRecords = poiRecords;
    }

    
    public String getQuery_type() {
        return query_type;
    }

    
    public void setQuery_type(String query_type) {
        this.query_type = query_type;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        SetPoiHistoryReq t = (SetPoiHistoryReq) o;
        return (
                JceUtil.equals(this.poiRecords, t.poiRecords)
                        && JceUtil.equals(this.query_type, t.query_type));
    }

    @Override
    public int hashCode() {
        // Prints a stack trace on every call and then returns 0, so every instance gets the same
        // hash value.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies fields shallowly, so the clone and the original share one
            // poiRecords list.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; 
        }
        return o;
    }

    static {
        // Fills the template once at class load, so the list is non-empty before readFrom first
        // uses it.
        PoiRecord poiRecord = new PoiRecord();
        cache_poiRecords.add(poiRecord);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null fields are skipped, so the tag may be missing from the output; readFrom reads both
        // tags with the required flag off.
        if (this.poiRecords != null) {
            _os.write(this.poiRecords, 0);
        }
        if (this.query_type != null) {
            _os.write(this.query_type, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.poiRecords = _is.read(cache_poiRecords, 0, false);
        this.query_type = _is.readString(1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.poiRecords, "poiRecords");
        _ds.display(this.query_type, "query_type");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.poiRecords, true);
        _ds.displaySimple(this.query_type, false);
    }

}
