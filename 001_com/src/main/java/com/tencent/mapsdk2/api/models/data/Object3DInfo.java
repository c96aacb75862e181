/*
 * Parses a fixed-layout byte buffer that describes a tapped 3D object into public fields,
 * including a nested record for general-model tap data. decode reads ints, doubles and a long at
 * fixed offsets 0-75 through ByteUtils. It then reads two length-prefixed UTF-8 strings: the
 * object ID first, then the extension info. Each call creates a new PointF, GeneralModelTapInfo
 * and GeoCoordinateZ instead of reusing the previous ones.
 */
package com.tencent.mapsdk2.api.models.data;

import android.graphics.PointF;

import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.txmapsdk.ByteUtils;

/**
 * @brief 3D对象信息
 */
public class Object3DInfo {

    /**
     * @brief 通用模型点击信息
     */
    public static class GeneralModelTapInfo {
        public int type = 0;
        public int adminCode = 0;
        public int classCode = 0;
        /**
         * Null until decode creates it.
         */
        public GeoCoordinateZ coordinate;
        public long universalModelId = 0;
        public String extInfo = "";
    }

    public int type;
    public boolean isVisitable;
    public PointF screenTapCoordinate; //点击点的屏幕坐标
    public int componentSubtype; //component子类型
    public int idType;
    public GeneralModelTapInfo generalModelTapInfo; //通用模型的其它信息
    public String objID; //对象ID


    /**
     * 从二进制数据中解析3D对象信息
     */
    public void decode(byte[] buffer) {
        // Type is at offset 0 and the visitable flag at 4; the tap x and y doubles are at 8 and
        // 16, the subtype at 24 and the ID type at 28.
        type = ByteUtils.bytesToInt(buffer);
        int visitable = ByteUtils.bytesToIntAt(buffer, 4);
        // Only the value 1 means visitable; any other int gives false.
        isVisitable = (visitable == 1 ? true : false);

        screenTapCoordinate = new PointF();
        byte[] xBytes = ByteUtils.copyBytes(buffer, 8, 8);
        // Stored in the buffer as an 8-byte double and narrowed to float for PointF.
        screenTapCoordinate.x = (float) ByteUtils.bytesToDouble(xBytes);
        byte[] yBytes = ByteUtils.copyBytes(buffer, 16, 8);
        screenTapCoordinate.y = (float) ByteUtils.bytesToDouble(yBytes);

        componentSubtype = ByteUtils.bytesToIntAt(buffer, 24);

        idType = ByteUtils.bytesToIntAt(buffer, 28);

        generalModelTapInfo = new GeneralModelTapInfo();
        generalModelTapInfo.type = ByteUtils.bytesToIntAt(buffer, 32);
        generalModelTapInfo.adminCode = ByteUtils.bytesToIntAt(buffer, 36);
        generalModelTapInfo.classCode = ByteUtils.bytesToIntAt(buffer, 40);

        generalModelTapInfo.coordinate = new GeoCoordinateZ();
        generalModelTapInfo.coordinate.setLng(ByteUtils.bytesToDouble(ByteUtils.copyBytes(buffer, 44, 8)));
        generalModelTapInfo.coordinate.setLat(ByteUtils.bytesToDouble(ByteUtils.copyBytes(buffer, 52, 8)));
        // Z is read as an 8-byte double and narrowed to float before setZ.
        generalModelTapInfo.coordinate.setZ((float) ByteUtils.bytesToDouble(ByteUtils.copyBytes(buffer, 60, 8)));
        generalModelTapInfo.universalModelId = ByteUtils.bytesToLong(ByteUtils.copyBytes(buffer, 68, 8));

        //变长字段: 长度 + utf8内容
        int offset = 76;
        // Starts right after the long at 68-75. Each string is a 4-byte length followed by that
        // many bytes, so the second length depends on the first. Example: a 5-byte objID occupies
        // bytes 80-84, the extInfo length sits at 85, and its text starts at 89.
        int len = ByteUtils.bytesToIntAt(buffer, offset);
        offset += 4;
        byte[] nameBytes = ByteUtils.copyBytes(buffer, offset, len);
        offset += len;
        objID = ByteUtils.utf8BytesToString(nameBytes);

        len = ByteUtils.bytesToIntAt(buffer, offset);
        offset += 4;
        byte[] extBytes = ByteUtils.copyBytes(buffer, offset, len);
        generalModelTapInfo.extInfo = ByteUtils.utf8BytesToString(extBytes);
    }
}
