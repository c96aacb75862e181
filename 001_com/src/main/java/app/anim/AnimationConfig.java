/*
 * Keeps a table of lane animation settings keyed by integer code, filled once by the constructor
 * and shared through the lazily built instance that getInstance returns. Callers look up a
 * LaneAnimationConfig by code, and can also read a mode flag and a view-animation switch from the
 * app feature config. The nested Interpolators class supplies fresh easing curves for view
 * animations.
 */
package app.anim;

import android.view.animation.PathInterpolator;

import com.tencent.navibiz.R;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;

import java.util.HashMap;

public class AnimationConfig {

    //动画配置状态
    public HashMap<Integer, LaneAnimationConfig> configs;
    /**
     * Starts at 0, so isDefaultMode is true until setMode stores something other than 0 or 2; in
     * this class only isDefaultMode reads it.
     */
    public int mode;

    public AnimationConfig() {
        configs = new HashMap<>();
        initConfigs();
    }


    /**
     * The JVM initialises this nested class, and so builds INSTANCE, the first time getInstance
     * reaches it; class-initialisation rules make that construction happen once even when several
     * threads make the first call together.
     */
    public static class InstanceHolder{
        public static final AnimationConfig INSTANCE = new AnimationConfig();

        public static AnimationConfig getInstance(){
            return INSTANCE;
        }
    }

    public static AnimationConfig getInstance(){
        return InstanceHolder.getInstance();
    }

    /**
     * Returns null for any code initConfigs did not register, such as 0 or 12, so callers must
     * check the result before use.
     */
    public LaneAnimationConfig getConfig(int animationCode) {
        return configs.get(animationCode);
    }

