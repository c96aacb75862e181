package exposure;

/**
 * Exposure report flags packed into one int: exposure (0 none, 1 first, 2 all) in bits 0-1,
 * end exposure (0/1) in bit 2 and click (0/1) in bit 3.
 */
public final class ExposureFlags {

    public static final int ALL = pack(2, 1, 1);

    private ExposureFlags() {
    }

    public static int pack(int exposure, int endExposure, int click) {
        return (exposure & 0x3) | ((endExposure & 0x1) << 2) | ((click & 0x1) << 3);
    }

    public static int getExposure(int flags) {
        return flags & 0x3;
    }

    public static int getEndExposure(int flags) {
        return (flags >> 2) & 0x1;
    }

    public static int getClick(int flags) {
        return (flags >> 3) & 0x1;
    }
}
