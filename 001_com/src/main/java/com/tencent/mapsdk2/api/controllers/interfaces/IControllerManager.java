/*
 * Declares one accessor per map subsystem: eleven return controllers from the controllers package
 * and one returns a ScaleTranslator. It fixes only the return types. Whether an accessor hands
 * back a shared instance or a new one, and whether it can return null, is left to the implementing
 * class.
 */
package com.tencent.mapsdk2.api.controllers.interfaces;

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
import com.tencent.mapsdk2.api.utils.ScaleTranslator;

public interface IControllerManager {

    AnimationController getAnimationController();

    CameraController getCameraController();

    GestureController getGestureController();

    MapRenderController getMapRenderController();

    OverlayController getOverlayController();

    SkinController getSkinController();

    StylizationController getStylizationController();

    /**
     * The only accessor here whose type comes from the utils package rather than from the
     * controllers package.
     */
    ScaleTranslator getScaleTranslator();

    StyleController getStyleController();

    SkyBoxController getSkyBoxController();
    
    OneMapController getOneMapController();

    MapStatusController getMapStatusController();
}
