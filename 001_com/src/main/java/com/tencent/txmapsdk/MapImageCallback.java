/*
 * Answers image requests from the native map engine. onEngineCallback decodes the requested name
 * from the byte array, and loadImage picks a loader from the type argument and the name's prefix.
 * For other names it falls through a chain of asset, file, cache and descriptor lookups until one
 * yields bytes. Each loader decodes or draws an Android Bitmap, wraps it in a TXMapBitmap with a
 * display scale, and returns its byte form, with null meaning not found. The density and scale
 * level fixed in the constructor decide most scales, and ConfigResLock lock/unlock calls bracket
 * the POI icon file reads.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.internal.enginex.data.TXMapBitmap;
import com.tencent.mapsdk2.internal.util.TXStorageManager;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.jni.TXToolJni;

import java.io.File;

/**
 * 底层引擎需要的图片资源回调处理
 */
public class MapImageCallback implements EngineCallback {
    /**
     * Icon resolution level, 2 or 3, passed to MapResourceLoader for map_icon and skin lookups;
     * the constructor recomputes it from density.
     */
    public int scaleLevel = 2;
    /**
     * Created on the first drawCamera: request and reused for later ones.
     */
    public SafetyCameraBubble cameraRenderer;
    /**
     * loadImage decodes any name starting with this path as an RGB_565 file.
     */
    public String dataPath;
    public Context context;
    public float density;
    /**
     * May be null, in which case startLoading and stopLoading do nothing; it is also handed to
     * MapResourceLoader.
     */
    public ConfigResLock loadListener;

    public MapImageCallback(ConfigResLock lock, Context context, float density) {
        loadListener = lock;
        this.context = context;
        this.density = density;
        scaleLevel = computeScaleLevel(density);
        dataPath = TXStorageManager.getInstance().getDataPath();
    }

    /**
     * Rounds density to the nearest integer and maps 3 or more to 3 and anything lower to 2: 2.75
     * rounds to 3 and gives 3, 1.5 rounds to 2 and gives 2, 0.75 rounds to 1 and still gives 2.
     */
    public final int computeScaleLevel(float density) {
        int rounded = Math.round(density);
        return rounded >= 3 ? 3 : 2;
    }

