/*
 * Holds tuning values for the lane-level display, camera and guide-area drawing, each with a
 * built-in default, and can replace them all with a JSON copy kept in local storage. load reads
 * the string under "enter_hd_param_config", parses it with Gson into a new instance, and falls
 * back to a default instance when the string is empty, parsing throws, or the parse yields null.
 * getInstance only delegates to load, so every call reads and parses storage again and returns a
 * separate object instead of a shared one. toString turns the current values back into JSON, which
 * load uses for logging.
 */
package app.config.files;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

public class HdParamConfig {

    public float zoomInStartRatio = 1.5f;

    public float zoomInStartDistance = 20f;

    public float zoomOutRatio = 1.5f;

    public float zoomOutDistance = 20f;

    public float cameraPitchFactor = 3f;

    public float laneWidthScale = 1.0f;

    public float laneHeightScale = 1.0f;

    public float laneSpacingScale = 1.0f;

    public float laneAlphaStep = 0.3f;

    public float laneFadeRatio = 0.15f;

    public float guideLineRatio = 0.5f;

    public float guideAreaNearScale = 2f;

    public float guideAreaDistanceA = 80f;

    public float guideAreaDistanceB = 65f;

    public float guideMarginWidth = 5f;

    public int maxLaneDisplayCount = 1000;

    @Deprecated
    public float legacyLaneDistance = 50f;

    public float laneDisplayDistance = 75f;

    public float laneHideDistance = 60f;

    public float laneMinDistance = 30f;

    public boolean enableDebugOverlay = false;

    public float cameraHeightNear = 200.0f;

    public float cameraHeightFar = 200.0f;

    public float cameraTilt = 45.0f;

    public float laneOffsetMin = -0.2f;

    public float laneOffsetMax = 0.2f;

    public float laneAngleMin = -0.2f;

    public float laneAngleMax = 0.2f;

    public float laneSmoothFactor = 0.7f;

    public float laneSmoothStep = 0.3f;

    public float laneAspectRatio = 1.88f;

    public float laneMarginRatio = 0.2f;

    /**
     * Four segment lengths; the first and second entries match laneStartLength and laneEndLength
     * below.
     */
    public float[] laneSegmentLengths = new float[]{30.f, 90.f, 30.f, 30.f};

    public float laneStartLength = 30.f;

    public float laneEndLength = 90.f;

    /**
     * 箭头大小
     */
    public float arrowSize = 30.0f;

    /**
     * 箭头间距
     */
    public float arrowSpacing = 30.f;

    public int laneColorDay = 0x1155C2FF;

    public int laneColorNight = 0x1155C2FF;

    public int guideColorDay = 0x1679E0FF;

    public int guideColorNight = 0x1679E0FF;

    public float guideAreaWidth = 80.0f;

    public float guideAreaOffset = 30.0f;

    public float maxViewDistance = 1000.0f;

    public float maxViewDistanceHd = 1000.0f;

    public float viewOffsetY = -100.0f;

    public float lineStrokeWidth = 5.0f;

    public float lineStrokeMin = 2.5f;

    /**
     * Not a cached singleton: each call goes through load, so code that reads several fields
     * through repeated getInstance calls parses the stored JSON once per call.
     */
    public static HdParamConfig getInstance() {
        return load();
    }

    public static HdParamConfig load() {
        // The empty-string default means a missing key skips parsing entirely and yields the
        // default instance.
        String sp = (String) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "enter_hd_param_config", String.class, "");
        TLog.d("EnterHdParamConfig", "getSP:" + sp);
        HdParamConfig config = null;

        if (!TextUtils.isEmpty(sp)) {
            // A malformed string is caught here and only printed, leaving config null so the
            // defaults are used below.
            try {
                config = GsonUtils.fromJson(sp, HdParamConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Covers all three fallbacks: empty storage, a thrown parse error, and a parse that
        // returned null.
        if (config == null) {
            config = new HdParamConfig();
        }

        TLog.d("EnterHdParamConfig", config.toString());
        return config;
    }

    @Override
    public String toString() {
        // Serializes the public fields with Gson, which makes the log line in load a full dump of
        // the values in effect.
        return GsonUtils.toJson(this);
    }

}
