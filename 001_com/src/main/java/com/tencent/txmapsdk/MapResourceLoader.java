/*
 * Finds map image resources by name, preferring a density-matched "@3x" or "@2x" variant, then a
 * base-scale variant, then the plain name. It looks on disk under the configuration directory from
 * TXStorageManager before falling back to the app assets. Results come back in three forms: a
 * BitmapDescriptor, a path string, or the bytes of a TXMapBitmap tagged with a scale.
 * appendScaleSuffix builds every candidate name, openFileStream and AssetFileUtil.openAssetStream
 * do the lookups, and decodeToBytes turns a found stream into bytes. The optional ConfigResLock is
 * held only around disk access, never around asset reads.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.internal.enginex.data.TXMapBitmap;
import com.tencent.mapsdk2.internal.util.TXStorageManager;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.io.File;
import java.io.InputStream;

/**
 * 地图资源加载工具类，提供多种格式（assets位图、图片文件、字节数据）
 * 时的缩放分辨率@3x/2x/1x的适配加载能力
 */
public class MapResourceLoader {
    /**
     * 优先加载@3x -> @2x -> @1x资源方式，返回位图描述
     * @param originalResName 资源名字
     * @param assetSubDir 地图资源文件子目录
     * @param deviceDensity 设备密度
     * @param baseScale 基准缩放档次
     * @param context Android上下文环境
     * @param lock 资源文件加锁
     * @return 位图描述，找不到时返回null
     */
    public static BitmapDescriptor loadScaledBitmapDescriptor(String originalResName, String assetSubDir, float deviceDensity, int baseScale, Context context, ConfigResLock lock) {
        // 优先读@3x
        int desiredScale = 3;
        // The rounded density picks the preferred variant. A density of 2.6 rounds to 3 and asks
        // for "@3x", while 2.4 rounds to 2, and anything below 3 asks for "@2x". This first step
        // never asks for "@1x".
        int prefferedTimes = Math.round(deviceDensity);
        if (prefferedTimes < desiredScale) {
            desiredScale = 2;
        }
        String resName = appendScaleSuffix(originalResName, desiredScale);
        BitmapDescriptor bmpDesc = loadBitmapDescriptorFromFile(resName, assetSubDir, context, lock);
        if(null != bmpDesc){
            return bmpDesc;
        }

        // 若无，再读基准倍率
        resName = appendScaleSuffix(originalResName, baseScale);
        bmpDesc = loadBitmapDescriptorFromFile(resName, assetSubDir, context, lock);
        if(null != bmpDesc){
            return bmpDesc;
        }

        // 若还无，读无后缀
        bmpDesc = loadBitmapDescriptorFromFile(originalResName, assetSubDir, context, lock);
        return bmpDesc;
    }

    /**
     * Looks on disk at cfgPath+assetSubDir+separator+resName, then at cfgPath+separator+resName,
     * and otherwise looks for the asset under assetPathPrefix. A disk hit is built with the
     * absolute path and tag 2, an asset hit with the prefixed asset-relative name and tag 1.
     * Returns null when nothing exists.
     */
    public static BitmapDescriptor loadBitmapDescriptorFromFile(String resName, String assetSubDir, Context context, ConfigResLock lock) {
        BitmapDescriptor ret = null;
        // The lock covers only the two existence checks. It is released before the descriptor or
        // any asset stream is made.
        if (lock != null) lock.lockRes();

        String assetPath = TXStorageManager.getInstance().getCfgPath() + assetSubDir +
                File.separator + resName;

        boolean result = new File(assetPath).exists();
        if(!result) {
            assetPath = TXStorageManager.getInstance().getCfgPath() + File.separator + resName;

            result = new File(assetPath).exists();
        }

        if (lock != null) lock.unlockRes();

        if (result) {
            ret = new BitmapDescriptor(assetPath, 2);
        } else {
            // 本地文件不存在时回退到assets资源
            InputStream stream = AssetFileUtil.openAssetStream(resName, context);
            if (null != stream) {
                ret = new BitmapDescriptor(AssetFileUtil.assetPathPrefix + resName, 1);
            }
            IoUtils.closeQuietly(stream);
        }

        return ret;
    }

