package arrow;

/**
 * Style of the turn arrow drawn on the route: sizes in pixels, distances in meters, colors as
 * ARGB, flow light timings in milliseconds, and the scale levels it is shown and scaled in.
 */
public class ArrowStyleConfig {
    public static final ArrowStyleConfig INSTANCE = new ArrowStyleConfig();

    public float arrowWidth = 30f;
    public float arrowHeight = 60f;
    public float arrowBorderWidth = 2f;
    public float flowLightSpeed = 1f;
    public float flowLightLength = 20f;
    public int flowLightInterval = 1000;
    public float gradualStartDistance = 50f;
    public float gradualEndDistance = 10f;
    public float headLength = 20f;
    public float headWidth = 40f;
    public float tailLength = 40f;
    public int minScaleLevel = 15;
    public int maxScaleLevel = 20;
    public int fillColor = 0xFFFFFFFF;
    public int borderColor = 0xFF3A7BF5;
    public int shadowColor = 0x40000000;
    public float shadowOffset = 2f;
    public int animationDuration = 300;
    public int displayMinLevel = 15;
    public int displayMaxLevel = 22;
    public int zIndex = 0;

    public static ArrowStyleConfig getInstance() {
        return INSTANCE;
    }
}
