/*
 * Wraps a native map engine behind one JNI handle and turns each Java call into a single native
 * call on that handle. Most methods copy nativeHandle into a local, return a neutral default such
 * as 0, false, null or an empty value when it is zero, and otherwise forward their arguments
 * through TXMapJni, either statically or through the jni instance. Camera and animation calls
 * first register their IAnimationListener with the MapEventNotifier and pass the returned integer
 * code to native code, which uses it to report back. release() zeroes the handle under a write
 * lock, and setMapMode, getMapStyle, setMapStyleWithAnimation and setCustomTileLayerVisible hold
 * the matching read lock. Several methods also unpack Rect, RectF, PointF and map coordinates into
 * primitive arrays or separate numbers for the native side.
 */
package com.tencent.txmapsdk;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.mapsdk2.api.controllers.layers.RasterPriority;
import com.tencent.mapsdk2.api.listeners.status.IAnimationListener;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.data.CameraViewParam;
import com.tencent.mapsdk2.api.models.data.DynamicPoiInfo;
import com.tencent.mapsdk2.api.models.data.FlyToParam;
import com.tencent.mapsdk2.api.models.data.ItemAvoidInfo;
import com.tencent.mapsdk2.api.models.data.LaneFishBone;
import com.tencent.mapsdk2.api.models.data.LaneTransparentParam;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.models.data.ScanOptions;
import com.tencent.mapsdk2.api.models.data.ShadowSetting;
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.jni.TXMapJni;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Its instance state is the native handle, the locks around release(), the listener registry, one
 * reused center coordinate and locally recorded scale-level limits; everything else lives on the
 * native side and is reached through the handle.
 */
public class MapEngineBridge {
    /**
     * Instance used for the native calls that are not static; the other methods call static
     * TXMapJni methods directly, and both routes pass the same nativeHandle value.
     */
    public TXMapJni jni;
    /**
     * Native engine pointer copied from the controller at construction; zero means no engine, and
     * once release() sets it to zero the later calls fall back to their defaults instead of
     * reaching native code.
     */
    public long nativeHandle = 0L;

    /**
     * Turns an IAnimationListener into an integer code that native code sends back in its
     * callbacks; when this registry is null, every animation call passes code 0.
     */
    public MapEventNotifier listenerRegistry;

    /**
     * Which map of the host this engine draws: 0 for the main map, 1 for the overview.
     */
    public int mapId = 0;
  
    /**
     * Guards release(), which takes the write side, while setMapMode, getMapStyle,
     * setMapStyleWithAnimation and setCustomTileLayerVisible take the read side. Those four can
     * run together, but none of them runs while release() holds the write lock, and release()
     * waits for any of them already running.
     */
    public ReadWriteLock rwLock;
    /**
     * Separate lock for scene updates; within this class only its write lock is taken, in
     * setAgileMarkerInfo, so it does not order those calls against release().
     */
    public ReadWriteLock sceneRwLock;
    public Lock readLock;
    public Lock writeLock;
    public Lock sceneWriteLock;

    /**
     * Held weakly so the bridge does not keep the controller reachable; get() returns null once
     * the controller has been collected.
     */
    public WeakReference<MapEngineController> engineRef;

    /**
     * Single coordinate object handed out by getCenterMapPoint and getCenterMapPoint3D; each call
     * overwrites it in place, so a caller that keeps the reference sees it change on the next
     * query from either method.
     */
    public MercatorCoordinate centerPoint = new MercatorCoordinate(0.0, 0.0);
    public boolean paused;
    /**
     * Local copies of the scale-level limits, starting at 3 and 20; within this class they change
     * only in setMinScaleLevel and setMaxScaleLevel, and only when an engine is attached.
     */
    public int minScaleLevel = 3;
    public int maxScaleLevel = 20;

    /**
     * Creates both lock pairs before anything else, then copies the handle once from the
     * controller; the bridge does not look the handle up again, so it keeps that value until
     * release() zeroes it.
     */
    public MapEngineBridge(final MapEngineController engine, MapEventNotifier listenerRegistry) {
        this.rwLock = new ReentrantReadWriteLock();
        this.readLock = this.rwLock.readLock();
        this.writeLock = this.rwLock.writeLock();
        this.sceneRwLock = new ReentrantReadWriteLock();
        this.sceneWriteLock = this.sceneRwLock.writeLock();
        this.paused = false;
        nativeHandle = engine.getEngineNativeHandle();
        this.jni = new TXMapJni();
        this.listenerRegistry = listenerRegistry;
        engineRef = new WeakReference<>(engine);
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    /**
     * Setting the handle to zero under the write lock makes every later call take its no-engine
     * path; the read-locked methods cannot see a half-finished release, and the unlocked methods
     * pick up the zero on their next read of the field.
     */
    public void release(){
        writeLock.lock();
        nativeHandle = 0;
        writeLock.unlock();
    }

    // ----------- getProperty -----------
    public double getDoubleProperty(MapEnum.MapDoubleProperty property) {
        // The field is read once into a local so the zero check and the native call use one and
        // the same value even if release() runs in between; nearly every method below repeats this
        // pattern.
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0.0;
        }

        // The property is sent as its enum ordinal, so the order of the MapEnum constants must
        // match the index the native side uses.
        return jni.nativeGetDoubleProperty(nativeHandle, property.ordinal());
    }

