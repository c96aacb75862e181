/*
 * Decodes point query results from a byte buffer. decodeQueryResult reads a 4-byte count, splits
 * the rest into that many equal slices and hands each slice to deSerialize. deSerialize reads its
 * fields in order: an 8-byte id, a 4-byte layer id and three 8-byte Mercator doubles, which become
 * longitude, latitude and altitude. Then come a 4-byte class code, a length-prefixed UTF-16 name
 * and a length-prefixed extra-info block.
 */
package com.tencent.mapsdk2.api.models.layers;

import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.txmapsdk.ByteUtils;

import java.util.ArrayList;

public class CustomTilePointQueryResult {
    public String poiId;
    public int layerId;
    public GeoCoordinate position;
    public double altitude;
    public int classCode;
    public String name;
    public byte[] extInfo;

    public static CustomTilePointQueryResult deSerialize(byte[] bytes){
        CustomTilePointQueryResult result = new CustomTilePointQueryResult();
        int offset = 0;

        // poiId 64位uint
        result.poiId = ByteUtils.bytesToUnsignedString(bytes);
        // The id is read as an unsigned decimal string from the bytes at the start of the slice,
        // and the offset then moves past its 8 bytes.
        offset += 8;

        // layerId 32位int
        int layerId = ByteUtils.bytesToIntAt(bytes, offset);
        result.layerId = layerId;
        offset += 4;

        // position x, y, z, double = 8字节
        byte[] xBytes = ByteUtils.copyBytes(bytes, offset, 8);
        offset += 8;
        byte[] yBytes = ByteUtils.copyBytes(bytes, offset, 8);
        offset += 8;
        byte[] zBytes = ByteUtils.copyBytes(bytes, offset, 8);
        offset += 8;
        double x = ByteUtils.bytesToDouble(xBytes);
        double y = ByteUtils.bytesToDouble(yBytes);
        double z = ByteUtils.bytesToDouble(zBytes);
        // The Mercator x and y are projected back to geographic coordinates with z narrowed to
        // float, so the altitude keeps only float precision.
        GeoCoordinateZ geoCoordinateZ = Projection.fromMercator3DToGeo3D(new MercatorCoordinate(x, y), (float)z);
        result.position = new GeoCoordinate(geoCoordinateZ.getLng(), geoCoordinateZ.getLat());
        result.altitude = geoCoordinateZ.getZ();

        // classCode 4字节
        byte[] cCode = ByteUtils.copyBytes(bytes, offset, 4);
        int cc = ByteUtils.bytesToInt(cCode);
        result.classCode = cc;
        offset += 4;

        byte[] nameLengthBytes = ByteUtils.copyBytes(bytes, offset,4);
        int nameLength = ByteUtils.bytesToInt(nameLengthBytes);
        offset += 4;
        byte[] nameBytes = ByteUtils.copyBytes(bytes, offset, nameLength);
        offset += nameLength;
        result.name = ByteUtils.utf16BytesToString(nameBytes);

        byte[] extLengthBytes = ByteUtils.copyBytes(bytes, offset,4);
        int extLength = ByteUtils.bytesToInt(extLengthBytes);
        offset += 4;
        byte[] extInfoBytes = ByteUtils.copyBytes(bytes, offset, extLength);
        result.extInfo = extInfoBytes;

        return result;
    }

    public static ArrayList<CustomTilePointQueryResult> decodeQueryResult(byte[] bytes) {
        ArrayList<CustomTilePointQueryResult> result = new ArrayList<>();
        if (bytes != null && bytes.length > 0) {
            int offset = 0;
            int count = ByteUtils.bytesToInt(bytes);
            if (count != 0) {
                offset += 4;
                // Every record is treated as the same length, so the payload after the count is
                // divided evenly: 2 records in a 204-byte buffer give (204 - 4) / 2 = 100 bytes
                // each. A count of 0 skips this division and returns an empty list, and so does a
                // null or empty buffer.
                int resultLen = (bytes.length - 4)/count;
                for (int i = 0; i < count; i++) {
                    byte[] resultBytes = ByteUtils.copyBytes(bytes, offset, resultLen);
                    offset += resultLen;
                    CustomTilePointQueryResult selectedResult = CustomTilePointQueryResult.deSerialize(resultBytes);
                    result.add(selectedResult);
                }
            }
        }
        return result;
    }
}
