/*
 * Encodes the spoken text and three place strings, province, city and street, at JCE tags 0 to 3
 * in that order. writeTo skips any field that is null, and readFrom reads all four as optional, so
 * a stream may carry any subset.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A location slot: the words said and the place they name.
 */
public final class SlotLocation extends JceStruct {
    /**
     * All four strings start empty rather than null, so a new instance writes every tag.
     */
    public String original_text = "";
    public String province = "";
    public String city = "";
    public String street = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.original_text != null) {
            _os.write(this.original_text, 0);
        }
        if (this.province != null) {
            _os.write(this.province, 1);
        }
        if (this.city != null) {
            _os.write(this.city, 2);
        }
        if (this.street != null) {
            _os.write(this.street, 3);
        }
    }

    /**
     * Tags must match writeTo: province is 1, city 2, street 3.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.original_text = _is.readString(0, false);
        this.province = _is.readString(1, false);
        this.city = _is.readString(2, false);
        this.street = _is.readString(3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.original_text, "original_text");
        _ds.display(this.province, "province");
        _ds.display(this.city, "city");
        _ds.display(this.street, "street");
    }
}