    /**
     * 优先加载@3x -> @2x -> @1x资源方式，返回资源文件完整路径
     * @param originalResName 资源名字
     * @param assetSubDir 地图资源文件子目录
     * @param deviceDensity 设备密度
     * @param baseScale 基准缩放档次
     * @param context Android上下文环境
     * @param lock 资源文件加锁
     * @return 地图资源的完整路径，找不到时返回null
     */
    public static String resolveScaledResourcePath(String originalResName, String assetSubDir, float deviceDensity, int baseScale, Context context, ConfigResLock lock) {
        // 优先读@3x
        int desiredScale = 3;
        // Uses the same candidate order as loadScaledBitmapDescriptor, but each lookup goes
        // through resolveResourcePath and yields a path string.
        int prefferedTimes = Math.round(deviceDensity);
        if (prefferedTimes < desiredScale) {
            desiredScale = 2;
        }
        String resName = appendScaleSuffix(originalResName, desiredScale);
        String retPath = resolveResourcePath(resName, assetSubDir, context, lock);
        if(null != retPath){
            return retPath;
        }

        // 若无，再读基准倍率
        resName = appendScaleSuffix(originalResName, baseScale);
        retPath = resolveResourcePath(resName, assetSubDir, context, lock);
        if(null != retPath){
            return retPath;
        }

        // 若还无，读无后缀
        retPath = resolveResourcePath(originalResName, assetSubDir, context, lock);
        return retPath;
    }

    /**
     * Unlike loadBitmapDescriptorFromFile, this checks only cfgPath+assetSubDir on disk and does
     * not retry at the config root. A disk hit returns the absolute path. An asset hit returns
     * "asset/"+assetPathPrefix+resName, so the leading "asset/" marks asset results.
     */
    public static String resolveResourcePath(String resName, String assetSubDir, Context context, ConfigResLock lock) {
        String retPath = null;
        if (lock != null) lock.lockRes();

        String assetPath = TXStorageManager.getInstance().getCfgPath() + assetSubDir +
                File.separator + resName;
        // Collapses doubled slashes. For example, cfgPath "/data/cfg/" with an empty assetSubDir
        // and name "x.png" gives "/data/cfg//x.png", which becomes "/data/cfg/x.png". Every
        // occurrence in the string is replaced.
        assetPath = assetPath.replace("//", "/");
        boolean result = new File(assetPath).exists();

        if (lock != null) lock.unlockRes();

        if (result) {
            retPath = assetPath;
        } else {
            InputStream stream = AssetFileUtil.openAssetStream(resName, context);
            if (null != stream) {
                retPath = "asset/"+AssetFileUtil.assetPathPrefix + resName;
            }
            IoUtils.closeQuietly(stream);
        }

        return retPath;
    }

    public static String appendScaleSuffix(String originalResName, int targetRank) {
        String resName = originalResName;
        String[] fileNameAndSubfix = FileNameUtils.splitExtension(originalResName);
        if (null != fileNameAndSubfix && fileNameAndSubfix.length >= 2) {
            String subfix = fileNameAndSubfix[1];
            if (subfix == "") {
                subfix = "";
            }
            resName = fileNameAndSubfix[0] + "@" + targetRank + "x" + subfix;
        }
        return resName;
    }

