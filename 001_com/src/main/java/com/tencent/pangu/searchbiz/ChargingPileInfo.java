/*
 * Describes a charging station entry with an id, tid, block coordinates and a count, and it can
 * hold child entries of the same type, forming a tree. writeToParcel writes the scalars and then
 * the children list. The Parcel constructor reads them back in that order, recursing into the
 * children through the class loader. toPaopJson builds a small JSON summary from id and tid only.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 充电站信息
 */
public class ChargingPileInfo implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    public int getBlockX() {
        return this.blockX;
    }

    public int getBlockY() {
        return this.blockY;
    }

    public ArrayList<ChargingPileInfo> getChildren() {
        return this.children;
    }

    public int getCount() {
        return this.count;
    }

    public String getId() {
        return this.id;
    }

    public String getTid() {
        return this.tid;
    }

    public void setBlockX(int blockX) {
        this.blockX = blockX;
    }

    public void setBlockY(int blockY) {
        this.blockY = blockY;
    }

    public void setChildren(ArrayList<ChargingPileInfo> children) {
        this.children = children;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Builds {"ChargingPileInfo": {"id": ..., "tid": ...}}, keyed by the runtime simple class
     * name. Any exception is swallowed and the outer object is returned, possibly empty; with
     * org.json, a null id or tid is left out.
     */
    public JSONObject toPaopJson() {
        JSONObject object = new JSONObject();
        try {
            JSONObject object1 = new JSONObject();
            object1.put("id", this.id);
            object1.put("tid", this.tid);
            object.put(getClass().getSimpleName(), object1);
        } catch (Exception e) {
        }
        return object;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.tid);
        parcel.writeInt(this.blockX);
        parcel.writeInt(this.blockY);
        parcel.writeInt(this.count);
        // writeList stores each child with its class name, so the children are written recursively
        // through this same writeToParcel.
        parcel.writeList(this.children);
    }

    /**
     * Each child is itself a ChargingPileInfo, so entries can nest to any depth.
     */
    private ArrayList<ChargingPileInfo> children;
    private String id;
    private int blockX;
    private int blockY;
    private int count;
    private String tid;

    public ChargingPileInfo() {
    }

    public ChargingPileInfo(Parcel parcel) {
        this.id = parcel.readString();
        this.tid = parcel.readString();
        this.blockX = parcel.readInt();
        this.blockY = parcel.readInt();
        this.count = parcel.readInt();
        // A fresh list is assigned before readList fills it, so a rebuilt object always has a
        // non-null children list, empty when no children were written.
        ArrayList<ChargingPileInfo> arrayList = new ArrayList<>();
        this.children = arrayList;
        parcel.readList(arrayList, ChargingPileInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChargingPileInfo> CREATOR = new Parcelable.Creator<ChargingPileInfo>() {
        @Override // android.os.Parcelable.Creator
        public ChargingPileInfo createFromParcel(Parcel parcel) {
            return new ChargingPileInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ChargingPileInfo[] newArray(int i) {
            return new ChargingPileInfo[i];
        }
    };
}
