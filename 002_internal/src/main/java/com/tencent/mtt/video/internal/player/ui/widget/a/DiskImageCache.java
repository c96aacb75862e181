/*
 * Caches image bytes in files named by the MD5 of each key, with an optional LruIndex memory layer
 * in front. getImage checks memory first, then disk, puts a disk hit back into memory and decodes
 * the bytes into a CachedImage. Entries that are missing, empty or fail to decode are removed from
 * both layers. putImage writes to memory and to disk, and remove clears both.
 */
package com.tencent.mtt.video.internal.player.ui.widget.a;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.export.basemoduleforexternal.Md5Utils;
import com.tencent.mtt.video.internal.bubble.VideoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DiskImageCache extends BaseImageCache
{
	// 是否有memoryLayer
	boolean hasMemoryLayer;
	// memoryIndex
	LruIndex memoryIndex;

	/**
	 * A maxMemSize of 0 or below turns off the memory layer and leaves memoryIndex null, so every
	 * member checks hasMemoryLayer first; diskSafeSize and maxDiskSize are only stored here.
	 */
	public DiskImageCache(Context context, String cacheName, long maxMemSize,
			long diskSafeSize, long maxDiskSize)
	{
		// 判断是否启用
		this.hasMemoryLayer = (maxMemSize > 0);
		if (hasMemoryLayer)
		{
			// 如果有内存缓存
			memoryIndex = new LruIndex(cacheName, maxMemSize);
		}
		this.cacheName = cacheName;
		this.diskSafeSize = diskSafeSize;
		this.maxDiskSize = maxDiskSize;
		
		// 创建目录
		this.cacheDir = FileUtils.createDir(FileUtils.getAppCacheDir(context), this.cacheName);
	}

	public CachedImage getImage(String key, int width, int height,
			boolean doCrop, int cropMode)
	{
		LogUtils.d("QImageL2Cache", "Get : " + key);
		byte[] buffer = null;
		if (hasMemoryLayer)
		{
			// 如果有内存缓存
			buffer = memoryIndex.get(key);
		}

		// Memory is keyed by the raw key, disk by its MD5 string.
		if (buffer == null)
		{
			// 如果没有缓存,从磁盘加载
			buffer = loadFromDisk(Md5Utils.getMD5(key));
		}

		CachedImage image = null;
		// A zero-length buffer counts as a miss, the same as null.
		if (buffer != null && buffer.length != 0)
		{
			if (hasMemoryLayer)
			{
				// 添加到缓存
				memoryIndex.put(key, buffer);
			}

			// 构造缓存对象
			LogUtils.d("QImageL2Cache", "Len(" + buffer.length + ") : " + key);
			image = new CachedImage(buffer, width, height, doCrop, cropMode);
			// Bytes that do not decode to a bitmap are dropped from both layers, including the
			// memory entry just added, so later lookups do not decode them again.
			if (image.getBitmap() == null)
			{
				// 如果无数据,则从缓存中删除
				remove(key);
				image = null;
			}
		}
		else
		{
			// 如果没有,则从缓存清除本地数据
			remove(key);
			// A miss also calls remove, which clears any memory entry and deletes nothing when no
			// file exists.
			image = null;
		}

		return image;
	}

	/**
	 * 从缓存删除对应的数据
	 */
	public void remove(String key)
	{
		if (hasMemoryLayer)
		{
			memoryIndex.remove(key);
		}
		
		// Md5
		String md5 = Md5Utils.getMD5(key);
		// 组装完整路径
		File oldFile = new File(cacheDir, md5);
		if (oldFile.exists())
		{
			oldFile.delete();
		}
	}

	public void putImage(String key, byte[] data)
	{
		// Null data is ignored, so nothing is written to either layer.
		if (data != null)
		{
			LogUtils.d("QImageL2Cache", "Put : " + key);
			if (hasMemoryLayer)
			{
				// 有内存缓存,添加到内存
				memoryIndex.put(key, data);
			}

			// Md5
			String md5 = Md5Utils.getMD5(key);
			// 保存到disk中
			saveToDisk(md5, data);
		}
	}

	/**
	 * 保存数据到硬盘
	 */
	void saveToDisk(String nameKey, byte[] data)
	{
		LogUtils.d("QImageL2Cache", "saveIntoDisk : " + nameKey);
		
		if (TextUtils.isEmpty(nameKey))
		{
			return;
		}
		
		// 创建一个新的文件
		File dataFile = new File(cacheDir, nameKey);
		FileOutputStream fo = null;
		
		// Any write failure deletes the file, so a later loadFromDisk cannot read partly written
		// bytes.
		try
		{
			// When openLockedStream returns null, nothing is written and no error is raised.
			fo = VideoUtils.openLockedStream(dataFile, false);
			if (fo != null)
			{
				// 写
				fo.write(data, 0, data.length);
				fo.flush();
				// 关流
				fo.close();
				fo = null;
			}
		}
		catch (Exception e)
		{
			// 如果例外,则从硬盘中删除文件
			dataFile.delete();
			
			e.printStackTrace();
			LogUtils.e("QImageL2Cache", e);
		}
		finally
		{
			if (fo != null)
			{
				try
				{
					fo.close();
				}
				catch (IOException ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * 从硬盘加载数据
	 */
	byte[] loadFromDisk(String nameKey)
	{
		// Returns null when the file is absent, on any exception and on OutOfMemoryError while
		// reading; getImage treats each of these as a miss.
		FileInputStream fi = null;
		
		byte[] buffer = null;
		
		try
		{
			// 创建file
			File dataFile = new File(cacheDir, nameKey);
			// 文件存在则读取内容
			if (dataFile.exists())
			{
				LogUtils.d("QImageL2Cache", "Found : " + dataFile.getName());
				// 创建输入流
				fi = new FileInputStream(dataFile);
				// 把流数据读入buffer中
				buffer = VideoUtils.readStreamToBytes(fi);
			}
			else
			{
				LogUtils.d("QImageL2Cache", "Not Found : " + dataFile.getName());
			}
		}
		catch (Exception e)
		{
			// 例外处理
			LogUtils.d("QImageL2Cache", e.getMessage());
		}
		catch (OutOfMemoryError envy)
		{
			// 例外处理
			envy.printStackTrace();
		}
		finally
		{
			// 流关闭
			if (fi != null)
			{
				try
				{
					fi.close();
				}
				catch (Exception e)
				{
					// 例外处理
					e.printStackTrace();
				}
			}
		}
		
		return buffer;
	}
}
