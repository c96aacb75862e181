/*
 * Carries a list of PelvelixExtraDataSerial through JCE. writeTo puts the list under tag 0 only
 * when it is non-null, readFrom reads tag 0 back as optional, and display prints it as datas.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * A list of extra data pieces under tag 0.
 */
public final class PelvelixExtraDataCacheSerial extends JceStruct {
    /**
     * The single element is the prototype the JCE reader uses to learn the list's element type;
     * writeTo never writes it.
     */
    static ArrayList<PelvelixExtraDataSerial> cache_datas = new ArrayList<>();

    static {
        cache_datas.add(new PelvelixExtraDataSerial());
    }

    public ArrayList<PelvelixExtraDataSerial> datas = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.datas != null) {
            _os.write(this.datas, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.datas = _is.read(cache_datas, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.datas, "datas");
    }
}
