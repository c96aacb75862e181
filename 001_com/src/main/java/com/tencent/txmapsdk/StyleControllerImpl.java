/*
 * Implements the style controller over a weakly held map engine. Listener calls go to the engine's
 * animation manager, and mode, style, HD, shadow, water and 4K calls go to its map settings. When
 * the engine has been collected, these calls do nothing and the getters return false or 0. The
 * remaining setters only record values in fields, and getLightStyle() reads back the stored value
 * without consulting the engine.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.controllers.StyleController;
import com.tencent.mapsdk2.api.listeners.status.IMapSdHdSwitchListener;
import com.tencent.mapsdk2.api.listeners.status.IMapStyleChangeListener;
import com.tencent.mapsdk2.api.models.enums.MapMode;

import java.lang.ref.WeakReference;

/**
 * Style side of the weakly held engine. Settings the engine takes no call for (weather, light
 * style, anti-aliasing, road scale, shadow cascade) are kept here.
 */
public class StyleControllerImpl implements StyleController {
    /**
     * Held weakly so this controller does not keep the engine alive. Each method fetches the
     * engine once into a local and checks it before use.
     */
    public WeakReference<MapEngineController> mapRef;
    /**
     * These fields hold the last values given to their setters. No code here sends them to the
     * engine, and apart from lightStyle none of them is read back.
     */
    public float sdRoadScale = 1.0f;
    public boolean rainEnabled = false;
    public boolean snowEnabled = false;
    public float rainRate = 0f;
    public float snowRate = 0f;
    public boolean enlargeMapAntialias = false;
    public int antialiasGrade = 0;
    public int offScreenAntialiasGrade = 0;
    public int lightStyle = 0;
    public int lightStyleDuration = 0;
    public int shadowCascadeLevel = 0;
    public int shadowLmsLevel = 0;

    public StyleControllerImpl(MapEngineController mapContext) {
        this.mapRef = new WeakReference<>(mapContext);
    }

    @Override
    public void addOnMapStyleChangeListener(IMapStyleChangeListener listener) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            // A listener added while the engine is gone is dropped, not queued for a later engine.
            engine.getAnimationManager().addMapStyleChangeListener(listener);
        }
    }

    @Override
    public void removeOnMapStyleChangeListener(IMapStyleChangeListener listener) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getAnimationManager().removeMapStyleChangeListener(listener);
        }
    }

    @Override
    public void setMapMode(int param, boolean mode) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getMapSettings().setMapMode(param, mode);
        }
    }

    @Override
    public void setMapMode(MapMode param, boolean mode) {
        // Delegates with the enum's numeric value, so both overloads reach the engine the same
        // way.
        setMapMode(param.getValue(), mode);
    }

    /**
     * The index packs the skin above six flag bits: night, rain, snow, sky, 2D, 4K.
     */
    @Override
    public int calcMapStyleIndex(boolean isNight, int mapSkin, boolean isRain, boolean isSnow, boolean isSky,
                                 boolean enable2D, boolean enable4K) {
        // Example: mapSkin 3 with night and rain gives 3 << 6 = 192, then 192 | 1 | 2 = 195. The
        // flags use only the low six bits, so they never overlap a non-negative skin.
        int index = mapSkin << 6;
        index |= isNight ? 1 : 0;
        index |= isRain ? 1 << 1 : 0;
        index |= isSnow ? 1 << 2 : 0;
        index |= isSky ? 1 << 3 : 0;
        index |= enable2D ? 1 << 4 : 0;
        index |= enable4K ? 1 << 5 : 0;
        return index;
    }

    /**
     * A preview switches at once; otherwise the change is animated.
     */
    @Override
    public void setMapStyle(int style, boolean isPreview, int mapSkin) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            // The second argument is the animate flag, hence the negation; the third is always
            // passed as false.
            engine.getMapSettings().setMapStyleWithAnimation(style, !isPreview, false, mapSkin);
        }
    }

    @Override
    public boolean isHdScene() {
        MapEngineController engine = mapRef.get();
        // Reports false, rather than failing, when the engine is gone.
        return engine != null && engine.getMapSettings().isHdScene();
    }

    @Override
    public void useHdSdExternalConfig(boolean use, int mapSkin) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getMapSettings().useHdSdExternalConfig(use, mapSkin);
        }
    }

    @Override
    public void setMapSDRoadScale(float ratio) {
        sdRoadScale = ratio;
    }

    @Override
    public void switchRain(boolean bEnable) {
        rainEnabled = bEnable;
    }

    @Override
    public void switchSnow(boolean bEnable) {
        snowEnabled = bEnable;
    }

    @Override
    public void switchEnlargeMapAntialias(boolean bEnable) {
        enlargeMapAntialias = bEnable;
    }

    @Override
    public void switchShadow(boolean enableShadow) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getMapSettings().enableShadow(enableShadow);
        }
    }

    @Override
    public void setWaterWave(boolean enable) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getMapSettings().setWaterWaveEnabled(enable);
        }
    }

    @Override
    public int getMapStyle() {
        MapEngineController engine = mapRef.get();
        // Returns 0 when the engine is gone, so callers cannot tell that case apart from a style
        // whose value is 0.
        return engine == null ? 0 : engine.getMapSettings().getMapStyle();
    }

    @Override
    public int getLightStyle() {
        return lightStyle;
    }

    @Override
    public void setLightStyle(int style, int duration) {
        lightStyle = style;
        lightStyleDuration = duration;
    }

    @Override
    public void setLightStyle(int style) {
        // The single-argument form records a duration of 0.
        setLightStyle(style, 0);
    }

    @Override
    public void switchMapAntialias(int grade, int offScreenGrade) {
        antialiasGrade = grade;
        offScreenAntialiasGrade = offScreenGrade;
    }

    @Override
    public void setRainParam(float rate) {
        rainRate = rate;
    }

    @Override
    public void setSnowParam(float rate) {
        snowRate = rate;
    }

    @Override
    public void pullStyleFromRemote() {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            // Only asks the engine to check its remote config; nothing here waits for the result
            // or applies it.
            engine.checkRemoteConfig();
        }
    }

    @Override
    public void set4KMapMode(int mode4k) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getMapSettings().set4KMapMode(mode4k);
        }
    }

    @Override
    public void addOnMapSdHdSwitchListener(IMapSdHdSwitchListener listener) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getAnimationManager().addSdHdSwitchListener(listener);
        }
    }

    @Override
    public void removeOnMapSdHdSwitchListener(IMapSdHdSwitchListener listener) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getAnimationManager().removeSdHdSwitchListener(listener);
        }
    }

    @Override
    public void setShadowCascade(int level, int lmsLevel) {
        shadowCascadeLevel = level;
        shadowLmsLevel = lmsLevel;
    }
}
