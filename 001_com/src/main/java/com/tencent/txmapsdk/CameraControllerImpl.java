/*
 * Implements the camera API by delegating to the map settings, input manager, animation manager,
 * POI manager, UI manager and engine of a MapEngineController reached through a weak reference.
 * Setters return without effect once that controller is gone, and getters return a fixed fallback
 * such as 0, null, 22, 45 or true. Geographic coordinates are converted to Mercator with
 * Projection before they reach the map settings, and Mercator results are converted back for
 * callers. In several methods a null AnimationParam means the change is applied without animation,
 * and a non-null one turns animation on and supplies its listener.
 */
package com.tencent.txmapsdk;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.mapsdk2.api.controllers.CameraController;
import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener;
import com.tencent.mapsdk2.api.listeners.status.IAnimationListener;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.data.CameraViewParam;
import com.tencent.mapsdk2.api.models.data.FlyToParam;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.models.enums.GesturePinchModeType;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import java.lang.ref.WeakReference;

public class CameraControllerImpl implements CameraController {
    /**
     * Does not keep the engine controller alive; each public method checks get() for null before
     * reaching any manager, either directly or through the overload it delegates to.
     */
    public WeakReference<MapEngineController> mapRef;

    public CameraControllerImpl(MapEngineController mapRef) {
        this.mapRef = new WeakReference<>(mapRef);
    }

    @Override
    public void setScale(double scale, AnimationParam animateParam) {
        if (mapRef.get() == null) {
            return;
        }

        // Scale changes go through the input manager rather than the map settings, and both
        // setScaleLevel overloads end here as well, so they share this animation handling.
        mapRef.get().getInputManager().animateScale(scale, animateParam, 0);
    }

    @Override
    public double getScale() {
        if (mapRef.get() == null) {
            return 0;
        }
        return mapRef.get().getMapSettings().getScale();
    }

    @Override
    public void setZalneVan(float zalneVan, AnimationParam animParam) {
        if (mapRef.get() == null) {
            return;
        }
        // Only the presence of animParam and its listener are read here; no other field of the
        // parameter is passed on.
        boolean withAnimation = animParam != null;
        IAnimationListener animListener = withAnimation ? animParam.getAnimListener() : null;
        mapRef.get().getInputManager().setZalneVan(zalneVan, withAnimation, animListener, false, 0);
    }


    @Override
    public void setRotateAngle(float rotateAngle, AnimationParam animParam) {
        if (mapRef.get() == null) {
            return;
        }
        boolean withAnimation = animParam != null;
        IAnimationListener animListener = withAnimation ? animParam.getAnimListener() : null;
        // Rotation is set through the map settings, unlike the ZalneVan change above, which goes
        // through the input manager.
        mapRef.get().getMapSettings().setRotateAngleWithReason(rotateAngle, withAnimation, animListener, 0);
    }

    @Override
    public void setScreenCenterOffset(PointF screenCenterOffset, AnimationParam animateParam) {

        if (mapRef.get() == null) {
            return;
        }
        // A null offset is ignored rather than resetting the current offset.
        if (screenCenterOffset == null) {
            return;
        }

        // Only whether animateParam is present is forwarded; its listener is not passed on.
        mapRef.get().getMapSettings().setScreenCenterOffset(screenCenterOffset, animateParam != null);
    }

    @Override
    public PointF getScreenCenterOffset() {
        return mapRef.get() == null ? null : mapRef.get().getMapSettings().getScreenCenterOffset();
    }

    @Override
    public void addOnCameraChangeListener(ICameraChangeListener listener) {
        if (mapRef.get() == null) {
            return;
        }
        mapRef.get().getAnimationManager().addCameraChangeListener(listener);
    }

    @Override
    public synchronized void removeOnCameraChangeListener(ICameraChangeListener listener) {
        if (mapRef.get() == null) {
            return;
        }
        mapRef.get().getAnimationManager().removeCameraChangeListener(listener);
    }

