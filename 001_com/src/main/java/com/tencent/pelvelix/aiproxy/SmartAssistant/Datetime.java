/*
 * Encodes a date and a time, both strings, as JCE tags 0 and 1. writeTo skips a field that is
 * null, and readFrom reads both tags as optional, so either may be absent from the stream. The tag
 * numbers in writeTo and readFrom must match; display prints the two fields under their names.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A date and a time of day, as text.
 */
public final class Datetime extends JceStruct {
    public String date = "";
    public String time = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.date != null) {
            _os.write(this.date, 0);
        }
        if (this.time != null) {
            _os.write(this.time, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.date = _is.readString(0, false);
        this.time = _is.readString(1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.date, "date");
        _ds.display(this.time, "time");
    }
}
