package c.t.m.location;

/**
 * Where a position fix comes from.
 */
public final class FixSource {
    public static final int POS_GNSS = 1;
    public static final int POS_3DMA = 2;

    private FixSource() {
    }
}
