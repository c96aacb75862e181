/*
 * Encodes the spoken text at JCE tag 0 and a nested Datetime struct at tag 1; writeTo skips a null
 * field and readFrom treats both as optional.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A date-time slot: the words said and the date-time they mean.
 */
public final class SlotDatetime extends JceStruct {
    /**
     * Shared template telling the reader which struct type tag 1 holds; readFrom casts the result
     * back to Datetime.
     */
    static Datetime cache_datetime = new Datetime();

    public String original_text = "";
    /**
     * Starts null, so an unfilled slot writes no tag 1.
     */
    public Datetime datetime = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.original_text != null) {
            _os.write(this.original_text, 0);
        }
        if (this.datetime != null) {
            _os.write(this.datetime, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.original_text = _is.readString(0, false);
        this.datetime = (Datetime) _is.read(cache_datetime, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.original_text, "original_text");
        _ds.display(this.datetime, "datetime");
    }
}
