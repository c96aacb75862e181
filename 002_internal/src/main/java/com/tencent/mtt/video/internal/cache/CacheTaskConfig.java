/*
 * Persists the state of one video cache task in a binary file read and written with
 * RandomAccessFile, with Referer and Cookie kept apart in a config.prop file in the same
 * directory. saveToFile stores the properties first, then writes a Version header, a fixed run of
 * ASCII markers each followed by its value, and then every SegmentInfo record to the end of the
 * file. loadFromFile walks the same layout in the same order, skipping each marker by its byte
 * length, and reads segments until EOF; both log failures and return false.
 */
package com.tencent.mtt.video.internal.cache;

import android.text.TextUtils;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.bubble.VideoUtils;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class CacheTaskConfig
{
	/**
	 * One segment record: a modified UTF-8 name followed by three longs, always in this order, so
	 * a name of n bytes makes a record of 2 + n + 24 bytes.
	 */
	public static class SegmentInfo
	{
		public String name;
		public long start;
		public long end;
		public long duration;
		
		public void write(RandomAccessFile raf) throws IOException
		{
			raf.writeUTF(name);
			raf.writeLong(start);
			raf.writeLong(end);
			raf.writeLong(duration);
		}
		
		/**
		 * EOF anywhere inside the record returns null, which ends the list; a record cut short at
		 * the end of the file is dropped, not returned half-filled.
		 */
		public static SegmentInfo read(RandomAccessFile raf) throws IOException
		{
			SegmentInfo seg = null;
			try {
				seg = new SegmentInfo();
				seg.name = raf.readUTF();
				seg.start = raf.readLong();
				seg.end = raf.readLong();
				seg.duration = raf.readLong();
			} catch (EOFException e) {
				// end of the segment list
				seg = null;
			}
			return seg;
		}
	}

	
	public int segmentCount;
	public int inDownloaderModel;
    
	public String url;
	public long totalSize;
	public long downloadedSize;
	public int downloadedSegments;
	public long costTime;
	public List<SegmentInfo> segments = new LinkedList<SegmentInfo>();
	/**
	 * Set by loadConfig when config.prop holds a Referer; saveConfig always stores that key, empty
	 * when referer is null, so any file saved here sets it on the next load.
	 */
	public boolean hasReferer = false;
	public boolean hasVersion = false;
	private void loadConfig(File f) {
		File parentFile = f.getParentFile();
		File pp = new File(parentFile, "config.prop");
		if(pp.exists()) {
			Properties p = VideoUtils.loadProperties(pp);
			if(p != null) {
				Object o = p.get("Referer");
				if(o instanceof String) {
					referer = (String) o;
					hasReferer = true;
				}
				
				o = p.get("Cookie");
				if(o instanceof String) {
					cookie = (String) o;
				}
			}
		}
	}
	
	public String referer = null;
	public String cookie = null;
	/**
	 * A null referer is turned into an empty string on the field itself, so after a save referer
	 * is not null; Cookie is stored only when non-empty.
	 */
	private void saveConfig(File f) {
		File parentFile = f.getParentFile();
		File pp = new File(parentFile, "config.prop");
		Properties p = new Properties();
		if(referer == null) referer = "";
		p.put("Referer", referer);
		if(!TextUtils.isEmpty(cookie)) {
			p.put("Cookie", cookie);
		}
		VideoUtils.storeProperties(pp.getAbsolutePath(), p);
	}

	public boolean loadFromFile(File f)
	{
		boolean ret = false;
		if (f.exists())
		{
			loadConfig(f);
			RandomAccessFile raf = null;
			try
			{
				raf = new RandomAccessFile(f, "rw");
				try
				{
					// If the first UTF string is anything other than the header, or reading it
					// throws, hasVersion stays false and the catch lets reading go on.
					String ver = raf.readUTF();
					if ("Version:".equals(ver)){
						raf.readLong();
						hasVersion = true;
					}
				
				} 
				catch (Exception e) {
					// files without a version header are read from the start
				}
				// Undo whatever the header probe consumed so the markers are read from byte 0.
				if(!hasVersion) {
					raf.seek(0);
				}
				// writeBytes wrote one byte per marker character, so skipping the marker's length
				// lands on its value; for example the 10-byte TotalSize: marker is followed by an
				// 8-byte long.
				raf.skipBytes("VideoURL:".length());
				url = raf.readUTF();
				raf.skipBytes("Cookie:".length());
				// Cookie and Etag values are read only to move past them; saveToFile always writes
				// them empty, and the cookie in use comes from config.prop.
				raf.readUTF();
				
				raf.skipBytes("Etag:".length());
				raf.readUTF();
				
				raf.skipBytes("TotalSize:".length());
				totalSize = raf.readLong();
				
				raf.skipBytes("NumOfSegments:".length());
				segmentCount = raf.readInt();
				raf.skipBytes("InDownloaderModel:".length());
				inDownloaderModel = raf.readInt();
				raf.skipBytes("DownloadedSize:".length());
				downloadedSize = raf.readLong();			
				raf.skipBytes("DownloadedSegments:".length());
				downloadedSegments = raf.readInt();
				raf.skipBytes("CostTime:".length());
				costTime = raf.readLong();

				// Cleared first so a repeated load does not append to an earlier list.
				segments.clear();
				SegmentInfo seg;
				do
				{
					seg = SegmentInfo.read(raf);
					if(seg != null)
						segments.add(seg);
				} while (seg != null);
				
				ret = true;
				
			}
			catch (Exception e)
			{
				LogUtils.e("WonderCacheTaskConfig", e);
			}finally{
				FileUtils.closeQuietly(raf);
			}			
		}

		
		return ret;
	}
	
	/**
	 * Opened in "rw" mode; after writing, the file is cut to the written length so no old bytes
	 * remain after the new layout.
	 */
	public boolean saveToFile(File f)
	{
		saveConfig(f);
		RandomAccessFile raf = null;
		boolean ret = false;
		try
		{
			raf = new RandomAccessFile(f, "rw");
			
			raf.writeUTF("Version:");
			// The reader reads this long and discards it without checking it.
			raf.writeLong(53);
			
			raf.writeBytes("VideoURL:");
			raf.writeUTF(url);
			
			raf.writeBytes("Cookie:");
			raf.writeUTF("");
			
			raf.writeBytes("Etag:");
			raf.writeUTF("");
			
			raf.writeBytes("TotalSize:");
			raf.writeLong(totalSize);
			
			raf.writeBytes("NumOfSegments:");
			raf.writeInt(segmentCount);
			
			raf.writeBytes("InDownloaderModel:");
			raf.writeInt(inDownloaderModel);
			
			raf.writeBytes("DownloadedSize:");
			raf.writeLong(downloadedSize);
			
			raf.writeBytes("DownloadedSegments:");
			raf.writeInt(downloadedSegments);
			
			raf.writeBytes("CostTime:");
			raf.writeLong(costTime);
			
			for(SegmentInfo seg: segments) {
				seg.write(raf);
			}
			raf.setLength(raf.getFilePointer());
			
			ret = true;
		}
		catch (Exception e)
		{
			LogUtils.e("WonderCacheTaskConfig", e);
		}finally{
			FileUtils.closeQuietly(raf);
		}
			
		return ret;
	}
}
