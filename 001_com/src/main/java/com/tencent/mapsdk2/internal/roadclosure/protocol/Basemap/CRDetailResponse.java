/*
 * Holds the details of one road-closure event and converts them to and from JCE's tagged binary
 * form. readFrom and writeTo use the same tag numbers, 0 through 12, in field order, so a struct
 * written by writeTo reads back into the same fields. The two methods must be changed together.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

public final class CRDetailResponse extends JceStruct {
    public long eventid;
    public String title;
    public String message;
    public String supplier;
    public String url;
    public byte status;
    public long starttime;
    public long endtime;
    public long updatetime;
    public long goodcount;
    public long badcount;
    public String imgurl;
    public int display_time;

    /**
     * Defaults describe an empty record: empty strings, zero counts and times, and a display_time
     * of 1, which readFrom keeps when tag 12 is absent.
     */
    public CRDetailResponse() {
        this.eventid = 0L;
        this.title = "";
        this.message = "";
        this.supplier = "";
        this.url = "";
        this.status = 0;
        this.starttime = 0L;
        this.endtime = 0L;
        this.updatetime = 0L;
        this.goodcount = 0L;
        this.badcount = 0L;
        this.imgurl = "";
        this.display_time = 1;
    }

    /**
     * Tags 0, 1, 2, 3 and 5 are required. For each optional numeric tag the current field value is
     * passed as the fallback, so a missing tag leaves whatever the object held before the read.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.eventid = _is.read(this.eventid, 0, true);
        this.title = _is.readString(1, true);
        this.message = _is.readString(2, true);
        this.supplier = _is.readString(3, true);
        this.url = _is.readString(4, false);
        this.status = _is.read(this.status, 5, true);
        this.starttime = _is.read(this.starttime, 6, false);
        this.endtime = _is.read(this.endtime, 7, false);
        this.updatetime = _is.read(this.updatetime, 8, false);
        this.goodcount = _is.read(this.goodcount, 9, false);
        this.badcount = _is.read(this.badcount, 10, false);
        this.imgurl = _is.readString(11, false);
        this.display_time = _is.read(this.display_time, 12, false);
    }

    /**
     * Writes every tag except 4 and 11, which are left out when url or imgurl is null, matching
     * their optional reads.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.eventid, 0);
        _os.write(this.title, 1);
        _os.write(this.message, 2);
        _os.write(this.supplier, 3);
        if (this.url != null) {
            _os.write(this.url, 4);
        }

        _os.write(this.status, 5);
        _os.write(this.starttime, 6);
        _os.write(this.endtime, 7);
        _os.write(this.updatetime, 8);
        _os.write(this.goodcount, 9);
        _os.write(this.badcount, 10);
        if (this.imgurl != null) {
            _os.write(this.imgurl, 11);
        }

        _os.write(this.display_time, 12);
    }

    /**
     * Stores every argument as given, with no null checks or defaults.
     */
    public CRDetailResponse(long eventid, String title, String message, String supplier, String url, byte status, long starttime, long endtime, long updatetime, long goodcount, long badcount, String imgurl, int display_time) {
        this.eventid = eventid;
        this.title = title;
        this.message = message;
        this.supplier = supplier;
        this.url = url;
        this.status = status;
        this.starttime = starttime;
        this.endtime = endtime;
        this.updatetime = updatetime;
        this.goodcount = goodcount;
        this.badcount = badcount;
        this.imgurl = imgurl;
        this.display_time = display_time;
    }
}
