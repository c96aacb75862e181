/*
 * Pairs a blockid with a version as two required long fields at tags 0 and 1. readFrom and writeTo
 * use the same tags, and both fields start at 0.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

public final class CRRequestCell extends JceStruct {
    
    public long blockid = 0L;
    
    public long version = 0L;

    
    public CRRequestCell() {
        
    }


    @Override
    public void readFrom(JceInputStream _is) {
        this.blockid = _is.read(this.blockid, 0, true);
        this.version = _is.read(this.version, 1, true);
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.blockid, 0);
        _os.write(this.version, 1);
    }


    
    /**
     * Stores both values as given.
     */
    public CRRequestCell(long blockid, long version) {
        this.blockid = blockid;
        this.version = version;
    }

}
