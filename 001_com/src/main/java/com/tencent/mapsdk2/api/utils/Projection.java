/*
 * Converts map positions between longitude/latitude, a Mercator plane and screen pixels. Static
 * methods do the geo-to-Mercator math in Java, or call a native routine for the 3D inverse, and
 * wrap it for single values, lists, arrays and rectangles. Instance methods ask the engine's UI
 * manager for screen conversions through out-parameters and return null on failure, except
 * toScreenLocation. The pixels-per-meter scale comes from projecting the view's left and right
 * edges to geo points and dividing the view width by the spherical distance between them.
 */
package com.tencent.mapsdk2.api.utils;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;

import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.jni.TXProjectionJni;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.txmapsdk.MapEngineController;

import java.util.ArrayList;
import java.util.List;

public class Projection {

    /**
     * Engine whose UI manager performs every screen conversion; four instance methods return null
     * when it is null, while the others call it directly.
     */
    protected MapEngineController mMapEngine;

    public Projection(MapEngineController mapEngine) {
        mMapEngine = mapEngine;
    }

    /**
     * 将Geo坐标转换为Mercator坐标
     */
    public static MercatorCoordinate fromGeoToMercator(final GeoCoordinate geoCoordinate) {
        if (geoCoordinate == null) {
            return null;
        }
        // Delegates to the GeoCoordinateZ overload with height 0, so the resulting Mercator z is
        // 0.
        return fromGeoToMercator(new GeoCoordinateZ(geoCoordinate.getLng(), geoCoordinate.getLat(), 0));
    }

    /**
     * 将三维MercatorCoordinate转换为三维GeoCoordinate
     */
    public static GeoCoordinateZ fromMercator3DToGeo3D(MercatorCoordinate mercator, float aboveMeters) {
        if (mercator == null) {
            return null;
        }
        // Out buffer the native routine fills; index 0 and 1 become the first two GeoCoordinateZ
        // arguments, and index 2 is narrowed to float for the height.
        double[] geoNative = new double[3];
        TXProjectionJni.nativeFromMercator3DToGeo3D(mercator.getX(), mercator.getY(), aboveMeters, geoNative);
        return new GeoCoordinateZ(geoNative[0], geoNative[1], (float) geoNative[2]);
    }

    /**
     * 将MercatorCoordinate转换为GeoCoordinate
     */
    public static GeoCoordinate fromMercatorToGeo(final MercatorCoordinate mercator) {
        if (mercator == null) {
            return null;
        }
        // Inverts the x formula of fromGeoToMercator, because the two scale constants are
        // reciprocals (745654.0444444445 × 1.341104507446289e-06 ≈ 1); for example x = 180 ×
        // 745654.0444444445 gives lng 0. Any z is ignored.
        final double lng = mercator.getX() * 1.341104507446289e-06 - 180.0;
        final double yDegree = 180.0 - mercator.getY() * 1.341104507446289e-06;
        // Undoes ln(tan((lat+90)·π/360)) from the forward formula. exp of yDegree in radians
        // recovers the tangent, atan recovers the half-angle, and dividing by π/360 and
        // subtracting 90 gives lat. y = 180 × 745654.0444444445 gives lat 0, and smaller y gives
        // northern latitudes.
        double atan = Math.atan(Math.exp(yDegree * 0.017453292519943295));
        final double lat = atan / 0.008726646259971648 - 90.0;
        return new GeoCoordinate(lng, lat);
    }

    /**
     * 计算两经纬度点之间的地球球面距离
     */
    public static int geoSphereDistance(double lat1, double lng1, double lat2, double lng2) {
        // distanceBetween writes the distance in meters into results[0]; the cast truncates toward
        // zero, so 12.9 m becomes 12.
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return (int) results[0];
    }

    /**
     * 计算屏幕水平方向上1米对应的像素值
     *
     * @return 1米对应的像素值
     */
    private double getSaclePixel() {
        // Samples the view's left and right edges at half its height, converts both to geo points,
        // and divides the width in pixels by the integer meter distance between them. A 1080 px
        // wide view spanning 540 m gives 2.0 pixels per meter.
        Rect rect = mMapEngine.getInputManager().getViewRect();
        float pixelWidth = rect.width();
        float centerY = rect.height() / 2.0F;

        GeoCoordinate left = fromScreenToGeo(new PointF(rect.left, centerY));
        GeoCoordinate right = fromScreenToGeo(new PointF(rect.right, centerY));

        // Stays 0 when either edge fails to convert, and metersToEquatorPixels then returns 0 for
        // any input.
        double saclePixel = 0;
        if (left != null && right != null) {
            double geoSphereDistance = geoSphereDistance(left.getLat(), left.getLng(), right.getLat(), right.getLng());
            saclePixel = pixelWidth / geoSphereDistance;
        }
        return saclePixel;
    }

