package com.tencent.wecarintraspeech.utils;

/**
 * 音频字节处理工具类
 */
public class AudioByteUtils {

    /**
     * 压缩帧数据(每12字节为一组，取第4-5字节和第8-11字节)
     * @param data 原始帧数据
     * @return 压缩后的帧数据
     */
    public static byte[] compactFrames(byte[] data) {
        // Takes 6 of every 12 bytes: bytes 4-5 and bytes 8-11. For example, 24 bytes in gives 12
        // bytes out. The input length should be a multiple of 12, or arraycopy runs past the end.
        byte[] result = new byte[data.length / 2];
        for (int i = 0; i * 12 < data.length; i++) {
            System.arraycopy(data, i * 12 + 4, result, i * 6, 2);
            System.arraycopy(data, i * 12 + 4 + 4, result, 2 + i * 6, 4);
        }
        return result;
    }

    /**
     * 重新打包帧数据(每12字节为一组，依次取第4-5、第2-3和第8-11字节)
     * @param data 原始帧数据
     * @return 重新打包后的帧数据
     */
    public static byte[] repackFrames(byte[] data) {
        // Takes 8 of every 12 bytes: bytes 4-5, then 2-3, then 8-11. For example, 24 bytes in
        // gives 16 bytes out.
        byte[] result = new byte[data.length * 2 / 3];
        for (int i = 0; i * 12 < data.length; i++) {
            System.arraycopy(data, i * 12 + 4, result, i * 8, 2);
            System.arraycopy(data, i * 12 + 2, result, i * 8 + 2, 2);
            System.arraycopy(data, i * 12 + 4 + 4, result, i * 8 + 4, 4);
        }
        return result;
    }

    /**
     * 解包帧数据(每8字节为一组，取第0-1字节和第4-7字节)
     * @param data 原始帧数据
     * @return 解包后的帧数据
     */
    public static byte[] unpackFrames(byte[] data) {
        // Takes 6 of every 8 bytes: bytes 0-1 and 4-7. For example, 16 bytes in gives 12 bytes
        // out. Integer division truncates, so the length should be a multiple of 8.
        byte[] result = new byte[data.length / 4 * 3];
        for (int i = 0; i * 8 < data.length; i++) {
            System.arraycopy(data, i * 8, result, i * 6, 2);
            System.arraycopy(data, i * 8 + 4, result, i * 6 + 2, 4);
        }
        return result;
    }

    /**
     * 将浮点采样转换为16位PCM字节数组
     * @param data 输入浮点数组
     * @return 转换后的字节数组
     */
    public static byte[] floatToPcmBytes(float[] data) {
        short[] result = new short[data.length];
        for (int i = 0; i < data.length; i++) {
            // Scales by 32768 and caps at 32767, so 1.0 gives 32767. Input below 1.0 maps into the
            // short range, for example 0.5 gives 16384.
            result[i] = (short) Math.min(data[i] * 32768, Short.MAX_VALUE);
        }
        return shortsToBytes(result);
    }


    /**
     * 交换每段数据的前两个字节和后两个字节
     * 如：ABCD -> CDAB
     * @param srcData 源数据数组
     * @return 交换后的数据数组
     */
    public static byte[] swapByteQuads(byte[] srcData) {
        // If the length is not a multiple of 4, the trailing bytes stay zero and are not copied.
        byte[] resultData = new byte[srcData.length];

        // 每4个字节为一组
        for (int i = 0; i < srcData.length - 3; i += 4) {
            // 交换前两个字节和后两个字节
            resultData[i] = srcData[i + 2];
            resultData[i + 1] = srcData[i + 3];
            resultData[i + 2] = srcData[i];
            resultData[i + 3] = srcData[i + 1];
        }
        return resultData;
    }

    /**
     * 将short数组转换为字节数组
     * @param data short数组
     * @return 字节数组
     */
    public static byte[] shortsToBytes(short[] data) {
        byte[] result = new byte[data.length << 1];
        for (int i = 0; i < data.length; i++) {
            // Little-Endian(最低字节在前)
            int index = i << 1;
            result[index] = (byte) (data[i]);
            // The arithmetic shift gives the high byte. For example, 0x1234 becomes bytes 0x34,
            // 0x12.
            result[index + 1] = (byte) (data[i] >> 8);
        }
        return result;
    }

}
