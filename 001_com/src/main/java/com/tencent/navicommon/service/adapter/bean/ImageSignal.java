/*
 * Mutable holder for one image frame: width, height, an int format code, the pixel ByteBuffer and
 * three double time values, with plain getters and setters and no checks between them, so width,
 * height and format are never compared against the buffer's size.
 */
package com.tencent.navicommon.service.adapter.bean;

import java.nio.ByteBuffer;

public class ImageSignal {
    private int width;
    private int height;
    private double utcTime;
    private int format;//图像格式
    /**
     * Stored and returned by reference, so a reader that moves the buffer's position changes it
     * for every later reader.
     */
    private ByteBuffer byteBuffer;
    private double timeStamp;
    private double exposureTime;


    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public double getExposureTime() {
        return exposureTime;
    }

    public int getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public double getTimeStamp() {
        return timeStamp;
    }

    public double getUtcTime() {
        return utcTime;
    }

    public int getWidth() {
        return width;
    }

    public void setByteBuffer(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }

    public void setExposureTime(double exposureTime) {
        this.exposureTime = exposureTime;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTimeStamp(double timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUtcTime(double utcTime) {
        this.utcTime = utcTime;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
