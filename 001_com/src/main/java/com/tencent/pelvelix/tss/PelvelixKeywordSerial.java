/*
 * Defines a three-field JCE record of keyword id, keyword text and threshold, serialized by tag
 * and rendered for logs by display and displaySimple. It mirrors PelvelixKeyWordSerialV2 without
 * the type field. Its field names use different casing, so converting between the two means
 * copying the three shared fields by hand.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

/**
 * Keyword entry without a type field. It is the element type of the Keywords list in
 * PelvelixKeywordCacheSerial. Tags 0 to 2 must stay aligned between writeTo and readFrom.
 */
public final class PelvelixKeywordSerial extends JceStruct implements Cloneable {
    public int KeyWordId = 0;
    public String KeyWord = "";
    /**
     * All three fields start non-null, so a fresh instance writes every tag. KeyWord can still
     * become null through the setter, the constructor or readFrom.
     */
    public float ThresholdLevel = 0.0f;

    public PelvelixKeywordSerial() {
    }

    public PelvelixKeywordSerial(int KeyWordId, String KeyWord, float ThresholdLevel) {
        this.KeyWordId = KeyWordId;
        this.KeyWord = KeyWord;
        this.ThresholdLevel = ThresholdLevel;
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // Copies all three fields into a new instance. The catch cannot run because the class
            // implements Cloneable.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "tss.PelvelixKeywordSerial";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.tss.PelvelixKeywordSerial";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.KeyWordId, 0);
        String str = this.KeyWord;
        // Null text drops tag 1 from the output, and readFrom then sees that tag as absent.
        if (str != null) {
            _os.write(str, 1);
        }
        _os.write(this.ThresholdLevel, 2);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.KeyWordId, "KeyWordId");
        _ds.display(this.KeyWord, "KeyWord");
        _ds.display(this.ThresholdLevel, "ThresholdLevel");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.KeyWordId, true);
        _ds.displaySimple(this.KeyWord, true);
        _ds.displaySimple(this.ThresholdLevel, false);
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PelvelixKeywordSerial that = (PelvelixKeywordSerial) o;
        // Equality requires all three fields to match. hashCode returns 0 regardless, which stays
        // consistent with this.
        return JceUtil.equals(this.KeyWordId, that.KeyWordId) && JceUtil.equals(this.KeyWord, that.KeyWord) && JceUtil.equals(this.ThresholdLevel, that.ThresholdLevel);
    }

    @Override // java.lang.Object
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Tags 0 and 2 fall back to the current field values when absent. Tag 1 has no fallback
        // argument and replaces KeyWord outright.
        this.KeyWordId = _is.read(this.KeyWordId, 0, false);
        this.KeyWord = _is.readString(1, false);
        this.ThresholdLevel = _is.read(this.ThresholdLevel, 2, false);
    }

    public int getKeyWordId() {
        return this.KeyWordId;
    }

    public void setKeyWordId(int KeyWordId) {
        this.KeyWordId = KeyWordId;
    }

    public String getKeyWord() {
        return this.KeyWord;
    }

    public void setKeyWord(String KeyWord) {
        this.KeyWord = KeyWord;
    }

    public float getThresholdLevel() {
        return this.ThresholdLevel;
    }

    public void setThresholdLevel(float ThresholdLevel) {
        this.ThresholdLevel = ThresholdLevel;
    }
}
