/*
 * Combines a MemoryImageCache of decoded CachedImage objects with a DiskImageCache of raw bytes.
 * Each level stays off until enableMemoryCache or enableDiskCache turns it on, and both return
 * this for chaining. Writes go to disk when disk is enabled and are otherwise decoded into memory.
 * Reads try memory, rejecting an entry whose stored size or crop mode differs from the request,
 * then disk, copying a disk hit into memory; the get and put methods and shrinkOnOom are
 * synchronized on the instance, trimDiskCache is not.
 */
package com.tencent.mtt.video.internal.player.ui.widget.a;

import android.content.Context;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.bitmap.QImageParams;

public class TieredImageCache implements ImageCache
{
    // 一级缓存
	MemoryImageCache memoryCache;    
	
	//二级缓存
    DiskImageCache diskCache;
    
    //是否启用内存缓存
    boolean memEnabled;
    
    //是否启用disk缓存
    boolean diskEnabled;
    
    //缓存名
    String cacheName;

    // 构造时设置cacheName
    public TieredImageCache(String name)
    {
        // Only the name is set; both levels start disabled, with null caches, until the enable
        // methods are called.
        this.cacheName = name;
    }
    
    /*
     * 保存图片数据,优先保存到disk中
     */
    @Override
    public synchronized void putImage(String key, byte[] imageData)
    {
    	// With disk enabled, bytes go only to the DiskImageCache, and the MemoryImageCache is
    	// filled later by a read.
    	if (diskEnabled)
    	{
    		// 保存到disk中
            this.diskCache.putImage(key, imageData);
    	}
    	else if (memEnabled)
    	{
    		// 创建一个位图缓存对象
    		CachedImage value = null;
    		
    		// If decoding runs out of memory, the memory cache is shrunk and the image is not
    		// stored; other failures are logged and skipped.
    		try
    		{
    			// 创建一个位图缓存对象
    			value = new CachedImage(imageData);
    		}
    		catch (OutOfMemoryError envy)
    		{
    			// 如果内存溢出
    			shrinkOnOom();
    			value = null;
    		}
    		catch (Exception e)
    		{
    			// 其他问题
    			e.printStackTrace();
    			value = null;
    		}
    		
    		// 缓存数据不空,添加到内存缓存中
    		if (value != null)
    		{
    			this.memoryCache.put(key, value);
    		}
    	}
    }
    
    /*
     * 获取图片,优先内存缓存->disk缓存
     */
    @Override
    public synchronized CachedImage getImage(String key, int width,
            int height, boolean doCrop, int cropMode)
    {
        CachedImage image = null;
        if (memEnabled)
        {
        	// 从一级缓存获取数据
            image = this.memoryCache.get(key);
            // A width or height of 0 accepts any cached image, and so do images without params.
            // Otherwise a width, height or crop-mode mismatch skips the cached bitmap and falls
            // through to disk.
            if (image != null && width > 0 && height > 0)
            {
                QImageParams params = image.getParams();
                if ((params != null) && (width != params.mWidth || height != params.mHeight || cropMode != params.mCropMode))
                {
                    image = null;
                }
            }
        }

        // 一级缓存没有,从二级缓存获取
        if (image == null && diskEnabled)
        {
            // OutOfMemoryError shrinks the memory cache and other exceptions are logged; either
            // way image stays null, so the call returns a miss.
            try
            {
                image = diskCache.getImage(key, width, height, doCrop, cropMode);
            }
            catch (OutOfMemoryError e)
            {
            	// 例外处理
                shrinkOnOom();
            }
            catch (Exception e)
            {
            	// 例外处理
                e.printStackTrace();
            }

            // 如果保存到一级缓存
            if (memEnabled && image != null)
            {
                // A disk hit is stored in memory under the same key, so the next matching read is
                // served from memory.
                this.memoryCache.put(key, image);
            }
        }

        // 输出打印Log
        LogUtils.d("QImageCache", toString());
        return image;
    }
    
