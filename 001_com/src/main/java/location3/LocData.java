/*
 * Holds one location fix as public mutable fields, with its satellite, accuracy, orientation and
 * address details. Latitude and longitude start at Double.MIN_VALUE to mark an unset fix, which
 * isValid checks for. clone copies every field under the instance lock, and toString formats a
 * subset of them.
 */
package location3;

public class LocData implements Cloneable {
    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number, so this sentinel
     * sits just above zero.
     */
    public double latitude = Double.MIN_VALUE;//纬度
    public double longitude = Double.MIN_VALUE;//经度
    public float speed;
    public float bearing;
    public double altitude;
    public int satellites;//卫星数
    public float accuracy;//误差精度
    public int gpsStatus;//gps信号状态
    public long time;//时间戳
    public int sourceType;//数据源类型
    public int locType;//定位方式
    public boolean mocEnabled = false;//是否开启模拟位置
    public String provider;//位置提供商
    public int networkType;//网络状态
    public int fixMode;//定位模式
    public double hdop;//水平精准度
    public double vdop;//垂直精准度
    public double pitch;
    public double phoneDirection;//手机角度
    public double roll;
    public double heading;
    public int satelliteNum;//参与定位的卫星数
    public int coordinateType;//坐标系类型
    public int gpsQuality;//gps质量
    public boolean simulated;//是否是模拟定位
    public int status;//当前位置有效性
    public int requestId;//定位请求Id
    public int reserved1;
    public int reserved2;
    public int reserved3;
    public int reserved4;
    public int reserved5;
    public int reserved6;

    public String address;
    public String province;
    public String district;
    public String street;
    public String city;
    public String country;

    /**
     * 判断当前数据是否是合法的定位数据，从经纬度基本上判断
     *
     * @return 是否合法
     */
    public boolean isValid() {
        // The sentinel is within 0.00001 of zero, so any coordinate whose absolute value is below
        // about 0.00001 also counts as unset; for example, a fix at latitude 0.000005 is rejected.
        if (isNear(longitude, Double.MIN_VALUE) || isNear(latitude, Double.MIN_VALUE)) {
            return false;
        }
        return true;
    }

    public final boolean isNear(double value1, double value2) {
        return Math.abs(value1 - value2) < 0.00001;
    }

    @Override
    public LocData clone() {
        // Builds a new instance instead of calling super.clone(), so no CloneNotSupportedException
        // handling is needed.
        LocData ret = new LocData();
        // The lock only excludes writers that also synchronize on this object. String fields are
        // shared by reference, and Java strings are immutable.
        synchronized (this) {
            ret.latitude = latitude;
            ret.longitude = longitude;
            ret.speed = speed;
            ret.bearing = bearing;
            ret.altitude = altitude;
            ret.satellites = satellites;
            ret.accuracy = accuracy;
            ret.gpsStatus = gpsStatus;
            ret.time = time;
            ret.sourceType = sourceType;
            ret.locType = locType;
            ret.mocEnabled = mocEnabled;
            ret.provider = provider;
            ret.networkType = networkType;
            ret.fixMode = fixMode;
            ret.hdop = hdop;
            ret.vdop = vdop;
            ret.pitch = pitch;
            ret.phoneDirection = phoneDirection;
            ret.roll = roll;
            ret.heading = heading;
            ret.satelliteNum = satelliteNum;
            ret.coordinateType = coordinateType;
            ret.gpsQuality = gpsQuality;
            ret.simulated = simulated;
            ret.status = status;
            ret.requestId = requestId;
            ret.reserved1 = reserved1;
            ret.reserved2 = reserved2;
            ret.reserved3 = reserved3;
            ret.reserved4 = reserved4;
            ret.reserved5 = reserved5;
            ret.reserved6 = reserved6;

            ret.address = address;
            ret.province = province;
            ret.district = district;
            ret.street = street;
            ret.city = city;
            ret.country = country;
        }
        return ret;
    }

    @Override
    public String toString() {
        // The positional indexes fix the output order: longitude comes before latitude, bearing
        // and speed get one decimal place, and the other values use default precision.
        return String.format("LocData {longitude:%1$f latitude:%2$f bearing:%3$.1f speed:%4$.1f sat:%5$d,vdop:%6$f,hdop:%7$f,phonedir:%8$f,loctype:%9$d,fixmode:%10$d,time:%11$d}"
                , longitude, latitude, bearing, speed, satellites, vdop, hdop, phoneDirection, locType, fixMode, time);
    }
}
