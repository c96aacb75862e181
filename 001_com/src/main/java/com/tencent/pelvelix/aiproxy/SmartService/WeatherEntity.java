/*
 * Holds one weather record (temperature range, date, air-quality text and level, PM2.5, type, id
 * and a list of WeatherLiveIndex entries) and converts it to and from the JCE tagged binary
 * format. writeTo emits each non-null field under a fixed tag from 0 to 8, and readFrom reads the
 * same tags back, so both methods must keep identical tag numbers for a round trip to restore the
 * values. display and displaySimple render the same fields in tag order for text output. The
 * static vLiveIndexCache list is shared by every instance and is consulted only during decoding.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WeatherEntity extends JceStruct implements Cloneable {
    public String sMaxT = "";
    public String sMinT = "";
    public String sDate = "";
    public String sAQIDes = "";
    public String sAQILevel = "";
    /**
     * Unlike the string fields this starts as null, so writeTo leaves out tag 8 until a list is
     * set.
     */
    public ArrayList<WeatherLiveIndex> vLiveIndex = null;
    public String sType = "";
    public String sID = "";
    public String sPM25 = "";

    /**
     * Template handed to the JCE reader in readFrom, shared by all instances, so changing its
     * contents would affect decoding for every WeatherEntity.
     */
    static ArrayList<WeatherLiveIndex> vLiveIndexCache = new ArrayList<>();

    static {
        // The single prototype element is what the list decoding in readFrom takes its item type
        // from.
        vLiveIndexCache.add(new WeatherLiveIndex());
    }

    public void setSType(String sType2) {
        this.sType = sType2;
    }

    public String className() {
        return "SmartService.WeatherEntity";
    }

    public String getSType() {
        return this.sType;
    }

    public String getSMaxT() {
        return this.sMaxT;
    }

    public void setSMaxT(String sMaxT2) {
        this.sMaxT = sMaxT2;
    }

    public String getSMinT() {
        return this.sMinT;
    }

    public void setSMinT(String sMinT2) {
        this.sMinT = sMinT2;
    }

    public String getSDate() {
        return this.sDate;
    }

    public String getSID() {
        return this.sID;
    }

    public void setSDate(String sDate2) {
        this.sDate = sDate2;
    }

    public String getSAQIDes() {
        return this.sAQIDes;
    }

    public void setSAQIDes(String sAQIDes2) {
        this.sAQIDes = sAQIDes2;
    }

    public String getSAQILevel() {
        return this.sAQILevel;
    }

    public void setSAQILevel(String sAQILevel2) {
        this.sAQILevel = sAQILevel2;
    }

    public String getSPM25() {
        return this.sPM25;
    }

    public void setSPM25(String sPM252) {
        this.sPM25 = sPM252;
    }

    public ArrayList<WeatherLiveIndex> getVLiveIndex() {
        return this.vLiveIndex;
    }

    public void setVLiveIndex(ArrayList<WeatherLiveIndex> vLiveIndex2) {
        this.vLiveIndex = vLiveIndex2;
    }

    /**
     * Parameters follow the wire tag order (sType, sMaxT, sMinT, sID, sDate and so on), not the
     * order of the field declarations, so positional callers must pass values in that order.
     */
    public WeatherEntity(String sType2, String sMaxT2, String sMinT2, String sID2, String sDate2, String sAQIDes2, String sAQILevel2, String sPM252, ArrayList<WeatherLiveIndex> vLiveIndex2) {
        this.sType = sType2;
        this.sMaxT = sMaxT2;
        this.sMinT = sMinT2;
        this.sID = sID2;
        this.sDate = sDate2;
        this.sAQIDes = sAQIDes2;
        this.sAQILevel = sAQILevel2;
        this.sPM25 = sPM252;
        this.vLiveIndex = vLiveIndex2;
    }

    public WeatherEntity() {
    }

    @Override // Object
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        WeatherEntity t = (WeatherEntity) o;
        // All nine fields, including the live-index list, are compared in tag order, and any
        // single difference makes the result false.
        if (JceUtil.equals(this.sType, t.sType) && JceUtil.equals(this.sMaxT, t.sMaxT) && JceUtil.equals(this.sMinT, t.sMinT) && JceUtil.equals(this.sID, t.sID) && JceUtil.equals(this.sDate, t.sDate) && JceUtil.equals(this.sAQIDes, t.sAQIDes) && JceUtil.equals(this.sAQILevel, t.sAQILevel) && JceUtil.equals(this.sPM25, t.sPM25) && JceUtil.equals(this.vLiveIndex, t.vLiveIndex)) {
            return true;
        }
        return false;
    }

    @Override // Object
    public int hashCode() {
        // Every call prints a stack trace and returns 0, so all instances share the same hash
        // code.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // A null field is skipped rather than written, and readFrom treats every tag as optional,
        // so a record with nulls still decodes; the tag numbers here must stay in step with those
        // in readFrom.
        if (this.sType != null) {
            _os.write(this.sType, 0);
        }
        if (this.sMaxT != null) {
            _os.write(this.sMaxT, 1);
        }
        if (this.sMinT != null) {
            _os.write(this.sMinT, 2);
        }
        if (this.sID != null) {
            _os.write(this.sID, 3);
        }
        if (this.sDate != null) {
            _os.write(this.sDate, 4);
        }
        if (this.sAQIDes != null) {
            _os.write(this.sAQIDes, 5);
        }
        if (this.sAQILevel != null) {
            _os.write(this.sAQILevel, 6);
        }
        if (this.sPM25 != null) {
            _os.write(this.sPM25, 7);
        }
        if (this.vLiveIndex != null) {
            _os.write(this.vLiveIndex, 8);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sType, "sType");
        _ds.display(this.sMaxT, "sMaxT");
        _ds.display(this.sMinT, "sMinT");
        _ds.display(this.sID, "sID");
        _ds.display(this.sDate, "sDate");
        _ds.display(this.sAQIDes, "sAQIDes");
        _ds.display(this.sAQILevel, "sAQILevel");
        _ds.display(this.sPM25, "sPM25");
        _ds.display(this.vLiveIndex, "vLiveIndex");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The true flag appends a separator after each value, and the last field passes false so
        // the output ends without one.
        _ds.displaySimple(this.sType, true);
        _ds.displaySimple(this.sMaxT, true);
        _ds.displaySimple(this.sMinT, true);
        _ds.displaySimple(this.sID, true);
        _ds.displaySimple(this.sDate, true);
        _ds.displaySimple(this.sAQIDes, true);
        _ds.displaySimple(this.sAQILevel, true);
        _ds.displaySimple(this.sPM25, true);
        _ds.displaySimple(this.vLiveIndex, false);
    }

    @Override // Object
    public Object clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares the same vLiveIndex list and
            // its entries with the original.
            return (WeatherEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // The false argument marks each tag optional, so a field missing from the stream does not
        // raise a decoding error.
        this.sType = _is.readString(0, false);
        this.sMaxT = _is.readString(1, false);
        this.sMinT = _is.readString(2, false);
        this.sID = _is.readString(3, false);
        this.sDate = _is.readString(4, false);
        this.sAQIDes = _is.readString(5, false);
        this.sAQILevel = _is.readString(6, false);
        this.sPM25 = _is.readString(7, false);
        // Reads tag 8 as a list of WeatherLiveIndex, taking the element type from the shared
        // one-element template.
        this.vLiveIndex = (ArrayList) _is.read(vLiveIndexCache, 8, false);
    }

    /**
     * Returns the package-qualified name, while className returns the shorter
     * SmartService-prefixed one.
     */
    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.WeatherEntity";
    }

    public void setSID(String sID2) {
        this.sID = sID2;
    }
}