    // 启动内存缓存
    public TieredImageCache enableMemoryCache(long size, long safeSize)
    {
    	// 设置是否启用开关
    	this.memEnabled = (size != 0L);

    	// 如果启动
        if (this.memEnabled)
        {
        	// 创建Lru
            this.memoryCache = new MemoryImageCache(this.cacheName, safeSize);
        }
        
        // size only decides whether this level is on, and any nonzero value enables it, negative
        // included; the MemoryImageCache itself is built from safeSize.
        return this;
    }
    
    /**
     * 启动disk缓存
     */
    public TieredImageCache enableDiskCache(Context context, long maxCount,
            long maxSize, long diskSafeSize, long maxDiskSize)
    {   
    	// 设置是否启用开关
    	this.diskEnabled = (maxCount != 0L);

    	// 如果启动
        if (this.diskEnabled)
        {
        	// 创建Disk
            this.diskCache = new DiskImageCache(context, this.cacheName,
                    maxSize, diskSafeSize, maxDiskSize);
        }
        
        // maxCount only decides whether disk is on, while maxSize becomes the DiskImageCache's
        // memory-layer size, so a maxSize of 0 or less gives it no memory layer.
        return this;
    }

    // 修剪硬盘缓存
    @Override
    public void trimDiskCache()
    {
        // With disk disabled diskCache is null, so this guard is required; shrinkDir gets the
        // maximum and safe sizes held by the DiskImageCache.
        if (this.diskEnabled)
        {
            FileUtils.shrinkDir(diskCache.getCacheDir(), diskCache.getMaxDiskSize(), diskCache.getDiskSafeSize());
        }
    }
    
    /*
     * 从内存获取图片
     */
    @Override
    public synchronized CachedImage getFromMemory(String key, int width,
            int height, boolean doCrop, int cropMode)
    {
    	CachedImage image = null;
        // Does the same memory check as getImage but never falls back to disk; with memory
        // disabled it always returns null.
        if (memEnabled)
        {
        	// 从一级缓存获取数据
            image = memoryCache.get(key);
            if (image != null && width > 0 && height > 0)
            {
            	// 尺寸或裁剪模式不一致时丢弃
                QImageParams mParams = image.getParams();
                if ((mParams != null) && (width != mParams.mWidth
                        || height != mParams.mHeight || cropMode != mParams.mCropMode))
                {
                    image = null;
                }
            }
        }
        return image;
    }
    
    /**
     * OOM时候动态调整内存缓存使Lru缩小
     */
    public synchronized void shrinkOnOom()
    {
        LogUtils.d("dalvikvm", "shrinkCacheWhenOOM,maxMemory = "
                + Runtime.getRuntime().maxMemory());
        LogUtils.d("dalvikvm", "shrinkCacheWhenOOM,freeMemory = "
                + Runtime.getRuntime().freeMemory());
        
        // 缩小内存缓存
        if (this.memoryCache != null)
        {
            // Only the memory level is shrunk; if memory was never enabled, memoryCache is null
            // and only the log lines run.
            this.memoryCache.shrink(0.0F, 0.4F);
        }
        LogUtils.d("dalvikvm", "after,shrinkCacheWhenOOM,freeMemory = "
                + Runtime.getRuntime().freeMemory());
    }

    /**
     * 重写ToString()函数
     */
    @Override
    public String toString()
    {
        StringBuilder b = new StringBuilder();
        // With memory disabled this returns an empty string; getImage logs the result on every
        // call.
        if (memEnabled)
        {
        	// 拼接一级缓存策略
            b.append("Cache[" + cacheName + "] Statistics : \n");
            b.append("L1 Count : " + memoryCache.getCount() + "\n");
            b.append("L1 Size : " + memoryCache.getSize() + "\n");
            b.append("L1 Hits : " + memoryCache.hitCount + "\n");
            b.append("L1 Miss : " + memoryCache.missCount + "\n");
            b.append("L1 HIT Rate : "
                    + (memoryCache.hitCount / (memoryCache.hitCount + memoryCache.missCount)) + "\n");
        }
        return b.toString();
    }
}
