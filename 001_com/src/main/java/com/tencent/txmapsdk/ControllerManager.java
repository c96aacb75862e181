/*
 * Lazily builds and caches one controller object per map feature, each constructed with the
 * MapEngineController given to the constructor. Each getter checks its field for null, creates the
 * concrete class on the first call and returns that same instance on every later call, so all
 * callers of one manager share a single object per kind. The fields are public, so code that
 * assigns them directly replaces what the getters hand out. The getters take no lock.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.controllers.AnimationController;
import com.tencent.mapsdk2.api.controllers.CameraController;
import com.tencent.mapsdk2.api.controllers.GestureController;
import com.tencent.mapsdk2.api.controllers.MapRenderController;
import com.tencent.mapsdk2.api.controllers.MapStatusController;
import com.tencent.mapsdk2.api.controllers.OneMapController;
import com.tencent.mapsdk2.api.controllers.OverlayController;
import com.tencent.mapsdk2.api.controllers.SkinController;
import com.tencent.mapsdk2.api.controllers.SkyBoxController;
import com.tencent.mapsdk2.api.controllers.StyleController;
import com.tencent.mapsdk2.api.controllers.StylizationController;
import com.tencent.mapsdk2.api.controllers.interfaces.IControllerManager;
import com.tencent.mapsdk2.api.utils.ScaleTranslator;

public class ControllerManager implements IControllerManager {
    /**
     * Cached controller instances; each stays null until its getter first runs and is reused from
     * then on.
     */
    public AnimationController animationController;
    public CameraController cameraController;
    public GestureController gestureController;
    public MapRenderController mapRenderController;
    public MapStatusController mapStatusController;
    public OneMapController oneMapController;
    public OverlayController overlayController;
    public ScaleTranslator scaleTranslator;
    public SkinController skinController;
    public SkyBoxController skyBoxController;
    public StyleController styleController;
    public StylizationController stylizationController;

    /**
     * Engine context passed to every controller this manager creates; set once in the constructor
     * and never replaced here.
     */
    public MapEngineController mapContext;

    public ControllerManager(MapEngineController mapContext) {
        this.mapContext = mapContext;
    }

    @Override
    public AnimationController getAnimationController() {
        // A null field means this controller has not been requested yet, so it is created here
        // exactly once per manager unless a caller resets the field.
        if (animationController == null) {
            animationController = new AnimationControllerImpl(mapContext);
        }
        return animationController;
    }

    @Override
    public CameraController getCameraController() {
        if (cameraController == null) {
            cameraController = new CameraControllerImpl(mapContext);
        }
        return cameraController;
    }

    @Override
    public GestureController getGestureController() {
        if (gestureController == null) {
            gestureController = new GestureControllerImpl(mapContext);
        }
        return gestureController;
    }

    @Override
    public MapRenderController getMapRenderController() {
        if (mapRenderController == null) {
            mapRenderController = new MapRenderControllerImpl(mapContext);
        }
        return mapRenderController;
    }

    @Override
    public MapStatusController getMapStatusController() {
        if (mapStatusController == null) {
            // The status controller handed out is a WeakMapStatusController rather than an ...Impl
            // class like most of the others.
            mapStatusController = new WeakMapStatusController(mapContext);
        }
        return mapStatusController;
    }

    @Override
    public OneMapController getOneMapController() {
        if (oneMapController == null) {
            oneMapController = new OneMapControllerImpl(mapContext);
        }
        return oneMapController;
    }

    @Override
    public OverlayController getOverlayController() {
        if (overlayController == null) {
            // Overlay requests are served by an OverlayCache, which is stored and returned as the
            // OverlayController.
            overlayController = new OverlayCache(mapContext);
        }
        return overlayController;
    }

    @Override
    public ScaleTranslator getScaleTranslator() {
        if (scaleTranslator == null) {
            // The scale translator comes from the API utils package and, like the controllers, is
            // built directly from the shared context.
            scaleTranslator = new ScaleTranslator(mapContext);
        }
        return scaleTranslator;
    }

    @Override
    public SkinController getSkinController() {
        if (skinController == null) {
            skinController = new SkinControllerImpl(mapContext);
        }
        return skinController;
    }

    @Override
    public SkyBoxController getSkyBoxController() {
        if (skyBoxController == null) {
            skyBoxController = new SkyBoxControllerImpl(mapContext);
        }
        return skyBoxController;
    }

    @Override
    public StyleController getStyleController() {
        if (styleController == null) {
            styleController = new StyleControllerImpl(mapContext);
        }
        return styleController;
    }

    @Override
    public StylizationController getStylizationController() {
        if (stylizationController == null) {
            stylizationController = new StylizationControllerImpl(mapContext);
        }
        return stylizationController;
    }
}
