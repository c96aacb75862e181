/*
 * Contract for a one-way transform that maps one byte array to another.
 */
package c.t.m.location;

/**
 * 单向的字节数组处理
 */
public interface ByteTransform {
    public byte[] transform(byte[] input);
}
