package com.tencent.txmapsdk;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One item of a tile list response; the response reads and writes the items as a list.
 */
public final class ExtendedInfoStruct extends JceStruct {
    @Override
    public void readFrom(JceInputStream jce) {
    }

    @Override
    public void writeTo(JceOutputStream jce) {
    }
}