    @Override
    public void setRestrictBounds(int gestureType, RectF bound) {
        if (bound == null || mapRef.get() == null) {
            return;
        }
        // The geographic bound is converted to an integer Mercator Rect before it is stored for
        // the given gesture type; a null bound returns early, so this method cannot clear a
        // restriction.
        Rect r = Projection.fromGeoToMercator(bound);
        mapRef.get().getMapSettings().setRestrictBounds(gestureType, r);
    }

    @Override
    public GeoCoordinate getCenter() {
        if (mapRef.get() == null) {
            return null;
        }
        // The settings may report no center, and then null is returned instead of projecting.
        MercatorCoordinate mc = mapRef.get().getMapSettings().getCenterMapPoint();
        if (mc == null) {
            return null;
        } else {
            return Projection.fromMercatorToGeo(mc);
        }
    }

    @Override
    public void setCenter(GeoCoordinate gc, AnimationParam animParam) {
        if (gc == null) {
            return;
        }

        if (mapRef.get() == null) {
            return;
        }

        // Only the x and y of the Mercator point are passed; the GeoCoordinateZ overload below
        // passes z as well.
        MercatorCoordinate mc = Projection.fromGeoToMercator(gc);
        mapRef.get().getMapSettings().setCenterMapPointWithReason(mc.getX(), mc.getY(), animParam,
                animParam == null ? null : animParam.getAnimListener(), 0);
    }

    @Override
    public void flyTo(GeoCoordinate gc, FlyToParam flyParam) {
        if (gc == null) {
            return;
        }
        if (mapRef.get() == null) {
            return;
        }
        MercatorCoordinate mc = Projection.fromGeoToMercator(gc);
        // flyParam may be null; it is forwarded unchanged, and then no listener is passed.
        mapRef.get().getMapSettings().setCenterMapPointFlyTo(mc.getX(), mc.getY(), flyParam,
                flyParam == null ? null : flyParam.getAnimListener());
    }

    @Override
    public void setScaleLevel(float level, AnimationParam animateParam) {
        if (mapRef.get() == null) {
            return;
        }
        // The level is converted to a scale by the map settings, and setScale is then reused, so
        // level changes and scale changes share the same input-manager path.
        double scale = mapRef.get().getMapSettings().scaleLevelToScale(level);
        this.setScale(scale, animateParam);
    }

    @Override
    public float getScaleLevelF() {
        if (mapRef.get() == null) {
            return 0;
        }
        double scale = mapRef.get().getMapSettings().getScale();
        // Reads the current raw scale and converts it with scaleToScaleLevelF, which gives a float
        // level; getScaleLevel below instead returns the settings' integer level directly.
        return mapRef.get().getMapSettings().scaleToScaleLevelF(scale);
    }

    @Override
    public int getMaxScaleLevel() {
        // Falls back to 22 when the engine controller is gone; getMinScaleLevel falls back to 0.
        return mapRef.get() == null ? 22 : mapRef.get().getMapSettings().getMinScaleLevelOrMax();
    }

    @Override
    public void setMaxScaleLevel(int level) {
        if (mapRef.get() == null) {
            return;
        }
        mapRef.get().getMapSettings().setMaxScaleLevel(level);
    }

    @Override
    public int getMinScaleLevel() {
        return mapRef.get() == null ? 0 : mapRef.get().getMapSettings().getMinScaleLevel();
    }

    @Override
    public void setMinScaleLevel(int level) {
        if (mapRef.get() == null) {
            return;
        }
        mapRef.get().getMapSettings().setMinScaleLevel(level);
    }

    @Override
    public int getScaleLevel() {
        if (mapRef.get() == null) {
            return 0;
        }
        return mapRef.get().getMapSettings().getScaleLevel();
    }

    @Override
    public void setScaleLevel(int level, AnimationParam animateParam) {
        // Widens the level to float and reuses the float overload, so both overloads convert
        // through scaleLevelToScale and setScale.
        setScaleLevel((float) level, animateParam);
    }

    @Override
    public float getRotateAngle() {
        return mapRef.get() == null ? 0 : mapRef.get().getMapSettings().getRotateAngle();
    }

    @Override
    public float getZalneVan() {
        return mapRef.get() == null ? 0 : mapRef.get().getMapSettings().getZalneVan();
    }

