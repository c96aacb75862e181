/*
 * Holds a lon and lat pair as two required long fields at tags 0 and 1, read and written in the
 * same order; both default to 0.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

public final class Coordinate extends JceStruct {
    
    public long lon = 0L;
    
    public long lat = 0L;

    
    public Coordinate() {
        
    }


    @Override
    public void readFrom(JceInputStream _is) {
        this.lon = _is.read(this.lon, 0, true);
        this.lat = _is.read(this.lat, 1, true);
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lon, 0);
        _os.write(this.lat, 1);
    }


    
    /**
     * Stores both values as given.
     */
    public Coordinate(long lon, long lat) {
        this.lon = lon;
        this.lat = lat;
    }

}
