/*
 * Reads four consecutive little-endian signed shorts (8 bytes) from the buffer's current position
 * into first through fourth. Shorter input throws BufferUnderflowException.
 */
package com.tencent.naviadapter.xdomain.jianghuai;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortQuadData {

    public short first;
    public short second;
    public short third;
    public short fourth;

    public ShortQuadData(ByteBuffer dataBuf) {
        ByteBuffer b = dataBuf.order(ByteOrder.LITTLE_ENDIAN);

        first = b.getShort();
        second = b.getShort();
        third = b.getShort();
        fourth = b.getShort();
    }
}
