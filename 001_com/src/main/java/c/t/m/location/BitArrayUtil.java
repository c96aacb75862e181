package c.t.m.location;

/**
 * bitset 工具
 */
public class BitArrayUtil {

    /**
     * 设置bits中对第N个bit对值
     *
     * @param value
     *            true to set, false to clear
     */
    public static void setBit(byte[] bits, int n, boolean value) {
        // Bit n lives in byte n/8 at position n%8, least significant first; for example n=10 is
        // bit 2 of bits[1]. Indexes past the array throw.
        if (value) {
            // set
            bits[n / 8] |= (1 << (n % 8));
        } else {
            // clear
            bits[n / 8] &= ~(1 << (n % 8));
        }
    }

    /**
     * 获取bits中对第N个bit中的值
     *
     * @return true or false
     */
    public static boolean getBit(byte[] bits, int n) {
        return (bits[n / 8] & (1 << (n % 8))) != 0;
    }
}
