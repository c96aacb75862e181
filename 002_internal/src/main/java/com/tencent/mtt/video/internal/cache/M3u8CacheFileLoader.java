/*
 * Copies a playlist file saved in the file manager's cache directory into the manager's downloader
 * stream, so a cached copy can be served instead of a fetch. It returns true only when a non-empty
 * file was read without an IOException.
 */
package com.tencent.mtt.video.internal.cache;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class M3u8CacheFileLoader
  implements CacheRequest.Loadable
{
  M3u8CacheFileLoader(M3u8FileManager fileManager, String url)
  {
    this.owner = fileManager;
    this.url = url;
  }
  
  @Override
  public boolean loadCachedFile()
  {
    // The copy runs under the monitor of the manager's owner.
    synchronized (this.owner.owner)
    {
      // Bytes are appended to whatever the stream already holds, and a read error can leave part
      // of the file appended.
      ByteArrayOutputStream output = (ByteArrayOutputStream)this.owner.m3u8Downloader.getStream();
      File file = new File(this.owner.cachePath, this.owner.m3u8FileName);
      if ((file.exists()) && (file.length() > 0L))
      {
        BufferedInputStream input = null;
        try
        {
          input = new BufferedInputStream(new FileInputStream(file));
          byte[] buffer = new byte[1024];
          int count;
          do
          {
            // The file is read in 1024-byte chunks until read returns a count of 0 or less.
            count = input.read(buffer);
            if (count > 0) {
              output.write(buffer, 0, count);
            }
          } while (count > 0);
          LogUtils.d("M3U8LocalFileMgr", "m3u8 file[" + file.getAbsolutePath() + "] is cached for url:" + this.url);
          return true;
        }
        catch (IOException e)
        {
          return false;
        }
        finally
        {
          FileUtils.closeQuietly(input);
        }
      }
      return false;
    }
  }
  
  final String url;
  
  final M3u8FileManager owner;
}
