/*
 * Holds one entry of a weather record's index list (an integer type plus name, level and
 * description strings) and encodes it in the JCE tagged format under tags 0 to 3. writeTo and
 * readFrom must use the same tags. WeatherEntity depends on this layout for its tag-8 list and for
 * its decoding template.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class WeatherLiveIndex extends JceStruct implements Cloneable {
    public int iType = 0;
    public String sName = "";
    public String sLevel = "";
    public String sDesc = "";

    public void setIType(int iType2) {
        this.iType = iType2;
    }

    public String className() {
        return "SmartService.WeatherLiveIndex";
    }

    public int getIType() {
        return this.iType;
    }

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName2) {
        this.sName = sName2;
    }

    public String getSLevel() {
        return this.sLevel;
    }

    public void setSLevel(String sLevel2) {
        this.sLevel = sLevel2;
    }

    public String getSDesc() {
        return this.sDesc;
    }

    public void setSDesc(String sDesc2) {
        this.sDesc = sDesc2;
    }

    /**
     * Parameter order matches wire tags 0 to 3.
     */
    public WeatherLiveIndex(int iType2, String sName2, String sLevel2, String sDesc2) {
        this.iType = iType2;
        this.sName = sName2;
        this.sLevel = sLevel2;
        this.sDesc = sDesc2;
    }

    public WeatherLiveIndex() {
    }

    @Override // Object
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        WeatherLiveIndex t = (WeatherLiveIndex) o;
        // iType is compared as an int and the strings as objects, and all four must match for the
        // result to be true.
        if (JceUtil.equals(this.iType, t.iType) && JceUtil.equals(this.sName, t.sName) && JceUtil.equals(this.sLevel, t.sLevel) && JceUtil.equals(this.sDesc, t.sDesc)) {
            return true;
        }
        return false;
    }

    @Override // Object
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // iType is written unconditionally because a primitive cannot be null, while the string
        // fields below are skipped when null.
        _os.write(this.iType, 0);
        if (this.sName != null) {
            _os.write(this.sName, 1);
        }
        if (this.sLevel != null) {
            _os.write(this.sLevel, 2);
        }
        if (this.sDesc != null) {
            _os.write(this.sDesc, 3);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iType, "iType");
        _ds.display(this.sName, "sName");
        _ds.display(this.sLevel, "sLevel");
        _ds.display(this.sDesc, "sDesc");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The separator flag is true for the first three values and false for sDesc, the last one.
        _ds.displaySimple(this.iType, true);
        _ds.displaySimple(this.sName, true);
        _ds.displaySimple(this.sLevel, true);
        _ds.displaySimple(this.sDesc, false);
    }

    @Override // Object
    public Object clone() {
        try {
            // Every field is a primitive or an immutable String, so the shallow copy from
            // Object.clone shares no mutable state with the original.
            return (WeatherLiveIndex) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // The current iType is passed as the fallback, so if tag 0 is absent the field keeps its
        // existing value, which is 0 on a freshly constructed instance.
        this.iType = _is.read(this.iType, 0, false);
        this.sName = _is.readString(1, false);
        this.sLevel = _is.readString(2, false);
        this.sDesc = _is.readString(3, false);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.WeatherLiveIndex";
    }
}
