package com.tencent.pangu.tdb.sensor;

import java.nio.ByteBuffer;

/**
 *  实时视觉信息
 */
@SuppressWarnings("all")
public class ImageData {
    // 本地接收的时间戳，单调时钟（显示了设备自上次引导以来经过的时间）
    public long timestamp;

    // 图像宽度
    public int width;

    // 图像高度
    public int height;

    // 图像格式
    public ImageFormat format;

    // 图像数据
    public ByteBuffer data;
};
