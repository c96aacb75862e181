/*
 * Decodes a fragment header through four getShort calls in order; a buffer with fewer than eight
 * bytes left throws BufferUnderflowException before any field is set.
 */
package com.tencent.naviadapter.xdomain.jianghuai;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * J2数据分片的包头：4个小端无符号16位整数，依次为序号、分片总数、分片索引、分片长度。
 * 构造后buffer的position位于包头之后，剩余部分即分片数据。
 */
public class FragmentHeader {
    public final int sequence;
    public final int fragmentCount;
    public final int fragmentIndex;
    public final int fragmentSize;

    public FragmentHeader(ByteBuffer data) {
        // order() changes the caller's own buffer and returns it, so the buffer stays
        // little-endian after this constructor returns.
        ByteBuffer b = data.order(ByteOrder.LITTLE_ENDIAN);
        // Masking keeps each value unsigned: a raw short of -1 becomes 65535 rather than a
        // negative count.
        sequence = b.getShort() & 0xFFFF;
        fragmentCount = b.getShort() & 0xFFFF;
        fragmentIndex = b.getShort() & 0xFFFF;
        fragmentSize = b.getShort() & 0xFFFF;
    }
}
