package c.t.m.location;

/**
 * Length headers of the encrypted upload blocks.
 */
public class HeaderUtil {
    /**
     * The length as 4 bytes, big-endian.
     */
    public static byte[] encodeLength(int length) {
        return new byte[]{(byte) (length >>> 24), (byte) (length >>> 16), (byte) (length >>> 8), (byte) length};
    }
}
