/*
 * Defines a JCE-serializable keyword record with an id, keyword text, float threshold and type,
 * written and read by field tag: id at 0, text at 1, threshold at 2, type at 3. writeTo and
 * readFrom must use the same tags, and display and displaySimple render the same four fields in
 * that order for logging. PelvelixScenesKeywordSerial and PelvelixOneshotKeyCacheSerial use it as
 * a list element, and each holds a default instance as the element template for decoding.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class PelvelixKeyWordSerialV2 extends JceStruct implements Cloneable {
    public int keyword_id = 0;
    public String keyword = "";
    public float threshold_level = 0.0f;
    /**
     * Defaults to -1, unlike the other numeric fields, so a fresh instance decoded from data
     * without tag 3 keeps -1.
     */
    public int type = -1;

    public PelvelixKeyWordSerialV2() {
    }

    public PelvelixKeyWordSerialV2(int keyword_id, String keyword, float threshold_level, int type) {
        this.keyword_id = keyword_id;
        this.keyword = keyword;
        this.threshold_level = threshold_level;
        this.type = type;
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // Object.clone makes a shallow field copy, and the keyword String is shared with the
            // original. The catch branch cannot run because the class implements Cloneable.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "tss.PelvelixKeyWordSerialV2";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.tss.PelvelixKeyWordSerialV2";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.keyword_id, 0);
        String str = this.keyword;
        // A null keyword leaves tag 1 out of the output instead of writing an empty string, so a
        // reader sees the tag as absent.
        if (str != null) {
            _os.write(str, 1);
        }
        _os.write(this.threshold_level, 2);
        _os.write(this.type, 3);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.keyword_id, "keyword_id");
        _ds.display(this.keyword, "keyword");
        _ds.display(this.threshold_level, "threshold_level");
        _ds.display(this.type, "type");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.keyword_id, true);
        _ds.displaySimple(this.keyword, true);
        _ds.displaySimple(this.threshold_level, true);
        // Only the last field passes false here; when appending a field, switch this entry to true
        // and give the new last entry false.
        _ds.displaySimple(this.type, false);
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PelvelixKeyWordSerialV2 that = (PelvelixKeyWordSerialV2) o;
        return JceUtil.equals(this.keyword_id, that.keyword_id) && JceUtil.equals(this.keyword, that.keyword) && JceUtil.equals(this.threshold_level, that.threshold_level) && JceUtil.equals(this.type, that.type);
    }

    @Override // java.lang.Object
    public int hashCode() {
        try {
            // Every instance hashes to 0, printing a stack trace on each call. Equal objects
            // therefore always share a hash, but hash-based collections put all instances in one
            // bucket.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Each numeric read passes the current field value as the fallback for an absent tag, so a
        // missing field keeps its prior value.
        this.keyword_id = _is.read(this.keyword_id, 0, false);
        // readString takes no fallback argument, so keyword is replaced by whatever the stream
        // returns for tag 1, even when that tag is absent.
        this.keyword = _is.readString(1, false);
        this.threshold_level = _is.read(this.threshold_level, 2, false);
        this.type = _is.read(this.type, 3, false);
    }

    public int getKeyword_id() {
        return this.keyword_id;
    }

    public void setKeyword_id(int keyword_id) {
        this.keyword_id = keyword_id;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public float getThreshold_level() {
        return this.threshold_level;
    }

    public void setThreshold_level(float threshold_level) {
        this.threshold_level = threshold_level;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
