/*
 * Holds a string value strValue and an integer iInfoLevel, and converts them to and from the JCE
 * format under tags 0 and 1, both optional on read.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class CardElement extends JceStruct implements Cloneable {
    public int iInfoLevel;
    public String strValue;

    /**
     * Defaults are an empty string and level 0.
     */
    public CardElement() {
        this.strValue = "";
        this.iInfoLevel = 0;
    }

    public CardElement(String strValue, int iInfoLevel) {
        this.strValue = strValue;
        this.iInfoLevel = iInfoLevel;
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.CardElement";
    }

    public String className() {
        return "SmartService.CardElement";
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public String getStrValue() {
        return this.strValue;
    }

    public void setIInfoLevel(int iInfoLevel) {
        this.iInfoLevel = iInfoLevel;
    }

    public int getIInfoLevel() {
        return this.iInfoLevel;
    }

    /**
     * A null strValue is skipped, so the output then holds only tag 1; iInfoLevel is always
     * written.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.strValue != null) {
            _os.write(this.strValue, 0);
        }
        _os.write(this.iInfoLevel, 1);
    }

    /**
     * The current iInfoLevel is the fallback if tag 1 is missing, while strValue takes whatever
     * readString returns.
     */
    public void readFrom(JceInputStream _is) {
        this.strValue = _is.readString(0, false);
        this.iInfoLevel = _is.read(this.iInfoLevel, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.strValue, "strValue");
        _ds.display(this.iInfoLevel, "iInfoLevel");
    }

    /**
     * iInfoLevel gets false because it is the last value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.strValue, true);
        _ds.displaySimple(this.iInfoLevel, false);
    }

    /**
     * Returns false for null, otherwise casts and compares both fields with JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CardElement other = (CardElement) o;
        if (JceUtil.equals(this.strValue, other.strValue) && JceUtil.equals(this.iInfoLevel, other.iInfoLevel)) {
            return true;
        }
        return false;
    }

    /**
     * Every call prints a stack trace and returns 0.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * The copy is shallow; the fields are a primitive and an immutable String, so the copy and the
     * original stay independent.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