    /**
     * 优先加载@3x -> @2x -> @1x资源方式，返回地图自定义资源尺寸比例字节数据
     * 若找不到@3x 和 @2x资源，返回的字节流跟传入的原始名字资源一致
     * @param originalResName 资源名字
     * @param inAssetSubDir 地图资源文件子目录
     * @param deviceDensity 设备密度
     * @param desiredScale 地图资源等比例，倍率资源读取不到时作为基准倍率
     * @param matchDesiredScale 是否按desiredScale缩放位图
     * @param context Android上下文环境
     * @param lock 资源文件加锁
     * @return 地图资源的字节数据TXMapBitmap
     */
    public static byte[] loadTextureBytes(String originalResName, String inAssetSubDir, float deviceDensity, int desiredScale, boolean matchDesiredScale, Context context, ConfigResLock lock) {
        // times becomes the scale tag on the result: 3 when the density rounds to at least 3,
        // otherwise 2.
        int prefferedTimes = Math.round(deviceDensity);
        int times = 3;
        boolean shouldDoBitmapSampling = matchDesiredScale;
        if (prefferedTimes < times) {
            times = 2;
        }
        // 读取倍率资源
        String resName = appendScaleSuffix(originalResName, times);
        // Tries the times variant, then the desiredScale variant, then the plain name.
        // openResourceStream checks each one on disk first and then in the assets.
        InputStream is = openResourceStream(resName, inAssetSubDir, context, lock);
        if (null == is) {
            // 读取基准资源
            resName = appendScaleSuffix(originalResName, desiredScale);
            is = openResourceStream(resName, inAssetSubDir, context, lock);
            if (null == is) {
                // 读取原始资源
                is = openResourceStream(originalResName, inAssetSubDir, context, lock);
            }
        } else {
            // An image found under the times name already matches times, so resampling is turned
            // off whatever matchDesiredScale said.
            shouldDoBitmapSampling = false;
        }

        if (null == is) {
            return null;
        }

        Bitmap bmp = TXBitmapUtil.decodeStream(is);
        IoUtils.closeQuietly(is);
        if (null == bmp) {
            return null;
        }
        
        TXLogUtil.d("[TencentMapSDK]","loadRCResTexture imgName:" + originalResName + ",subPath:" + inAssetSubDir + ",scale:" + times + ",resNameWithScale:" +
                resName + ",bmp:w:" + bmp.getWidth() + ",h:" + bmp.getHeight());

        if (shouldDoBitmapSampling) {
            // Float math is needed here: times 3 over desiredScale 2 gives 1.5, where integer
            // division would give 1. A fallback found at desiredScale 2 on a density-3 device is
            // therefore enlarged by 1.5. A factor of exactly 1 skips the scale call.
            float scaleFactor = 1.0f * times / desiredScale;
            if (scaleFactor != 1.0f) {
                bmp = TXBitmapUtil.scale(bmp, scaleFactor);
            }

            if (null != bmp) {
                TXLogUtil.d("[TencentMapSDK]","loadRCResTexture imgName:" + originalResName + ",scaleFactor:" + scaleFactor + ",bmp:w:" + bmp.getWidth() + ",h:" + bmp.getHeight());
            }
        }
        
        if (null == bmp) {

            TXLogUtil.d("[TencentMapSDK]","loadRCResTexture imgName:" + originalResName + ",subPath:" + inAssetSubDir + ",scale:" + times + ",resNameWithScale:" +
                    resName + ", null bitmap");
            return null;
        }
        TXMapBitmap txMapBitmap = new TXMapBitmap(bmp);
        // The tag is times even when a fallback image was used without resampling.
        txMapBitmap.setScale(times);
        return txMapBitmap.toBytes();
    }

    /**
     * 优先加载@3x -> @2x -> @1x资源方式，返回地图自定义资源尺寸比例字节数据
     * 若找不到@3x 和 @2x资源，返回的字节流跟传入的原始名字资源一致
     * @param originalResName 资源名字
     * @param assetSubDir 地图资源文件子目录
     * @param scale 地图资源等比例
     * @param forceScaleChanged 未使用
     * @param context Android上下文环境
     * @param lock 资源文件加锁
     * @return 地图资源的字节数据
     */
    public static byte[] loadResourceBytes(String originalResName, String assetSubDir, int scale, boolean forceScaleChanged, Context context, ConfigResLock lock) {
        // 优先获取倍率资源
        String scaledWithBaseResName = appendScaleSuffix(originalResName, scale);
        // The "@2x" name is the second candidate in both the file and the asset lookups. When
        // scale is 2 it equals the first name.
        String splitterScale = appendScaleSuffix(originalResName, 2);
        // 倍率资源读取不到，读取基准资源，基准倍率 2x
        byte[] bytes = loadFileBytes(originalResName, scaledWithBaseResName, splitterScale, assetSubDir, scale, lock);
        if (null != bytes) {
            return bytes;
        }

        // 图片文件读取不到，降级读取assets下资源
        // 对于mapskinNew子目录直接返回null
        if (assetSubDir.startsWith("mapskinNew")) {
            // Subdirectories starting with "mapskinNew" never fall back to assets. assetSubDir
            // must be non-null once the disk lookup fails, since startsWith is called on it.
            return null;
        }
        return loadAssetBytes(originalResName, scaledWithBaseResName, splitterScale, scale, context);
    }