    public float getFloatProperty(MapEnum.MapFloatProperty property) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }

        return jni.nativeGetFloatProperty(nativeHandle, property.ordinal());
    }

    public int getIntProperty(MapEnum.MapIntProperty property) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }

        return jni.nativeGetIntProperty(nativeHandle, property.ordinal());
    }

    public String getStringProperty(MapEnum.MapStringProperty property) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            // Without an engine this returns an empty string, whereas getDataEngineVersion and
            // getMapEngineVersion return null in the same case.
            return "";
        }

        return jni.nativeGetStringProperty(nativeHandle, property.ordinal());
    }

    // ----------- setProperty -----------
    public void setEnableCompressedTexture(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }
        jni.nativeSetEnableCompressedTexture(nativeHandle, enable);
    }

    public boolean isSupportCompressedTexture() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            // Without an engine this reports true, so a false result only ever comes from native
            // code.
            return true;
        }
        return jni.nativeGetIsSupportCompressedTexture(nativeHandle);
    }

    public void setFloatProperty(MapEnum.MapFloatProperty property, float value) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        // Besides the ordinal, this passes the ordinal of the enum's Count constant, which equals
        // the number of constants declared before it, so native code receives the size of the
        // property table along with the index. Each typed property setter in this group follows
        // the same form.
        jni.nativeSetFloatProperty(nativeHandle, property.ordinal(), value, MapEnum.MapFloatProperty.Count.ordinal());
    }

    public void setDoubleProperty(MapEnum.MapDoubleProperty property, double value) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        jni.nativeSetDoubleProperty(nativeHandle, property.ordinal(), value, MapEnum.MapDoubleProperty.Count.ordinal());
    }

    public void setIntProperty(MapEnum.MapIntProperty property, int value) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        jni.nativeSetIntProperty(nativeHandle, property.ordinal(), value, MapEnum.MapIntProperty.Count.ordinal());
    }

    public void setStringProperty(MapEnum.MapStringProperty property, String value) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        jni.nativeSetStringProperty(nativeHandle, property.ordinal(), value, MapEnum.MapStringProperty.Count.ordinal());
    }

    public void setFloatArrayProperty(MapEnum.MapFloatArrayProperty property, float[] value) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        // The array reference is handed to native code as given; a null array is forwarded without
        // a Java-side check, as in the other array setters.
        jni.nativeSetFloatArrayProperty(nativeHandle, property.ordinal(), value, MapEnum.MapFloatArrayProperty.Count.ordinal());
    }

    public void setDoubleArrayProperty(MapEnum.MapDoubleArrayProperty property, double[] value) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        jni.nativeSetDoubleArrayProperty(nativeHandle, property.ordinal(), value, MapEnum.MapDoubleArrayProperty.Count.ordinal());
    }

    public void setIntArrayProperty(MapEnum.MapIntArrayProperty property, int[] value) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        jni.nativeSetIntArrayProperty(nativeHandle, property.ordinal(), value, MapEnum.MapIntArrayProperty.Count.ordinal());
    }

    public void setStringArrayProperty(MapEnum.MapStringArrayProperty property, String[] value) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        jni.nativeSetStringArrayProperty(nativeHandle, property.ordinal(), value, MapEnum.MapStringArrayProperty.Count.ordinal());
    }

    /*
    * 地图事件
    * */
    /**
     * @param level 设置地图元素显示的最小等级, 即当地图缩放等级大于等于设置的 level 级别时, 元素才会显示出来, 否则不显示.
     */
    public void setContentVisibleScaleLevel(int contentType, int level) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        // Unlike the property setters, content type and level are plain integers with no enum or
        // Count bound attached on the Java side.
        TXMapJni.nativeSetContentVisibleScaleLevel(nativeHandle, contentType, level);
    }

    public void setBlockRouteBarrierEnabled(int enable) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }
        TXMapJni.nativeSetBlockRouteBarrierEnabled(nativeHandle, enable);
    }

    /**
     * 控制点、面等内容是否显示
     *
     * @param contentType 对应MapEnum定义的内容
     * @param visible     是否显示
     */
    public void setContentVisible(int contentType, boolean visible) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativeSetContentVisible(nativeHandle, contentType, visible);
    }

    public void setBackgroundImage(String path) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativeSetBackgroundImage(nativeHandle, path);
    }

    public int getBackgroundColor() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }

        return TXMapJni.nativeGetBackgroundColor(nativeHandle);
    }

    public int getDataVersionByCityName(String cityName) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }

        return TXMapJni.nativeGetDataVersionByCityName(nativeHandle, cityName);
    }

    public String getDataEngineVersion() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return null;
        }

        return TXMapJni.nativeGetDataEngineVersion(nativeHandle);
    }

    public void setViewport(int x, int y, int w, int h, boolean checkAuth) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativeSetViewport(nativeHandle, x, y, w, h);
    }

    public byte[] snapshot(Rect focusRect) {
        long nativeHandle = this.nativeHandle;
        // Returns null both without an engine and without a rectangle, so a null result does not
        // say which case happened.
        if (nativeHandle == 0 || focusRect == null) {
            return null;
        }

        // The buffer holds four bytes per pixel of the rectangle and native code fills it in
        // place: a 100 by 50 rect gives 100 * 50 * 4 = 20000 bytes. An empty rect gives a
        // zero-length array, and a rect whose right is left of its left, or bottom above its top,
        // makes the size negative so the allocation throws NegativeArraySizeException.
        byte[] buffer = new byte[focusRect.width() * focusRect.height() * 4];
        // The read starts at the rect's left and top and covers its width and height, matching the
        // size of the buffer allocated above.
        TXMapJni.nativeSnapshot(nativeHandle, focusRect.left, focusRect.top, focusRect.width(), focusRect.height(), buffer);
        return buffer;
    }

    public float getScreenDensity() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }

        return TXMapJni.nativeGetScreenDensity(nativeHandle);
    }

    /**
     * 设置是否使用动态刷新
     */
    public void setUseDynamicRedrawControl(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        jni.nativeSetUseDynamicRedrawControl(nativeHandle, enable);
    }

    /**
     * 设置刷新率
     *
     * @param fps 帧率
     */
    public void setFps(int fps) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativeSetFps(nativeHandle, fps);
    }

    public int getFps() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            // Without an engine both getFps and getRealFps report 60 rather than 0.
            return 60;
        }

        return TXMapJni.nativeGetFps(nativeHandle);
    }

    public int getRealFps() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 60;
        }

        return TXMapJni.nativeGetRealFps(nativeHandle);
    }

    public void enableFrameDebug(boolean debugMode, int fontSize, int backgroundMode, float backgroundColor, int debugTag, int delay) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        // All six debug arguments go to native code unchanged; the background colour is a float
        // here, not a packed integer colour.
        jni.nativeEnableFrameDebug(nativeHandle, debugMode, fontSize, backgroundMode, backgroundColor, debugTag, delay);
    }

    /**
     * 设置渲染引擎线程运行控制的上下文变量
     *
     * @param pipeIndex #PipeId
     */
    public void setPipe(int pipeIndex, int value) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativeSetPipe(nativeHandle, pipeIndex, value);
    }

    public boolean startTask(int taskType) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return false;
        }

        return TXMapJni.nativeStartTask(nativeHandle, taskType);
    }

    /**
     * 是否开启纹理数据的缓存, 用于地图的后退场景的缓存
     *
     * @param enable  false时, 地图后台部分纹理数据丢失可能导致空白
     */
    public void setOfflineEnabled(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativeSetOfflineEnabled(nativeHandle, enable);
    }

    public void setScenerLodDensityOption(float minDistancePer, float se, float sd, float minDistanceSkew, float minDistance) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativeSetScenerLodDensityOption(nativeHandle, minDistancePer, se, sd, minDistanceSkew, minDistance);
    }

    public float[] getScenerLodDensityOption() {
        // The array is allocated before the handle check, so even without an engine the caller
        // gets an array of five zeros instead of null; with an engine native code writes the five
        // values into it in place.
        float[] result = new float[5];
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return result;
        }

        TXMapJni.nativeGetScenerLodDensityOption(nativeHandle, result);
        return result;
    }

    /**
     * 设置raster资源的最低放大比例
     *
     * @param ratio 如果大于0且小于1, 则默认放大比例是system-dpi里最小的, 如果大于等于1, 默认放大比例是3
     */
    public void setMemoryRatioAndLoadMode(float ratio, boolean faster) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativeSetMemoryRatioAndLoadMode(nativeHandle, ratio, faster);
    }

    public void modifyGlobeImage(String image, String matUrl, String materialName) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        jni.nativeModifyGlobeImage(nativeHandle, image, matUrl, materialName);
    }

    public void setGlobeEnable(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        jni.nativeSetGlobeEnable(nativeHandle, enable);
    }

    /**
     * 打开大于2G系统的支持
     * 若button开关要开启星球功能必须调用此方法
     *
     * @return 引擎句柄有效时返回 true
     */
    public boolean setSupportWorldMapEnable(boolean enable, boolean enableWhen3G) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetSupportWorldMapEnable(nativeHandle, enable, enableWhen3G);
            return true;
        }
        return false;
    }

    /**
     * 是否支持2g/3G系统的地球专项功能
     *
     * @param isWhite 是否在白名单用户, 在白名单用户中, 即使内部根据性能未声明开关, 也会默认开启
     * @return true表示支持
     */
    public boolean isSupportWorldMap(boolean isWhite) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return false;
        }

        return TXMapJni.nativeIsSupportWorldMap(nativeHandle, isWhite);
    }

    public void setSkyPercent(int percent) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativeSetSkyPercent(nativeHandle, percent);
    }

    /**
     * 设置地图最小缩放级别, 本地记录的值限制在 1 - 30 之间
     *
     * @param level 对应地图层级
     */
    public void setMinScaleLevel(int level) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        // Native code receives the level unchanged, while the local minScaleLevel stores the
        // GeoMathUtils.clamp result; the field is written only after the native call, so with a
        // zero handle it keeps its previous value.
        TXMapJni.nativeSetMinScaleLevel(nativeHandle, level);
        this.minScaleLevel = GeoMathUtils.clamp(level, 1, 30);
    }

    /**
     * 设置地图最大缩放级别, 本地记录的值限制在 1 - 30 之间
     *
     * @param level 对应地图层级
     */
    public void setMaxScaleLevel(int level) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativeSetMaxScaleLevel(nativeHandle, level);
        // Same order as setMinScaleLevel: the raw level reaches native code first, then
        // maxScaleLevel stores the GeoMathUtils.clamp result, and nothing is stored without an
        // engine.
        this.maxScaleLevel = GeoMathUtils.clamp(level, 1, 30);
    }

    /**
     * 日/夜模式
     *
     * @param mode MapEnum.MapMode.NormalStyle, MapEnum.MapMode.DarkStyle
     * @param anim 是否启用切换动画
     */
    public void setMapMode(int mode, boolean anim) {
        // Holding the read lock keeps release() from zeroing the handle between the check and the
        // native call.
        readLock.lock();
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetMapMode(nativeHandle, mode, anim);
        }
        readLock.unlock();
    }

    /**
     * get当前日/夜模式
     */
    public int getMapStyle() {
        readLock.lock();
        long nativeHandle = this.nativeHandle;
        // Starts at 0 so a missing engine yields style 0; the lock is released before the value is
        // returned in either case.
        int style = 0;
        if (nativeHandle != 0) {
            style = TXMapJni.nativeGetMapStyle(nativeHandle);
        }
        readLock.unlock();
        return style;
    }

    /**
     * 设置默认的视口信息
     *
     * @param x      视口左上角x坐标
     * @param y      视口左上角y坐标
     * @param width  视口宽度
     * @param height 视口高度
     */
    public void setDefaultViewport(int x, int y, int width, int height) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativeSetDefaultViewport(nativeHandle, x, y, width, height);
    }

    public void setScreenCenterOffset(PointF pointF, boolean animated) {
        long nativeHandle = this.nativeHandle;
        // A null offset is ignored like a missing engine; otherwise its x and y go to native code
        // as two separate floats.
        if (nativeHandle == 0 || pointF == null) {
            return;
        }

        TXMapJni.nativeSetScreenCenterOffset(nativeHandle, pointF.x, pointF.y, animated);
    }

    public PointF getScreenCenterOffset() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return null;
        }

        // Native code writes x then y into this two-element array; when it returns false no PointF
        // is built and null is returned.
        float[] outPoint = new float[2];
        if (!TXMapJni.nativeGetScreenCenterOffset(nativeHandle, outPoint)) {
            return null;
        }

        return new PointF(outPoint[0], outPoint[1]);
    }

    public double getScale() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            // Without an engine the scale is 1.0 while getScaleLevel reports 0, so the two getters
            // disagree in that case.
            return 1.0;
        }

        return TXMapJni.nativeGetScale(nativeHandle);
    }

    public int getScaleLevel() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }

        return TXMapJni.nativeGetScaleLevel(nativeHandle);
    }

    public int scaleToScaleLevel(double s) {
        // A pure conversion that takes no engine handle, so it keeps working after release().
        return TXMapJni.nativeScaleToScaleLevel(s);
    }

    /**
     * 设置最大瓦片的缓存数量
     *
     * @param max   最多缓存的瓦片数量
     * @param level 地图最大等级
     */
    public void setMaxTileCount(int max, int level) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        jni.nativeSetMaxTileCount(nativeHandle, max, level);
    }

    /**
     * 该接口用于控制地图的旋转，使用相对偏移量
     *
     * @param delta    偏移量,单位角度
     * @return 是否操作成功
     */
    /**
     * Rotates by angle (radians) around the screen point x, y.
     */
    public boolean rotate(float x, float y, float angle) {
        // Returns false without an engine; otherwise the native result is passed straight back.
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return false;
        }
        return TXMapJni.nativeRotate(nativeHandle, x, y, angle);
    }

    /**
     * Inertial move after a fling: the speed is the length of the velocity vector and the angle
     * its direction; distance is how far the finger moved, which ends the move at once when 0.
     */
    public void fling(float velocityX, float velocityY, float distance, boolean animated,
                      IAnimationListener listener, int reason) {
        long nativeHandle = this.nativeHandle;
        // Nothing happens when no engine exists or when distance is zero or negative, so only a
        // positive distance leads to any movement, animated or not.
        if (nativeHandle == 0 || distance <= 0) {
            return;
        }
        // Without animation the velocity components are reused as distX and distY for an immediate
        // moveByReason call, with the visible-area constraint off and the given reason and
        // listener.
        if (!animated) {
            moveByReason(velocityX, velocityY, reason, false, listener);
            return;
        }
        // Converts the velocity vector to polar form: speed is its length and angle its direction
        // in degrees from the positive x axis. For velocityX 3 and velocityY 4, speed is 5 and
        // angle about 53.13; for velocityX 0 and velocityY -10, speed is 10 and angle is -90.
        float speed = (float) Math.hypot(velocityX, velocityY);
        float angle = (float) Math.toDegrees(Math.atan2(velocityY, velocityX));
        // Goes through the same native entry as inertialMove, with speed and angle in the two
        // float slots that inertialMove fills with distX and distY, no start-speed or deceleration
        // arrays, and a zero duration.
        TXMapJni.nativeInertialMove(nativeHandle, speed, angle, null, null, 0);
    }

    public boolean rotateWithDefaultReason(float delta, float speed, float duration) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            // Same as rotateWithReasonCode with reason 0; each WithDefaultReason method in this
            // class passes 0 as the reason.
            return TXMapJni.nativeRotateWiteReason(nativeHandle, delta, speed, duration, 0);
        }
        return false;
    }

    public boolean rotateWithReasonCode(float delta, float speed, float duration, int reason) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            return TXMapJni.nativeRotateWiteReason(nativeHandle, delta, speed, duration, reason);
        }
        return false;
    }

    /**
     * 获取当前角度
     *
     * @return 旋转角度
     */
    public float getRotateAngle() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }

        return TXMapJni.nativeGetRotateAngle(nativeHandle);
    }

    /**
     * 移动镜头到指定位置
     */
    public void setCenterMapPointFlyTo(double x, double y, FlyToParam params, IAnimationListener listener) {
        // The listener is registered before the handle is checked; with no registry the code stays
        // 0 and native code gets no listener to report to.
        int listenerCode = 0;
        if (listenerRegistry != null) {
            listenerCode = listenerRegistry.addAnimationListener(listener);
        }

        // A null FlyToParam is replaced by a default instance, so every field read below has a
        // value; those defaults come from FlyToParam itself.
        if (params == null) {
            params = new FlyToParam();
        }

        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        // Unpacks the parameter object into separate arguments in a fixed order: the two
        // durations, target scale level, ZalneVan and rotation angle, center delay ratio, the four
        // viewport values, the scaling duration, then the listener code.
        TXMapJni.nativeSetCenterMapPointFlyTo(nativeHandle, x, y,
                params.animationMaxMs, params.animationMinMs, params.toScaleLevel,
                params.toZalneVan, params.toRotateAngle, params.centerDelayRatio,
                params.viewPortX, params.viewPortY, params.viewPortWidth, params.viewPortHeight,
                params.scalingMaxMs, listenerCode);
    }

    public void setCenterMapPointWithReason(double x, double y,
                                            AnimationParam param,
                                            IAnimationListener listener,
                                            int reason) {
        int listenerCode = 0;
        if (listenerRegistry != null) {
            listenerCode = listenerRegistry.addAnimationListener(listener);
        }

        long engineHandle = this.nativeHandle;
        if (engineHandle == 0) {
            return;
        }

        // The boolean tells native code whether a param was given; with a null param it is false,
        // duration is 0.0 and curve is 0, and with a param its duration and curve are forwarded.
        TXMapJni.nativeSetCenterMapPointWithReason(engineHandle, x, y,
                param != null,
                param == null ? 0.0 : param.getDuration(),
                param != null ? param.getAnimCurve() : 0,
                listenerCode,
                reason);
    }

    public void setCenterMapPointWithReason3D(double x, double y, double z,
                                            AnimationParam p, IAnimationListener listener,
                                            int reason) {
        int listenerCode = 0;
        if (listenerRegistry != null) {
            listenerCode = listenerRegistry.addAnimationListener(listener);
        }

        long engineHandle = this.nativeHandle;
        if (engineHandle == 0) {
            return;
        }

        // Same handling of the animation parameter as the 2D variant, with z inserted after x and
        // y, which selects the native overload that takes three coordinates.
        TXMapJni.nativeSetCenterMapPointWithReason(engineHandle, x, y, z,
                p != null,
                p == null ? 0.0 : p.getDuration(),
                p != null ? p.getAnimCurve() : 0,
                listenerCode,
                reason);
    }

    public MercatorCoordinate getCenterMapPoint() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return null;
        }

        // Native code fills x and y into this array; they are copied into the shared centerPoint,
        // which is returned instead of a new object on every call.
        double[] pos = new double[2];
        TXMapJni.nativeGetCenterMapPoint(nativeHandle, pos);
        centerPoint.update(pos[0], pos[1]);
        return centerPoint;
    }

    public MercatorCoordinate getCenterMapPoint3D() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return null;
        }

        // Three slots for x, y and z; the shared centerPoint is updated with all three, so this
        // call and getCenterMapPoint overwrite the same object.
        double[] pos = new double[3];
        TXMapJni.nativeGetCenterMapPoint3D(nativeHandle, pos);
        centerPoint.update(pos[0], pos[1], pos[2]);
        return centerPoint;
    }

    public boolean isMapLoadingFinished() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return false;
        }

        return TXMapJni.nativeIsMapLoadingFinished(nativeHandle);
    }

    public boolean hasHanddrawInScreen() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            return jni.nativeHasHanddrawInScreen(nativeHandle);
        }
        return false;
    }

    public void setOverview(boolean isOverview,
                            int animDuration,
                            float mapScale) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativeSetOverview(nativeHandle, isOverview, animDuration, mapScale);
    }

    public void setOverviewFrame(boolean isOverview,
                            int animDuration,
                            float mapScale) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativeSetOverviewFrame(nativeHandle, isOverview, animDuration, mapScale);
    }

    public double getPerPixelDistance() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }

        return TXMapJni.nativeGetPerPixelDistance(nativeHandle);
    }

    // 结果数组依次为中心点墨卡托 x、y, 比例尺, 倾斜角, 旋转角
    public CameraPosition getOverlookParam(Rect srcRect, Rect destRect, float duration, float targetSize) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return null;
        }

        // Native code fills the five doubles described above and returns false on failure, which
        // leads to a null result.
        double[] result = new double[5];
        if (!TXMapJni.nativeGetOverlookParam(nativeHandle, srcRect, destRect, duration, targetSize, result)) {
            return null;
        }
        // Only the first two values are projected from Mercator to geographic coordinates; the
        // scale stays a double and the two angles are narrowed to float for CameraPosition.
        return new CameraPosition(Projection.fromMercatorToGeo(new MercatorCoordinate(result[0], result[1])), result[2],
                (float) result[3], (float) result[4]);
    }

    public CameraPosition getOverlookParamEx(Rect srcRect, Rect destRect, float duration, float targetSize,
                                             int overDegree, float centerPointYNormalized, float gridThetaYNormalized) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return null;
        }

        double[] result = new double[5];
        // Same result layout and conversion as getOverlookParam, with the degree and the two
        // normalized values passed through unchanged.
        if (!TXMapJni.nativeGetOverlookParamEx(nativeHandle, srcRect, destRect, duration, targetSize,
                overDegree, centerPointYNormalized, gridThetaYNormalized, result)) {
            return null;
        }
        return new CameraPosition(Projection.fromMercatorToGeo(new MercatorCoordinate(result[0], result[1])), result[2],
                (float) result[3], (float) result[4]);
    }

    public void overlook(Rect srcRect, Rect destRect, float duration, float targetSize, boolean paddingCenter, IAnimationListener listener) {
        // Without an engine the listener is never registered; otherwise its code goes to native
        // code together with both rectangles.
        if (nativeHandle == 0){
            return;
        }

        int listenerCode = 0;
        if (listenerRegistry != null) {
            listenerCode = listenerRegistry.addAnimationListener(listener);
        }
        TXMapJni.nativeOverlook(nativeHandle, srcRect, destRect, duration, targetSize, paddingCenter, listenerCode);
    }

    public void overlookEx(Rect srcRect, Rect destRect, float duration, float targetSize,
                           int overDegree, float centerPointYNormalized, float gridThetaYNormalized,
                           boolean adjustMapViewport, IAnimationListener listener, float targetPitch) {
        if (nativeHandle == 0) {
            return;
        }

        int listenerCode = 0;
        if (listenerRegistry != null) {
            listenerCode = listenerRegistry.addAnimationListener(listener);
        }
        TXMapJni.nativeOverlookEx(nativeHandle, srcRect, destRect, duration, targetSize,
                overDegree, centerPointYNormalized, gridThetaYNormalized,
                adjustMapViewport, listenerCode, targetPitch);
    }

    public void swipeWithDefaultReason(float skewDelta,
                                  float rotateDelta,
                                  float duration,
                                  boolean adjustSkew,
                                  IAnimationListener listener) {
        long nativeHandle = this.nativeHandle;
        // The listener is registered only inside the handle check, so a zero handle leaves the
        // registry untouched.
        if (nativeHandle != 0) {
            int listenerCode = 0;
            if (listenerRegistry != null) {
                listenerCode = listenerRegistry.addAnimationListener(listener);
            }

            TXMapJni.nativeSwipeWithReason(nativeHandle, skewDelta, rotateDelta, duration, adjustSkew, listenerCode, 0);
        }
    }

    public void swipeWithReasonCode(float skewDelta,
                                   float rotateDelta,
                                   float duration,
                                   boolean adjustSkew,
                                   IAnimationListener listener,
                                   int reason) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            int listenerCode = 0;
            if (listenerRegistry != null) {
                listenerCode = listenerRegistry.addAnimationListener(listener);
            }

            TXMapJni.nativeSwipeWithReason(nativeHandle, skewDelta, rotateDelta, duration, adjustSkew, listenerCode, reason);
        }
    }

    public void pinchWithDefaultReason(float ratio,
                                  float rotate,
                                  float duration) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativePinchWithReason(nativeHandle, ratio, rotate, duration, 0);
    }

    public void pinchWithReasonCode(float ratio,
                                   float rotate,
                                   float duration,
                                   int reason) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativePinchWithReason(nativeHandle, ratio, rotate, duration, reason);
    }

    /**
     * 地图为正俯视时候缩放至某级别
     */
    public void zoomForNavigation(MercatorCoordinate targetGeo, int level, int hScale, boolean focusAni, IAnimationListener listener) {
        // Returns when either the engine or the target point is missing; the target is sent as its
        // Mercator x and y only, so any z it carries is not used.
        if (nativeHandle == 0 || targetGeo == null) {
            return;
        }
        int listenerCode = 0;
        if (listenerRegistry != null) {
            listenerCode = listenerRegistry.addAnimationListener(listener);
        }

        TXMapJni.nativeZoomForNavigation(nativeHandle, targetGeo.getX(), targetGeo.getY(),
                level, hScale, focusAni, listenerCode);
    }

    public void zoomInWithDefaultReason(float zoomInSpeed,
                                   float focusOffset,
                                   boolean focusAni,
                                   IAnimationListener listener) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            int listenerCode = 0;
            if (listenerRegistry != null) {
                listenerCode = listenerRegistry.addAnimationListener(listener);
            }

            // Zoom-in with reason 0; the boolean is forwarded in the same position that
            // zoomInWithReason uses for fixScale.
            TXMapJni.nativeZoomInWithReason(nativeHandle, zoomInSpeed, focusOffset, focusAni, listenerCode, 0);
        }
    }

    public void zoomOutWithDefaultReason(boolean forceScaleFix,
                                   IAnimationListener listener) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            int listenerCode = 0;
            if (listenerRegistry != null) {
                listenerCode = listenerRegistry.addAnimationListener(listener);
            }

            TXMapJni.nativeZoomOutWithReason(nativeHandle, forceScaleFix, listenerCode, 0);
        }
    }

    public void zoomInWithReason(float zoomInSpeed,
                                    float focusOffset,
                                    boolean fixScale,
                                    IAnimationListener listener,
                                    int reason) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            int listenerCode = 0;
            if (listenerRegistry != null) {
                listenerCode = listenerRegistry.addAnimationListener(listener);
            }

            TXMapJni.nativeZoomInWithReason(nativeHandle, zoomInSpeed, focusOffset, fixScale, listenerCode, reason);
        }
    }

    public void zoomOutWithReasonCode(boolean forceScaleFix,
                                    IAnimationListener listener,
                                    int reason) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            int listenerCode = 0;
            if (listenerRegistry != null) {
                listenerCode = listenerRegistry.addAnimationListener(listener);
            }

            TXMapJni.nativeZoomOutWithReason(nativeHandle, forceScaleFix, listenerCode, reason);
        }
    }

    public void zoomOutWithCenter(float zoomOutSpeed,
                                    float focusOffset,
                                    boolean fixSkew,
                                    IAnimationListener listener,
                                    int reason) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            int listenerCode = 0;
            if (listenerRegistry != null) {
                listenerCode = listenerRegistry.addAnimationListener(listener);
            }

            TXMapJni.nativeZoomOutWithCenter(nativeHandle, zoomOutSpeed, focusOffset, fixSkew, listenerCode, reason);
        }
    }

    public void inertialMove(float distX, float distY, float[] startSpeed, float[] decelerationInSeconds, long durationInMs) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        // The two arrays and the duration go to native code as given; fling uses this same native
        // entry for its animated case.
        TXMapJni.nativeInertialMove(nativeHandle, distX, distY, startSpeed, decelerationInSeconds, durationInMs);
    }

    public void moveByDefaultReason(float distX, float distY,
                                    boolean visibleAreaMaxConstraint,
                                    IAnimationListener listener) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            int listenerCode = 0;
            if (listenerRegistry != null) {
                listenerCode = listenerRegistry.addAnimationListener(listener);
            }

            // The reason is fixed at 0; otherwise this matches moveByReason.
            TXMapJni.nativeMoveByReason(nativeHandle, distX, distY,
                    0, visibleAreaMaxConstraint, listenerCode);
        }
    }

    public void moveByReason(float distX, float distY,
                                               int reason,
                                               boolean visibleAreaMaxConstraint,
                                               IAnimationListener listener) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            int listenerCode = 0;
            if (listenerRegistry != null) {
                listenerCode = listenerRegistry.addAnimationListener(listener);
            }

            // fling also calls this for its non-animated case, with the visible-area constraint
            // off.
            TXMapJni.nativeMoveByReason(nativeHandle, distX, distY,
                    reason, visibleAreaMaxConstraint, listenerCode);
        }
    }

    public void setEnableGuideAroundModelAlpha(boolean value) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        jni.nativeSetEnableGuideAroundModelAlpha(nativeHandle, value);
    }

    /*
     * 道路类型
     * */
    public void setTrafficEnable(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        jni.nativeSetTrafficEnable(nativeHandle, enable);
    }

    public void setTrafficVersion(int version, int type) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativeSetTrafficVersion(nativeHandle, version, type);
    }

    public void setDynamicPoiVisible(int poinKind, boolean visible) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativeSetDynamicPoiVisible(nativeHandle, poinKind, visible);
    }

    public void resetFovAngle(boolean animated, float fovAngle, IAnimationListener listener) {
        if (nativeHandle == 0) {
            return;
        }
        int listenerCode = 0;
        // Unlike the other animation calls, a null listener is not registered and gives code 0, so
        // only a real listener gets a registry entry.
        if ((listenerRegistry != null) && (listener != null)) {
           listenerCode = listenerRegistry.addAnimationListener(listener);
        }
        TXMapJni.nativeResetFovAngle(nativeHandle, animated, fovAngle, listenerCode);
    }

    public CameraViewParam calculateCameraViewParam(MercatorCoordinate[] coords, float zalneVan, float rotateAngle, RectF viewport) {
        // Requires exactly four coordinates; any other count, a null array or a missing engine
        // gives null before any array is built.
        if (nativeHandle == 0 || coords == null || coords.length != 4) {
            return null;
        }
        // Twelve slots hold four points of three values each, flattened as x, y, z per point.
        double[] posInMercProj = new double[12];
        int pointCount = coords.length;
        for(int i = 0; i < pointCount; ++i){
            // Point i occupies indices i*3 to i*3+2, so the third point, i equal to 2, fills
            // indices 6, 7 and 8. A null element throws here, before native code is called.
            posInMercProj[i*3+0] = coords[i].getX();
            posInMercProj[i*3+1] = coords[i].getY();
            posInMercProj[i*3+2] = coords[i].getZ();
        }

        // A null viewport stays null for native code; otherwise its left, top, width and height
        // are widened to doubles in that order.
        double[] viewportParams = null;
        if (viewport != null) {
            viewportParams = new double[] {viewport.left, viewport.top, viewport.width(), viewport.height()};
        }

        CameraViewParam result = new CameraViewParam();
        // Native code writes the camera parameters into the result's own buffer; when it returns
        // false the object is dropped and null is returned.
        if (!TXMapJni.nativeCalculateCameraViewParam3D(nativeHandle, posInMercProj, zalneVan, rotateAngle, viewportParams, result.getBuffer())) {
            return null;
        }
        return result;
    }

    public void moveCameraTo3D(CameraViewParam targetParams, float duration, int focusOffset, IAnimationListener listener) {
        // Nothing is sent without an engine or target; the target travels as its buffer, the same
        // form calculateCameraViewParam fills.
        if (nativeHandle == 0 || targetParams == null) {
            return;
        }
        int listenerCode = 0;
        if (listenerRegistry != null) {
            listenerCode = listenerRegistry.addAnimationListener(listener);
        }

        TXMapJni.nativeMoveCameraTo3D(nativeHandle, targetParams.getBuffer(), duration, focusOffset, listenerCode);
    }

    public void setMapStyleWithAnimation(int mapStyle, boolean animation, boolean forceCubemapReset, int throughColor) {
        // Holds the read lock like setMapMode, so release() cannot zero the handle during the
        // call.
        readLock.lock();
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            // The integer colour argument is divided by 1000.0 before reaching native code, so
            // 1500 arrives as 1.5 and 250 as 0.25.
            TXMapJni.nativeSetMapStyleWithAnimation(nativeHandle, mapStyle, animation, forceCubemapReset, throughColor / 1000.0);
        }
        readLock.unlock();
    }

    public void setMapSkinWithAnimation(int mapSkin, boolean animation, boolean forceCubemapReset, int throughColor) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            // Same division by 1000.0 as setMapStyleWithAnimation, but this variant takes no lock.
            TXMapJni.nativeSetMapSkinWithAnimation(nativeHandle, mapSkin, animation, forceCubemapReset, throughColor / 1000.0);
        }
     }

    public void setMapSkinWithCallback(int mapSkin, boolean animation) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetMapSkinWithCallback(nativeHandle, mapSkin, animation);
        }
    }

    public void setMapStyleMappingRule(String rule, int[] sourceStyles, int[] targetStyles, int count) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            // count goes to native code separately from the two arrays, which are passed as given.
            TXMapJni.nativeSetMapStyleMappingRule(nativeHandle, rule, sourceStyles, targetStyles, count);
        }
    }

    public int getMapSkin() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }
        return TXMapJni.nativeGetMapSkin(nativeHandle);
    }

    public void setMapModelScale(int type, int subType, float size) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        jni.nativeMapSetModelScale(nativeHandle, type, subType, size);
    }

    public void setModelComponentReportEnable(int type, boolean enable) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeMapSetModelComponentReportEnable(nativeHandle, type, enable);
        }
    }

    public void setMacro4KContentEnable(int type, boolean enable) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeMapSetMacro4KContentEnable(nativeHandle, type, enable);
        }
    }

    public void setPOI3DEnable(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            jni.nativeSetPOI3DEnable(nativeHandle, enable);
        }
    }

    public void setPOI3DAvoidBuildingEnable(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            jni.nativeSetPOI3DAvoidBuildingEnable(nativeHandle, enable);
        }
    }

    public void setAOI3DEnable(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            jni.nativeSetAOI3DEnable(nativeHandle, enable);
        }
    }

    public void setAOI3DDisplayLevel(float startLevel, float endLevel) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            jni.nativeSetAOI3DDisplayLevel(nativeHandle, startLevel, endLevel);
        }
    }

    public int checkAndClearMapCache(int count) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            return TXMapJni.nativeCheckAndClearMapCache(nativeHandle, count);
        }

        return 0;
    }

    public void clearCache() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeClearCache(nativeHandle);
        }
    }

    public String getCityName(MercatorCoordinate point) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0 && point != null) {
            // Native code returns the city name as raw bytes for the Mercator point; null or empty
            // bytes, a null point or no engine all end in a null result.
            byte[] data = TXMapJni.nativeGetCityName(nativeHandle, point.getX(), point.getY());
            if (data != null && data.length != 0) {
                try {
                    // Decodes the bytes as GBK, then trim() strips leading and trailing characters
                    // at or below the space character, which includes any trailing zero bytes.
                    return new String(data, "GBK").trim();
                } catch (UnsupportedEncodingException e) {
                    // If the runtime cannot decode GBK, the failure is logged with the point and
                    // null is returned instead of an exception.
                    TXLogUtil.f("[TXMapJni] Failed to get city name: " + point);
                    return null;
                }
            }
        }
        return null;
    }

    /*
     * 地图线路渲染
     * */
    public void setLaneTransparentParam(LaneTransparentParam param) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        // A null param with an engine present throws on the first getter; the five alpha values go
        // to native code in this fixed order.
        jni.nativeSetLaneTransparentParam(nativeHandle,
                param.getRoadGradualElemAlpha(),
                param.getRoadGradualFenceAlpha(),
                param.getHighTransparentRoadAlpha(),
                param.getHighTransparentElemAlpha(),
                param.getHighTransparentFenceAlpha());
    }

    public void setLaneTransparentScene(int scene) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }
        jni.nativeSetLaneTransparentScene(nativeHandle, scene);
    }

    public void setLaneFishBone(LaneFishBone fishBone) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetLaneFishBone(nativeHandle, fishBone);
        }
    }

    public boolean setUpscalerEnabled(boolean enable) {
        // Stays false both without an engine and when native code reports false, so the caller
        // cannot tell the two cases apart.
        boolean ret = false;
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            ret = TXMapJni.nativeSetUpscalerEnabled(nativeHandle, enable);
        }
        return ret;
    }

    public void setCustomTileLayerVisible(int layerId, boolean visible) {
        // The one custom tile layer call in this class that takes the read lock, so release()
        // cannot zero the handle during it.
        readLock.lock();
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetCustomTileLayerVisible(nativeHandle, layerId, visible);
        }
        readLock.unlock();
    }

    public void setCustomTileLayerAttachInfo(int offset, int size) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetCustomTileLayerAttachInfo(nativeHandle, offset, size);
        }
    }

    public void setCustomTileLayerAttachPoi(int tag) {
        long nativeHandle = this.nativeHandle;
        if (0 != nativeHandle) {
            jni.nativeSetCustomTileLayerAttachPoi(nativeHandle, tag);
        }
    }

    public void refreshCustomTileLayer(int tag) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeRefreshCustomTileLayer(nativeHandle, tag);
        }
    }

    public void deleteCustomTileLayer(int tag) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeDeleteCustomTileLayer(nativeHandle, tag);
        }
    }

    public void setGestureCenter(float centerX, float centerY) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetGestureCenter(nativeHandle, centerX, centerY);
        }
    }

    public double[] getCameraPosture() {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            return jni.nativeGetCameraPosture(nativeHandle);
        }
        return null;
    }

    public void setCameraPosture(double[] posture) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            jni.nativeSetCameraPosture(nativeHandle, posture);
        }
    }

    public boolean hasStreetView(String city) {
        long nativeHandle = this.nativeHandle;
        // Without an engine, or when FileNameUtils.isNullOrEmpty holds for the city, false is
        // returned with no native call.
        if (nativeHandle != 0 && !FileNameUtils.isNullOrEmpty(city)) {
            return TXMapJni.nativeHasStreetView(nativeHandle, city);
        }
        return false;
    }

    public void setStreetViewVisible(boolean visible) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        TXMapJni.nativeSetStreetViewVisible(nativeHandle, visible);
    }

    public int[] queryCityList(int maxCount, Rect ext) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0 && ext != null) {
            // The rectangle goes out as left, top, width and height; a null rect or a missing
            // engine gives null rather than an empty array.
            return TXMapJni.nativeQueryCityList(nativeHandle, maxCount, ext.left, ext.top, ext.width(), ext.height());
        }
        return null;
    }

    public void writeDynamicPoi(int poinKind, DynamicPoiInfo[] poiArray) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        // The poi kind selects which group native code writes to; clearDynamicPoi below takes the
        // same kind value.
        TXMapJni.nativeWriteDynamicPoi(nativeHandle, poinKind, poiArray);
    }

    public void clearDynamicPoi(int poinKind) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }
        TXMapJni.nativeClearDynamicPoi(nativeHandle, poinKind);
    }

    public void setRoadNameTranslucent(boolean enable, float translucent) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }
        jni.nativeSetRoadNameTranslucent(nativeHandle, enable, translucent);
    }

    public void setRoadNameAlpha(float alpha) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetRoadNameAlpha(nativeHandle, alpha);
        }
    }

    public void setRoadClosureMarkerVisible(boolean visible) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }
        if (nativeHandle != 0) {
            TXMapJni.nativeSetRoadClosureMarkerVisible(nativeHandle, visible);
        }
    }

    public void setRoadClosureVisible(boolean visible) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }
        if (nativeHandle != 0) {
            TXMapJni.nativeSetRoadClosureVisible(nativeHandle, visible);
        }
    }

    public void setRoadClosureIconPriority(int priority) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }
        TXMapJni.nativeSetRoadClosureIconPriority(nativeHandle, priority);
    }

    public int getRoadClosureIconPriority() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            // Without an engine this returns -2147483647, one above Integer.MIN_VALUE, rather than
            // 0.
            return -2147483647;
        }
        return TXMapJni.nativeGetRoadClosureIconPriority(nativeHandle);
    }

    public void setMapFrustumScopeOption(int optimize) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeMapSetFrustumScopeOption(nativeHandle, optimize);
        }
    }

    public void setOptimizedZfarRatio(float ratio) {
        long nativeHandle = this.nativeHandle;
        if (0 != nativeHandle) {
            jni.nativeSetSetOptimizedZfarRatio(nativeHandle, ratio);
        }
    }

    public void setLaneRenderElementCmd(int[] renderFlag, boolean[] isRegionPreOcclude) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetLaneRenderElementCmd(nativeHandle, renderFlag, isRegionPreOcclude);
        }
    }

    public boolean getFeatureEnable(MapEnum.MapFeature feature) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            // Features are addressed by ordinal, so MapEnum.MapFeature order must match the native
            // index.
            return jni.nativeGetFeatureEnable(nativeHandle, feature.ordinal());
        }
        return false;
    }

    public void setFeatureEnable(MapEnum.MapFeature feature, boolean enable) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0){
            // Also sends the ordinal of MapFeature.Count, as the typed property setters do, giving
            // native code the number of features with the index.
            jni.nativeSetFeatureEnable(nativeHandle, feature.ordinal(), enable, MapEnum.MapFeature.Count.ordinal());
        }
    }

    public void setDataFeatureSet(int type, long[] features) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetDataFeatureSet(nativeHandle, type, features);
        }
    }

    public void useHdSdExternalConfig(boolean use, int config) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeUseHdSdExternalConfig(nativeHandle, use, config);
        }
    }

    public void setTerrainAlpha(float terrainAlpha) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetPoiTerrainAlpha(nativeHandle, terrainAlpha);
        }
    }

    public void setTextTerrainTransparent(boolean ifTextAngle30, float terrainAlpha, float duration) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetTextTerrainTransparent(nativeHandle, ifTextAngle30, terrainAlpha, duration);
        }
    }

    // 未取得高度时返回 -0.001
    public float searchTerrainHeight(float x, float y, boolean accurate) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            return TXMapJni.nativeSearchTerrainHeight(nativeHandle, x, y, accurate);
        }
        return -0.001F;
    }

    public void setGuideLaneTunnelScene(int scene, float duration) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetGuideLaneTunnelScene(nativeHandle, scene, duration);
        }
    }

    public void setCustomTileUseLodCull(int tag, int userLodCull) {
        long nativeHandle = this.nativeHandle;
        if (0 != nativeHandle) {
            jni.nativeSetCustomTileUseLodCull(nativeHandle, tag, userLodCull);
        }
    }

    public void setTreeOperationRegion(String path) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetTreeOperationRegion(nativeHandle, path);
        }
    }

    public void removeTreeOperationRegion(int[] operationFlag) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeRemoveTreeOperationRegion(nativeHandle, operationFlag);
        }
    }

    public void setComponentOperationRegion(String jsonPath) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetComponentOperationRegion(nativeHandle, jsonPath);
        }
    }

    public void removeComponentOperationRegion(int[] operationFlag) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeRemoveComponentOperationRegion(nativeHandle, operationFlag);
        }
    }

    public void setPaddingToZoomForNavigation(float padding, float top, float right, float bottom) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetPaddingToZoomForNavigation(nativeHandle, padding, top, right, bottom);
        }
    }

    public boolean detectItemAvoidance(ItemAvoidInfo[] avoidInfos) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            // Without an engine this is false, the same value native code can return, so callers
            // get no separate signal for a missing engine.
            return TXMapJni.nativeDetectItemAvoidance(nativeHandle, avoidInfos);
        }
        return false;
    }


    public byte[] queryCustomTilePointInfo(int[] hitInfo, int reqId, int layerId, int rawX, int rawY) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            // An empty array from native code is turned into null, so callers need only a null
            // check; the two queries below follow the same rule.
            byte[] data = jni.nativeQueryCustomTilePointInfo(nativeHandle, hitInfo, reqId, layerId, rawX, rawY);
            if (data != null && data.length != 0) {
                return data;
            }
        }
        return null;
    }

    public byte[] queryCustomTilePointLoadedInScreen(int layerId) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            byte[] data = jni.nativeQueryCustomTilePointLoadedInScreen(nativeHandle, layerId);
            if (data != null && data.length != 0) {
                return data;
            }
        }
        return null;
    }

    public byte[] queryCustomTilePointInfoByID(int id, String name) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            byte[] data = jni.nativeQueryCustomTilePointInfoByID(nativeHandle, id, name);
            if (data != null && data.length != 0) {
                return data;
            }
        }
        return null;
    }

    public void setSatelliteVisible(boolean visible) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetSatelliteVisible(nativeHandle, visible);
        }
    }

    public void setDemVisible(boolean visible) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetDemVisible(nativeHandle, visible);
        }
    }

    public void setDTMVisible(boolean overlay, boolean dtm, int specialStyle) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetDTMVisible(nativeHandle, overlay, dtm, specialStyle);
        }
    }

    public void setScreenBottomToSkyBottomDistance(int distance) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetScreenBottomToSkyBottomDistance(nativeHandle, distance);
        }
    }

    public int[] getTileOverlayDataLevelRange(long identifier) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return null;
        }
        // Returns null without an engine; with one, whatever array native code gives for this
        // overlay identifier.
        return TXMapJni.nativeGLMapGetTileOverlayDataLevelRange(nativeHandle, identifier);
    }

    public void setTileOverlayDataLevelRange(long identifier, int minLevel, int maxLevel) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetTileOverlayDataLevelRange(nativeHandle, identifier, minLevel, maxLevel);
        }
    }

    public void setTileOverlayVisLevelRange(long identifier, int minLevel, int maxLevel) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetTileOverlayVisLevelRange(nativeHandle, identifier, minLevel, maxLevel);
        }
    }

    public void setSearchDepthAndLevelOffset(long identifier, int depth, int levelOffset) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetSearchDepthAndLevelOffset(nativeHandle, identifier, depth, levelOffset);
        }
    }

    public void setTileOverlayContent(long identifier, byte[] content, int[] size) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetTileOverlayContent(nativeHandle, identifier, content, size);
        }
    }

    public void setTileOverlayEnabled(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetTileOverlayEnabled(nativeHandle, enable);
        }
    }

    public boolean isTileOverlayEnabled() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return false;
        }
        return TXMapJni.nativeIsTileOverlayEnabled(nativeHandle);
    }

    public void setTileOverlayRenderLayer(long identifier, int type) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetTileOverlayRenderLayer(nativeHandle, identifier, type);
        }
    }

    public int getTileOverlayRenderLayer(long identifier) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }
        return TXMapJni.nativeGetTileOverlayRenderLayer(nativeHandle, identifier);
    }

    public void setTileOverlayPriority(long identifier, int priority) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetTileOverlayPriority(nativeHandle, identifier, priority);
        }
    }

    public int getTileOverlayPriority(long identifier) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }
        return TXMapJni.nativeGetTileOverlayPriority(nativeHandle, identifier);
    }

    public void reloadTileOverlay(long identifier) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeReloadTileOverlay(nativeHandle, identifier);
        }
    }

    public long addTileOverlay(boolean isTile) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }

        // Without an engine nothing is created and the identifier returned is 0.
        return TXMapJni.nativeAddTileOverlay(nativeHandle, isTile);
    }

    public void removeTileOverlay(long identifier) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeRemoveTileOverlay(nativeHandle, identifier);
        }
    }

    public int getMinScaleLevelOrMax() {
       // Returns maxScaleLevel, the value last stored by setMaxScaleLevel in this class or its
       // default of 20; no native call is made.
       return maxScaleLevel;
    }

    public int getMinScaleLevel() {
       // Reads the local copy, not native code, so it answers without an engine and gives the
       // value last stored by setMinScaleLevel or the default of 3.
       return minScaleLevel;
    }

    public void playParticleEffect(int taskId) {
        long nativeHandle = this.nativeHandle;
        if (0 != nativeHandle) {
            jni.nativePlayParticleEffect(nativeHandle, taskId);
        }
    }

    public int add2DParticleEffect(String imgPath, float scale, int order, Boolean isWorld, int taskId) {
        long nativeHandle = this.nativeHandle;
        if (0 != nativeHandle) {
            // The native argument order differs from this method's: scale, order and isWorld come
            // before the image path, then the task id. Without an engine the result is -1.
            return jni.nativeAdd2DParticleEffect(nativeHandle, scale, order, isWorld, imgPath, taskId);
        }
        return -1;
    }

    public int addParticleEffect(String imgPath, double lng, double lat, double alt, int order, Boolean isWorld, int taskId) {
        long nativeHandle = this.nativeHandle;
        if (0 != nativeHandle) {
            // Longitude, latitude and altitude go first, then order and isWorld, with the image
            // path moved after them and the task id last; -1 without an engine.
            return jni.nativeAddParticleEffect(nativeHandle, lng, lat, alt, order, isWorld, imgPath, taskId);
        }
        return -1;
    }

    public void setParticlePosAndRotate(int tag, GeoCoordinateZ posZ, float rotation) {
        long nativeHandle = this.nativeHandle;
        if (0 !=nativeHandle) {
            // Packs longitude, latitude and z into a three-element array in that order; a null
            // posZ throws only when an engine exists, since the array is built inside the check.
            double[] bridgePos = new double[]{posZ.getLng(), posZ.getLat(), posZ.getZ()};
            jni.nativeSetParticlePosAndRotate(nativeHandle, tag, bridgePos, rotation);
        }
    }
    public void removeParticleEffect(int tag) {
        long nativeHandle = this.nativeHandle;
        if (0 != nativeHandle) {
            jni.nativeRemoveParticleEffect(nativeHandle, tag);
        }
    }


    public void stopScanAnimation() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeStopScanAnimation(nativeHandle);
        }
    }

    public boolean setScanAnimation(ScanOptions options) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            return TXMapJni.nativeSetScanAnimation(nativeHandle, options);
        }
        return false;
    }

    public void setAgileMarkerInfo(String markerId, String specifiedCoord, String callbackInfo) {
        // Holds the scene write lock for the whole call, including the handle check, so two
        // setAgileMarkerInfo calls never overlap.
        sceneWriteLock.lock();
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetAgileMarkerInfo(nativeHandle, markerId, specifiedCoord, callbackInfo);
        }
        sceneWriteLock.unlock();
    }

    public void setAgileRichInfo(String richInfo, String polys, String lineSegs, String markers, String polylines) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            // Each null string becomes an empty string, so native code receives five non-null
            // strings.
            jni.nativeSetAgileRichInfo(nativeHandle,
                    richInfo == null ? "" : richInfo,
                    polys == null ? "" : polys,
                    lineSegs == null ? "" : lineSegs,
                    markers == null ? "" : markers,
                    polylines == null ? "" : polylines);
        }
    }

    public void setPoiLightness(String[] markerIds, float lightness, float duration) {
        if (nativeHandle == 0) {
            return;
        }

        // Joins the ids with commas and no spaces: {"a", "b", "c"} becomes "a,b,c", a single id
        // has no comma, a null element is appended as the text null, and a null or empty array
        // sends an empty string.
        String markerArrStr = "";
        if (markerIds != null){
            for (int i = 0; i < markerIds.length; i++) {
                markerArrStr = markerArrStr + markerIds[i];
                if (i != markerIds.length - 1){
                    markerArrStr = markerArrStr + ",";
                }
            }
        }
        jni.nativeSetPoiLightness(nativeHandle, markerArrStr, lightness, duration);
    }

    public int getFontSize() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }
        return TXMapJni.nativeGetFontSize(nativeHandle);
    }

    public boolean setFontSize(int fontSize) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            return TXMapJni.nativeSetFontSize(nativeHandle, fontSize);
        }
        return false;
    }

    public void setGroundColorForDefault(int color) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }
        TXMapJni.nativeSetGroundColorForDefault(nativeHandle, color);
    }

    public void setGroundEnabled(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetGroundEnabled(nativeHandle, enable);
        }
    }

    public void setSkyMaxRatioAndMinSkew(float maxRatio, float minSkew) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetSKyMaxRatioAndMinSkew(nativeHandle, maxRatio, minSkew);
        }
    }

    public void setZalneVanWithReason(float angle,
                             boolean linear,
                             IAnimationListener listener,
                             int reason,
                             float duration) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            int listenerCode = 0;
            if (listenerRegistry != null) {
                listenerCode = listenerRegistry.addAnimationListener(listener);
            }
            TXMapJni.nativeSetZalneVanWithReason(nativeHandle, angle, linear, listenerCode, reason, duration);
        }
    }

    public float getZalneVan() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }
        return TXMapJni.nativeGetZalneVan(nativeHandle);
    }

    public float getFovAngle() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            // Without an engine the field of view defaults to 45.0 rather than 0.
            return 45.0f;
        }
        return TXMapJni.nativeGetFovAngle(nativeHandle);
    }


    public void setRotateAngleWithReason(float angle, boolean linear, IAnimationListener listener, int reason) {
        // The listener is registered before the handle is read, as in setCenterMapPointFlyTo and
        // the setCenterMapPointWithReason methods.
        int listenerCode = 0;
        if (listenerRegistry != null) {
            listenerCode = listenerRegistry.addAnimationListener(listener);
        }

        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetRotateAngleWithReason(nativeHandle, angle, linear, listenerCode, reason);
        }
    }

    public void setScaleWithAutoSkew(double scale, boolean autoSkew, float duration, int mode, boolean animation, int reason) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetScaleWithAutoSkewWithReason(nativeHandle, scale, autoSkew, duration, mode, animation, reason);
        }
    }

    public void removeRasterLayerFileCache(String path) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeRemoveRasterLayerFileCache(nativeHandle, path);
        }
    }

    public boolean hasMovingAnimation() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return false;
        }
        return TXMapJni.nativeHasMovingAnimation(nativeHandle);
    }

    public void stopMovingAnimation() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeStopMovingAnimation(nativeHandle);
        }
    }

    public boolean isHanddrawEnable() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            return jni.nativeGetHanddrawEnable(nativeHandle);
        }
        return false;
    }

    public void setHanddrawEnable(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetHanddrawEnable(nativeHandle, enable);
        }
    }

    public void setEnableBuildingAnimation(int type, boolean animation) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetEnableBuildingAnimation(nativeHandle, type, animation);
        }
    }

    public void setSdRoadArrowDisplayType(int sdRoadArrowDisplayType) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetSdRoadArrowDisplayType(nativeHandle, sdRoadArrowDisplayType);
        }
    }

    public void setIconAnimationEnable(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetIconAnimationEnable(nativeHandle, enable);
        }
    }

    public void setIconAnimationDirect(boolean fadeIn) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetIconAnimationDirect(nativeHandle, fadeIn);
        }
    }

    public void setIconAnimationClassCode(int classCode, int animTime) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetIconAnimationClassCode(nativeHandle, classCode, animTime);
        }
    }

    public void setModelConstantDisplayMode(boolean isConstant) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetModelConstantDisplayMode(nativeHandle, isConstant);
        }
    }

    public boolean isModelConstantDisplayMode() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            return jni.nativeGetModelConstantDisplayMode(nativeHandle);
        }
        // Without an engine this reports true, while isHdScene and isHanddrawEnable report false.
        return true;
    }

    public boolean isHdScene() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            return jni.nativeIsHdScene(nativeHandle);
        }
        return false;
    }

    public void setEnableAnnotationSubContent(boolean enable, int subContentAlignType) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetEnableAnnotationSubContent(nativeHandle, enable, subContentAlignType);
        }
    }

    public void setAnnotationClickTextEnabled(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetAnnotationClickTextEnabled(nativeHandle, enable);
        }
    }

    public void setAnnoMarkerScaleByLevel(int[] levels, float[] scales) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return;
        }

        // Accepted when either array is null or both have the same length; two non-null arrays of
        // different lengths make the call do nothing, with no native call.
        boolean isMatch = false;
        if (levels == null || scales == null){
            isMatch = true;
        } else if (levels.length == scales.length){
            isMatch = true;
        }

        if (isMatch){
            // Levels are joined with commas and no spaces, so {10, 15} gives "10,15"; a null array
            // sends an empty string.
            String levelArrStr = "";
            if (levels != null){
                for (int i = 0; i < levels.length; i++) {
                    levelArrStr = levelArrStr + levels[i];
                    if (i != levels.length - 1){
                        levelArrStr = levelArrStr + ",";
                    }
                }
            }

            // Scales use the float string form, so {1f, 1.5f} gives "1.0,1.5"; a null array sends
            // an empty string, which may be paired with a non-empty level list.
            String scaleArrStr = "";
            if (scales != null) {
                for (int i = 0; i < scales.length; i++) {
                    scaleArrStr = scaleArrStr + scales[i];
                    if (i != scales.length - 1) {
                        scaleArrStr = scaleArrStr + ",";
                    }
                }
            }

            // Both lists reach native code as comma-separated strings rather than arrays, so the
            // two strings' entries line up by position.
            jni.nativeSetAnnoMarkerScaleByLevel(nativeHandle, levelArrStr, scaleArrStr);
        }
    }

    public float getEyeCenterDistance() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            return TXMapJni.nativeGetEyeCenterDistance(nativeHandle);
        }
        return 0;
    }

    public void set4KMapMode(int mode) {
        long nativeHandle = this.nativeHandle;
        if (0 != nativeHandle) {
            jni.set4KMapMode(nativeHandle, mode);
        }
    }

    public void setCenterOffsetByFrustum(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetCenterOffsetByFrustum(nativeHandle, enable);
        }
    }

    public void setIndentScaleOfPaddedRegion(float h, float v) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetIndentScaleOfPaddedRegion(nativeHandle, h, v);
        }
    }

    public void setRestrictBounds(int mode, Rect viewport) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0 && viewport != null) {
            // The viewport goes out as left, top, width and height; a null viewport is ignored
            // like a missing engine.
            TXMapJni.nativeSetRestrictBounds(nativeHandle, mode, viewport.left, viewport.top, viewport.width(), viewport.height());
        }
    }

    public int getMapTileLoadMode() {
        return TXMapJni.nativeGetMapTileLoadMode(nativeHandle);
    }

    public void updatePassedLaneGroupID(String json, long[] passedID) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeUpdatePassedLaneGroupID(nativeHandle, json, passedID);
        }
    }

    public void setPOIOcclusionEnable(boolean enable, float distance, int priority) {
        long nativeHandle = this.nativeHandle;
        if (0 != nativeHandle) {
            jni.nativeSetPoiOcclusionEnable(nativeHandle, enable, distance, priority);
        }
    }

    public void setPostProcessParam(String name, float value) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0 && name != null) {
            jni.nativeSetPostProcessParam(nativeHandle, name, value);
        }
    }

    public void resetPath(String configPath, String dataPath, String satellitePath, String offlinePath, String cachePath) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeResetPath(nativeHandle, configPath, dataPath, satellitePath, offlinePath, cachePath);
        }
    }

    public void setEnableGuideAvoidPoi(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if (0 != nativeHandle) {
            jni.nativeSetEnableGuideAvoidPoi(nativeHandle, enable);
        }
    }

    public void setSwipeConfig(float slopeAngle, float toCenterRadius) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            jni.nativeSetSwipeConfig(nativeHandle, slopeAngle, toCenterRadius);
        }
    }

    public double scaleLevelToScale(float scaleLevel) {
        // Like scaleToScaleLevel, these two conversions take no engine handle and keep working
        // after release().
        return TXMapJni.nativeScaleLevelToScale(scaleLevel);
    }

    public float scaleToScaleLevelF(double scale) {
        return TXMapJni.nativeScaleToScaleLevelF(scale);
    }

    public void setAnimationQuality(int isHigh) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            TXMapJni.nativeSetAnimationQuality(nativeHandle, isHigh);
        }
    }

    public void setLandmarkEnable(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            TXMapJni.nativeSetLandmarkEnable(nativeHandle, enable);
        }
    }

    public void setLandmarkMemoryLimit(int maxMemory, int maxCount) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetLandmarkMemoryLimit(nativeHandle, maxMemory, maxCount);
        }
    }

    public boolean setMapTileLoadMode(int loadMode) {
        return TXMapJni.nativeSetMapTileLoadMode(nativeHandle, loadMode);
    }

    public void setDefaultTreeEnable(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            TXMapJni.nativeSetDefaultTreeEnable(nativeHandle, enable);
        }
    }

    public void setWaterWaveActive(boolean enable){
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            // Calls the same native function as setWaterWaveEnabled below, so the two methods have
            // the same effect.
            TXMapJni.nativeWaterWaveEnabled(nativeHandle, enable);
        }
    }

    public void setWaterWaveEnabled(boolean enable){
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            TXMapJni.nativeWaterWaveEnabled(nativeHandle, enable);
        }
    }

    public int getMaxTileCountInScreenBottomToSkyBottom() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }

        return TXMapJni.nativeGetMaxTileCountInScreenBottomToSkyBottom(nativeHandle);
    }

    public void setMaxTileCountInScreenBottomToSkyBottom(int maxTileCount) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle != 0) {
            TXMapJni.nativeSetMaxTileCountInScreenBottomToSkyBottom(nativeHandle, maxTileCount);
        }
    }

    public float getSkyRatio() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }
        return TXMapJni.nativeGetSkyRatio(nativeHandle);
    }

    public int getScreenBottomToSkyBottomDistance() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }
        return TXMapJni.nativeGetScreenBottomToSkyBottomDistance(nativeHandle);
    }

    public void setShowDebugTileOnMap(boolean show) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            jni.nativeSetShowDebugTileOnMap(nativeHandle, show);
        }
    }

    public int getDataVersion() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0;
        }
        return TXMapJni.nativeGetDataVersion(nativeHandle);
    }

    public String getMapEngineVersion() {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return null;
        }

        return TXMapJni.nativeGetMapEngineVersion(nativeHandle);
    }

    public void setShadowSetting(ShadowSetting settings) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            TXMapJni.nativeSetShadowSetting(nativeHandle, settings);
        }
    }

    public void enableShadow(boolean enable) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            TXMapJni.nativeEnabelShadow(nativeHandle, enable);
        }
    }

    public void setShadowStartScaleLevel(int minScaleLevel) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            TXMapJni.nativeSetShadowStartScaleLevel(nativeHandle, minScaleLevel);
        }
    }

    public int addCustomTileLayer(String customTileUrlFormat, double[] bounds, int minZoom, int maxZoom, byte[] attachType, byte[] attch, byte[] tileStyle) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            // Returns -1 without an engine; otherwise the value native code returns for the new
            // layer.
            return jni.nativeAddCustomTileLayer(nativeHandle, customTileUrlFormat, bounds, minZoom, maxZoom, attachType, attch, tileStyle);
        }
        return -1;
    }

    public int addCustomTile3DObjLayer(String customTileUrlFormat, double[] bounds, int minZoom, int maxZoom, byte[] attachType) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            return jni.nativeAddCustomTile3DObjLayer(nativeHandle, customTileUrlFormat, bounds, minZoom, maxZoom, attachType);
        }
        return -1;
    }

    public void updateCustomTile3DObjLayer(int layerIndex, byte[] attachType) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            jni.nativeUpdateCustomTile3DObjLayer(nativeHandle, layerIndex, attachType);
        }
    }

    public int addCustomRasterTileLayer(String customTileUrlFormat, RasterPriority priprity, String cacheInfo, int minZoom, int maxZoom, GeoCoordinate dwCoord, GeoCoordinate utCoord) {
        if (nativeHandle != 0) {
            // Both corners are projected from geographic to Mercator coordinates before the call
            // and the priority is sent as its ordinal; only x and y of each corner are passed.
            MercatorCoordinate worldDW = Projection.fromGeoToMercator(dwCoord);
            MercatorCoordinate worldUT = Projection.fromGeoToMercator(utCoord);
            return jni.nativeAddCustomRasterTileLayer(nativeHandle, customTileUrlFormat,
                    priprity.ordinal(), cacheInfo, minZoom, maxZoom,
                    worldDW.getX(), worldDW.getY(),
                    worldUT.getX(), worldUT.getY());
        }
        return -1;
    }

    public void switchRoute(String routeID) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            jni.nativeSwitchRoute(nativeHandle, routeID);
        }
    }

    public void setGlobeShift(float dx, float dy, int mode) {
        long nativeHandle = this.nativeHandle;
        if(0 != nativeHandle) {
            jni.nativeSetGlobeShift(nativeHandle, dx, dy, mode);
        }
    }

    public double getMetersToPoints(double x, double y, double x2, double y2) {
        long nativeHandle = this.nativeHandle;
        if (nativeHandle == 0) {
            return 0.0;
        }
        // Both point pairs go to native code as four separate doubles; without an engine the
        // result is 0.0.
        return jni.nativeGetMetersToPoints(nativeHandle, x, y, x2, y2);
    }

}
