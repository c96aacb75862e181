/*
 * Copies one map-matching result from an HDMatchInfoSignal into public fields at construction and
 * serializes them to UTF-8 JSON with org.json. Scalars are written under keys equal to their field
 * names. Lanes become an array of objects, and the lane topology id and fail-safe status become
 * nested objects only when present. Any exception during serialization is logged and replaced by
 * the shared empty byte array, so callers never get a partial payload.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.HDMatchInfoSignal;
import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapMatchBusData extends BaseBusData {
    /**
     * Taken from the signal's getTimeStamp and emitted unchanged under the key timestamp.
     */
    public long timestamp;
    public HDMatchInfoSignal.MatchedLaneInfo[] matchedLanes;//此测位点预测的所有车道结果
    public double lonGcj;//匹配上车道的经度(gcj)
    public double latGcj;//匹配上车道的纬度(gcj)
    public float yaw;//匹配上车道的航向角
    public double lonGps;//匹配上车道的经度(wgs84)
    public double latGps;//匹配上车道的纬度(wgs84)
    public double altitude;//该点的海拔
    public float accuracy;//该点的位置误差
    public float lateralAccuracy;// 该点的横向误差
    public float longitudinalAccuracy;// 该点的纵向误差
    public float speed;// 该点的绝对速度
    public float vx;// 该点x轴方向的绝对速度
    public float vy;// 该点y轴方向的绝对速度
    public float vz;// 该点z轴方向的绝对速度
    public float accX;//  加速度x分量
    public float accY;//  加速度Y分量
    public float accZ;//  加速度z分量
    public float angularVelocityX;//角速度x分量
    public float angularVelocityY;//角速度y分量
    public float angularVelocityZ;//角速度z分量
    public HDMatchInfoSignal.FailSafeInfo failSafe;

    /**
     * Each field is read once from the signal here; a null signal throws a NullPointerException
     * before any field is set.
     */
    public MapMatchBusData(HDMatchInfoSignal hdMatchInfoSignal) {
        timestamp = hdMatchInfoSignal.getTimeStamp();
        matchedLanes = hdMatchInfoSignal.getCurrentLanes();//此测位点预测的所有车道结果
        lonGcj = hdMatchInfoSignal.getLonGcj();//匹配上车道的经度(gcj)
        latGcj = hdMatchInfoSignal.getLatGcj();//匹配上车道的纬度(gcj)
        yaw = hdMatchInfoSignal.getYaw();//匹配上车道的航向角
        lonGps = hdMatchInfoSignal.getLonGps();//匹配上车道的经度(wgs84)
        latGps = hdMatchInfoSignal.getLatGps();//匹配上车道的纬度(wgs84)
        altitude = hdMatchInfoSignal.getAltitude();//该点的海拔
        accuracy = hdMatchInfoSignal.getAccuracy();//该点的位置误差
        lateralAccuracy = hdMatchInfoSignal.getLateralAccuracy();
        longitudinalAccuracy =hdMatchInfoSignal.getLongitudinalAccuracy();
        speed = hdMatchInfoSignal.getSpeed();// 该点的绝对速度
        vx = hdMatchInfoSignal.getVx();// 该点x轴方向的绝对速度
        vy = hdMatchInfoSignal.getVy();// 该点y轴方向的绝对速度
        vz = hdMatchInfoSignal.getVz();// 该点z轴方向的绝对速度
        accX = hdMatchInfoSignal.getAccX();//  加速度x分量
        accY = hdMatchInfoSignal.getAccY();//  加速度Y分量
        accZ = hdMatchInfoSignal.getAccZ();//  加速度z分量
        angularVelocityX = hdMatchInfoSignal.getAngularVelocityX();//角速度x分量
        angularVelocityY = hdMatchInfoSignal.getAngularVelocityY();//角速度y分量
        angularVelocityZ = hdMatchInfoSignal.getAngularVelocityZ();//角速度z分量
        failSafe = hdMatchInfoSignal.getFailSafe();
    }

    @Override
    public BaseBusData build(byte[] buffer) {
        return null;
    }

    @Override
    public int getType() {
        return 16;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject o = new JSONObject();
        try {
            o.put("timestamp",timestamp);
            JSONArray laneInfoArray = new JSONArray();
            // A null lane array omits the matchedLaneInfo key entirely, while an empty array
            // writes an empty JSON array.
            if(matchedLanes != null){
                // A null element inside the array throws, and the catch below then discards the
                // whole payload.
                for (HDMatchInfoSignal.MatchedLaneInfo laneInfo : matchedLanes){
                    JSONObject laneInfoJ = new JSONObject();
                    laneInfoJ.put("laneGroupId",laneInfo.laneGroupId);
                    laneInfoJ.put("laneId",laneInfo.laneId);
                    // laneTpId is nested as tileId and tpId only when present, so consumers must
                    // treat that key as optional.
                    if(laneInfo.laneTpId != null) {
                        JSONObject laneTpIdJson = new JSONObject();
                        laneTpIdJson.put("tileId", laneInfo.laneTpId.tileId);
                        laneTpIdJson.put("tpId", laneInfo.laneTpId.tpId);
                        laneInfoJ.put("laneTpId", laneTpIdJson);
                    }
                    laneInfoJ.put("laneSeq",laneInfo.laneSeq);
                    laneInfoJ.put("laneSeqConf",laneInfo.laneSeqConf);
                    laneInfoJ.put("disToLeftLine",laneInfo.disToLeftLine);
                    laneInfoJ.put("disToRightLine",laneInfo.disToRightLine);
                    laneInfoJ.put("yawToLeftLine",laneInfo.yawToLeftLine);
                    laneInfoJ.put("yawToRightLine",laneInfo.yawToRightLine);
                    laneInfoArray.put(laneInfoJ);
                }
                o.put("matchedLaneInfo",laneInfoArray);
            }
            o.put("lonGcj", lonGcj);//匹配上车道的经度(gcj)
            o.put("latGcj",latGcj);//匹配上车道的纬度(gcj)
            // Float fields are widened to double by put, so a yaw of 0.1f serializes as
            // 0.10000000149011612.
            o.put("yaw",yaw);//匹配上车道的航向角
            o.put("lonGps",lonGps);//匹配上车道的经度(wgs84)
            o.put("latGps",latGps);//匹配上车道的纬度(wgs84)
            o.put("altitude",altitude);//该点的海拔
            // org.json rejects NaN and infinite numbers, so one such value in any field throws and
            // empties the result.
            o.put("accuracy",accuracy);//该点的位置误差
            o.put("lateralAccuracy",lateralAccuracy);
            o.put("longitudinalAccuracy",longitudinalAccuracy);
            o.put("speed",speed);
            o.put("vx",vx);
            o.put("vy",vy);
            o.put("vz",vz);
            o.put("accX", accX);//  加速度x分量
            o.put("accY",accY);//  加速度Y分量
            o.put("accZ",accZ);//  加速度z分量
            o.put("angularVelocityX",angularVelocityX);//角速度x分量
            o.put("angularVelocityY",angularVelocityY);//角速度y分量
            o.put("angularVelocityZ",angularVelocityZ);//角速度z分量
            // The fail-safe object is created unconditionally but attached only when failSafe is
            // non-null, so the key is absent otherwise.
            JSONObject failSafeJson = new JSONObject();
            if(failSafe != null){
                failSafeJson.put("locStatus",failSafe.locStatus);
                failSafeJson.put("imuStatus",failSafe.imuStatus);
                failSafeJson.put("gnssStatus",failSafe.gnssStatus);
                failSafeJson.put("cameraStatus",failSafe.cameraStatus);
                failSafeJson.put("hdmapStatus",failSafe.hdmapStatus);
                failSafeJson.put("pulseStatus",failSafe.pulseStatus);
                o.put("failSafe",failSafeJson);
            }
            String infoStr = o.toString();
            // getBytes with a charset name declares UnsupportedEncodingException, which the same
            // catch handles.
            return infoStr.getBytes("UTF-8");
        } catch (Throwable e) {
            // Logger2.error is called unconditionally here before the shared empty array is
            // returned.
            Logger2.error("BaseBusData",getType() + " toByteArray() error.", e);
            return BaseBusData.EMPTY_BYTE_ARRAY;
        }
    }
}
