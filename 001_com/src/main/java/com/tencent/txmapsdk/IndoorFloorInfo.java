/*
 * Holds one indoor floor's name and centre point, with the point stored as a Mercator coordinate.
 * parse reads a byte record made of two 8-byte doubles (x, then y), a 4-byte length, and that many
 * bytes of UTF-16 name. It converts the point to geographic form for the constructor, which
 * converts it back to Mercator.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

/**
 * 室内图楼层信息类，解码室内图楼层信息字符数组，层名和位置
 */
public final class IndoorFloorInfo {
    /**
     * 楼层名称
     */
    public String name;

    /**
     * 楼层中心点坐标
     */
    public MercatorCoordinate mercator;

    /**
     * 实例化
     *
     * @param name       楼层名称
     * @param coordinate 楼层中心点坐标
     */
    public IndoorFloorInfo(String name, GeoCoordinate coordinate) {
        this.name = name;
        this.mercator = Projection.fromGeoToMercator(coordinate);
    }

    public static IndoorFloorInfo parse(byte[] bytes) {
        // Null or empty input returns null. A non-empty record shorter than 20 bytes plus the name
        // length makes arraycopy throw.
        if (null == bytes || bytes.length == 0) {
            return null;
        }

        double x;
        double y;
        MercatorCoordinate coordinate;
        byte[] doubleBuffer = new byte[8];

        // 拷贝x偏移量数组内容
        System.arraycopy(bytes, 0, doubleBuffer, 0, 8);
        x = ByteUtils.bytesToDouble(doubleBuffer);

        // 拷贝y偏移量数组内容
        System.arraycopy(bytes, 8, doubleBuffer, 0, 8);
        y = ByteUtils.bytesToDouble(doubleBuffer);

        coordinate = new MercatorCoordinate(x, y);
        // 拷贝楼层长度数组内容
        byte[] lenBuffer = new byte[4];
        System.arraycopy(bytes, 16, lenBuffer, 0, 4);
        // len counts bytes, not characters; for example, a 24-byte record holds a 4-byte name.
        int len = ByteUtils.bytesToInt(lenBuffer);

        // 拷贝楼层名称
        byte[] nameBuffer = new byte[len];
        System.arraycopy(bytes, 20, nameBuffer, 0, len);

        return new IndoorFloorInfo(ByteUtils.utf16BytesToString(nameBuffer),
                Projection.fromMercatorToGeo(coordinate));
    }

    /**
     * 获取楼层的名称
     *
     * @return 结果
     */
    public String getName() {
        return this.name;
    }

    /**
     * 获取楼层的中心点
     *
     * @return 结果
     */
    public GeoCoordinate getGeoCoordinate() {
        // Converted again on each call rather than cached.
        return Projection.fromMercatorToGeo(this.mercator);
    }

    /**
     * 返回 String
     *
     * @return 结果
     */
    @Override
    public String toString() {
        return "[TXIndoorFloorInfo]" + name + "-" + Projection.fromMercatorToGeo(this.mercator);
    }
}
