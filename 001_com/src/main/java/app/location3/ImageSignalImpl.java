/*
 * Mutable holder for one image frame and its metadata, implementing ImageSignal. Each setter
 * stores its argument in the matching public field, and each getter returns it unchanged. The
 * buffer reference is kept as given, so the caller and this object share one ByteBuffer, including
 * its position and contents.
 */
package app.location3;

import com.tencent.tsdm.location.signal.ImageSignal;

import java.nio.ByteBuffer;

public class ImageSignalImpl implements ImageSignal {
    public double timeStamp, exposureTime, utcTime;
    public int height, width, format;
    /**
     * Unset fields keep Java defaults: 0 for the numbers and null for the buffer, which
     * getByteBuffer then returns.
     */
    public ByteBuffer byteBuffer;

    @Override
    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    @Override
    public double getExposureTime() {
        return exposureTime;
    }

    @Override
    public int getFormat() {
        return format;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public double getTimeStamp() {
        return timeStamp;
    }

    @Override
    public double getUtcTime() {
        return utcTime;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void setByteBuffer(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }

    @Override
    public void setExposureTime(double v) {
        this.exposureTime = v;
    }

    @Override
    public void setFormat(int format) {
        this.format = format;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setTimeStamp(double v) {
        this.timeStamp = v;
    }

    @Override
    public void setUtcTime(double v) {
        this.utcTime = v;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }
}
