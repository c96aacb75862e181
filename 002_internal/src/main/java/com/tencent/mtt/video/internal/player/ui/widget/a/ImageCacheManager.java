/*
 * Keeps one lazily built ImageCache named qimage, made by ImageCacheFactory from the VideoManager
 * application context and the constant 2097152 (2 MiB). Most getters funnel into
 * getImageWithCropMode, filling in sizes of 0, crop on and CROP_MODE_NORMAL as needed. getImage
 * differs: it calls getFromMemory on the cache instead of getImage.
 */
package com.tencent.mtt.video.internal.player.ui.widget.a;

import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.bitmap.BitmapUtils;
import com.tencent.mtt.video.internal.engine.VideoManager;

public class ImageCacheManager
{
    // MAX缓存
    private static final int QIMAGE_MAX_CACHE_SIZE = 2097152;
    
    //单体
    private static ImageCacheManager instance = null;

    //缓存
    ImageCache cache = null;

    /**
     * trimDiskCache runs once, when the instance is built, before any lookup.
     */
    private ImageCacheManager()
    {
        // 通过工厂创建缓存
    	this.cache = ImageCacheFactory.create(VideoManager.getInstance()
                .getApplicationContext(), "qimage", QIMAGE_MAX_CACHE_SIZE);
        this.cache.trimDiskCache();
    }

    public static ImageCacheManager getInstance()
    {
        // The instance is built on the first call and reused afterwards.
        if (instance == null)
        {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    /**
     * 从内存缓存获取cachedImage
     */
    public CachedImage getImage(String key)
    {
        // Passes width and height of 0, crop on and the normal crop mode.
        return this.cache.getFromMemory(key, 0, 0, true, BitmapUtils.CROP_MODE_NORMAL);
    }

    /**
     * 检索缓存
     */
    public CachedImage getImageSized(String key, int width, int height)
    {
        return getImageSizedCrop(key, width, height, true);
    }

    /**
     * 检索缓存
     */
    public CachedImage getImageSizedCrop(String key, int width, int height,
            boolean doCrop)
    {
        return getImageWithCropMode(key, width, height, doCrop,
                BitmapUtils.CROP_MODE_NORMAL);
    }

    /**
     * 检索缓存
     */
    public CachedImage getImageWithCropMode(String key, int width, int height,
            boolean doCrop, int cropMode)
    {
    	CachedImage image = null;
        // A null key returns null without touching the cache; an empty key is passed on.
        if (key == null)
        {
        	// 如果key值为空,则返回
            return null;
        }

        LogUtils.d("QImageManager", "Get : " + key + "(" + width + "," + height
                + ") needCrop? " + doCrop + ",cropMode? " + cropMode);
        image = this.cache.getImage(key, width, height, doCrop, cropMode);
        return image;
    }

    /**
     * 把图片数据保存在缓存中
     */
    public void putImage(String key, byte[] imgData)
    {
        // A null key or null data is dropped silently.
        if (key == null || imgData == null)
        {
            return;
        }
        LogUtils.d("QImageManager", "Put : " + key);
        this.cache.putImage(key, imgData);
    }
    
    /**
     * 默认的检索缓存,固定参数为(key, 0, 0)
     */
	public CachedImage getImageDefault(String key)
	{
		// 调用getImageSized
		return getImageSized(key, 0, 0);
	}

}
