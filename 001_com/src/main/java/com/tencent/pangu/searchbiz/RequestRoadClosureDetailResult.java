/*
 * Holds the detail returned for one road closure event: texts, links, a status byte, three long
 * timestamps, two counters and a display time. Values arrive through setters or from a Parcel and
 * leave through getters, writeToParcel or toPaopJson, with nothing derived or checked along the
 * way. The Parcel constructor reads the thirteen fields in exactly the order writeToParcel writes
 * them, so adding or moving a field means editing both together.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class RequestRoadClosureDetailResult implements Parcelable {
    public static final Parcelable.Creator<RequestRoadClosureDetailResult> CREATOR = new Parcelable.Creator<RequestRoadClosureDetailResult>() {
        public RequestRoadClosureDetailResult createFromParcel(Parcel parcel) {
            return new RequestRoadClosureDetailResult(parcel);
        }

        public RequestRoadClosureDetailResult[] newArray(int i) {
            return new RequestRoadClosureDetailResult[i];
        }
    };
    private int badcount;
    private long endtime;
    private long eventid;
    private int goodcount;
    private String imgurl;
    private String message;
    private long starttime;
    /**
     * A signed byte, range -128 to 127, widened to int only for JSON.
     */
    private byte status;
    private String supplier;
    private String title;
    private long updatetime;
    private String url;
    private int display_time;

    /**
     * Leaves numbers at zero and strings null until the setters run.
     */
    public RequestRoadClosureDetailResult() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public int getBadcount() {
        return this.badcount;
    }

    public int getDisplay_time() {
        return this.display_time;
    }

    public long getEndtime() {
        return this.endtime;
    }

    public long getEventid() {
        return this.eventid;
    }

    public int getGoodcount() {
        return this.goodcount;
    }

    public String getImgurl() {
        return this.imgurl;
    }

    public String getMessage() {
        return this.message;
    }

    public long getStarttime() {
        return this.starttime;
    }

    public byte getStatus() {
        return this.status;
    }

    public String getSupplier() {
        return this.supplier;
    }

    public String getTitle() {
        return this.title;
    }

    public long getUpdatetime() {
        return this.updatetime;
    }

    public String getUrl() {
        return this.url;
    }

    public void setBadcount(int badcount) {
        this.badcount = badcount;
    }

    public void setDisplay_time(int display_time) {
        this.display_time = display_time;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setEventid(long eventid) {
        this.eventid = eventid;
    }

    public void setGoodcount(int goodcount) {
        this.goodcount = goodcount;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Nests every field under the simple class name, e.g.
     * {"RequestRoadClosureDetailResult":{"eventid":7,...}}. With org.json, putting a null string
     * removes the key, so an unset title, url or other string simply does not appear. Any
     * exception is swallowed and whatever was built so far is returned.
     */
    public JSONObject toPaopJson() {
        JSONObject result = new JSONObject();
        try {
            JSONObject fields = new JSONObject();
            fields.put("eventid", this.eventid);
            fields.put("title", this.title);
            fields.put("message", this.message);
            fields.put("supplier", this.supplier);
            fields.put("url", this.url);
            // The cast stores the byte as a plain JSON number instead of a boxed Byte.
            fields.put("status", (int) this.status);
            fields.put("starttime", this.starttime);
            fields.put("endtime", this.endtime);
            fields.put("updatetime", this.updatetime);
            fields.put("goodcount", this.goodcount);
            fields.put("badcount", this.badcount);
            fields.put("imgurl", this.imgurl);
            fields.put("display_time", this.display_time);
            result.put(getClass().getSimpleName(), fields);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * The order here is the wire format: long id, four strings, byte status, three longs, two
     * ints, the image string, then display time as an int.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.eventid);
        parcel.writeString(this.title);
        parcel.writeString(this.message);
        parcel.writeString(this.supplier);
        parcel.writeString(this.url);
        parcel.writeByte(this.status);
        parcel.writeLong(this.starttime);
        parcel.writeLong(this.endtime);
        parcel.writeLong(this.updatetime);
        parcel.writeInt(this.goodcount);
        parcel.writeInt(this.badcount);
        parcel.writeString(this.imgurl);
        parcel.writeInt(this.display_time);
    }

    /**
     * Mirrors writeToParcel field for field; reading one type out of turn would shift every later
     * value.
     */
    public RequestRoadClosureDetailResult(Parcel parcel) {
        this.eventid = parcel.readLong();
        this.title = parcel.readString();
        this.message = parcel.readString();
        this.supplier = parcel.readString();
        this.url = parcel.readString();
        this.status = parcel.readByte();
        this.starttime = parcel.readLong();
        this.endtime = parcel.readLong();
        this.updatetime = parcel.readLong();
        this.goodcount = parcel.readInt();
        this.badcount = parcel.readInt();
        this.imgurl = parcel.readString();
        this.display_time = parcel.readInt();
    }
}