    /**
     * Entry point for the engine. data holds the image name as bytes, decoded with the platform
     * default charset, and arg1 becomes the loader type (1 means a satellite tile), while type and
     * reason are only logged. Empty data, an empty name or any exception gives null; exceptions go
     * with their stack trace to the native reflux report rather than back into the engine.
     */
    @Override
    public Object onEngineCallback(int type, int reason, int arg1, int arg2, byte[] data, byte[] extra) {
        if (data != null && data.length != 0) {
            try {
                String name = new String(data);
                if (FileNameUtils.isNullOrEmpty(name)) {
                    return null;
                } else {
                    byte[] result = loadImage(arg1, name);
                    if (result == null) {
                        TXLogUtil.logInfoWithTag("[TencentMapSDK]", "tximagecallback onEngineCallback loadimage failed: type: " + type + " reason:" + reason + " arg1:" + arg1 + " imgname:" + name);
                    }

                    return result;
                }
            } catch (Exception e) {
                String stackTrace = Log.getStackTraceString(e);
                (new TXToolJni()).nativeRefluxReport("JavaException", "\"callstack\":\"" + stackTrace);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Prefix checks run in a fixed order, so a name that matches two of them goes to the first,
     * and type 1 wins over every prefix.
     */
    public final byte[] loadImage(int type, String name) {

        TXLogUtil.logDebugWithTag("[TXImageCbk]", "load imgName:" + name);
        if (type == 1) {
            return this.loadSatelliteTile(name);
        } else if (name.startsWith("drawCamera:")) {
            return this.loadCameraBitmap(name);
        } else if (name.startsWith("drawRoundRect")) {
            return this.loadRoundRect(name);
        } else if (name.startsWith(this.dataPath)) {
            return this.loadRgb565(name);
        } else if (name.startsWith("poi_icon")) {
            return this.loadPoiIcon(name);
        } else if (name.startsWith("mapcfg_")) {
            return this.loadMapConfigIcon(name);
        } else if (name.startsWith("mapskin_")) {
            return this.loadMapSkinIcon(name);
        } else if (name.startsWith("mapskinNew")) {
            TXLogUtil.logDebug("load mapskin texture:" + name);
            return this.loadMapSkinNewIcon(name);
        } else {
            // Each remaining step returns null on a miss so the next is tried: numeric
            // road-closure icons, clroad icons, descriptor keys whose second character is a dash,
            // app assets, three root asset folders, a direct path with an @Nx scale, the bitmap
            // cache, the name under the config path, and finally the default path loader at
            // density scale.
            byte[] bytes;
            if (this.parseRoadClosureId(name) >= 0 && (bytes = this.tryLoadRoadClosureIcon(name)) != null) {
                return bytes;
            } else if (name.startsWith("clroad") && (bytes = this.loadClosedRoadIcon(name)) != null) {
                return bytes;
            } else if (this.hasPrefixDash(name) && (bytes = this.loadTextureImage(name)) != null) {
                return bytes;
            } else if ((bytes = this.loadFromAsset(name)) != null) {
                return bytes;
            } else if ((bytes = this.loadFromRootAsset(name)) != null) {
                return bytes;
            } else if ((bytes = this.loadScaledAsset(name)) != null) {
                return bytes;
            } else if ((bytes = this.loadFromCache(name)) != null) {
                return bytes;
            } else {
                bytes = this.loadScaledAsset(TXStorageManager.getInstance().getCfgPath() + File.separator + name);
                return bytes != null ? bytes : this.loadDefaultAsset(name);
            }
        }
    }

    /**
     * Renders a camera bubble from the drawCamera: parameter string and tags it with the screen
     * density.
     */
    public final byte[] loadCameraBitmap(String param) {
        if (this.cameraRenderer == null) {
            this.cameraRenderer = new SafetyCameraBubble(this.density);
        }

        Bitmap bitmap = this.cameraRenderer.renderFromParams(param, this.context);
        if (bitmap == null) {
            return null;
        } else {
            TXMapBitmap mapBitmap = new TXMapBitmap(bitmap);
            mapBitmap.setScale(this.density);
            return mapBitmap.toBytes();
        }
    }

    /**
     * Speed and monitor icons (ic_speed*, ic_monitor*) keep the device density as their scale;
     * every other asset is tagged as a 2x image.
     */
    public final byte[] loadFromAsset(String imgName) {
        Bitmap bitmap = TXBitmapUtil.loadFromAssets(imgName, this.context);
        if(bitmap == null) {
            TXLogUtil.logInfoWithTag("[TencentMapSDK]", "loadFromAsset return null,imgName:" + imgName + ",density:" + this.density);
            return null;
        } else {
            TXMapBitmap mapBitmap = new TXMapBitmap(bitmap);
            if (imgName.startsWith("ic_monitor") || imgName.startsWith("ic_speed")) {
                mapBitmap.setScale(this.density);
                TXLogUtil.logInfoWithTag("[TencentMapSDK]", "loadFromAsset imgName:" + imgName + ",bitmap:w:" + bitmap.getWidth() + ",h:" + bitmap.getHeight() + ",bmp density:" + bitmap.getDensity() + ",scale:" + this.density);
            } else {
                mapBitmap.setScale(2.0F);
                TXLogUtil.logInfoWithTag("[TencentMapSDK]", "loadFromAsset imgName:" + imgName + ",bitmap:w:" + bitmap.getWidth() + ",h:" + bitmap.getHeight() + ",bmp density:" + bitmap.getDensity() + ",scale:2");
            }

            return mapBitmap.toBytes();
        }
    }

    /**
     * A cached Bitmap is encoded at device density with the cache's own encoder. Otherwise a
     * cached BitmapDescriptor for the name is rendered through loadTextureImage using the
     * descriptor's key.
     */
    public final byte[] loadFromCache(String imgName) {
        Bitmap bitmap = BitmapCache.getInstance().getBitmap(imgName);
        if (bitmap != null) {
            TXMapBitmap mapBitmap = new TXMapBitmap(bitmap);
            mapBitmap.setScale(this.density);
            return BitmapCache.getInstance().encodeBitmap(mapBitmap);
        } else {
            BitmapDescriptor descriptor = BitmapCache.getInstance().getDescriptor(imgName);
            if (descriptor == null) {
                TXLogUtil.logInfoWithTag("[TencentMapSDK]", "loadFromCache return null ,imgName:" + imgName);
                return null;
            } else {
                return this.loadTextureImage(descriptor.getKey());
            }
        }
    }

    public final byte[] loadScaledAsset(String imgName) {
        Bitmap bitmap = TXBitmapUtil.loadFromPath(imgName);
        if (bitmap == null) {
            return null;
        } else {
            TXMapBitmap mapBitmap = new TXMapBitmap(bitmap);
            int scale = parseScaleSuffix(imgName);
            mapBitmap.setScale(scale < 0 ? 1.0F : (float)scale);
            return mapBitmap.toBytes();
        }
    }

    // Reads N from an "@Nx" suffix; -1 when there is none.
    public static int parseScaleSuffix(String name) {
        if (name != null && !name.isEmpty()) {
            int atIndex = name.lastIndexOf(64);
            if (atIndex >= 0 && atIndex + 2 < name.length()) {
                int end;
                for(end = atIndex + 1; end < name.length() && Character.isDigit(name.charAt(end)); ++end) {
                    ;
                }

                if (end != atIndex + 1 && end < name.length() && name.charAt(end) == 'x') {
                    try {
                        return Integer.parseInt(name.substring(atIndex + 1, end));
                    } catch (NumberFormatException e) {
                        return -1;
                    }
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Tries the name at the asset root, then under icon/, then under tencentmap/mapsdk_vector/,
     * and tags the first hit as a 2x image.
     */
    public final byte[] loadFromRootAsset(String imgName) {
        Bitmap bitmap = TXBitmapUtil.loadFromRootAssets(imgName, this.context);
        if (bitmap == null) {
            bitmap = TXBitmapUtil.loadFromRootAssets("icon/" + imgName, this.context);
            if (bitmap == null) {
                bitmap = TXBitmapUtil.loadFromRootAssets("tencentmap/mapsdk_vector/" + imgName, this.context);
                if (bitmap == null) {
                    TXLogUtil.logInfoWithTag("[TencentMapSDK]", "loadFromRootAsset return null,imgName:" + imgName);
                    return null;
                }
            }
        }

        TXMapBitmap mapBitmap = new TXMapBitmap(bitmap);
        mapBitmap.setScale(2.0F);
        TXLogUtil.logInfoWithTag("[TencentMapSDK]", "loadFromRootAsset imgName:" + imgName + ",bitmap:w:" + bitmap.getWidth() + ",h:" + bitmap.getHeight() + ",bmp density:" + bitmap.getDensity() + ",scale:2");
        return mapBitmap.toBytes();
    }

    public final byte[] loadDefaultAsset(String imgName) {
        Bitmap bitmap = TXBitmapUtil.loadFromPath(imgName);
        if (bitmap == null) {
            return null;
        } else {
            TXMapBitmap mapBitmap = new TXMapBitmap(bitmap);
            mapBitmap.setScale(this.density);
            return mapBitmap.toBytes();
        }
    }

    /**
     * Used for files under dataPath: decoded without alpha as RGB_565 and returned without setting
     * a scale.
     */
    public final byte[] loadRgb565(String imgName) {
        Bitmap bitmap = TXBitmapUtil.decodeFile(imgName, Bitmap.Config.RGB_565);
        if (bitmap == null) {
            return null;
        }

        TXMapBitmap mapBitmap = new TXMapBitmap(bitmap);
        return mapBitmap.toBytes();
    }

    /**
     * Looks up mapcfg_ names in the map_icon folder at scaleLevel. This call passes false where
     * the skin loaders pass true.
     */
    public final byte[] loadMapConfigIcon(String imgName) {
        return MapResourceLoader.loadResourceBytes(imgName, "map_icon", this.scaleLevel, false, this.context, loadListener);
    }

    public final byte[] loadMapSkinIcon(String imgName) {
        // Needs at least three underscore parts: "mapskin_night_road.png" is read from
        // mapskin/night/mapresources, with the whole name passed on. The config path is only
        // checked for null and is not joined into the folder.
        String[] tmps = imgName.split("_");
        if (tmps != null && tmps.length >= 3) {
            String path = TXStorageManager.getInstance().getCfgPath();
            if(path == null){
                TXLogUtil.logWarn("[TXImageCbk] Failed to load map skin icon, invalid cfg path: " + imgName);
                return null;
            }

            return MapResourceLoader.loadResourceBytes(imgName, tmps[0] + File.separator + tmps[1] + File.separator + "mapresources", scaleLevel, true, context, loadListener);
        }
        return null;
    }

    /**
     * Splits on dashes: "mapskinNew-dark-12.png" gives theme "dark" and file "12.png" under
     * mapskinNew/dark/. Only the third part is kept as the file name, so any later dash-separated
     * parts are dropped. Numeric file names go to closed-road textures, clroad names to
     * descriptors, and anything else to the skin resource folder.
     */
    public final byte[] loadMapSkinNewIcon(String imgName) {
        String[] tmps = imgName.split("-");
        if (tmps != null && tmps.length >= 3) {
            String path = TXStorageManager.getInstance().getCfgPath();
            if (path == null) {
                TXLogUtil.logWarn("[TXImageCbk] Failed to load map skin icon, invalid cfg path: " + imgName);
                return null;
            }

            String sub_path = "mapskinNew" + File.separator + tmps[1] + File.separator;
            TXLogUtil.logDebug("loadMapSkinIcon_1, sub_path:" + sub_path);
            if (parseRoadClosureId(tmps[2]) >= 0) {
                //路段封闭
                return MapResourceLoader.loadTextureBytes(tmps[2], sub_path + "closedroadicons", this.density, 2, true, this.context, this.loadListener);
            } else if (tmps[2].startsWith("clroad")) {
                BitmapDescriptor descriptor = MapResourceLoader.loadBitmapDescriptorFromFile(tmps[2], sub_path + "closedroadicons", this.context, this.loadListener);
                if (descriptor == null) {
                    return null;
                }

                TXMapBitmap txMapBitmap = descriptor.getTXBitmap(this.context, this.density);
                if(txMapBitmap == null){
                    return null;
                }

                return txMapBitmap.toBytes();
            } else {
                return MapResourceLoader.loadResourceBytes(tmps[2], sub_path, this.scaleLevel, true, this.context, this.loadListener);
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the numeric base name of a road-closure icon, or -1: a base name "12" gives 12,
     * while "12a" or "clroad" give -1. The regex admits only digits, so the parse can fail only on
     * a value beyond int range, which is logged and mapped to -1.
     */
    public final int parseRoadClosureId(String imgName) {

        if (imgName == null) {
            return -1;
        } else {
            String fileName = FileUtil2.getFileNameWithoutExtension(imgName);
            if (fileName == null) {
                return -1;
            } else if (!fileName.matches("\\d+")) {
                return -1;
            }
        else {
            try {
                return Integer.parseInt(fileName);
            } catch (NumberFormatException e) {
                TXLogUtil.logWarn("RoadClosureIcon is invalid:" + fileName);
                return -1;
            }
        }
    }
    }

    public final byte[] loadPoiIcon(String imgName) {
        String cfgPath = TXStorageManager.getInstance().getCfgPath();
        File file = new File(cfgPath, imgName);
        this.startLoading();
        boolean exists = file.exists();
        this.stopLoading();
        Bitmap txBitmap = null;
        if (exists) {
            this.startLoading();
            txBitmap = TXBitmapUtil.loadFromFile(file);
            this.stopLoading();
        } else {
            int pngIndex;
            // indexOf must be above 0, so ".png" has to follow at least one character; names
            // without it skip the @2x try and go straight to assets.
            if ((pngIndex = imgName.indexOf(".png")) > 0) {
                String retinaName = imgName.substring(0, pngIndex) + "@2x" + imgName.substring(pngIndex);
                File retinaFile = new File(cfgPath, retinaName);
                this.startLoading();
                txBitmap = TXBitmapUtil.loadFromFile(retinaFile);
                this.stopLoading();
            } else {
                TXLogUtil.logInfo("[TXImageCbk] Failed to load poi icon: " + imgName);
            }
        }

        if (txBitmap == null) {
            txBitmap = TXBitmapUtil.loadFromAssets(imgName, this.context);
            if (txBitmap == null) {
                TXLogUtil.logInfo("[TXImageCbk] Failed to load poi icon from assets: " + imgName);
                return null;
            }
        }

        TXMapBitmap tm = new TXMapBitmap(txBitmap);
        tm.setScale(2.0F);
        return tm.toBytes();
    }

    /**
     * Reads a clroad icon descriptor from the closedroadicons folder and renders it at device
     * density; null at either step means a miss.
     */
    public final byte[] loadClosedRoadIcon(String imgName) {
        BitmapDescriptor descriptor = MapResourceLoader.loadBitmapDescriptorFromFile(imgName, "closedroadicons", this.context, this.loadListener);
        if (descriptor == null) {
            return null;
        }

        TXMapBitmap txMapBitmap = descriptor.getTXBitmap(this.context, this.density);
        if (txMapBitmap == null) {
            return null;
        }

        return txMapBitmap.toBytes();
    }

    /**
     * Rebuilds a BitmapDescriptor from its key string, renders it at device density and encodes it
     * through BitmapCache. loadFromCache also uses this as its second step.
     */
    public final byte[] loadTextureImage(String imgName) {
        if (FileNameUtils.isNullOrEmpty(imgName)) {
            return null;
        } else {
            BitmapDescriptor descriptor = BitmapDescriptor.fromKey(imgName);
            if (descriptor == null) {
                TXLogUtil.logInfoWithTag("[TencentMapSDK]", "loadTextureImage failed 1 imgName:" + imgName + ",density:" + this.density);
                return null;
            } else {
                TXLogUtil.logInfoWithTag("[TencentMapSDK]", "loadTextureImage:" + imgName + ",density:" + this.density);
                TXMapBitmap mapBitmap = descriptor.getTXBitmap(this.context, this.density);
                if (mapBitmap == null) {
                    TXLogUtil.logInfoWithTag("[TencentMapSDK]", "loadTextureImage failed 2 imgName:" + imgName + ",density:" + this.density);
                    return null;
                } else {
                    TXLogUtil.logInfoWithTag("[TencentMapSDK]", "loadTextureImage:" + imgName + ",density:" + this.density + ",width:" + mapBitmap.getWidth() + ",height:" + mapBitmap.getHeight());
                    return BitmapCache.getInstance().encodeBitmap(mapBitmap);
                }
            }
        }
    }

    /**
     * True when the first dash sits at index 1 of a name longer than two characters: "a-b" passes,
     * while "-ab" and "ab-c" fail. loadImage then tries such names as descriptor keys.
     */
    public final boolean hasPrefixDash(String imgName) {
        if (imgName != null && imgName.length() > 2) {
            int dash = imgName.indexOf(45);
            return dash == 1;
        }
        return false;
    }

    /**
     * Loads numeric road-closure icons from closedroadicons at device density; a null return lets
     * loadImage continue its fallback chain.
     */
    public final byte[] tryLoadRoadClosureIcon(String imgName) {
        byte[] tm2 = MapResourceLoader.loadTextureBytes(imgName, "closedroadicons", this.density, 2, true, this.context, this.loadListener);
        if (tm2 != null) {
            return tm2;
        } else {
            TXLogUtil.logInfoWithTag("[TencentMapSDK]", "tryLoadRoadClosureIcon imgName:" + imgName + " fails, use 0.png");
            return null;
        }
    }

    /**
     * In loadPoiIcon each call is matched by a stopLoading right after the guarded file access.
     */
    public final void startLoading() {
        if(this.loadListener != null) {
            this.loadListener.lockRes();
        }

    }

    public final void stopLoading() {
        if(this.loadListener != null) {
            this.loadListener.unlockRes();
        }

    }

    /**
     * Draws the rounded rectangle described by the drawRoundRect parameter at device density; no
     * scale is set on the wrapper.
     */
    public final byte[] loadRoundRect(String param) {
        Bitmap bitmap = TXBitmapUtil.createRectBitmap(param, this.density);
        if (bitmap == null) {
            TXLogUtil.logInfoWithTag("[TencentMapSDK]", "loadRoundRectImage return null,param:" + param);
            return null;
        } else {
            TXMapBitmap mapBitmap = new TXMapBitmap(bitmap);
            return mapBitmap.toBytes();
        }
    }

    /**
     * Decodes a satellite tile file as RGB_565 and tags it with device density. With debugLabels
     * on, a label is drawn in red at the tile centre on a mutable ARGB_8888 copy, so the decoded
     * bitmap itself is never drawn on.
     */
    public final byte[] loadSatelliteTile(String param) {
        String level = null;
        if(debugLabels) {
            // label text is "<level>_<row>", with the tile row flipped
            String dbg = ".nomedia";
            int pos = param.indexOf(dbg);
            // For "…satellite-4-9-3.nomedia" the parts are 4, 9 and 3, so y becomes (1<<4)-1-3 =
            // 12 and the label reads "9_12".
            String imgname = param.substring(param.indexOf("satellite-") + "satellite-".length(), pos);
            String[] arrPosition = imgname.split("-");
            int y = Integer.parseInt(arrPosition[0]);
            y = (1 << y) - 1 - Integer.parseInt(arrPosition[2]);
            level = arrPosition[1] + "_" + y;
        }

          Bitmap txBitmap = TXBitmapUtil.decodeFile(param, Bitmap.Config.RGB_565);
          if(txBitmap == null){
              return null;
          }

        if(debugLabels) {
            Bitmap bmDublicate = txBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bmDublicate);
            Paint paint = new Paint();
            paint.setTextSize(30);
            paint.setFakeBoldText(true);
            paint.setColor(0xffff0000);
            float ww = paint.measureText(level);
            // x is the integer half-width minus half the text width; y is the text baseline at
            // half height, so the text sits just above centre.
            canvas.drawText(level, txBitmap.getWidth() / 2 - ww / 2.0f, txBitmap.getHeight() / 2, paint);

            TXMapBitmap bitmap1 = new TXMapBitmap(bmDublicate);
            bitmap1.setScale(density);
            return bitmap1.toBytes();
        } else {
            TXMapBitmap bitmap = new TXMapBitmap(txBitmap);
            bitmap.setScale(density);
            return bitmap.toBytes();
        }
    }

    /**
     * Static, so turning it on labels the tiles of every instance.
     */
    public static boolean debugLabels = false;
}
