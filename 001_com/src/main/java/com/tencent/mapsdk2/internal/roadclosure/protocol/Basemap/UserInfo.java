/*
 * Describes the calling client as five strings at tags 0 to 4, all empty by default. Tags 0 to 3
 * are required on read, and tag 4, nettype, is optional.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

public final class UserInfo extends JceStruct {
    
    public String imei = "";
    
    public String apikey = "";
    
    public String platform = "";
    
    public String clientVersion = "";
    
    public String nettype = "";

    
    public UserInfo() {
        
    }


    @Override
    public void readFrom(JceInputStream _is) {
        this.imei = _is.readString(0, true);
        this.apikey = _is.readString(1, true);
        this.platform = _is.readString(2, true);
        this.clientVersion = _is.readString(3, true);
        this.nettype = _is.readString(4, false);
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.imei, 0);
        _os.write(this.apikey, 1);
        _os.write(this.platform, 2);
        _os.write(this.clientVersion, 3);
        // nettype is left out when null, matching its optional read; the other four fields are
        // always written.
        if (this.nettype != null) {
            _os.write(this.nettype, 4);
        }
    }


    
    /**
     * Stores the arguments as given. Unlike the field defaults, any of them may be null after this
     * constructor.
     */
    public UserInfo(String imei, String apikey, String platform, String clientVersion, String nettype) {
        this.imei = imei;
        this.apikey = apikey;
        this.platform = platform;
        this.clientVersion = clientVersion;
        this.nettype = nettype;
    }

}
