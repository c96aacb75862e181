/*
 * Downloads one url, optionally a byte range, and hands the body to a DownloadListener chunk by
 * chunk. start() sets CONNECTING and creates a DownloadThread for this request, at most once.
 * startDownload connects, reports the total size and content type through onProgress, then passes
 * each chunk to onWriteData and the write listener. cancel() sets STOPPED and disconnects; the
 * read loop and error reporting check that state, so a stopped request does not report completion
 * or errors. A listener that returns a negative count also stops the request.
 */
package com.tencent.mtt.video.internal.cache;

import android.text.TextUtils;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * A CacheRequest over HttpURLConnection, downloaded on its own DownloadThread.
 */
public class SimpleCacheRequest implements CacheRequest
{
  private static final int CHUNK = 16384;
  private final String url;
  private final String referer;
  private final long start;
  private final long length;
  private final Map<String, String> headers = new HashMap<>();
  /**
   * It is read and written both by the caller's thread (start, cancel) and by the download loop,
   * hence volatile.
   */
  private volatile State state = State.IDLE;
  private HttpURLConnection connection;
  private Map<String, java.util.List<String>> responseHeaders;
  private int httpStatus;
  /**
   * Stays -1 until a response gives a size; startDownload lets a Content-Range total override the
   * body length.
   */
  private long contentLength = -1;
  private String jumpUrl;
  private Object tag;
  private WriteListener writeListener;
  private Loadable loadable;
  private ByteArrayOutputStream stream;
  DownloadListener callbackComponent;
  DownloadThread downloadThread;
  /**
   * Set only after the whole body has been passed on without a stop.
   */
  boolean completed;

  public SimpleCacheRequest(String url, String referer, long start, long length)
  {
    this.url = url;
    this.referer = referer;
    this.start = start;
    this.length = length;
  }

  @Override
  public String getUrl()
  {
    return this.url;
  }

  @Override
  public State getState()
  {
    return this.state;
  }

  @Override
  public boolean isFinished()
  {
    return this.completed;
  }

  @Override
  public int getHttpStatus()
  {
    return this.httpStatus;
  }

  @Override
  public long getContentLength()
  {
    return this.contentLength;
  }

  @Override
  public String getJumpUrl()
  {
    return this.jumpUrl;
  }

  @Override
  public String getHeader(String name)
  {
    HttpURLConnection c = this.connection;
    return c == null ? null : c.getHeaderField(name);
  }

  @Override
  public synchronized void setHeaders(Map<String, String> headers)
  {
    this.headers.clear();
    addHeaders(headers);
  }

  @Override
  public synchronized void addHeaders(Map<String, String> headers)
  {
    if (headers != null)
      this.headers.putAll(headers);
  }

  @Override
  public void setTag(Object tag)
  {
    this.tag = tag;
  }

  @Override
  public Object getTag()
  {
    return this.tag;
  }

  @Override
  public void setDownloadListener(DownloadListener listener)
  {
    this.callbackComponent = listener;
  }

  @Override
  public void setWriteListener(WriteListener listener)
  {
    this.writeListener = listener;
  }

  @Override
  public void setLoadable(Loadable loadable)
  {
    this.loadable = loadable;
  }

  @Override
  public void setOutputStream(ByteArrayOutputStream stream)
  {
    this.stream = stream;
  }

  @Override
  public OutputStream getStream()
  {
    return this.stream;
  }

  @Override
  public synchronized void start()
  {
    // A second start() is ignored, so one request never runs two download threads.
    if (this.downloadThread != null)
      return;
    this.state = State.CONNECTING;
    this.downloadThread = new DownloadThread(this);
    this.downloadThread.start();
  }

  @Override
  public void cancel()
  {
    this.state = State.STOPPED;
    cleanup();
  }

  /**
   * A Loadable that finds a local copy makes the download unnecessary.
   */
  boolean isCacheCompleted()
  {
    return (this.loadable != null) && this.loadable.loadCachedFile();
  }

  void notifyError(int errorCode, String message)
  {
    DownloadListener listener = this.callbackComponent;
    // Errors are dropped once the request is STOPPED, so a caller that cancelled hears nothing
    // more.
    if ((listener != null) && (this.state != State.STOPPED))
      listener.onDownloadError(this, errorCode, message);
  }

