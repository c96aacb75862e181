/*
 * Carries one short opertype at tag 0, which is required on read and always written. It is 0
 * unless set by the one-argument constructor or by readFrom.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

public final class OperInfo extends JceStruct {
    
    public short opertype = 0;

    
    public OperInfo() {
        
    }


    @Override
    public void readFrom(JceInputStream _is) {
        this.opertype = _is.read(this.opertype, 0, true);
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.opertype, 0);
    }


    
    public OperInfo(short opertype) {
        this.opertype = opertype;
    }

}