    @Override
    public CameraViewParam calculateCameraViewParam3D(MercatorCoordinate[] geoPoints, float angleY, float scale, RectF screenDstOffset) {
        MapEngineController controller = mapRef.get();
        if (controller == null) {
            return null;
        }
        // Returns null when the engine is gone; otherwise the map settings compute the view
        // parameters from the Mercator points, angle, scale and screen offset.
        return controller.getMapSettings().calculateCameraViewParam(geoPoints, angleY, scale, screenDstOffset);
    }

    @Override
    public void moveCameraTo3D(CameraViewParam cameraViewParam, float duration, int walkingType, IAnimationListener animationListener) {
        MapEngineController controller = mapRef.get();
        if (controller == null) {
            return;
        }
        controller.getMapSettings().moveCameraTo3D(cameraViewParam, duration, walkingType, animationListener);
    }

    @Override
    public float getEyeCenterDistance() {
        return mapRef.get() == null ? 0f : mapRef.get().getMapSettings().getEyeCenterDistance();
    }

    @Override
    public void setModelConstantDisplayMode(boolean constant) {
        MapEngineController controller = mapRef.get();
        if (controller == null) {
            return;
        }
        controller.getMapSettings().setModelConstantDisplayMode(constant);
    }

    @Override
    public boolean getModelConstantDisplayMode() {
        MapEngineController controller = mapRef.get();
        if (controller == null) {
            // Reports true when the engine controller is gone, so the fallback matches constant
            // display mode being on.
            return true;
        }
        return controller.getMapSettings().isModelConstantDisplayMode();
    }

    @Override
    public float getFovAngle() {
        // 45 is the fallback field-of-view value when the engine controller is gone.
        return mapRef.get() == null ? 45f : mapRef.get().getMapSettings().getFovAngle();
    }

    @Override
    public GeoCoordinateZ[] getCameraPosture() {
        // Three slots for position, target and up, filled only when the settings return a
        // nine-value posture.
        GeoCoordinateZ[] result = new GeoCoordinateZ[3];
        if (mapRef.get() != null) {
            double[] posture = mapRef.get().getMapSettings().getCameraPosture();
            // The posture layout is Mercator x, y, z of the position, Mercator x, y, z of the
            // target, then three up components. A null array, any length other than nine, or a
            // missing engine controller all yield null.
            if (posture != null && posture.length == 9) {
                result[0] = Projection.fromMercator3DToGeo3D(new MercatorCoordinate(posture[0], posture[1]), (float) posture[2]);
                result[1] = Projection.fromMercator3DToGeo3D(new MercatorCoordinate(posture[3], posture[4]), (float) posture[5]);
                // The up entry is copied without projection, which matches setCameraPosture
                // storing up's lng, lat and z unchanged.
                result[2] = new GeoCoordinateZ(posture[6], posture[7], (float) posture[8]);
                return result;
            }
        }
        return null;
    }

    @Override
    public void setCameraPosture(GeoCoordinateZ position, GeoCoordinateZ target, GeoCoordinateZ up) {
        if (mapRef.get() == null) return;
        // Builds the same nine-value layout that getCameraPosture reads: the projected position,
        // the projected target, then up as given. position, target and up must all be non-null.
        double[] posture = new double[9];
        MercatorCoordinate mPosition = Projection.fromGeoToMercator(position);
        posture[0] = mPosition.getX();
        posture[1] = mPosition.getY();
        posture[2] = mPosition.getZ();
        MercatorCoordinate mTarget = Projection.fromGeoToMercator(target);
        posture[3] = mTarget.getX();
        posture[4] = mTarget.getY();
        posture[5] = mTarget.getZ();
        posture[6] = up.getLng();
        posture[7] = up.getLat();
        posture[8] = up.getZ();
        mapRef.get().getMapSettings().setCameraPosture(posture);
    }