    /**
     * 将GeoCoordinate转换为屏幕坐标
     */
    public PointF fromGeoToScreen(GeoCoordinate geoCoordinate) {
        if (mMapEngine == null) {
            return null;
        }

        float[] resultXY = new float[2];
        // The UI manager writes x and y into resultXY and returns whether the projection
        // succeeded; on failure this returns null rather than the zeroed array.
        boolean success = mMapEngine.getUiManager().geoToScreen(geoCoordinate, resultXY);
        return success ? new PointF(resultXY[0], resultXY[1]) : null;
    }

    /**
     * 将MercatorCoordinate转换为屏幕坐标
     */
    public PointF fromMercatorToScreen(MercatorCoordinate mercatorCoordinate) {
        if (mMapEngine == null) {
            return null;
        }

        float[] resultXY = new float[2];
        // Same out-array and success-flag pattern as fromGeoToScreen, using the Mercator
        // projection.
        boolean success = mMapEngine.getUiManager().mercatorToScreen(mercatorCoordinate, resultXY);
        return success ? new PointF(resultXY[0], resultXY[1]) : null;
    }

    /**
     * 坐标转换
     *
     * @param screenLocation screen location to translate
     * @return geo coordinate
     */
    @SuppressWarnings("ConstantConditions")
    public final GeoCoordinate fromScreenLocation(Point screenLocation) {
        final GeoCoordinate geoCoordinate;

        // Short-circuit evaluation keeps a null screenLocation from reaching the engine. The
        // assignment inside the condition creates the out-parameter that screenToGeo fills, and
        // that object is returned only when the call reports success.
        if ((screenLocation != null)
                && mMapEngine.getUiManager().screenToGeo(new PointF(screenLocation),
                (geoCoordinate = new GeoCoordinate(0, 0)))) {
            return geoCoordinate;
        }

        return null;
    }


    /**
     * 将屏幕坐标转换为GeoCoordinate
     */
    public GeoCoordinate fromScreenToGeo(PointF screen) {
        if (mMapEngine == null) {
            return null;
        }

        // Filled in place by screenToGeo; returned only on success, so the (0, 0) starting value
        // is not handed back for a failed conversion.
        GeoCoordinate geoCoordinate = new GeoCoordinate(0.0, 0.0);
        boolean success = mMapEngine.getUiManager().screenToGeo(screen, geoCoordinate);
        return success ? geoCoordinate : null;
    }

    /**
     * 将屏幕坐标转换为MercatorCoordinate
     */
    public MercatorCoordinate fromScreenToMercator(PointF screen) {
        if (mMapEngine == null) {
            return null;
        }

        // Same in-place fill as fromScreenToGeo, with a Mercator out-parameter.
        MercatorCoordinate mercatorCoordinate = new MercatorCoordinate(0.0, 0.0);
        boolean success = mMapEngine.getUiManager().screenToMercator(screen, mercatorCoordinate);
        return success ? mercatorCoordinate : null;
    }

    /**
     * 将地图米转换为对应屏幕像素。
     *
     * @param meters 需要转换的米值
     * @return 相应的像素
     */
    public float metersToEquatorPixels(float meters) {
        // Linear scale: at 2.0 pixels per meter, 10 meters gives 20 pixels. The scale is
        // recomputed from the current view on every call.
        return (float) (meters * getSaclePixel());
    }

    /**
     * Lat，lng转换为相应的屏幕坐标
     *
     * @param geoCoordinate 经纬度坐标
     * @return 屏幕坐标
     */
    @SuppressWarnings("ConstantConditions")
    public final Point toScreenLocation(GeoCoordinate geoCoordinate) {
        float[] resultXY = new float[2];
        // The success flag is ignored, so a failed conversion still yields a Point from the array,
        // which starts at (0, 0); coordinates are truncated toward zero.
        mMapEngine.getUiManager().geoToScreen(geoCoordinate, resultXY);
        return new Point((int) resultXY[0], (int) resultXY[1]);
    }

    /**
     * 将GeoCoordinate转换为MercatorCoordinate
     */
    public static MercatorCoordinate fromGeoToMercator(final GeoCoordinateZ geoCoordinate) {
        if (geoCoordinate == null) {
            return null;
        }
        // 换算海拔高度
        double mcZ = 6.698324247899813 / Math.cos(Math.toRadians(geoCoordinate.getLat())) * geoCoordinate.getZ();
        // 经度
        double mcX = (geoCoordinate.getLng() + 180.0)
                * 745654.0444444445;
        // 纬度
        double mcY = (180.0 - Math.log(Math.tan(
                (geoCoordinate.getLat() + 90.0) *
                        0.008726646259971648))
                / 0.017453292519943295)
                * 745654.0444444445;

        return new MercatorCoordinate(mcX, mcY, mcZ);
    }

    /**
     * 将MercatorCoordinate转换为GeoCoordinate
     */
    public static List<GeoCoordinate> fromMercatorToGeo(final List<MercatorCoordinate> mercators) {
        if (mercators == null || mercators.isEmpty()) {
            return null;
        }

        // Keeps input order and size: a null element becomes a null entry, because the single-item
        // overload returns null for it.
        List<GeoCoordinate> geoCoordinates = new ArrayList<GeoCoordinate>(mercators.size());
        for (MercatorCoordinate mercatorCoordinate : mercators) {
            geoCoordinates.add(fromMercatorToGeo(mercatorCoordinate));
        }

        return geoCoordinates;
    }

