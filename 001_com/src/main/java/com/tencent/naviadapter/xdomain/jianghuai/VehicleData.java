/*
 * Decodes a little-endian vehicle-motion record of 60 bytes, followed by an optional 4-byte NOP
 * sequence number. The record is an 8-byte timestamp, twelve validity and direction bytes, seven
 * floats of speed, wheel speeds and steering, four flag and padding bytes, and four 2-byte wheel
 * counts. Fields are declared in the order they are read.
 */
package com.tencent.naviadapter.xdomain.jianghuai;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class VehicleData implements Serializable {
    public long timestamp;
    public byte isSpeedValid; //(byte1）  //速度有效标志
    public byte  isWheelSpeedFlValid;// (byte1） // 车速有效性标志
    public byte  isWheelSpeedFrValid; // (byte1）
    public byte  isWheelSpeedRlValid; // (byte1）
    public byte  isWheelSpeedRrValid; // (byte1）
    public byte  isSteeringAngleCalibrated;// (byte1） // 方向盘校准标志
    public byte  isSteeringAngleSensorFailure; // (byte1） // 方向盘异常标志
    public byte  steeringAngleSpeedDirection; // (byte1） // 方向盘转角速度方向
    public byte  wheelSpeedFlDirection;// (byte1） // 车轮转动方向
    public byte  wheelSpeedFrDirection;// (byte1）
    public byte  wheelSpeedRlDirection;// (byte1）
    public byte  wheelSpeedRrDirection;// (byte1）
    public float speed;//(byte4）  // 速度
    public float wheelSpeedFl;//(byte4）// 车轮速度
    public float wheelSpeedFr;//(byte4）
    public float wheelSpeedRl;//(byte4）
    public float wheelSpeedRr;//(byte4）
    public float steeringAngle; //(byte4）// 方向盘转角度数
    public float steeringAngleSpeed; //(byte4）
    public byte  isAutoModeOn; // (byte1）
    public byte padding0;// (byte1）
    public byte padding1;// (byte1）
    public byte padding2;// (byte1）
    public short wheelCountFl;  // (byte2）// 轮速计数
    public short wheelCountFr;  // (byte2）
    public short wheelCountRl;  // (byte2）
    public short wheelCountRr;  // (byte2）
    /**
     * 可能会有NOP包序号,不一定有
     */
    public int nopSeqNo;    //(byte4）

    /**
     * Reads with relative gets from the buffer's current position, so the caller's buffer advances
     * and is switched to little-endian by order(). There is no length check, so fewer than 60
     * bytes throws BufferUnderflowException.
     */
    public VehicleData(ByteBuffer dataBuf) {
        ByteBuffer b = dataBuf.order(ByteOrder.LITTLE_ENDIAN);

        timestamp = b.getLong();//(byte8）
        isSpeedValid = b.get();  //速度有效标志
        isWheelSpeedFlValid = b.get();// 车速有效性标志
        isWheelSpeedFrValid = b.get();
        isWheelSpeedRlValid = b.get();
        isWheelSpeedRrValid = b.get();
        isSteeringAngleCalibrated = b.get();// 方向盘校准标志
        isSteeringAngleSensorFailure = b.get(); // 方向盘异常标志
        steeringAngleSpeedDirection = b.get(); // 方向盘转角速度方向
        wheelSpeedFlDirection = b.get();// 车轮转动方向
        wheelSpeedFrDirection = b.get();
        wheelSpeedRlDirection = b.get();
        wheelSpeedRrDirection = b.get();
        // The floats begin at byte 20, after 8 + 12 bytes, and run through byte 47.
        speed = b.getFloat();//速度
        wheelSpeedFl = b.getFloat();//车轮速度
        wheelSpeedFr = b.getFloat();
        wheelSpeedRl = b.getFloat();
        wheelSpeedRr = b.getFloat();
        steeringAngle = b.getFloat(); //方向盘转角度数
        steeringAngleSpeed = b.getFloat();

        // Bytes 48 to 51 hold isAutoModeOn and three padding bytes. The padding is kept only to
        // stay aligned with the wheel counts.
        isAutoModeOn = b.get();
        padding0 = b.get();
        padding1 = b.get();
        padding2 = b.get();
        // The wheel counts occupy bytes 52 to 59 as signed shorts, so raw values above 32767 read
        // back negative.
        wheelCountFl = b.getShort();  // 轮速计数
        wheelCountFr = b.getShort();
        wheelCountRl = b.getShort();
        wheelCountRr = b.getShort();

        // A 64-byte buffer fills nopSeqNo, while a 60-byte one leaves it 0.
        if (b.limit() != b.position()) { // 判断是否有可能会有NOP包序号,不一定有
            nopSeqNo = b.getInt();
        }
    }
}
