package c.t.m.location;

/**
 * An auxiliary signal logged with the GNSS track: its type, value and quality.
 */
public class AuxSignal {
    private final int type;
    private final double value;
    private final int quality;

    public AuxSignal(int type, double value, int quality) {
        this.type = type;
        this.value = value;
        this.quality = quality;
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public int getQuality() {
        return quality;
    }
}
