/*
 * Says whether high-definition guidance is on and the distance in metres at which it triggers. The
 * two values can be moved through an Android Parcel or into a small JSON snapshot.
 */
package com.tencent.pangu.scene.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class HDVisionTriggerInfo implements Parcelable {

    public static final Creator<HDVisionTriggerInfo> CREATOR = new Creator<HDVisionTriggerInfo>() {
        @Override
        public HDVisionTriggerInfo createFromParcel(Parcel in) {
            return new HDVisionTriggerInfo(in);
        }

        @Override
        public HDVisionTriggerInfo[] newArray(int size) {
            return new HDVisionTriggerInfo[size];
        }
    };

    /**
     * true表示高精开启，false表示高精关闭
     */
    public boolean open;

    /**
     * 触发高精引导的距离点(米）
     */
    public int disToStart;

    public HDVisionTriggerInfo() {
    }

    /**
     * Reads open as a byte, where nonzero means true, then reads disToStart. This repeats
     * readFromParcel, and both must follow the writeToParcel order.
     */
    public HDVisionTriggerInfo(Parcel in) {
        open = in.readByte() != 0;
        disToStart = in.readInt();
    }

    /**
     * Puts both fields under a key equal to the runtime class's simple name. Any exception is
     * swallowed and leaves the outer object empty.
     */
    private JSONObject toPaopJson() {
        final JSONObject jsonObject = new JSONObject();
        try {
            final JSONObject object = new JSONObject();

            object.put("open", open);
            object.put("disToStart", disToStart);

            jsonObject.put(getClass().getSimpleName(), object);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0; 
    }

    public void readFromParcel(Parcel in) {
        open = in.readByte() != 0;
        disToStart = in.readInt();
    }

    @Override
    public String toString() {
        return "HDVisionTriggerInfo{" +
                "open=" + open +
                ", disToStart=" + disToStart +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeInt(disToStart);
    }
}
