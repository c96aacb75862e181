/*
 * Describes a map image by where its pixels come from (a resource ID, an asset path, a file path
 * or an in-memory Bitmap) and turns it into a TXMapBitmap for the engine. getKey encodes the
 * source as "<source>-<content>", and fromKey parses that back through parseTXBitmapInfo. For
 * in-memory bitmaps the content also carries the scale and drawable flag, and formatBmpInfo gets
 * the Bitmap itself back from BitmapCache. That only works if addCache() first stored the Bitmap
 * under the same key without the "3-" prefix. getTXBitmap(Context, float) loads the Bitmap and
 * keeps it in mBitmap, and getTXBitmap(float) and the cache methods then reuse it.
 */
package com.tencent.mapsdk2.api.models.data;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mapsdk2.internal.enginex.data.TXMapBitmap;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.txmapsdk.TXBitmapUtil;
import com.tencent.txmapsdk.BitmapCache;
import com.tencent.txmapsdk.FileNameUtils;

import java.util.Locale;

/**
 * BitmapDescriptor定义一个地图中的Bitmap对象
 */
public class BitmapDescriptor {
    public static final int SOURCE_ASSET = 1;    //!< Bitmap来源于路径Assets
    public static final int SOURCE_BITMAP = 3;    //!< Bitmap来源于Bitmap对象(多用于提供开发者拼装）或者View对象
    public static final int SOURCE_FILE = 2;    //!< Bitmap来源于File路径。
    public static final int SOURCE_RESOURCE = 0;    //!< Bitmap来源与资源ID: R.drawable.id
    protected static final String BMP_PATTERN = ".*@\\d*.\\d*x"; // key末尾的格式：@scale@isFromdrawble x
    protected static final String SPLITTER = "-";    //!< key的分隔符。

    protected String mAssetID; //!< Bitmap来源于asset时，为Bitmap的路径。
    protected Bitmap mBitmap; //!< Bitmap来源于Bitmap对象(多用于提供开发者拼装）或者View对象时，保存生成的Bitmap
    /**
     * Scale for bitmap sources. A value of 0 or less means none, and getTXBitmap then uses the
     * density instead; a negative value is reset to 0 when a key is built.
     */
    protected float mScale;
    /**
     * When true and the source is a Bitmap, getScaleForBitmap multiplies mScale by the density it
     * is given.
     */
    protected boolean mIsFromDrawable = false; //Scale 隐含Density
    protected String mPath; //!< Bitmap来源于File时，为Bitmap的路径。
    protected int mResId; //!< Bitmap来源于资源时，为资源ID。
    protected int mSource = SOURCE_RESOURCE; //!< Bitmap来源，分别包括：资源ID、资产、文件。
    /**
     * Copied onto each TXMapBitmap that either getTXBitmap overload produces.
     */
    protected boolean mIsSrcBlend = false;

    /**
     * 创建资源ID描述对象。
     *
     * @param resID 资源ID，即执行R.drawable.id。
     */
    public BitmapDescriptor(int resID) {
        // mSource keeps its default SOURCE_RESOURCE, so this constructor needs no source argument.
        mResId = resID;
    }

