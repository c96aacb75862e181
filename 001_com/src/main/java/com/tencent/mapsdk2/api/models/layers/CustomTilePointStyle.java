/*
 * Serializes a point style for custom tiles. getBuffer writes fifteen 4-byte fields, 60 bytes in
 * all: the inherited style id and level range, font size, color, border, three flags, sub type,
 * two spacings and the icon anchor. After them comes the icon key as a 4-byte length plus UTF-8
 * bytes, or a zero length when no icon is set. getBufferLength sizes the array from the same
 * layout, with the key rounded up to a multiple of 4.
 */
package com.tencent.mapsdk2.api.models.layers;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.txmapsdk.ByteUtils;

public class CustomTilePointStyle extends CustomTileStyle {
    public float fontSize = 14;
    public int color = 0xFF0000;
    public float borderWidth = 0;
    public int borderColor = 0;
    public boolean bold = false;
    public boolean avoidOther = true;
    public boolean canBeAvoided = false;
    public int subType = 3;
    public float textIconSpace = 0;
    public float richTextSpace = 0;
    public float iconAnchorX = 0.5f;
    public float iconAnchorY = 0.5f;
    public BitmapDescriptor icon = null;

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[getBufferLength()];
        int offset = 0;
        System.arraycopy(ByteUtils.intToBytes(styleID), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.intToBytes(levelRangeMin), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.intToBytes(levelRangeMax), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.floatToBytes(fontSize), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.intToBytes(color), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.floatToBytes(borderWidth), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.intToBytes(borderColor), 0, buffer, offset, 4);
        offset += 4;
        // Booleans are written as full 4-byte ints, 1 for true and 0 for false, which keeps every
        // fixed field 4 bytes wide.
        System.arraycopy(ByteUtils.intToBytes(bold ? 1 : 0), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.intToBytes(avoidOther ? 1 : 0), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.intToBytes(canBeAvoided ? 1 : 0), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.intToBytes(subType), 0, buffer, offset, 4);
        offset += 4;

        System.arraycopy(ByteUtils.floatToBytes(textIconSpace), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(ByteUtils.floatToBytes(richTextSpace), 0, buffer, offset, 4);
        offset += 4;

        System.arraycopy(ByteUtils.floatToBytes(iconAnchorX), 0, buffer, offset, 4);
        offset += 4;

        System.arraycopy(ByteUtils.floatToBytes(iconAnchorY), 0, buffer, offset, 4);
        offset += 4;

        // The key lands right after its length at offset 64, and any padding bytes that
        // getBufferLength added stay zero, because a new Java byte array starts zeroed.
        if(icon != null) {
            byte[] utf8keyByte = ByteUtils.stringToUtf8Bytes(icon.getKey());
            int keylenght = utf8keyByte.length;
            System.arraycopy(ByteUtils.intToBytes(keylenght), 0, buffer, offset, 4);
            offset += 4;
            System.arraycopy(utf8keyByte, 0, buffer, offset, keylenght);
        }else {
            System.arraycopy(ByteUtils.intToBytes(0), 0, buffer, offset, 4);
        }
        return buffer;
    }

    @Override
    public int getBufferLength() {
        int allLenth = 0;
        int ICON$IMAGE_BYTES_LENGTH = 0;
        int optLength = 4;
        if( icon != null) {
            // icon key bytes are padded up to a multiple of 4
            byte[] utf8keyByte = ByteUtils.stringToUtf8Bytes(icon.getKey());
            int keyLength = utf8keyByte.length;
            // Rounds up to a multiple of 4 with integer division: a 5-byte key gives (5 + 3) / 4 *
            // 4 = 8, so the buffer is 60 + 4 + 8 = 72 bytes. An 8-byte key also gives 8, and with
            // no icon the total is 64.
            int realAlignedLength = (keyLength + (optLength - 1)) / optLength * optLength;
            ICON$IMAGE_BYTES_LENGTH += realAlignedLength;
        }
        allLenth = (60 + optLength + ICON$IMAGE_BYTES_LENGTH) ;
        return allLenth;
    }
}
