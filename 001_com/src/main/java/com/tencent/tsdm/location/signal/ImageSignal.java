/*
 * Accessor contract for a camera frame: pixel buffer, width, height, integer format code, and
 * three double times (timestamp, UTC, exposure); the interface fixes no units.
 */
package com.tencent.tsdm.location.signal;

import java.nio.ByteBuffer;

public interface ImageSignal {
    void setByteBuffer(ByteBuffer byteBuffer);

    ByteBuffer getByteBuffer();

    void setWidth(int width);

    void setHeight(int height);

    void setFormat(int format);

    void setTimeStamp(double timestamp);

    double getTimeStamp();

    void setUtcTime(double utcTime);

    double getUtcTime();

    void setExposureTime(double exposureTime);

    double getExposureTime();

    int getWidth();

    int getHeight();

    int getFormat();
}
