/*
 * Encodes the spoken text at JCE tag 0 and the integer as a string at tag 1. writeTo skips a null
 * field and readFrom reads both as optional.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A number slot: the words said and the integer they mean, as text.
 */
public final class SlotNumber extends JceStruct {
    /**
     * Starts empty, not null, so a new slot still writes tag 0.
     */
    public String original_text = "";
    /**
     * Kept as text, so no numeric parsing or overflow check happens here.
     */
    public String integer = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.original_text != null) {
            _os.write(this.original_text, 0);
        }
        if (this.integer != null) {
            _os.write(this.integer, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.original_text = _is.readString(0, false);
        this.integer = _is.readString(1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.original_text, "original_text");
        _ds.display(this.integer, "integer");
    }
}
