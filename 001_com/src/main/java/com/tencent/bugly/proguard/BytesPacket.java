package com.tencent.bugly.proguard;

/**
 * Pairs a byte array with the int passed to the BaseNode constructor.
 */
public class BytesPacket extends BaseNode {
    public byte[] data;

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] bArr) {
        this.data = bArr;
    }

    /**
     * The array is stored as given, so later changes by the caller are visible here.
     */
    public BytesPacket(byte[] bArr, int i) {
        super(i);
        this.data = bArr;
    }
}
