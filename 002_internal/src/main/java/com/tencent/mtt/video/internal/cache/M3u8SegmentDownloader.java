/*
 * Downloads one segment of an M3U8 playlist through a CacheRequest and stores it in a
 * CacheStorage, either a .qbdltmp file renamed to its final name on completion or a memory cache.
 * startDownload resolves the URI and starts the request with this object as tag and listener;
 * received bytes reach onWriteData, which creates the cache lazily and updates the owner's
 * progress. Completion, error and progress callbacks each lock the owner's task and report back to
 * the owner.
 */
package com.tencent.mtt.video.internal.cache;

import android.os.Bundle;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.cache.crypto.CipherParams;

import java.io.File;
import java.io.IOException;

public class M3u8SegmentDownloader implements CacheRequest.DownloadListener
{
	public boolean inMemory;
	public M3u8CacheOwner owner;
	public String uri;
	public String fileName;
	public String cacheDir;
	public double duration;
	
	public CacheRequest task;
	public CacheStorage cache;
	public long cachedLength;

	private static final int IDLE = 0;
	public static final int DOWNLOADING = 1;
	private static final int ERROR = 2;
	public static final int FINISHED = 3;
	public int state = IDLE;
	public int type = 0;
	public String key;
	public CipherParams cipher;
	public boolean explicitIv;
	public boolean discontinuity;

	/**
	 * A null or blank key stays null; explicitIv is kept only for a non-zero type; cipher is kept
	 * only when its method is AES-128 in any letter case.
	 */
	public M3u8SegmentDownloader(boolean inMemory, String uri, String fileName,
			String cacheDir, double duration, String key, int type, boolean explicitIv, CipherParams cipher) {
		this.type = type;
		this.inMemory = inMemory;
		this.uri = uri;
		this.fileName = fileName;
		this.cacheDir = cacheDir;
		this.duration = duration;
		if ((key != null) && (!key.trim().equals("")))
			this.key = key.trim();
		if (type != 0) {
			this.explicitIv = explicitIv;
		}
		if ((cipher != null) && (cipher.getMethod().equalsIgnoreCase("AES-128")))
			this.cipher = cipher;
	}

	/**
	 * Reads are not served through this listener; every call returns -1.
	 */
	@Override
	public int onReadData(CacheRequest request, byte[] buff, int offset, int length, long pos) throws IOException
	{
		return -1;
	}

	public int read(byte[] buffer, int offset, int length) throws IOException
	{
		return this.cache.read(buffer, offset, length);
	}

	@Override
	public void onMessage(int what, String msg, Bundle ext)
	{
		this.owner.task.setStatusInfo(what, msg, ext);
	}

	@Override
	public void onDownloadCompleted(CacheRequest request)
	{
		synchronized (this.owner.task)
		{
			if (request.getState() != CacheRequest.State.STOPPED)
			{
				LogUtils.d("M3U8WonderCacheTask", "M3U8CacheSegmentDownloader onDownloadCompleted:" + this.uri + ", segement:" + this.fileName);
				if (!this.inMemory)
				{
					// Only a file-backed cache writes to the temp file; it is renamed only when no
					// final file exists, so an existing final file is not overwritten.
					File tmp = new File(this.cacheDir, this.fileName + ".qbdltmp");
					File f = new File(this.cacheDir, this.fileName);
					if ((!f.exists()) && (tmp.exists()))
					{
						boolean renameRet = tmp.renameTo(f);
						LogUtils.d("M3U8WonderCacheTask", "rename from:" + tmp.getName() + " to " + f.getName() + ", ret:" + renameRet);
					}
				}
				
				if(cache != null) {
					cache.complete = true;
				}
				
				// Whether the request finished is read before task is cleared, since the owner
				// needs it after this downloader drops the request.
				boolean taskFinished = false;
				if (this.task != null) {
				    taskFinished = this.task.isFinished();
				}
				this.task = null;
				this.state = FINISHED;
				this.owner.onSegmentCompleted(this, taskFinished);
			}
		}
	}

	@Override
	public void onDownloadError(CacheRequest request, int errorCode, String errorInfo)
	{
		LogUtils.d("M3U8WonderCacheTask", "M3U8CacheSegmentDownloader onError:" + errorInfo + ", error=" + errorCode);
		synchronized (this.owner.task)
		{
			// Removal from the owner's list happens for a STOPPED request as well; only the rest
			// is skipped then.
			this.owner.downloaders.remove(this);
			if (request.getState() != CacheRequest.State.STOPPED)
			{
				request.cancel();
				this.state = ERROR;
				closeCache();
				this.task = null;
				this.owner.onSegmentError(this, errorCode, errorInfo);
			}
		}
	}

	@Override
	public void onProgress(CacheRequest request, long total, String msg)
	{
		synchronized (this.owner.task)
		{
			// fileSize is updated on every call, including a total of -2; only other totals on a
			// request that is not STOPPED push the HTTP status and task info.
			this.owner.task.fileSize = total;
			if ((total != -2) && (request.getState() != CacheRequest.State.STOPPED))
			{
				this.owner.task.setHttpStatus(request.getHttpStatus());
				this.owner.task.notifyTaskInfo();
			}
		}
	}

	public void closeCache()
	{
		LogUtils.d("M3U8WonderCacheTask", "closeCache:" + this.fileName);
		if (this.cache != null)
		{
			// Nulling the field makes the next onWriteData create a fresh cache.
			this.cache.close();
			this.cache = null;
		}
	}
	