    /**
     * 将GeoCoordinate转换为MercatorCoordinate
     */
    public static <T extends GeoCoordinate> List<MercatorCoordinate> fromGeoToMercator(final List<? extends GeoCoordinate> geoCoordinates) {
        if (geoCoordinates == null || geoCoordinates.isEmpty()) {
            return null;
        }

        List<MercatorCoordinate> mercatorCoordinateList = new ArrayList<MercatorCoordinate>(geoCoordinates.size());
        for (GeoCoordinate geoCoordinate : geoCoordinates) {
            // Null elements are dropped, so the result can be shorter than the input and later
            // entries shift to lower indices.
            if (geoCoordinate == null) continue;
            // The element's static type is GeoCoordinate, so without this runtime check Java would
            // pick the 2D overload and discard the height.
            if (geoCoordinate instanceof GeoCoordinateZ) {
                TXLogUtil.logDebug(geoCoordinate.toString());
                mercatorCoordinateList.add(fromGeoToMercator((GeoCoordinateZ) geoCoordinate));
            } else {
                mercatorCoordinateList.add(fromGeoToMercator(geoCoordinate));
            }
        }

        return mercatorCoordinateList;
    }

    /**
     * 将MercatorCoordinate数组转换为GeoCoordinate数组
     */
    public static GeoCoordinate[] fromMercatorToGeo(final MercatorCoordinate[] mercators) {
        if (mercators == null || mercators.length == 0) {
            return null;
        }

        // A null element yields null at the same index.
        GeoCoordinate[] geoCoordinates = new GeoCoordinate[mercators.length];
        for (int i = 0; i < mercators.length; i++) {
            geoCoordinates[i] = fromMercatorToGeo(mercators[i]);
        }

        return geoCoordinates;
    }

    /**
     * 将Mercator坐标的Rect转换为如经度、纬度形式的RectF
     */
    public static RectF fromMercatorToGeo(final Rect mercatorRect) {
        // A null or all-zero Rect returns an empty RectF instead of converting the origin.
        if (mercatorRect == null || mercatorRect.equals(new Rect())) {
            return new RectF();
        }

        // Rect left/top are read as Mercator x/y. Because latitude decreases as y grows, the
        // returned RectF's top latitude is larger than its bottom when the input top is smaller
        // than its bottom.
        final MercatorCoordinate topLeft = new MercatorCoordinate(mercatorRect.left, mercatorRect.top);
        final MercatorCoordinate bottomRight = new MercatorCoordinate(mercatorRect.right, mercatorRect.bottom);
        final GeoCoordinate topLeftGeo = fromMercatorToGeo(topLeft);
        final GeoCoordinate bottomRightGeo = fromMercatorToGeo(bottomRight);

        return new RectF((float) topLeftGeo.getLng(), (float) topLeftGeo.getLat(),
                (float) bottomRightGeo.getLng(), (float) bottomRightGeo.getLat());
    }

    /**
     * 将GeoCoordinate数组转换为MercatorCoordinate数组
     */
    public static MercatorCoordinate[] fromGeoToMercator(final GeoCoordinate[] geoCoordinates) {
        if (geoCoordinates == null || geoCoordinates.length == 0) {
            return null;
        }

        MercatorCoordinate[] mercatorCoordinates = new MercatorCoordinate[geoCoordinates.length];
        for (int i = 0; i < geoCoordinates.length; i++) {
            // Each element goes through the 2D overload by its static type, so a GeoCoordinateZ in
            // the array loses its height, unlike in the list version; nulls stay null.
            mercatorCoordinates[i] = fromGeoToMercator(geoCoordinates[i]);
        }

        return mercatorCoordinates;
    }

    /**
     * 将如经度、纬度形式的RectF转换为Mercator坐标的Rect
     */
    public static Rect fromGeoToMercator(final RectF geoRect) {
        // A null or all-zero RectF returns an empty Rect.
        if (geoRect == null || geoRect.equals(new RectF())) {
            return new Rect();
        }

        // RectF left/right are read as longitudes and top/bottom as latitudes.
        final GeoCoordinate topLeft = new GeoCoordinate(geoRect.left, geoRect.top);
        final GeoCoordinate bottomRight = new GeoCoordinate(geoRect.right, geoRect.bottom);
        final MercatorCoordinate topLeftMercator = fromGeoToMercator(topLeft);
        final MercatorCoordinate bottomRightMercator = fromGeoToMercator(bottomRight);

        // Mercator doubles are truncated toward zero into the int fields, dropping their
        // fractional part.
        return new Rect((int) topLeftMercator.getX(), (int) topLeftMercator.getY(),
                (int) bottomRightMercator.getX(), (int) bottomRightMercator.getY());
    }
}
