/*
 * One cell of a closed-road response, holding a block id, a version, two boolean flags, a byte
 * payload and a status byte at tags 0 through 5 in that order. All six tags are required on read,
 * and writeTo writes the same six tags unconditionally.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

public final class CRResponseCell extends JceStruct {
    
    public long blockid = 0L;
    
    public long version = 0L;
    
    /**
     * Both flags start true, so a freshly constructed cell reads as updated and zipped until
     * readFrom or the constructor sets them.
     */
    public boolean updated = true;
    
    public boolean zipped = true;
    
    /**
     * Stays null until it is set; readFrom assigns the bytes it decodes at tag 4.
     */
    public byte content[] = null;
    
    public byte status = 0;

    
    public CRResponseCell() {
        
    }


    @Override
    public void readFrom(JceInputStream _is) {
        this.blockid = _is.read(this.blockid, 0, true);
        this.version = _is.read(this.version, 1, true);
        this.updated = _is.read(this.updated, 2, true);
        this.zipped = _is.read(this.zipped, 3, true);
        
        // DEFAULT_CONTENT is passed to select the byte-array read for tag 4.
        this.content =
                _is.read(DEFAULT_CONTENT, 4, true);

        this.status = _is.read(this.status, 5, true);
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.blockid, 0);
        _os.write(this.version, 1);
        _os.write(this.updated, 2);
        _os.write(this.zipped, 3);
        _os.write(this.content, 4);

        _os.write(this.status, 5);
    }


    public CRResponseCell(long blockid, long version, boolean updated, boolean zipped, byte[] content, byte status) {
        this.blockid = blockid;
        this.version = version;
        this.updated = updated;
        this.zipped = zipped;
        this.content = content;
        this.status = status;
    }

    /**
     * A static one-byte array holding 0, filled by the static block below and shared by every cell
     * as the template for tag 4.
     */
    public static byte[] DEFAULT_CONTENT;

    static {
        DEFAULT_CONTENT = new byte[1];

        DEFAULT_CONTENT[0] = 0;

    }
}
