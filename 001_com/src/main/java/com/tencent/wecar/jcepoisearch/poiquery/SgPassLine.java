/*
 * Pairs a name string with a colour string and serialises both through the JCE tagged binary
 * format under tags 0 and 1. Both fields are optional: writeTo skips either one when it is null,
 * and readFrom reads each with the required flag set to false.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SgPassLine extends JceStruct
        implements Cloneable {
    public String strName = "";
    public String strColor = "";

    public SgPassLine() {
    }

    public SgPassLine(String strName, String strColor) {
        this.strName = strName;
        this.strColor = strColor;
    }

    public String className() {
        return "poiquery.SgPassLine";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.SgPassLine";
    }

    public String getStrName() {
        return this.strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrColor() {
        return this.strColor;
    }

    public void setStrColor(String strColor) {
        this.strColor = strColor;
    }

    /**
     * A null argument yields false; otherwise strName and then strColor are compared through
     * JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        SgPassLine pObj = (SgPassLine) o;
        return (JceUtil.equals(this.strName, pObj.strName)) && (JceUtil.equals(this.strColor, pObj.strColor));
    }

    /**
     * Returns 0 for every instance and prints a stack trace on each call.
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
     * Example: with strName set and strColor null, only tag 0 is written. Tags must stay 0 and 1
     * to match readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.strName != null)
            _os.write(this.strName, 0);
        if (this.strColor != null)
            _os.write(this.strColor, 1);
    }

    /**
     * No tag is required, so an encoding that lacks either tag decodes without error. Both fields
     * are replaced by what readString returns.
     */
    public void readFrom(JceInputStream _is) {
        this.strName = _is.readString(0, false);

        this.strColor = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.strName, "strName");
        _ds.display(this.strColor, "strColor");
    }

    /**
     * Prints the two values without names. The boolean is true for strName and false for the last
     * field, strColor.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.strName, true);
        _ds.displaySimple(this.strColor, false);
    }
}
