/*
 * Wraps one fused positioning sample from an ADFusionSignal as bus data. The constructor copies
 * the signal's position, attitude, speed, accuracy, time and lane-matching values into public
 * fields, and toByteArray serializes them as a UTF-8 JSON object with capitalized keys. getType
 * supplies a fixed type code, which toByteArray also puts into its error log. toString lists the
 * same scalar fields for debugging.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.ADFusionSignal;
import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONObject;

public class FusionSignalData extends BaseBusData {
    public double latitude;
    public double longitude;
    public float bearing;
    public float pitch;
    public float roll;
    public float speed;
    public int gpsAvailable;
    public float hdop;
    public float vdop;
    public long tickTime;
    public long timestamp;
    public int laneId;// 车道id
    public int laneIndex;// 车道index
    public int status;// 车道线状态
    public double laneDisL;  // 车道偏移距离L
    public double laneDisR;  // 车道偏移距离R
    public int laneNum;     // 车道数量
    public int laneCnt;
    public int pLaneline;
    public int chaneLane;   // 变道车道
    public long laneMatchTime;// 车道信息匹配时间

    /**
     * Raw array taken from the signal. It is kept as-is and never serialized; only its unpacked
     * pitch, roll and bearing values are.
     */
    public float[] attitude;

    /**
     * A null signal leaves every field at its Java default (zeros, attitude null), so such an
     * instance serializes as a JSON object of zeros rather than failing.
     */
    public FusionSignalData(ADFusionSignal signal) {
        // 检查信号是否为null
        if (signal != null) {
            // 初始化纬度和经度
            latitude = signal.getLatitude();
            longitude = signal.getLongitude();

            // 初始化姿态信息
            attitude = signal.getAltitude();

            // 如果姿态信息存在且长度为3，则初始化俯仰角、横滚角和偏航角
            if (attitude != null && attitude.length == 3) {
                // The array is unpacked only when it has exactly three elements, in the order
                // pitch, roll, bearing; any other length leaves all three at 0.
                pitch = attitude[0];
                roll = attitude[1];
                bearing = attitude[2];
            }

            // 初始化其他属性
            speed = signal.getSpeed();
            gpsAvailable = signal.getGpsAvailable();
            hdop = signal.getHdop();
            vdop = signal.getVdop();
            tickTime = signal.getTickTime();
            timestamp = signal.getTimestamp();
            laneId = signal.getLaneID(); // 车道id
            laneIndex = signal.getLaneIndex(); // 车道index
            status = signal.getStatus(); // 车道线状态
            laneDisL = signal.getLaneDisL();  // 车道偏移距离L
            laneDisR = signal.getLaneDisR();  // 车道偏移距离R
            laneNum = signal.getLaneNum();     // 车道数量
            laneCnt = signal.getLaneCnt();
            pLaneline = signal.getPLaneline();
            chaneLane = signal.getChaneLane();   // 变道车道
            laneMatchTime = signal.getLaneMatchTime();// 车道信息匹配时间
        }
    }


    /**
     * Returns 20 for every instance, and the same code prefixes the debug message when
     * serialization fails.
     */
    @Override
    public int getType() {
        return 20;
    }

    @Override
    public byte[] toByteArray() {
        // org.json rejects NaN or infinite doubles, and floats widen to double here. So a NaN
        // latitude or speed throws inside one of these puts and the whole call falls to the catch
        // below.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Latitude", this.latitude);
            jsonObject.put("Longitude", this.longitude);
            jsonObject.put("Pitch", this.pitch);
            jsonObject.put("Roll", this.roll);
            jsonObject.put("Bearing", this.bearing);
            jsonObject.put("Speed", this.speed);
            jsonObject.put("GpsAvailable", this.gpsAvailable);
            jsonObject.put("Hdop", this.hdop);
            jsonObject.put("Vdop", this.vdop);
            jsonObject.put("TickTime", this.tickTime);
            jsonObject.put("Timestamp", this.timestamp);
            jsonObject.put("LaneID", this.laneId);
            jsonObject.put("LaneIndex", this.laneIndex);
            jsonObject.put("Status", this.status);
            jsonObject.put("LaneDisL", this.laneDisL);
            jsonObject.put("LaneDisR", this.laneDisR);
            jsonObject.put("LaneNum", this.laneNum);
            jsonObject.put("LaneCnt", this.laneCnt);
            jsonObject.put("PLaneline", this.pLaneline);
            jsonObject.put("ChaneLane", this.chaneLane);
            jsonObject.put("LaneMatchTime", this.laneMatchTime);
            // String.getBytes with a charset name can throw UnsupportedEncodingException, which
            // the Throwable catch also absorbs.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (Throwable e) {
            Logger2.debug("BaseBusData", getType() + " toByteArray() error.", e);
            // On any failure callers get EMPTY_BYTE_ARRAY, not null, so they must check the length
            // to tell an error from data.
            return EMPTY_BYTE_ARRAY;
        }
    }

    @Override
    public BaseBusData build(byte[] bytes) {
        return null;
    }

    @Override
    public String toString() {
        return "ADFusionSignalImpl{" +
                "mLatitude=" + latitude +
                ", mLongitude=" + longitude +
                ", mBearing=" + bearing +
                ", mPitch=" + pitch +
                ", mRoll=" + roll +
                ", mSpeed=" + speed +
                ", mGpsAvailable=" + gpsAvailable +
                ", mHdop=" + hdop +
                ", mVdop=" + vdop +
                ", mTickTime=" + tickTime +
                ", mTimestamp=" + timestamp +
                ", mLaneID=" + laneId + // 车道id
                ", mLaneIndex=" + laneIndex + // 车道index
                ", mStatus=" + status + // 车道线状态
                ", mLaneDisL=" + laneDisL +  // 车道偏移距离L
                ", mLaneDisR=" + laneDisR +  // 车道偏移距离R
                ", mLaneNum=" + laneNum +     // 车道数量
                ", mLaneCnt=" + laneCnt +
                ", mPLaneline=" + pLaneline +
                ", mChaneLane=" + chaneLane +   // 变道车道
                ", mLaneMatchTime=" + laneMatchTime +// 车道信息匹配时间
                '}';
    }
}
