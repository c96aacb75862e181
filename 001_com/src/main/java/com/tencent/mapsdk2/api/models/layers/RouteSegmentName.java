/*
 * Describes a named stretch of a route between two indices, with a color. It packs into a fixed
 * 140-byte record: start index, end index and color as 4-byte ints, then the name as UTF-16 bytes
 * in a 128-byte slot.
 */
package com.tencent.mapsdk2.api.models.layers;

import com.tencent.txmapsdk.ByteUtils;

public final class RouteSegmentName {
    private int mId;
    private int mStartIndex;
    private int mEndIndex;
    private int mColor;
    private String mName;

    private static final int MAX_ROAD_NAME_LEN = 128;// 最大字节长度

    public RouteSegmentName(int startIndex, int endIndex, int color, String roadName) {
        mStartIndex = startIndex;
        mEndIndex   = endIndex;
        mColor      = color;
        mName       = roadName;
    }

    public int getColor() {
        return mColor;
    }

    public int getEndIndex() {
        return mEndIndex;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getStartIndex() {
        return mStartIndex;
    }

    public byte[] toBytes() {
        byte[] result = new byte[4 + 4 + 4 + MAX_ROAD_NAME_LEN];

        int pointer = 0;
        // 32 >> 3 evaluates to 4, the byte size of a 32-bit int, which matches the pointer step
        // after each copy.
        System.arraycopy(ByteUtils.intToBytes(mStartIndex), 0, result, pointer, 32 >> 3);
        pointer += 4;

        System.arraycopy(ByteUtils.intToBytes(mEndIndex), 0, result, pointer, 32 >> 3);
        pointer += 4;

        System.arraycopy(ByteUtils.intToBytes(mColor), 0, result, pointer, 32 >> 3);
        pointer += 4;

        byte[] nameBytes = ByteUtils.stringToUtf16Bytes(mName);

        int nameLength = nameBytes.length;
        // A name of more than 128 encoded bytes is cut at 128, so the record size never changes; a
        // shorter name leaves the rest of the slot as zeros.
        System.arraycopy(nameBytes, 0, result, pointer, nameLength > MAX_ROAD_NAME_LEN ? MAX_ROAD_NAME_LEN : nameLength);

        return result;
    }
}