    // 拼装的Bmp对象，需要解析scale和isFromDrawable
    private static BitmapDescriptor formatBmpInfo(String key) {
        Bitmap bmp = null;
        float scale = 0;
        int isFromDrawable = 0;
        // The whole content, without the "3-" that fromKey removed, is the cache key, the same key
        // addCache() stores under. A missing or recycled Bitmap makes the parse return null.
        bmp = BitmapCache.getInstance().getBitmap(key);
        if (bmp == null || bmp.isRecycled()) {
            TXLogUtil.logWarn("[BitmapDescriptor] Failed formatBmpInfo is null or recycled：" + key);
            return null;
        }
        if (key.matches(BMP_PATTERN)) {
            int lastSeparatorIndex = key.lastIndexOf('@');
            if (lastSeparatorIndex > 0) {
                int endIndex = key.lastIndexOf('x');
                if (endIndex > lastSeparatorIndex) {
                    String[] resString = key.substring(0, endIndex).split("@");
                    if (resString.length >= 3) {
                        String drawable_str = resString[resString.length - 1];
                        try {
                            isFromDrawable = Integer.valueOf(drawable_str);
                        } catch (NumberFormatException e) {
                            TXLogUtil.logWarn("[BitmapDescriptor] Failed to get isFromDrawable");
                            e.printStackTrace();
                        }

                        String scale_str = resString[resString.length - 2];
                        try {
                            // The scale is written with Locale.US digits; a comma is still
                            // turned back into a dot before parsing.
                            scale = Float.parseFloat(scale_str.replace(",", "."));
                        } catch (NumberFormatException e) {
                            TXLogUtil.logWarn("[BitmapDescriptor] Failed to get density");
                        }
                    }
                }
            }
        }
        TXLogUtil.logTrace("[BitmapDescriptor] " + key + " formatBmpInfo res=[" + scale + ";" + isFromDrawable + "]");

        // A scale of 0, whether written as "@0.00" or not parsable, yields the Bitmap-only
        // descriptor, which drops the drawable flag; getTXBitmap then falls back to the density.
        if (scale > 0) {
            return new BitmapDescriptor(bmp, (isFromDrawable == 1), scale);
        } else {
            return new BitmapDescriptor(bmp);
        }
    }

    //从字符串解析BitmapDescriptor对象。
    public static BitmapDescriptor fromKey(String key) {
        if (FileNameUtils.isNullOrEmpty(key)) {
            return null;
        }

        // The key is split at the first '-' only, so content that holds the splitter, such as a
        // file path with '-', stays whole in results[1].
        String[] results = key.split(SPLITTER, 2);
        // A key with no '-' splits into one part and is rejected.
        if (results == null || results.length < 2) {
            TXLogUtil.logWarn("[BitmapDescriptor] Failed to get bitmap info from key: " + key);
            return null;
        }

        int source = -1;
        try {
            source = Integer.parseInt(results[0]);
        } catch (NumberFormatException e) {
            TXLogUtil.logWarn("[BitmapDescriptor] Failed to get bitmap source from key: " + key);
            return null;
        }

        // Only the four SOURCE_* codes 0 to 3 are accepted, so for example "5-x" returns null.
        if (source < 0 || source > 3) {
            return null;
        }

        return parseTXBitmapInfo(source, results[1]);
    }

