/*
 * Holds an integer label iLabel, a double dProb and a string label sLabel, and converts them to
 * and from the JCE format under tags 0, 1 and 2, in that order, all optional on read.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class AsrClassifierItem extends JceStruct implements Cloneable {
    public double dProb;
    public int iLabel;
    public String sLabel;

    /**
     * Defaults are zero for both numbers and an empty string for sLabel.
     */
    public AsrClassifierItem() {
        this.iLabel = 0;
        this.dProb = 0.0d;
        this.sLabel = "";
    }

    public AsrClassifierItem(int iLabel, double dProb, String sLabel) {
        this.iLabel = iLabel;
        this.dProb = dProb;
        this.sLabel = sLabel;
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.AsrClassifierItem";
    }

    public String className() {
        return "SmartService.AsrClassifierItem";
    }

    public void setILabel(int iLabel) {
        this.iLabel = iLabel;
    }

    public int getILabel() {
        return this.iLabel;
    }

    public void setDProb(double dProb) {
        this.dProb = dProb;
    }

    public double getDProb() {
        return this.dProb;
    }

    public void setSLabel(String sLabel) {
        this.sLabel = sLabel;
    }

    public String getSLabel() {
        return this.sLabel;
    }

    /**
     * iLabel and dProb are always written; a null sLabel is skipped, so tag 2 is then absent.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iLabel, 0);
        _os.write(this.dProb, 1);
        if (this.sLabel != null) {
            _os.write(this.sLabel, 2);
        }
    }

    /**
     * The current iLabel and dProb values serve as the fallbacks if their tags are missing, while
     * sLabel takes whatever readString returns.
     */
    public void readFrom(JceInputStream _is) {
        this.iLabel = _is.read(this.iLabel, 0, false);
        this.dProb = _is.read(this.dProb, 1, false);
        this.sLabel = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iLabel, "iLabel");
        _ds.display(this.dProb, "dProb");
        _ds.display(this.sLabel, "sLabel");
    }

    /**
     * The false on sLabel marks it as the last value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iLabel, true);
        _ds.displaySimple(this.dProb, true);
        _ds.displaySimple(this.sLabel, false);
    }

    /**
     * Returns false for null, otherwise casts and compares the three fields with JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        AsrClassifierItem other = (AsrClassifierItem) o;
        if (JceUtil.equals(this.iLabel, other.iLabel) && JceUtil.equals(this.dProb, other.dProb) && JceUtil.equals(this.sLabel, other.sLabel)) {
            return true;
        }
        return false;
    }

    /**
     * Always prints a stack trace and returns 0.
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
     * The copy is shallow, but all three fields are primitives or an immutable String, so editing
     * the copy does not touch the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