  void cleanup()
  {
    HttpURLConnection c = this.connection;
    if (c != null)
      c.disconnect();
  }

  /**
   * Connects, reports the size, then pushes the body chunk by chunk until the end, a stop, or a
   * listener that refuses more data.
   */
  void startDownload() throws IOException
  {
    HttpURLConnection c = (HttpURLConnection) new URL(this.url).openConnection();
    this.connection = c;
    // Connect and read each time out after 15 seconds.
    c.setConnectTimeout(15000);
    c.setReadTimeout(15000);
    // The headers are copied under the same lock as setHeaders and addHeaders, so the map is not
    // changed while it is iterated.
    synchronized (this)
    {
      for (Map.Entry<String, String> e : this.headers.entrySet())
      {
        if (e.getKey() != null && e.getValue() != null)
          c.setRequestProperty(e.getKey(), e.getValue());
      }
    }
    // The referer field is only a fallback: a Referer supplied in the headers wins.
    if (!TextUtils.isEmpty(this.referer) && !this.headers.containsKey("Referer"))
      c.setRequestProperty("Referer", this.referer);
    // For example, start 100 and length 50 send bytes=100-149, start 100 and length -1 send
    // bytes=100-, and start 0 with length -1 sends no Range at all.
    if ((this.start > 0) || (this.length > 0))
      c.setRequestProperty("Range", "bytes=" + this.start + "-" + (this.length > 0 ? String.valueOf(this.start + this.length - 1) : ""));
    this.httpStatus = c.getResponseCode();
    // cancel() may have run while the response was awaited; a stopped request returns without
    // reporting anything.
    if (this.state == State.STOPPED)
      return;
    if ((this.httpStatus != HttpURLConnection.HTTP_OK) && (this.httpStatus != HttpURLConnection.HTTP_PARTIAL))
    {
      // The error code folds in the status, so 404 gives -21404.
      notifyError(-21000 - this.httpStatus, "http status " + this.httpStatus);
      cleanup();
      return;
    }
    // A redirect that HttpURLConnection followed shows as a different final URL, which is kept as
    // jumpUrl.
    if (!this.url.equals(c.getURL().toString()))
      this.jumpUrl = c.getURL().toString();
    long bodyLength = c.getContentLengthLong();
    this.contentLength = bodyLength;
    String range = c.getHeaderField("Content-Range");
    // The total after the slash replaces the body length. For example, Content-Range "bytes
    // 100-149/5000" gives contentLength 5000 instead of 50, while a "*" total fails to parse and
    // leaves the body length.
    if ((range != null) && (range.lastIndexOf('/') > 0))
    {
      try
      {
        this.contentLength = Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
      }
      catch (NumberFormatException ignored)
      {
      }
    }
    this.state = State.CONNECTED;
    DownloadListener listener = this.callbackComponent;
    // onProgress comes before any body data. A listener may cancel here, and the loop's STOPPED
    // check before each read then ends the download.
    if (listener != null)
      listener.onProgress(this, this.contentLength, c.getContentType());
    InputStream in = c.getInputStream();
    try
    {
      byte[] buffer = new byte[CHUNK];
      // position is the absolute offset of each chunk in the resource, starting at the range
      // start.
      long position = this.start;
      int n;
      while ((this.state != State.STOPPED) && ((n = in.read(buffer)) > 0))
      {
        listener = this.callbackComponent;
        // Without a listener, each chunk counts as fully written.
        int written = listener == null ? n : listener.onWriteData(this, buffer, 0, n, position);
        // A negative return means no more data is wanted: the request ends STOPPED and never
        // reports completion.
        if (written < 0)
        {
          this.state = State.STOPPED;
          break;
        }
        if (this.writeListener != null)
          this.writeListener.onDataWritten(this, written);
        // position advances by the bytes read, not by the count the listener reports writing.
        position += n;
      }
    }
    finally
    {
      // The stream and connection are released on every exit, including an IOException thrown from
      // read.
      FileUtils.closeQuietly(in);
      cleanup();
    }
    // A stop from cancel() or from the listener skips the completion callback.
    if (this.state == State.STOPPED)
      return;
    this.state = State.FINISHED;
    this.completed = true;
    LogUtils.d("SimpleCacheRequest", "completed:" + this.url);
    listener = this.callbackComponent;
    if (listener != null)
      listener.onDownloadCompleted(this);
  }
}
