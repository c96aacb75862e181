package app.anim;

/**
 * One lane/map animation: PAG paths for day (full) and night (slight), each as a loader path
 * (Light) and an asset path (Dark), or Lottie raw resources, plus repeat settings.
 */
public class LaneAnimationConfig {
    public int animationCode;
    public String fullCfgLight;
    public String fullCfgDark;
    public String slightCfgLight;
    public String slightCfgDark;
    public int fullCfgLightRid;
    public int fullCfgDarkRid;
    public int repeat;
    public int repeatForever;
    /**
     * True when the Light paths point at downloaded files instead of assets.
     */
    public boolean loadFromFile;
    public int scaleMode;
}
