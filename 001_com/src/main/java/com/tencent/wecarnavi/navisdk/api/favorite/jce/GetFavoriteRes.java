/*
 * Holds a response with an error code, a version, a list of PoiInfo entries, a stime value and a
 * bLast flag, and moves it to and from the JCE tagged binary form on tags 0 to 4. readFrom decodes
 * the list with the help of the shared cache_pois prototype. display and displaySimple render the
 * same five fields as text. Getters and setters give plain access to the public fields, and equals
 * compares all five of them.
 */
package com.tencent.wecarnavi.navisdk.api.favorite.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 响应包
 */
public final class GetFavoriteRes extends JceStruct implements Cloneable{

    /**
     * One-element list shared by every instance; its single PoiInfo tells the JCE reader which
     * element type to build when decoding tag 2. The static block adds that element once at class
     * load, before any readFrom can use it.
     */
    static ArrayList<PoiInfo> cache_pois= new ArrayList<PoiInfo>();
    static {
        PoiInfo vInfo = new PoiInfo();
        cache_pois.add(vInfo);
    }


    public int iErrCode = 0;
    public int version = 0;
    public ArrayList<PoiInfo> pois = null;
    public int stime = 0;
    public boolean bLast = false;

    /**
     * Returns a fixed name string that does not depend on any field value.
     */
    public String className() {
        return "wecarfavorite.GetFavoriteRes";
    }

    public String fullClassName() {
        return "com.tencent.wecarnavi.navisdk.api.favorite.jce.wecarfavorite.GetFavoriteRes";
    }
    public GetFavoriteRes() {
    }

    public GetFavoriteRes(int iErrCode, int version, ArrayList<PoiInfo> pois, int stime, boolean bLast) {
        this.iErrCode = iErrCode;
        this.version = version;
        this.pois = pois;
        this.stime = stime;
        this.bLast = bLast;
    }

    public int getIErrCode() {
        return this.iErrCode;
    }

    public void setIErrCode(int iErrCode) {
        this.iErrCode = iErrCode;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public ArrayList<PoiInfo> getPois() {
        return this.pois;
    }

    public void setPois(ArrayList<PoiInfo> pois) {
        this.pois = pois;
    }

    public int getStime() {
        return this.stime;
    }

    public void setStime(int stime) {
        this.stime = stime;
    }

    public boolean getBLast() {
        return this.bLast;
    }

    public void setBLast(boolean bLast) {
        this.bLast = bLast;
    }

    @Override
    public boolean equals(Object object) {
        // Any object that is not a GetFavoriteRes, including null, gives false.
        if (object instanceof GetFavoriteRes) {
            GetFavoriteRes getfavoriteRes = (GetFavoriteRes)object;
            // Equality needs all five fields to match; for example, two responses that differ only
            // in bLast are not equal.
            if (JceUtil.equals(this.iErrCode, getfavoriteRes.iErrCode) && JceUtil.equals(this.version, getfavoriteRes.version) && JceUtil.equals(this.pois, getfavoriteRes.pois) && JceUtil.equals(this.stime, getfavoriteRes.stime) && JceUtil.equals(this.bLast, getfavoriteRes.bLast)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object object = null;
        try {
            object = super.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            assert (false);
        }
        return object;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iErrCode, 0);
        jceOutputStream.write(this.version, 1);
        // A null list is not written at all, so tag 2 is absent from the output; readFrom reads
        // tag 2 as optional, which accepts that absence.
        if (this.pois != null) {
            jceOutputStream.write(this.pois, 2);
        }
        // stime and bLast are always written, even when they hold their defaults of 0 and false.
        jceOutputStream.write(this.stime, 3);
        jceOutputStream.write(this.bLast, 4);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are read as required (true), so input lacking the error code or the version
        // fails to decode, while tags 2 to 4 are optional.
        this.iErrCode = jceInputStream.read(this.iErrCode, 0, true);
        this.version = jceInputStream.read(this.version, 1, true);
        // The decoded list replaces whatever pois held before; cache_pois only supplies the
        // element type.
        this.pois = (ArrayList) jceInputStream.read(cache_pois, 2, false);
        // Reads keep the ascending tag order used by writeTo, 0 through 4.
        this.stime = jceInputStream.read(this.stime, 3, false);
        this.bLast = jceInputStream.read(this.bLast, 4, false);
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.iErrCode, "iErrCode");
        jceDisplayer.display(this.version, "version");
        jceDisplayer.display(this.pois, "pois");
        jceDisplayer.display(this.stime, "stime");
        jceDisplayer.display(this.bLast, "bLast");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        // Every field but bLast passes true, so a separator follows each value except the last.
        jceDisplayer.displaySimple(this.iErrCode, true);
        jceDisplayer.displaySimple(this.version, true);
        jceDisplayer.displaySimple(this.pois, true);
        jceDisplayer.displaySimple(this.stime, true);
        jceDisplayer.displaySimple(this.bLast, false);
    }
}