    public boolean isDefaultMode() {
        return mode == 0 ||
                mode == 2;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void initConfigs() {
        LaneAnimationConfig serialConfig = new LaneAnimationConfig();
        serialConfig.animationCode = 1;
        serialConfig.fullCfgLight = "assets://pag/pag_map_warming.pag";
        serialConfig.fullCfgDark = "pag/pag_map_warming.pag";
        serialConfig.slightCfgLight = "assets://pag/pag_map_warming.pag";
        serialConfig.slightCfgDark = "pag/pag_map_warming.pag";
        serialConfig.repeatForever = -1;
        serialConfig.repeat = 1;
        configs.put( 1, serialConfig );

        LaneAnimationConfig roadOnConfig = new LaneAnimationConfig();
        roadOnConfig.animationCode = 2;
        roadOnConfig.fullCfgLightRid = R.raw.animation_highlight_lane_day;
        roadOnConfig.fullCfgDarkRid = R.raw.animation_highlight_lane_night;
        roadOnConfig.repeatForever = -1;
        configs.put( 2, roadOnConfig );

        LaneAnimationConfig abnormalProbeConfig = new LaneAnimationConfig();
        abnormalProbeConfig.animationCode = 3;
        abnormalProbeConfig.fullCfgLight = "assets://pag/pag_map_leida.pag";
        abnormalProbeConfig.fullCfgDark = "pag/pag_map_leida.pag";
        abnormalProbeConfig.slightCfgLight = "assets://pag/pag_map_leida_night.pag";
        abnormalProbeConfig.slightCfgDark = "pag/pag_map_leida_night.pag";
        // Codes 3 and 6 share this pattern, repeatForever 1 and repeat 3, while every other code
        // sets repeatForever to -1 and those that set repeat use 1.
        abnormalProbeConfig.repeatForever = 1;
        abnormalProbeConfig.repeat = 3;
        configs.put( 3, abnormalProbeConfig );


        LaneAnimationConfig loadingConfig = new LaneAnimationConfig();
        loadingConfig.animationCode = 4;
        loadingConfig.fullCfgLightRid = R.raw.inductionpanels_loading_light;
        loadingConfig.fullCfgDarkRid = R.raw.inductionpanels_loading_dark;
        loadingConfig.repeatForever = -1;
        configs.put( 4, loadingConfig );

        LaneAnimationConfig clearLoadingConfig = new LaneAnimationConfig();
        clearLoadingConfig.animationCode = 5;
        // The chained assignment gives the light and dark slots the same raw resource, so the
        // theme does not change this animation.
        clearLoadingConfig.fullCfgDarkRid = clearLoadingConfig.fullCfgLightRid = R.raw.loading;
        clearLoadingConfig.repeatForever = -1;
        configs.put( 5, clearLoadingConfig );

        LaneAnimationConfig overspeedConfig = new LaneAnimationConfig();
        overspeedConfig.animationCode = 6;
        overspeedConfig.fullCfgLight = "assets://pag/pag_map_leida.pag";
        overspeedConfig.fullCfgDark = "pag/pag_map_leida.pag";
        overspeedConfig.slightCfgLight = "assets://pag/pag_map_leida_night.pag";
        overspeedConfig.slightCfgDark = "pag/pag_map_leida_night.pag";
        overspeedConfig.repeatForever = 1;
        overspeedConfig.repeat = 3;
        configs.put( 6, overspeedConfig );

        LaneAnimationConfig buriedPointConfig = new LaneAnimationConfig();
        buriedPointConfig.animationCode = 7;
        buriedPointConfig.fullCfgLight = "assets://pag/pag_green_wave.pag";
        buriedPointConfig.fullCfgDark = "pag/pag_green_wave.pag";
        buriedPointConfig.slightCfgLight = "assets://pag/pag_green_wave.pag";
        buriedPointConfig.slightCfgDark = "pag/pag_green_wave.pag";
        buriedPointConfig.repeatForever = -1;
        buriedPointConfig.repeat = 1;

        configs.put( 7, buriedPointConfig );

        LaneAnimationConfig greenbelt_breathe = new LaneAnimationConfig();
        greenbelt_breathe.animationCode = 8;
        greenbelt_breathe.repeatForever = -1;
        greenbelt_breathe.repeat = 1;


        configs.put( 8, greenbelt_breathe );

        LaneAnimationConfig jinghua_breathe = new LaneAnimationConfig();
        jinghua_breathe.animationCode = 9;
        jinghua_breathe.repeatForever = -1;
        jinghua_breathe.repeat = 1;


        configs.put( 9, jinghua_breathe );

        LaneAnimationConfig speedWarningNormalConfig = new LaneAnimationConfig();
        speedWarningNormalConfig.animationCode = 10;
        speedWarningNormalConfig.fullCfgLight = "assets://pag/speed_warming_normal.pag";
        speedWarningNormalConfig.fullCfgDark = "pag/speed_warming_normal.pag";
        speedWarningNormalConfig.slightCfgLight = "assets://pag/speed_warming_normal.pag";
        speedWarningNormalConfig.slightCfgDark = "pag/speed_warming_normal.pag";
        speedWarningNormalConfig.repeatForever = -1;
        speedWarningNormalConfig.repeat = 1;
        configs.put( 10, speedWarningNormalConfig );

        LaneAnimationConfig speedWarningSeriousConfig = new LaneAnimationConfig();
        speedWarningSeriousConfig.animationCode = 11;
        speedWarningSeriousConfig.fullCfgLight = "assets://pag/speed_warming_serious.pag";
        speedWarningSeriousConfig.fullCfgDark = "pag/speed_warming_serious.pag";
        speedWarningSeriousConfig.slightCfgLight = "assets://pag/speed_warming_serious.pag";
        speedWarningSeriousConfig.slightCfgDark = "pag/speed_warming_serious.pag";
        speedWarningSeriousConfig.repeatForever = -1;
        speedWarningSeriousConfig.repeat = 1;
        configs.put( 11, speedWarningSeriousConfig );
    }

    /**
     * Reads the flag from the feature config manager on every call rather than caching it, and
     * logs the value under this class's simple name.
     */
    public boolean isViewAnimationOpen() {
        boolean isOpen = AppFeatureConfigManager.getInstance().getConfigInfo().isOpenViewAnimation();
        TLog.d( getClass().getSimpleName(), "isOpenViewAnimation : " + isOpen );
        return isOpen;
    }


    /**
     * Each factory returns a new PathInterpolator for a cubic Bézier curve from (0,0) to (1,1),
     * whose four arguments are the control points x1, y1, x2, y2.
     */
    public static class Interpolators {

        public static PathInterpolator fastOutSlowIn() {
            return new PathInterpolator(0.4f, 0f, 0.2f, 1f);
        }

        public static PathInterpolator easeInOut() {
            return new PathInterpolator(0.42f, 0f, 0.58f, 1f);
        }

        public static PathInterpolator easeIn() {
            // The second control point sits at (1,1), so this curve starts slowly and ends without
            // easing out.
            return new PathInterpolator(0.4f, 0f, 1f, 1f);
        }

        public static PathInterpolator decelerate() {
            // The first control point sits at (0,0), so motion starts at full rate and slows
            // toward the end.
            return new PathInterpolator(0f, 0f, 0.2f, 1f);
        }

    }

}
