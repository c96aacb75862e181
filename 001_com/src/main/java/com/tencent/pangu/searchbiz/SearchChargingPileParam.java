/*
 * A request for charging-pile data, identified by a level, a tid and a pair of block strings. It
 * extends SearchParam directly, so it carries none of the position fields of the other request
 * classes. The Parcel layout is the parent's block followed by level, tid, blockX and blockY, and
 * the constructor reads them back in that same order. toPaopJson writes these four fields under
 * the class's simple name.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchChargingPileParam extends SearchParam {
    /**
     * blockX and blockY are strings, not numbers; both the Parcel and the JSON pass them through
     * unchanged.
     */
    public String blockX;
    public String blockY;
    public int level;
    public String tid;

    public static final Parcelable.Creator<SearchChargingPileParam> CREATOR = new Creator<SearchChargingPileParam>() {
        @Override
        public SearchChargingPileParam createFromParcel(Parcel in) {
            return new SearchChargingPileParam(in);
        }

        @Override
        public SearchChargingPileParam[] newArray(int size) {
            return new SearchChargingPileParam[size];
        }
    };

    public SearchChargingPileParam() {
        // The no-argument form passes type 9 to the parent.
        this(9);
    }

    public SearchChargingPileParam(int type) {
        super(type);
    }

    public SearchChargingPileParam(Parcel in) {
        // The parent reads its block first, then the int and the three strings follow in write
        // order.
        super(in);
        this.level = in.readInt();
        this.tid = in.readString();
        this.blockX = in.readString();
        this.blockY = in.readString();
    }

    public JSONObject toPaopJson() {
        JSONObject root = new JSONObject();
        // Exceptions are swallowed; a failure returns an empty object.
        try {
            JSONObject data = new JSONObject();
            data.put("level", this.level);
            // put with a null value removes the key, so a null tid, blockX or blockY is left out
            // of the JSON.
            data.put("tid", this.tid);
            data.put("blockX", this.blockX);
            data.put("blockY", this.blockY);
            root.put(getClass().getSimpleName(), data);
        } catch (Exception e) {
        }
        return root;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTid() {
        return this.tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getBlockX() {
        return this.blockX;
    }

    public void setBlockX(String blockX) {
        this.blockX = blockX;
    }

    public String getBlockY() {
        return this.blockY;
    }

    public void setBlockY(String blockY) {
        this.blockY = blockY;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the reads in the Parcel constructor.
        super.writeToParcel(out, flags);
        out.writeInt(this.level);
        out.writeString(this.tid);
        out.writeString(this.blockX);
        out.writeString(this.blockY);
    }
}
