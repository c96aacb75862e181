/*
 * Holds two integer codes, ccode and acode, the name cname and the short ctype, and encodes them
 * in the Jce tagged format under tags 0 to 3. City uses it for its code_name field and for the
 * elements of its path list.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Fields are declared in a different order from their tags: ccode is tag 0, cname is 1, acode is 2
 * and ctype is 3.
 */
public final class CityCodeAndName extends JceStruct implements Cloneable {
    public int acode = 0;
    public String cname = "";
    public int ccode = 0;
    public short ctype = 0;

    public CityCodeAndName() {
    }

    /**
     * Parameters follow tag order, not declaration order. The first int is ccode and the second is
     * acode, and swapping them still compiles.
     */
    public CityCodeAndName(int ccode, String cname, int acode, short ctype) {
        this.ccode = ccode;
        this.cname = cname;
        this.acode = acode;
        this.ctype = ctype;
    }

    public String className() {
        return "poiquery.CityCodeAndName";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CityCodeAndName";
    }

    public int getCcode() {
        return this.ccode;
    }

    public void setCcode(int ccode) {
        this.ccode = ccode;
    }

    public String getCname() {
        return this.cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public int getAcode() {
        return this.acode;
    }

    public void setAcode(int acode) {
        this.acode = acode;
    }

    public short getCtype() {
        return this.ctype;
    }

    public void setCtype(short ctype) {
        this.ctype = ctype;
    }

    /**
     * Returns false for null, or at the first field among ccode, cname, acode and ctype that
     * differs.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        CityCodeAndName cityCodeAndName = (CityCodeAndName) obj;
        if (!JceUtil.equals(this.ccode, cityCodeAndName.ccode) || !JceUtil.equals(this.cname, cityCodeAndName.cname) || !JceUtil.equals(this.acode, cityCodeAndName.acode) || !JceUtil.equals(this.ctype, cityCodeAndName.ctype)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Makes a shallow copy. Every field is a primitive or an immutable string, so reassigning a
     * field on the copy leaves the original unchanged.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Only cname can be skipped. When cname is null, the output holds tags 0, 2 and 3.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ccode, 0);
        String cname = this.cname;
        if (cname != null) {
            jceOutputStream.write(cname, 1);
        }
        jceOutputStream.write(this.acode, 2);
        jceOutputStream.write(this.ctype, 3);
    }

    /**
     * Each tag is optional. The three numeric reads pass the current value as the fallback, and
     * cname is read as a string.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.ccode = jceInputStream.read(this.ccode, 0, false);
        this.cname = jceInputStream.readString(1, false);
        this.acode = jceInputStream.read(this.acode, 2, false);
        this.ctype = jceInputStream.read(this.ctype, 3, false);
    }

    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.ccode, "ccode");
        jceDisplayer.display(this.cname, "cname");
        jceDisplayer.display(this.acode, "acode");
        jceDisplayer.display(this.ctype, "ctype");
    }

    public void displaySimple(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.displaySimple(this.ccode, true);
        jceDisplayer.displaySimple(this.cname, true);
        jceDisplayer.displaySimple(this.acode, true);
        jceDisplayer.displaySimple(this.ctype, false);
    }
}