    @Override
    public GeoCoordinateZ getCenterZ() {
        if (mapRef.get() == null) {
            return null;
        }

        // Uses the 3D center and carries its z into the geographic result; a null center from the
        // settings yields null.
        MercatorCoordinate coordinate = mapRef.get().getMapSettings().getCenterMapPoint3D();
        if (coordinate == null) {
            return null;
        }
        return Projection.fromMercator3DToGeo3D(coordinate, (float) coordinate.getZ());
    }

    @Override
    public void setCenter(GeoCoordinateZ center, AnimationParam animParam) {
        if (center == null) {
            return;
        }

        if (mapRef.get() == null) {
            return;
        }
        MercatorCoordinate coordinate = Projection.fromGeoToMercator(center);
        // Passes z as well as x and y, together with animParam itself and its listener when one is
        // present.
        mapRef.get().getMapSettings().setCenterMapPointWithReason3D(coordinate.getX(), coordinate.getY(),
                coordinate.getZ(), animParam,
                animParam == null ? null : animParam.getAnimListener(), 0);
    }

    @Override
    public int getScreenBottomToSkyBottomDistance() {
        return mapRef.get() == null ? 0 : mapRef.get().getMapSettings().getScreenBottomToSkyBottomDistance();
    }

    @Override
    public RectF getScreenBound() {
        if (mapRef.get() == null) {
            return null;
        }
        // Fresh holders are passed to getVisibleBounds. Only bound is read afterwards, converted
        // to geographic form, and only when the call returns true; otherwise the result is null.
        Rect bound = new Rect();
        MercatorCoordinate center = new MercatorCoordinate(0.0, 0.0);
        PointF offset = new PointF();
        if (mapRef.get().getInputManager().getVisibleBounds(bound, center, offset, true)) {
            return Projection.fromMercatorToGeo(bound);
        }
        return null;
    }

    @Override
    public float getSkyRatio() {
        if (mapRef.get() == null) {
            return 0.0f;
        } else {
            return mapRef.get().getMapSettings().getSkyRatio();
        }
    }

    @Override
    public void zoomOut(AnimationParam animationParam) {
        if (mapRef.get() == null) {
            return;
        }
        // In custom-centre pinch mode the zoom pivots on the configured pinch centre; in any other
        // mode the settings' default zoom-out is used.
        int mode = mapRef.get().getPoiManager().getMapGestureOptions().getPinchMode();
        if (mode == GesturePinchModeType.PinchMode_ByCustomeCenter) {
            PointF customeCenter = mapRef.get().getPoiManager().getMapGestureOptions().getPinchCenter();
            mapRef.get().getMapSettings().zoomOutWithCenter(customeCenter.x, customeCenter.y, animationParam != null,
                    animationParam == null ? null : animationParam.getAnimListener(), 0);
        } else {
            mapRef.get().getMapSettings().zoomOutWithDefaultReason(animationParam != null, animationParam == null ? null : animationParam.getAnimListener());
        }
    }

    @Override
    public void zoomIn(AnimationParam animationParam) {
        if (mapRef.get() == null) {
            return;
        }
        int mode = mapRef.get().getPoiManager().getMapGestureOptions().getPinchMode();
        if (mode == GesturePinchModeType.PinchMode_ByCustomeCenter) {
            // In custom-centre mode the configured pinch centre is used as the screen pivot.
            PointF customeCenter = mapRef.get().getPoiManager().getMapGestureOptions().getPinchCenter();
            mapRef.get().getMapSettings().zoomInWithDefaultReason(customeCenter.x, customeCenter.y, animationParam != null,
                    animationParam == null ? null : animationParam.getAnimListener());
        } else {
            // In other modes the current Mercator map centre is converted to screen coordinates, x
            // in slot 0 and y in slot 1, and that point becomes the pivot, so the zoom stays
            // centred on the map center.
            MercatorCoordinate mCoordinate = mapRef.get().getMapSettings().getCenterMapPoint();
            float[] screenCoordinate = new float[2];
            mapRef.get().getUiManager().mercatorToScreen(mCoordinate, screenCoordinate);
            mapRef.get().getMapSettings().zoomInWithDefaultReason(screenCoordinate[0], screenCoordinate[1], animationParam != null,
                    animationParam == null ? null : animationParam.getAnimListener());
        }
    }

