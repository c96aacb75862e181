/*
 * One text string under JCE tag 0: writeTo skips a null text, readFrom reads the tag as optional,
 * and display prints it as text.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One piece of extra data for the engine, a text under tag 0.
 */
public final class PelvelixExtraDataSerial extends JceStruct {
    /**
     * Starts as an empty string rather than null, so a fresh object still writes tag 0.
     */
    public String text = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.text != null) {
            _os.write(this.text, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.text = _is.readString(0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.text, "text");
    }
}