    private String getBitmapKey(boolean needSource) {
        String key = null;
        if (mBitmap == null) {
            return " ";
        }
        if (mBitmap.isRecycled()) {
            TXLogUtil.logWarn("[BitmapDescriptor] Warning getBitmapKey is recycled");
        }
        if (needSource) {
            key = SOURCE_BITMAP + SPLITTER + mBitmap.toString();
        } else {
            key = mBitmap.toString();
        }
        // 拼装规则：bmpkey@scale@isFromdrawble ;
        //必须符合 BMP_PATTERN pattern.
        if (mScale < 0) {
            mScale = 0;
            TXLogUtil.logInfo("[BitmapDescriptor] invalid scale:" + mScale + ", for bitmap " + key);
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale, so formatBmpInfo
        // can parse it back.
        key = key + String.format(Locale.US, "@%.2f", mScale);
        key = key + '@';
        key = key + (mIsFromDrawable ? "1" : "0");
        key = key + 'x';

        return key;
    }

    /**
     * Asset and file contents are kept as paths without any check, while a resource content must
     * parse as an int or the result is null.
     */
    private static BitmapDescriptor parseTXBitmapInfo(int source, String content) {
        switch (source) {
            case SOURCE_ASSET:
                return new BitmapDescriptor(content, SOURCE_ASSET);
            case SOURCE_BITMAP:
                return formatBmpInfo(content);
            case SOURCE_FILE:
                return new BitmapDescriptor(content, SOURCE_FILE);
            case SOURCE_RESOURCE:
                int id = -1;
                try {
                    id = Integer.parseInt(content);
                } catch (NumberFormatException e) {
                    TXLogUtil.logWarn("[BitmapDescriptor] Failed to get bitmap info from key: " + content);
                    return null;
                }
                return new BitmapDescriptor(id);
        }
        return null;
    }

    /**
     * Stores the Bitmap under the key without the source prefix, the one formatBmpInfo looks up;
     * it does nothing when no Bitmap is held.
     */
    public void addCache() {
        if (mBitmap != null) {
            BitmapCache.getInstance()
                       .addBitmap(getBitmapKey(false), mBitmap);
        }
    }

    /**
     * Removes the entry written by addCache(), but only for in-memory bitmap descriptors that
     * still hold a Bitmap.
     */
    public void deleteCacheRef() {
        if (mSource != SOURCE_BITMAP) {
            return;
        }
        if (mBitmap == null) {
            return;
        }
        // key未加SOURCE_BITMAP
        BitmapCache.getInstance().removeBitmap(getBitmapKey(false));
    }

    /**
     * Removes the entry under the given key only while this descriptor holds a Bitmap; a null key
     * is ignored.
     */
    public void deleteache(String key) {
        if (key == null) {
            return;
        }
        if (mBitmap != null) {
            BitmapCache.getInstance().removeBitmap(key);
        }
    }

    //按来源创建描述对象的Bitmap。context上下文
    public Bitmap getBitmap(Context context) {
        // Resource, asset and file sources are decoded again on each call, a bitmap source returns
        // the held Bitmap as it is, and a source left at -1 gives null.
        Bitmap bmp = null;
        switch (mSource) {
            case SOURCE_RESOURCE:
                bmp = TXBitmapUtil.loadFromResource(mResId, context);
                break;
            case SOURCE_ASSET:
                // loadFromAssets is tried first, and loadFromRootAssets is used only when it
                // yields null.
                bmp = TXBitmapUtil.loadFromAssets(mAssetID, context);
                if (bmp == null) {
                    bmp = TXBitmapUtil.loadFromRootAssets(mAssetID, context);
                }
                break;
            case SOURCE_FILE:
                bmp = TXBitmapUtil.loadFromPath(mPath);
                break;
            case SOURCE_BITMAP:
                bmp = mBitmap;
                break;
            default:
                bmp = null;
                break;
        }
        return bmp;
    }

    public boolean getIsSrcBlend() {
        return mIsSrcBlend;
    }

    /**
     * 获取描述对象的Key。
     *
     * @return Key。
     */
    public String getKey() {
        // Resource, asset and file keys are "<code>-<value>", so resource 42 gives "0-42". Bitmap
        // keys come from getBitmapKey(true), and a descriptor whose source stayed -1 has a null
        // key, which toString also returns.
        String key;
        switch (mSource) {
            case SOURCE_RESOURCE:
                key = SOURCE_RESOURCE + SPLITTER + Integer.toString(mResId);
                break;
            case SOURCE_ASSET:
                key = SOURCE_ASSET + SPLITTER + mAssetID;
                break;
            case SOURCE_FILE:
                key = SOURCE_FILE + SPLITTER + mPath;
                break;
            case SOURCE_BITMAP:
                key = getBitmapKey(true);
                break;
            default:
                key = null;
                break;
        }
        return key;
    }

    //返回Bitmap的缩放比例，来源于drawable时乘以传入的密度
    public float getScaleForBitmap(float scale) {
        // Example: mScale 2 from a drawable at density 3 gives 6. For non-bitmap sources no
        // constructor sets mScale, so it stays 0.
        if (mSource == SOURCE_BITMAP && mIsFromDrawable) {
            return mScale * scale;
        }
        return mScale;
    }

    //返回描述对象所对应的TXMapBitmap，支持scale、isSrcBlend的设置
    public TXMapBitmap getTXBitmap(Context context, float density) {
        Bitmap bmp = getBitmap(context);
        if (bmp != null && !bmp.isRecycled()) {
            // The loaded Bitmap is kept in mBitmap, so later getTXBitmap(float), addCache and
            // deleteache calls see it, even for resource, asset or file sources.
            mBitmap = bmp;
        } else {
            TXLogUtil.logWarn("Failed getTXBitmap is recycled or null :" + (bmp == null));
            return null;
        }
        TXLogUtil.logTraceWithTag("[TencentMapSDK]", "getTXBitmap scale:" + mScale + ",source:" + mSource + ",bitmap:w:" + bmp.getWidth() + ",h:" + bmp.getHeight() + ",density:" + density);
        TXMapBitmap txMapBmp = new TXMapBitmap(bmp);

        // Only a bitmap source with a positive scale uses its own scale. Every other case, such as
        // a resource image or fromView with scale 0, uses the density.
        if (mSource == SOURCE_BITMAP && getScaleForBitmap(density) > 0) {
            txMapBmp.setScale(getScaleForBitmap(density));
        } else {
            txMapBmp.setScale(density);
        }

        txMapBmp.setIsSrcBlend(mIsSrcBlend);
        return txMapBmp;
    }

    public void setIsSrcBlend(boolean isSrcBlend) {

        mIsSrcBlend = isSrcBlend;
    }

    @Override
    public String toString() {
        return getKey();
    }

    public void addCache(String key) {
        if (key == null) {
            return;
        }
        if (mBitmap != null) {
            BitmapCache.getInstance()
                       .addBitmap(key, mBitmap);
        } else {// cache BitmapDescriptor
            BitmapCache.getInstance()
                       .addDescriptor(key, this);
        }
    }

    /**
     * 创建资产描述对象。
     *
     * @param assets 资产绝对路径。
     */
    public BitmapDescriptor(String assets, int source) {
        // Starts at -1, so any source other than asset or file leaves the descriptor with a null
        // key and a null Bitmap from getBitmap.
        mSource = -1;
        if (source == SOURCE_ASSET) {
            mAssetID = assets;
            mSource = source;
        } else if (source == SOURCE_FILE) {
            mPath = assets;
            mSource = source;
        } else {
            // 数据有误即mSource保持-1
            TXLogUtil.logWarn("[BitmapDescriptor] Invliad source: " + source + "  " + assets);
        }
    }

    //返回描述对象所对应的TXMapBitmap
    public TXMapBitmap getTXBitmap(float density) {
        // Works only on the Bitmap already held, from a bitmap constructor or an earlier
        // getTXBitmap(Context, float); nothing is loaded here.
        if (mBitmap == null || mBitmap.isRecycled()) {
            TXLogUtil.logWarn("Failed getTXBitmap is recycled or null :" + (mBitmap == null));
            return null;
        }
        TXMapBitmap txBmp = new TXMapBitmap(mBitmap);
        float scale = getScaleForBitmap(density);
        // Unlike the Context overload the source is not checked, but non-bitmap sources have
        // mScale 0, so the density is used anyway.
        txBmp.setScale(scale > 0 ? scale : density);
        txBmp.setIsSrcBlend(mIsSrcBlend);
        return txBmp;
    }

    //通过Bitmap生成BitmapDescriptor
    public BitmapDescriptor(Bitmap bitmap) {
        // Scale 0 means the density applies when the image is converted.
        mSource = SOURCE_BITMAP;
        mBitmap = bitmap;
        mScale = 0;
    }

    public BitmapDescriptor(Bitmap bitmap, boolean isFromDrawable, float scale) {
        mSource = SOURCE_BITMAP;
        mBitmap = bitmap;
        mIsFromDrawable = isFromDrawable;
        mScale = scale;
    }

    /**
     * mIsFromDrawable stays false, so this scale is used as given and is not multiplied by the
     * density.
     */
    public BitmapDescriptor(Bitmap bitmap, float scale) {
        mSource = SOURCE_BITMAP;
        mBitmap = bitmap;
        mScale = scale;
    }

}