    /**
     * Asset counterpart of loadFileBytes, with the same three-name order and the same rule for the
     * scale tag.
     */
    public static byte[] loadAssetBytes(String originalResName, String scaledWithBaseResName, String splitterScale, int scale, Context context) {
        byte[] bytes;// 倍率资源读Assets不到，读取基准资源，基准倍率 2x
        InputStream inputStream = AssetFileUtil.openAssetStream(scaledWithBaseResName, context);
        if (null == inputStream) {
            inputStream = AssetFileUtil.openAssetStream(splitterScale, context);
            // Once the first name misses, the tag is forced to 2 for both later candidates. With
            // scale 3 and only the plain asset present, the bytes are tagged 2. The change stays
            // local to this call.
            scale = 2;
            if (null == inputStream) {
            /*
            基准分辨率倍率也没有，按原始资源返回
             */

                inputStream = AssetFileUtil.openAssetStream(originalResName, context);
            }
        }

        bytes = decodeToBytes(inputStream, scale);
        return bytes;
    }

    public static byte[] loadFileBytes(String originalResName, String scaledWithBaseResName, String splitterScale, String assetSubDir, int scale, ConfigResLock lock) {
        byte[] bytes;
        InputStream inputStream = openFileStream(scaledWithBaseResName, assetSubDir, lock);
        if (null == inputStream) {
            inputStream = openFileStream(splitterScale, assetSubDir, lock);
            // Same rule as in loadAssetBytes: any hit after the first miss, even under the plain
            // name, is tagged 2.
            scale = 2;
            if (null == inputStream) {
            /*
            基准分辨率倍率也没有，按原始资源返回
             */

                inputStream = openFileStream(originalResName, assetSubDir, lock);
            }
        }

        bytes = decodeToBytes(inputStream, scale);
        return bytes;
    }

    /**
     * 获取TXMapBitmap字节数据，外部无需感知Bitmap转换过程
     */
    public static byte[] decodeToBytes(InputStream is, int scale) {
        // A null stream comes back as null, so callers can pass the result of a failed lookup
        // straight in.
        if (null == is) {
            return null;
        }

        Bitmap bmp = TXBitmapUtil.decodeStream(is);
        // The stream is closed here whether or not decoding worked, so callers must not reuse it.
        IoUtils.closeQuietly(is);
        if (null == bmp) {
            return null;
        }
        TXMapBitmap txMapBitmap = new TXMapBitmap(bmp);
        txMapBitmap.setScale(scale);
        return txMapBitmap.toBytes();
    }

    /**
     * 返回地图自定义资源的I/O流
     * @param resName 资源标准名称
     * @param assetSubDir 资源所在的子目录名称
     * @param context Android上下文环境
     * @param lock 资源文件加锁
     * @return 地图资源I/O流，若找不到，返回null
     */
    public static InputStream openResourceStream(String resName, String assetSubDir, Context context, ConfigResLock lock) {
        // 优先读本地资源
         InputStream inputStream = openFileStream(resName, assetSubDir, lock);
        if (null == inputStream) {

            inputStream = AssetFileUtil.openAssetStream(resName, context);
        }
        return inputStream;
    }

    /**
     * Opens resName under cfgPath+inAssetSubDir. Unless the subdirectory starts with "mapskinNew",
     * it retries directly under cfgPath. No separator is added between cfgPath and the
     * subdirectory.
     */
    public static InputStream openFileStream(String resName, String inAssetSubDir, ConfigResLock lock) {
        if (inAssetSubDir == null) {
            // A null subdirectory becomes empty, so the first attempt reads from cfgPath itself.
            inAssetSubDir = "";
        }
        String configFileFolder = TXStorageManager.getInstance().getCfgPath();
        // The lock is held across both open attempts and released before the stream is returned.
        // Reading the stream happens outside the lock.
        if (lock != null) {
            lock.lockRes();
        }
        InputStream inputStream = FileUtil2.openInputStream(configFileFolder+inAssetSubDir,resName);
        if (inputStream == null) {
            if (!inAssetSubDir.startsWith("mapskinNew")){
                TXLogUtil.d("[TencentMapSDK]","getFileInputStream with file:" + configFileFolder+inAssetSubDir+resName+" fails");
                inputStream = FileUtil2.openInputStream(configFileFolder,resName);
            }
        }
        if (lock != null) {
            lock.unlockRes();
        }
        return inputStream;
    }
}
