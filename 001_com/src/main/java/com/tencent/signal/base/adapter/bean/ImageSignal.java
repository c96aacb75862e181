/*
 * Holds one image frame as a mutable bean: a ByteBuffer of image bytes plus an int width, height
 * and format code, and three double time values. Setters store values without checks.
 * getByteBuffer returns the same buffer object that was set, so a reader that moves its position
 * affects later readers.
 */
package com.tencent.signal.base.adapter.bean;

import java.nio.ByteBuffer;

public class ImageSignal {
    private ByteBuffer byteBuffer;
    /**
     * A double, unlike the long timestamps in the other signal classes.
     */
    private double timeStamp;
    private int width;
    private int height;
    private int format;
    private double exposureTime;
    private double utcTime;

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
