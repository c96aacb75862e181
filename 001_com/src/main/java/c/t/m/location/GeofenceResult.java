/*
 * Carries one geofence event: its name, position, accuracy, time, type, status, id and level. It
 * can be passed through an Android Parcel. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so adding, removing or reordering a field means changing both
 * in step. toString prints all the fields in three parenthesised groups.
 */
package c.t.m.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 围栏位置
 * <p>
 * 围栏数据,存放围栏基础信息
 */
public class GeofenceResult implements Parcelable {

    public String name;
    public double lat;
    public double lng;
    public float accuracy;
    public long time;
    public int type;
    public int status;
    public int id;
    public int level;

    /**
     * Must read in the same order as writeToParcel: name, lat, lng, accuracy, time, type, status,
     * id, level. A mismatch would silently shift the values between fields.
     */
    public GeofenceResult(Parcel in) {
        name = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        accuracy = in.readFloat();
        time = in.readLong();
        type = in.readInt();
        status = in.readInt();
        id = in.readInt();
        level = in.readInt();
    }

    /**
     * 获取围栏的精度等级
     *
     * @return level
     */
    public int getLevel() {
        return level;
    }

    /**
     * Used by Android to rebuild objects from a Parcel. createFromParcel relies on the order of
     * the Parcel constructor.
     */
    public static final Creator<GeofenceResult> CREATOR = new Creator<GeofenceResult>() {
        @Override
        public GeofenceResult createFromParcel(Parcel in) {
            return new GeofenceResult(in);
        }

        @Override
        public GeofenceResult[] newArray(int size) {
            return new GeofenceResult[size];
        }
    };

    /**
     * 获取事件发生的时间
     *
     * @return 时间
     */
    public long getTime() {
        return time;
    }

    /**
     * 获取围栏的纬度
     *
     * @return 纬度
     */
    public double getLat() {
        return lat;
    }

    /**
     *
     * 获取围栏的事件类型
     * @return 类型
     */
    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取围栏的经度
     *
     * @return 经度
     */
    public double getLng() {
        return lng;
    }

    /**
     * 获取当前进入状态
     *
     * @return 状态
     */
    public int getStatus() {
        return status;
    }

    /**
     * 获取围栏的精度值
     *
     * @return 精度值
     */
    public float getAccuracy() {
        return accuracy;
    }

    /**
     * 获取围栏的名称
     *
     * @return 名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取围栏的id
     *
     * @return id
     */
    public int getId() {
        return id;
    }

    /**
     * The output has the form "name(lat,lng,accuracy)(id,level)(time,type,status)".
     */
    @Override
    public String toString() {
        // A null name is printed as "null".
        return new StringBuilder(String.valueOf(getName())).append("(")
            .append(getLat()).append(",")
            .append(getLng()).append(",")
            .append(getAccuracy()).append(")")
            .append("(")
            .append(getId()).append(",")
            .append(getLevel()).append(")")
            .append("(")
            .append(getTime()).append(",")
            .append(getType()).append(",")
            .append(getStatus()).append(")")
            .toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the format the Parcel constructor expects.
        parcel.writeString(name);
        parcel.writeDouble(lat);
        parcel.writeDouble(lng);
        parcel.writeFloat(accuracy);
        parcel.writeLong(time);
        parcel.writeInt(type);
        parcel.writeInt(status);
        parcel.writeInt(id);
        parcel.writeInt(level);
    }
}