    @Override
    public void zoomIn(float x, float y, AnimationParam animationParam) {
        if (mapRef.get() == null) {
            return;
        }
        // Zooms in about the given screen point whatever the pinch mode is.
        mapRef.get().getMapSettings().zoomInWithDefaultReason(x, y, animationParam != null, animationParam == null ? null : animationParam.getAnimListener());
    }

    @Override
    public double getPerPixelDistance() {
        return mapRef.get() == null ? 0.0D : mapRef.get().getMapSettings().getPerPixelDistance();
    }

    /**
     * 获取相机距离地图的视线长度
     *
     * @return 返回视线长度值
     */
    @Override
    public float getSightLength() {
        MapEngineController controller = mapRef.get();
        if (controller == null) {
            return 0f;
        }
        return controller.getEngine().getSightLength();
    }

    /**
     * 获取相机位置信息
     *
     * @return 相机位置信息：地理位置，比例尺，角度等
     */
    @Override
    public CameraPosition getCameraPosition() {
        if (mapRef.get() == null) {
            return null;
        }
        // Collects center, scale, rotate angle and ZalneVan into one CameraPosition; the raw scale
        // value is stored, not a scale level.
        GeoCoordinate pos = Projection.fromMercatorToGeo(mapRef.get().getMapSettings().getCenterMapPoint());
        double scale = mapRef.get().getMapSettings().getScale();
        mapRef.get().getMapSettings().scaleToScaleLevelF(scale);
        float bearing = mapRef.get().getMapSettings().getRotateAngle();
        float tilt = mapRef.get().getMapSettings().getZalneVan();
        return new CameraPosition(pos, scale, bearing, tilt);
    }

    @Override
    public void setSkyPercent(int skyRate) {
        if (mapRef.get() == null) {
            return;
        }
        mapRef.get().getMapSettings().setSkyPercent(skyRate);
    }

    @Override
    public void setScreenBottomToSkyBottomDistance(int distance) {
        if (mapRef.get() == null) {
            return;
        }
        mapRef.get().getMapSettings().setScreenBottomToSkyBottomDistance(distance);
    }

    @Override
    public void setMaxTileCountInScreenBottomToSkyBottom(int number) {
        if (mapRef.get() == null) {
            return;
        }
        mapRef.get().getMapSettings().setMaxTileCountInScreenBottomToSkyBottom(number);
    }

    @Override
    public int getMaxTileCountInScreenBottomToSkyBottom() {
        return mapRef.get() == null ? 0 : mapRef.get().getMapSettings().getMaxTileCountInScreenBottomToSkyBottom();
    }

    @Override
    public void setRenderContextScale(float scale) {
        if (mapRef.get() == null) {
            return;
        }
        // key 4 selects the render context scale, passed as a percentage
        mapRef.get().getMapSettings().setPipe(4, (int) (100 * scale));
    }

    @Override
    public void ResetFovAngle(AnimationParam animateParam) {
        if (mapRef.get() == null) {
            return;
        }

        // The duration is divided by 1000 before it is used, so 500 becomes 0.5. Without
        // animateParam the duration is 0 and no listener is passed.
        mapRef.get().getInputManager().resetFovAngle(animateParam != null, animateParam == null ? 0 : animateParam.getDuration() / 1000.0F, animateParam == null ? null : animateParam.getAnimListener());
    }

    @Override
    public void setCenterOffsetByFrustum(boolean enable) {
        if (mapRef.get() == null) {
            return;
        }
        mapRef.get().getMapSettings().setCenterOffsetByFrustum(enable);
    }


    @Override
    public double getMetersToPoints(double metersLongitude, double metersLatitude, GeoCoordinate geoCoordinate) {
        MapEngineController controller = mapRef.get();
        if (controller == null) {
            return 0;
        }
        // geoCoordinate must be non-null; its lng and lat are passed unprojected to the settings.
        return controller.getMapSettings().getMetersToPoints(metersLongitude, metersLatitude, geoCoordinate.getLng(), geoCoordinate.getLat());
    }
}
