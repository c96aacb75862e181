/*
 * Hashes text or bytes with the named MessageDigest algorithm and returns the hex string; any
 * failure, such as an unknown algorithm name, yields an empty string and, in debug mode, a log
 * entry.
 */
package c.t.m.location;

import java.security.MessageDigest;

public class DigestUtil {

    /**
     * 获取消息摘要，返回HEX格式字符串
     * @param raw 消息原始数据
     * @param algorithm 算法名称
     * @return 消息摘要，HEX格式字符串，失败时为空串
     */
    public static String digest(String raw, String algorithm) {
        byte[] message = null;
        try {
            message = raw.getBytes("UTF-8");
        } catch (Throwable exp) {
        }
        // If encoding failed, message is null; update then throws and the byte-array overload
        // returns "".
        return digest(message, algorithm);
    }

    /**
     * 获取消息摘要，返回HEX格式字符串
     * @param message 消息原始数据
     * @param algorithm 算法名称
     * @return 消息摘要，HEX格式字符串，失败时为空串
     */
    public static String digest(byte[] message, String algorithm) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(message);
            return HexUtil.toHex(md.digest());
        } catch (Throwable e) {
            if (Logger2.isDebugEnabled()) {
                Logger2.debug("MessageDigestUtil", "getMessageDigest[" + algorithm + "] error.", e);
            }
            return "";
        }
    }

}