	/**
	 * A non-empty final file is reused as a complete cache; otherwise an empty final file is
	 * deleted and a fresh .qbdltmp file cache or, when canUseFileCache is false, a memory cache is
	 * made, with inMemory set to match, which later decides whether onDownloadCompleted renames.
	 */
	public void createCache(boolean canUseFileCache) {
		File f = new File(this.cacheDir, this.fileName);
		if (f.exists() && (f.length() > 0L)) {
			LogUtils.d(TAG, "createCache, Cache existed, use FileRWCache for segment:" + this.fileName);
			this.cache = new UsbStorageManager(f, false);
			this.cache.complete = true;
		} else {
			if ( f.exists()){ 
				f.delete();
			}
			
			if (canUseFileCache) {
				LogUtils.d(TAG, "createCache, use FileRWCache for segment:" + this.fileName);
				this.inMemory = false;
				
				File tmp = new File(this.cacheDir, this.fileName + ".qbdltmp");
				if ( tmp.exists() ) {
					tmp.delete();
				}
				
				this.cache = new UsbStorageManager(tmp, false);
			} else {
				LogUtils.d(TAG, "createCache, Use MemoryCache for segment:" + this.fileName + "," + this);
				this.inMemory = true;
				this.cache = new MemoryCache();
				
			}
		}
		
		if( this.state == FINISHED) {
			this.cache.complete = true;
		}
	}

	@Override
	public boolean shouldRetry()
	{
		return false;
	}

	@Override
	public int onWriteData(CacheRequest request, byte[] buff, int offset, int length, long pos) throws IOException {

		int written = 0;
		boolean hasJunkInfo = false;
		synchronized (this.owner.task) {
			if (request.getState() == CacheRequest.State.STOPPED) {
				return -1;
			}
			M3u8SegmentDownloader downloader = (M3u8SegmentDownloader) request
					.getTag();
			
			boolean needCreateCache = false;
			try {
				if (downloader.cache == null) {
				    needCreateCache = true;
					// The cache is created on the first block of data and uses a file only when
					// the owner's task reports enough space.
					downloader.createCache(this.owner.task.hasEnoughSpace());
				}
				
				written = downloader.read(buff, offset, length);
				
                if(downloader.inMemory) {
                    // A true result is kept so the -21051 notification is sent after the lock is
                    // released.
                    hasJunkInfo = this.owner.task.setUseFileCache(false);
                }
				
				this.owner.downloadedBytes += written;
				this.owner.updateProgress();
			} catch (IOException e) {
				LogUtils.e("M3U8Cache", e);
                // a freshly created file cache failed: fall back to memory once
                if (needCreateCache && !downloader.inMemory) {
                    downloader.closeCache();
                    downloader.createCache(false);
                    hasJunkInfo = this.owner.task.setUseFileCache(false);
                    // If this retried read throws as well, the IOException leaves the method.
                    written = downloader.read(buff, offset, length);
                    this.owner.downloadedBytes += written;
                    this.owner.updateProgress();
                } else {
                    // Any other failure, including one from a cache that already existed, ends the
                    // segment through onDownloadError and stops the write with -1.
                    onDownloadError(request, -21018, VideoUtils.getStackTraceString(e));
                    return -1;
                }
			}
		}

		if( hasJunkInfo) {
		    this.owner.task.notifyError(-21051, "");
		}

		if (written > 0) {
			this.owner.task.notifyDataReceived(written);
		}
		return written;
	}

	public int write(byte[] buff, int offset, int length) throws IOException
	{
		return this.cache.write(buff, offset, length);
	}

	public void startDownload()
	{
		if (!this.uri.startsWith("file:/"))
			try
			{
				this.uri = this.owner.task.m3u8Uri.resolve(this.uri).toString();
			}
			catch (Exception e)
			{
				LogUtils.e("M3U8Cache", e);
				if (this.uri.startsWith("/"))
				{
					String host = "http://" + this.owner.task.m3u8Uri.getHost();
					int port = this.owner.task.m3u8Uri.getPort();
					if (port != 80 && port != -1)
						host = host + ":" + port;
					this.uri = host + this.uri;
				}
			}
		LogUtils.d("M3U8Cache", "startDownloadSegment:" + this.fileName);

		// Any previous cache is closed so the first onWriteData of the new request builds a new
		// one.
		closeCache();
		this.state = DOWNLOADING;

		this.task = this.owner.task.storage.createCacheRequest(this.uri, null, 0L, -1L);
		this.task.setTag(this);
		this.task.setDownloadListener(this);
		this.task.setHeaders(this.owner.task.headers);
		this.task.setWriteListener(new SegmentWriteListener(this));
		this.task.start();
	}

	public void cancelDownload()
	{
		if (this.task != null)
		{
			this.task.cancel();
			this.state = IDLE;
			this.task = null;
		}
	}

	/**
	 * Only a DOWNLOADING segment is checked: a non-empty final file marks it FINISHED as a file
	 * cache and records its length, while an empty one is deleted; the cache is closed in both
	 * cases.
	 */
	public boolean checkLocalCache()
	{
		LogUtils.d("M3U8WonderCacheTask", "checkLocalCache fileName:" + this.fileName + " mURI:" + this.uri);
		boolean ret = false;
		if (this.state == DOWNLOADING)
		{
			File f = new File(this.cacheDir, this.fileName);
			closeCache();
			if ((f.exists()) && (f.length() > 0L))
			{
				this.cachedLength = f.length();
				this.inMemory = false;
				this.state = FINISHED;
				LogUtils.d("M3U8WonderCacheTask", "checkLocalCache: [" + this.uri + "," + this.fileName + "] is cached");
				ret = true;
			}
			else if (f.exists()) {
				f.delete();
			}
		}
		return ret;
	}

	private static final String TAG = "M3U8WonderCacheTask";
}
