/*
 * Wraps a MapHolder, which owns the map view and its engines, and hands out map wrappers built
 * over the holder's engine controllers. createMapView first narrows the requested view type to one
 * the device can run. It then builds the holder once, attaches its view to the parent and applies
 * the options to the main map. The main map, the overview map and the extra map list are created
 * lazily on first request and cached in public fields; creating the main map also registers a
 * fixed set of 3D model materials. The lifecycle calls forward to the holder; only onDestroy2
 * checks for a missing holder, so the others need createMapView to have run first.
 */
package com.tencent.txmapsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.mapsdk2.api.TencentMap;
import com.tencent.mapsdk2.api.TencentMapOptions;
import com.tencent.mapsdk2.api.models.data.Material;
import com.tencent.mapsdk2.api.models.enums.Model3DFormat;
import com.tencent.mapsdk2.api.models.overlays.MaterialOptions;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.jni.TXCoreJni;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class BaseMap {
    public static String LOG_TAG = "TXBaseMap";
    /**
     * Set once by createMapView; later calls to createMapView keep this first holder.
     */
    public MapHolder delegate;
    /**
     * Created by getMap on first use; onDestroy2 destroys it and clears the field.
     */
    public TencentMap map;
    public TencentMap overviewMap;
    /**
     * Filled once by getMaps and never cleared in this class, so later calls return the same list.
     */
    public ArrayList<TencentMap> maps;

    /**
     * 查询设备支持的 VulkanPushConstants 大小
     */
    public static int getMaxPushConstantsSize(Context context) {
        // Returns a cached value when one is stored, otherwise probes natively and caches only a
        // positive result; -1 means no positive value was found, including when the probe throws.
        // With a null context there are no preferences, so every call probes again.
        Context appContext = context != null ? context.getApplicationContext() : null;

        SdkPreferences prefs = appContext != null ? SdkPreferences.getInstance(appContext) : null;

        if (prefs != null) {
            // 首先尝试从缓存中获取
            int cached = prefs.readInt("vk_max_push_constants_size", Integer.MIN_VALUE);
            // Integer.MIN_VALUE marks "not cached"; this method only ever stores positive values.
            if (cached != Integer.MIN_VALUE) {
                TXLogUtil.info("[TXBaseMap] MaxPushConstantsSize (cached) = " + cached);
                return cached;
            }
        }

        try {
            // 如果缓存中没有指定值则通过Vulkan来获取，需要确保libtxmapsdk.so加载
            TXCoreJni.checkToLoadLibrary();
            int detected = TXCoreJni.nativeProbeMaxPushConstantsSize();
            TXLogUtil.info("[TXBaseMap] ProbeMaxPushConstantsSize = " + detected);

            // A zero or negative probe result is neither cached nor returned, so this call ends
            // with -1 and the next call probes again.
            if (detected > 0) {
                if (prefs != null) {
                    // 缓存探测结果
                    prefs.writeInt("vk_max_push_constants_size", detected);
                }
                return detected;
            }
        } catch (Throwable e) {
            TXLogUtil.info("[TXBaseMap] ProbeMaxPushConstantsSize failed: " + e.getMessage());
        }

        return -1;
    }

    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String key) {
        // Reads a system property by reflection; any failure returns the same empty string that is
        // passed as the default for an unset key, so callers cannot tell the two cases apart.
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            // SystemProperties.get is static, so the receiver is null.
            return (String) get.invoke(null, key, "");
        } catch (Throwable throwable) {
            return "";
        }
    }

    /**
     * 解析需要使用的 MapViewType
     *
     * @param type      业务方设置的 MapViewType
     * @param context   应用上下文
     * @return          最终解析要使用的 MapViewType
     */
    public final int resolveMapViewType(int type, Context context) {
        // Only type 4 is ever changed, and only to 0; every other type is returned unchanged.
        // Three checks run in order: the OS is below API 31 or the device matches one manufacturer
        // and model prefix; the SoC manufacturer is not one of two names while the host package
        // has one specific name; the probed push-constant size is under 256. For example, type 4
        // on API 30 becomes 0 at the first check.
        Log.e(LOG_TAG, "手机品牌:" + Build.MANUFACTURER + ", 型号:" + Build.MODEL + ",API LEVEL:" + Build.VERSION.SDK_INT);
        // Android 12（API 31）以下或华为 ELS 机型，类型 4 回落为类型 0（GLSurfaceView）
        boolean isHuaWeiELS = Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") && Build.MODEL.startsWith("ELS-");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || isHuaWeiELS) {
            if (type == 4) {
                type = 0;
            }
        }

        if (type == 4) {
            // 若soc_manufacturer不为QTI/QUALCOMM且包名为com.tencent.map，则回落为类型 0（GLSurfaceView）
            String socManufacturer = getSystemProperty("ro.soc.manufacturer").toUpperCase();
            Log.e(LOG_TAG, "ro.soc.manufacturer=" + socManufacturer);
            if (!socManufacturer.equals("QTI") && !socManufacturer.equals("QUALCOMM")) {
                // context is used only on this path, so a null context fails here but not for
                // other types.
                String pkgName = context.getPackageName();
                if (pkgName.equals("com.tencent.map")) {
                    type = 0;
                    Log.e(LOG_TAG, "不匹配机型，使用OpenGL渲染：" + socManufacturer);
                }
            }
        }

        // Reached only if type 4 passed both earlier checks. A failed probe returns -1, which is
        // also below 256, so it downgrades the type too.
        if (type == 4) {
            // 查询设备Vulkan支持的 VulkanPushConstants 大小，过小则直接回落 OpenGL
            int maxPushConstantSize = getMaxPushConstantsSize(context);
            if (maxPushConstantSize < 256) {
                TXLogUtil.info("[TXBaseMap] MaxPushConstantsSize=" + maxPushConstantSize + " < 256, fallback to MAPVIEW_TYPE_GLSURFACEVIEW");
                return 0;
            }
        }

        return type;
    }

    public String getMapTypeName(int type) {
        // Needs a holder; before createMapView this throws.
        return delegate.getMapTypeName(type);
    }

    public void createMapView(int type, TencentMapOptions options, FrameLayout parent, Context context) {
        // The type is resolved on every call, but when a holder already exists the method returns
        // without using the type, options or parent.
        type = resolveMapViewType(type, context);
        if (delegate != null) {
            return;
        }
        long begin = System.currentTimeMillis();
        // Builds the holder with the parent's context when a parent is given, otherwise with the
        // context passed in.
        delegate = new MapHolder(parent != null ? parent.getContext() : context, type, options);
        TXLogUtil.debug("TXMapView-Cost After TXMapHolderDelegate: " + (System.currentTimeMillis() - begin));

        // 默认填充满整个布局
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Without a parent the view is not attached anywhere; the getMap call below still creates
        // the main map and its default models before the options are applied.
        if (parent != null) {
            // 添加mapview
            parent.addView(delegate.getView(), 0, lp);
            parent.requestLayout();
        }
        // init map
        getMap().initOptions(options);

        TXLogUtil.info("TXMapView-Cost Create MapView: " + (System.currentTimeMillis() - begin));
    }

    public void setLogoView(ImageView logo) {
        // Does nothing until createMapView has made a holder.
        if (delegate != null) {
            delegate.setMaskImageView(logo);
        }
    }

    public final void addCornerMesh(MaterialOptions materialOptions, int cornerMeshIndex) {
        // Replaces any images and materials already on the options with a single corner-mesh
        // image. The corner-mesh image name is set only when none is present, so a name the caller
        // chose is kept. The one Material pairs the stored index with that image.
        String cornerMesh = new String("m3d_cornerMesh.png");
        String[] list = new String[1];
        list[0] = cornerMesh;
        materialOptions.setMaterialImages(list);
        materialOptions.setMaterialsCornerMeshIndex(cornerMeshIndex);
        if (materialOptions.getMaterialsCornerMeshImageName() == null) {
            materialOptions.setMaterialsCornerMeshImage(cornerMesh);
        }
        Material[] materials = new Material[1];
        materials[0] = new Material(materialOptions.getMaterialsCornerMeshIndex(), list[0]);
        materialOptions.setMaterials(materials);
    }

    public final void add3DModel(String m3d, String material, String json, int type, int format, boolean isCornerMesh) {
        // add models
        MaterialOptions car = new MaterialOptions();
        // Builds one material description and registers it with the main map's overlay controller.
        // map must already be assigned; getMap assigns it before calling addDefaultModels.
        car.setModelName(m3d)
                .setImageName(material)
                .setJsonName(json)
                .setFormat(format)
                .setSpiritType(type);
        // Flagged models always get corner-mesh index 1.
        if(isCornerMesh){
            addCornerMesh(car, 1);
        }
        map.getOverlayController().add3DModelMaterial(car);
    }

    public void setTrafficEnabled(boolean enabled) {
        // Does nothing until a holder exists.
        if (delegate != null) {
            delegate.getMap().getCompassManager().setTrafficEnabled(enabled);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Reports the event as unhandled until a holder exists.
        return delegate == null ? false : delegate.onTouchEvent(event);
    }

    public ArrayList<TencentMap> getMaps() {
        // Wraps each extend-view engine controller of the holder; needs a holder on the first
        // call.
        if (maps == null) {
            maps = new ArrayList<>();
            ArrayList<MapEngineController> l = delegate.getExtendMapViews();
            for (MapEngineController mapEngine : l) {
                maps.add(new TencentMap(mapEngine));
            }
        }
        return maps;
    }

    public void setVisibility(int visibility) {
        TXLogUtil.info("[TXBaseMap] setVisibility " + visibility);
        delegate.setVisibility(visibility);
    }

    public TencentMap getMap() {
        // addDefaultModels uses the map field, so it can only run after the assignment; it runs
        // once, on the first call.
        if (map == null) {
            map = new TencentMap(delegate.getMap());
            // 添加模型
            addDefaultModels();
        }
        return map;
    }

    public TencentMap getOverviewMap() {
        // Wraps the holder's overview engine on first use; unlike getMap, it registers no models.
        if (overviewMap == null) {
            overviewMap = new TencentMap(delegate.getOverviewMap());
        }
        return overviewMap;
    }

    public final void addDefaultModels() {
        // some little models
        add3DModel("m3d_gelidun.3ds", "m3d_gelidun.png", "m3d_gelidun.json", 12, Model3DFormat.Model3D_3DS, false);
        add3DModel("m3d_gelizhu.3ds", "m3d_gelizhu.png", "m3d_gelizhu.json", 13, Model3DFormat.Model3D_3DS, false);
        add3DModel("m3d_jiaotongzhui.3ds", "m3d_jiaotongzhui.png", "m3d_jiaotongzhui.json", 10, Model3DFormat.Model3D_3DS, false);
        add3DModel("m3d_fangzhuangtong.3ds", "m3d_fangzhuangtong.png", "m3d_fangzhuangtong.json", 11, Model3DFormat.Model3D_3DS, false);
        add3DModel("m3d_arrow.3ds", "m3d_arrow_blue.png", "m3d_arrow.json", 18, Model3DFormat.Model3D_3DS, false);
        add3DModel("m3d_pedestrain.dat", "m3d_pedestrain.png", "m3d_pedestrain.json", 20, Model3DFormat.Model3D_Skeleton, false);
        add3DModel("m3d_unknown.3ds", "m3d_unknown.png", "m3d_unknown.json", 21, Model3DFormat.Model3D_3DS, false);

        // suv
        MaterialOptions mGreySUV = new MaterialOptions();
        // The same SUV files are registered twice, under two sprite types, each with a night
        // texture. addCornerMesh then replaces the image and material lists that were built here.
        mGreySUV.setModelName("m3d_suv.dat")
                .setImageName("m3d_suv.png")
                .setJsonName("m3d_suv.json")
                .setFormat(Model3DFormat.Model3D_Skeleton)
                .setSpiritType(22)
                .setMaterialsCornerMeshIndex(1)
                .setNightImageName("m3d_suv_night.png");
        addCornerMesh(mGreySUV, 1);
        map.getOverlayController().add3DModelMaterial(mGreySUV);

        MaterialOptions mSUV = new MaterialOptions();
        mSUV.setModelName("m3d_suv.dat")
                .setImageName("m3d_suv.png")
                .setJsonName("m3d_suv.json")
                .setFormat(Model3DFormat.Model3D_Skeleton)
                .setSpiritType(4)
                .setMaterialsCornerMeshIndex(1)
                .setNightImageName("m3d_suv_night.png");
        addCornerMesh(mSUV, 1);
        map.getOverlayController().add3DModelMaterial(mSUV);
        // car
        add3DModel("m3d_car.dat", "m3d_car.png", "m3d_car.json", 1, Model3DFormat.Model3D_Skeleton, true);
        add3DModel("m3d_bus.dat", "m3d_bus.png", "m3d_bus.json", 2, Model3DFormat.Model3D_Skeleton, true);
        add3DModel("m3d_truck.dat", "m3d_truck.png", "m3d_truck.json", 3, Model3DFormat.Model3D_Skeleton, true);
        add3DModel("m3d_bicycle.dat", "m3d_bicycle.png", "m3d_bicycle.json", 19, Model3DFormat.Model3D_Skeleton, true);
        add3DModel("m3d_Cyclist.dat", "m3d_Cyclist.png", "m3d_Cyclist.json", 9, Model3DFormat.Model3D_Skeleton, true);
    }


    public void onDestroy2() {
        TXLogUtil.info("[TXBaseMap] onDestroy() start");
        // The holder is destroyed first, then the two map wrappers. The delegate field is kept, so
        // a later createMapView on this object returns early. maps is neither destroyed nor
        // cleared.
        if (delegate != null) {
            delegate.destroy();
        }
        if (map != null) {
            map.destroy();
            map = null;
            TXLogUtil.info("[TXBaseMap] onDestroy() - mMap");
        }
        if (overviewMap != null) {
            overviewMap.destroy();
            overviewMap = null;
            TXLogUtil.info("[TXBaseMap] onDestroy() - mOverviewMap");
        }
        TXLogUtil.info("[TXBaseMap] onDestroy() finish");
    }

    public void onPause2() {
        TXLogUtil.info("[TXBaseMap] onPause() start");
        // Needs a holder. This forward and the ones below do not check for a missing holder.
        delegate.onPause();
        TXLogUtil.info("[TXBaseMap] onPause() finish");
    }

    public void onResume2() {
        TXLogUtil.info("[TXBaseMap] onResume()");
        delegate.onResume();
    }

    public void onStart3() {
        TXLogUtil.info("[TXBaseMap] onStart()");
        delegate.onStart();
    }

    public void onStop2() {
        TXLogUtil.info("[TXBaseMap] onStop() start");
        delegate.onStop();
        TXLogUtil.info("[TXBaseMap] onStop() finish");
    }

    public void onLowMemory(){
        delegate.onLowMemory();
    }
}
