/*
 * Carries an event between components as a name plus an optional message, and is Parcelable so it
 * can cross binder calls; msg is null when built from the one-argument constructor.
 */
package com.tencent.taes.framework.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 组件间事件：事件名与附带消息
 */
public class IPCEvent implements Parcelable {

    public String name;
    public String msg;

    public IPCEvent(String name) {
        this(name, null);
    }

    public IPCEvent(String name, String msg) {
        this.name = name;
        this.msg = msg;
    }

    protected IPCEvent(Parcel in) {
        name = in.readString();
        msg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name must be written before msg, matching the read order in the Parcel constructor;
        // swapping one side alone would exchange the two fields.
        dest.writeString(name);
        dest.writeString(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IPCEvent> CREATOR = new Creator<IPCEvent>() {
        @Override
        public IPCEvent createFromParcel(Parcel in) {
            return new IPCEvent(in);
        }

        @Override
        public IPCEvent[] newArray(int size) {
            return new IPCEvent[size];
        }
    };

    @Override
    public String toString() {
        return "IPCEvent{name=" + name + ", msg=" + msg + "}";
    }
}
