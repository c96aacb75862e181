/*
 * Downloads an M3U8 playlist into memory, keeps a copy on disk and parses it for an M3u8CacheTask.
 * startDownloadM3U8 creates a CacheRequest that writes into a byte buffer and calls back into this
 * object as its DownloadListener. onWriteData fills the buffer, onProgress moves the task state
 * and playlist URI to the final jump URL, and onDownloadCompleted saves and parses the bytes. A
 * master playlist leads to one variant being downloaded the same way, while a media playlist is
 * turned into segment and key downloaders handed to the owner. After that, readBuffer streams the
 * stored playlist bytes out in order. Download callbacks lock on the owner object.
 */
package com.tencent.mtt.video.internal.cache;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTask;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTaskOwner;
import com.tencent.mtt.video.export.basemoduleforexternal.Md5Utils;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.cache.m3u8.M3u8ParseException;
import com.tencent.mtt.video.internal.cache.m3u8.M3u8Playlist;
import com.tencent.mtt.video.internal.cache.m3u8.M3u8Segment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class M3u8FileManager
  implements CacheRequest.DownloadListener
{
  /**
   * Raw bytes of the most recently completed playlist download. They are replaced on every
   * completion, so after a variant redirect they hold the child playlist, which readBuffer serves
   * once parsed is true.
   */
  private byte[] m3u8Bytes;
  private int readPosition;
  /**
   * Set only when a media playlist has been turned into segment downloaders; readBuffer returns 0
   * until then, and cancel and clearCache reset it.
   */
  private boolean parsed;
  /**
   * MD5 hex of the current URI plus ".m3u8", recomputed whenever the URI switches to a variant.
   */
  String m3u8FileName;
  private String tempFileName = "temp.m3u8";
  private URI uri;
  String cachePath;

M3u8CacheTask owner;
  CacheRequest m3u8Downloader;

  public M3u8FileManager(M3u8CacheTask owner, URI m3u8Uri, String cachePath)
  {
    this.owner = owner;
    this.uri = m3u8Uri;
    this.cachePath = cachePath;
    m3u8FileName = (Md5Utils.getMD5(this.uri.toString()) + ".m3u8");
    this.parsed = false;
    deleteTempFile();
  }

  /**
   * Percent-encodes, as UTF-8 and one character at a time, everything except ASCII letters, digits
   * and :/=?&%. so existing %XX escapes and the URL structure pass through; "a b/é" becomes
   * "a+b/%C3%A9" because URLEncoder turns a space into "+".
   */
  public static String encodeUrl(String url)
  {
    StringBuffer sb = new StringBuffer();
    for (int idx = 0; idx < url.length(); idx++)
    {
      char ch = url.charAt(idx);
      if (((ch < '0') || (ch > '9')) && ((ch < 'a') || (ch > 'z')) && ((ch < 'A') || (ch > 'Z')) && (":/=?&%.".indexOf(ch) < 0))
        try
        {
          sb.append(URLEncoder.encode(new StringBuilder().append("").append(ch).toString(), "utf-8"));
        }
        catch (UnsupportedEncodingException e)
        {
          sb.append(ch);
        }
      else
        sb.append(ch);
    }
    return sb.toString();
  }

  private void parseM3U8(InputStream is)
    throws IOException, M3u8ParseException
  {
    LogUtils.d("M3U8LocalFileMgr", "begin parseM3U8");
    M3u8Playlist playlist = M3u8Playlist.parse(is);
    List variants = playlist.getSegments();
    if ((variants == null) || (variants.isEmpty()))
    {
      LogUtils.d("M3U8LocalFileMgr", "parseM3U8 error, no element found");
      owner.onCacheError2(-21014, "");
      return;
    }
    M3u8Segment first = (M3u8Segment)variants.get(0);
    // A positive bandwidth on the first entry's stream info marks a master playlist, whose entries
    // are variant playlists rather than media segments.
    if ((first.streamInfo != null) && (first.streamInfo.bandwidth > 0))
    {
      LogUtils.d("M3U8LocalFileMgr", "处理嵌套m3u8");
      M3u8Segment segment = M3u8Playlist.selectVariant(variants, 0);
      if ((segment == null) || (segment.streamInfo == null))
      {
        LogUtils.d("M3U8LocalFileMgr", "没有选择到有效的子m3u8");
        owner.onCacheError2(-21015, "");
      }
      else
      {
        LogUtils.d("M3U8LocalFileMgr", "选择的子m3u8的bandwidth=" + segment.streamInfo.bandwidth);
        // The variant URI may be relative, so it is resolved against the current playlist URI; the
        // owner's URI and jump URL, this URI and the cache file name all switch to the child
        // before it is fetched.
        URI newUri = this.uri.resolve(segment.uri);
        LogUtils.d("M3U8LocalFileMgr", "选择的子m3u8的URI=" + newUri);
        owner.m3u8Uri = newUri;
        owner.setJumpUrl(newUri.toString());
        this.uri = newUri;
        m3u8FileName = (Md5Utils.getMD5(this.uri.toString()) + ".m3u8");
        LogUtils.d("M3U8LocalFileMgr", "redownloader m3u8:" + this.uri);
        // The new download ends in onDownloadCompleted again, which parses the child playlist;
        // parsed stays false until a media playlist is reached.
        startDownloadM3U8();
      }
    }
    else if (playlist.isMediaPlaylist)
    {
      ArrayList downloaders = parseSegments(cachePath, tempFileName, playlist);
      owner.setM3u8Segments(playlist, downloaders);
      this.parsed = true;
      LogUtils.d("M3U8LocalFileMgr", "parseM3U8 done");
    }
    else
    {
      // Neither a master nor a media playlist, so the task fails with -21016.
      owner.setState(IWonderCacheTask.TaskState.State_Failed);
      owner.onCacheError2(-21016, "");
    }
  }

  private void deleteTempFile() {
    File file = new File(cachePath, tempFileName);
    if (file.exists())
      file.delete();
  }

  /**
   * Returns -1 without touching the data; playlist bytes are collected in onWriteData instead.
   */
  @Override
  public int onReceive(CacheRequest downloader, byte[] byteBuffer, int dataLen, int dataOffset, long timestamp)
      throws IOException {
    return -1;
  }

  /**
   * Builds one downloader per playlist segment, named "<index>.ts" with indexes 0, 1, 2… in
   * playlist order, and adds a key downloader directly after each segment that has a cipher.
   */
  public ArrayList<M3u8SegmentDownloader> parseSegments(String cachePath, String perfix, M3u8Playlist playlist) {
    LogUtils.d("M3U8LocalFileMgr", "parseM3U8Segments:" + this.uri);
    List variants = playlist.getSegments();

    String host = this.uri.toString();
    int idx = host.indexOf("://");
    if (idx > 0) {
      int pathIdx = host.indexOf("/", idx + 3);
      if (pathIdx > idx) {
        host = host.substring(0, pathIdx + 1);
      }
      else
      {
        host = host.trim();
      }
    }
    else
    {
      host = host.trim();
    }

    idx = 0;
    ArrayList downloaders = new ArrayList();
    Iterator itr = variants.iterator();
    while (itr.hasNext()) {
      M3u8Segment segment = (M3u8Segment)itr.next();
      String segUrl = segment.uri;
      if (segUrl.startsWith("file:/"))
      {
        String prefix = "file:/";
        if (segUrl.startsWith("file:///"))
          prefix = "file:///";
        segUrl = host + segUrl.substring(prefix.length());
      }
      // Each downloader carries the segment's duration, key, explicit-IV flag and cipher, which
      // the scheduler later reads to decide when a key has to be fetched or read first.
      M3u8SegmentDownloader downloader = new M3u8SegmentDownloader(!this.owner.isUseFileCache(), segUrl, idx + ".ts", cachePath, segment.duration, segment.key, idx, segment.explicitIv, segment.getCipher());

      downloaders.add(downloader);
      if (downloader.cipher != null) {
        // the key of segment idx is downloaded under id -idx - 10
        M3u8SegmentDownloader keyDownloader = new M3u8SegmentDownloader(!this.owner.isUseFileCache(), downloader.cipher.getUri().toString(), downloader.type + ".key", cachePath, 0.0D, "", -idx - 10, false, downloader.cipher);

        downloaders.add(keyDownloader);
      }

      idx += 1;
    }
    LogUtils.d("M3U8LocalFileMgr", "parseM3U8Segments end: segment size:" + downloaders.size());
    return downloaders;
  }

  @Override
  public void onMessage(int messageCode, String errorMessage, Bundle bundle) {
    this.owner.setStatusInfo(messageCode, errorMessage, bundle);
  }

  @Override
  public void onDownloadCompleted(CacheRequest req) {
    LogUtils.d("M3U8LocalFileMgr", "M3U8FileDownloadListener onDownloadCompleted:" + this.uri);
    synchronized (this.owner) {
      this.m3u8Bytes = ((ByteArrayOutputStream)req.getStream()).toByteArray();
      try {
        // A failed disk write is only printed; parsing still goes ahead from the in-memory bytes.
        VideoUtils.writeFileAtomically(this.cachePath, this.m3u8FileName, this.m3u8Bytes);
      }
      catch (IOException e1) {
        e1.printStackTrace();
      }
      try {
        // IOExceptions from parsing map to -21017 and malformed playlists to -21012, each with the
        // stack trace as the message.
        parseM3U8(new ByteArrayInputStream(this.m3u8Bytes));
      }
      catch (IOException e) {
        LogUtils.e("M3U8LocalFileMgr", e);
        this.owner.onCacheError2(-21017, VideoUtils.getStackTraceString(e));
      }
      catch (M3u8ParseException e)
      {
        LogUtils.e("M3U8LocalFileMgr", e);
        this.owner.onCacheError2(-21012, VideoUtils.getStackTraceString(e));
      }
    }
  }

  @Override
  public void onDownloadError(CacheRequest downloader, int error, String message) {
    LogUtils.d("M3U8LocalFileMgr", "m3u8 file downloader error:" + error + ", msg=" + message + ", cacheFile:" + this.cachePath);
    synchronized (this.owner) {
      // A request already in STOPPED state is ignored; otherwise it is cancelled and the error is
      // passed to the owner.
      if (downloader.getState() != CacheRequest.State.STOPPED) {
        downloader.cancel();
        this.owner.onCacheError2(error, message);
      }
    }
  }

  @Override
  public void onProgress(CacheRequest req, long fileLength, String mimeType) {
    synchronized (this.owner)
    {
      // The length is stored even when it is -2, but that value returns before the owner's state,
      // HTTP status and jump URL are touched.
      this.owner.fileSize = fileLength;
      if (fileLength == -2L)
      {
        return;
      }

      this.owner.setState(IWonderCacheTask.TaskState.State_Downloading);
      this.owner.setHttpStatus(req.getHttpStatus());
      this.owner.jumpUrl = req.getJumpUrl();
      // When the request's jump URL differs from the task key, the playlist URI follows it, so
      // relative variant and segment URIs resolve against the final location.
      if ((!TextUtils.isEmpty(this.owner.jumpUrl)) && (!this.owner.taskKey.equals(this.owner.jumpUrl))) {
        try {
          this.uri = URI.create(this.owner.jumpUrl);
          this.owner.m3u8Uri = this.uri;
        }
        catch (IllegalArgumentException e)
        {
          try {
            // URI.create rejects characters such as spaces; encodeUrl escapes them for a second
            // try, and if that also fails the URI becomes a placeholder and the task is marked
            // failed.
            this.uri = URI.create(encodeUrl(this.owner.jumpUrl));
            this.owner.m3u8Uri = this.uri;
          }
          catch (Exception ex) {
            LogUtils.e("M3U8LocalFileMgr", ex);
            this.uri = URI.create("wrong_url");
            this.owner.setState(IWonderCacheTask.TaskState.State_Failed);
          }
        }
      }

      this.owner.notifyTaskInfo();
     }
  }

  @Override
  public boolean shouldRetry()
  {
    // The playlist download is never retried.
    return false;
  }

  @Override
  public int onWriteData(CacheRequest downloader, byte[] byteBuffer, int dataLen, int dataOffset, long timestamp)
      throws IOException
  {
    synchronized (this.owner) {
      // Returning -1 tells the request to stop writing; this happens for a stopped request and
      // once the buffer exceeds 4194304 bytes (4 MiB).
      if (downloader.getState() == CacheRequest.State.STOPPED)
      {
        return -1;
      }

      ByteArrayOutputStream stream = (ByteArrayOutputStream)downloader.getStream();
      // The size is checked before writing, so the buffer can pass 4 MiB by one chunk before the
      // next call aborts the download.
      if (stream.size() > 4194304) {
        onDownloadError(downloader, -21013, "");
        return -1;
      }

      // ByteArrayOutputStream.write takes buffer, offset and count, so dataLen is used as the
      // start offset and dataOffset as the byte count, which is also what gets reported and
      // returned.
      stream.write(byteBuffer, dataLen, dataOffset);
      if (dataOffset > 0) {
        this.owner.notifyDataReceived(dataOffset);
      }
    }

    return dataOffset;
  }

  /**
   * Stops the playlist download and rewinds reading but keeps m3u8Bytes; with parsed cleared,
   * readBuffer returns 0 until a new parse.
   */
  public void cancel() {
    LogUtils.d("M3U8LocalFileMgr", "cancel");
    if (this.m3u8Downloader != null)
    {
      this.m3u8Downloader.cancel();
      this.m3u8Downloader = null;
    }
    this.readPosition = 0;
    this.parsed = false;
  }

  /**
   * Returns 0 before parsing and -1 once every byte was read, else copies up to auMaxLen bytes;
   * with 1000 bytes, readPosition 900 and auMaxLen 256 it copies 100 and returns 100, and the next
   * call returns -1.
   */
  public int readBuffer(byte[] buffer, int offset, int auMaxLen)
  {
    if (!this.parsed) {
      return 0;
    }

    int bytesRemain = this.m3u8Bytes.length - this.readPosition;
    if (bytesRemain == 0) {
      return -1;
    }

    if (bytesRemain < auMaxLen) {
      auMaxLen = bytesRemain;
    }
    System.arraycopy(this.m3u8Bytes, this.readPosition, buffer, offset, auMaxLen);
    this.readPosition += auMaxLen;

    return auMaxLen;
  }

  /**
   * Rewinds so the same playlist bytes can be read again from the start.
   */
  public void resetCache() {
    LogUtils.d("M3U8LocalFileMgr", "resetCache");
    this.readPosition = 0;
  }

  /**
   * Unlike cancel, this also drops the bytes and deletes the cached playlist, both under cachePath
   * and as a path relative to the working directory.
   */
  public void clearCache() {
    LogUtils.d("M3U8LocalFileMgr", "clear m3u8 Cache");
    this.readPosition = 0;
    this.parsed = false;
    this.m3u8Bytes = null;
    if (this.m3u8Downloader != null) {
      this.m3u8Downloader.cancel();
      this.m3u8Downloader = null;
    }
    LogUtils.d("M3U8LocalFileMgr", new StringBuilder().append("mCachePath=").append(this.cachePath).append(";").append("mM3u8FileName=").append(this.m3u8FileName).toString());
    File file = new File(this.cachePath, this.m3u8FileName);
    if (file.exists())
    {
      LogUtils.d("M3U8LocalFileMgr", "delete m3u8File");
      file.delete();
    }
    file = new File(this.m3u8FileName);
    if (file.exists())
      file.delete();
  }

  public void startDownloadM3U8()
  {
    LogUtils.d("M3U8LocalFileMgr", "startDownloadM3U8 url:" + this.uri);
    deleteTempFile();
    String uriStr = this.uri.toString();
    // The referring URL comes from the primary owner's lookup for this URI, but the task's own
    // jump URL wins when set.
    IWonderCacheTaskOwner victimOwner = this.owner.primaryOwner;
    String victimUrl = null;
    if (victimOwner != null) {
      victimUrl = victimOwner.getJumpUrl(uriStr);
    }
    if (this.owner.getJumpUrl() != null) {
      victimUrl = this.owner.getJumpUrl();
    }
    // The request starts at offset 0 with length -1 and writes into a memory buffer with 100 KiB
    // initial capacity; since this object is the listener, completion leads to onDownloadCompleted
    // and parseM3U8.
    this.m3u8Downloader = this.owner.storage.createCacheRequest(uriStr, victimUrl, 0L, -1L);
    this.m3u8Downloader.addHeaders(this.owner.headers);
    ByteArrayOutputStream stream = new ByteArrayOutputStream(102400);
    this.m3u8Downloader.setOutputStream(stream);
    this.m3u8Downloader.setLoadable(new M3u8CacheFileLoader(this, uriStr));
    this.m3u8Downloader.setDownloadListener(this);
    this.m3u8Downloader.start();
  }
}
