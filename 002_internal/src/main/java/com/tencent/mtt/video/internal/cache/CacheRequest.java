package com.tencent.mtt.video.internal.cache;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * One HTTP range download. Its listener hears onProgress once connected (with the total size),
 * then onWriteData per chunk (a negative return stops it), then onDownloadCompleted or
 * onDownloadError.
 */
public interface CacheRequest {
  enum State {
    IDLE, CONNECTING, CONNECTED, FINISHED, STOPPED
  }

  interface DownloadListener {
    void onProgress(CacheRequest request, long totalSize, String mimeType);

    int onWriteData(CacheRequest request, byte[] data, int offset, int length, long position) throws IOException;

    void onDownloadCompleted(CacheRequest request);

    void onDownloadError(CacheRequest request, int errorCode, String message);

    default int onReceive(CacheRequest request, byte[] data, int offset, int length, long position) throws IOException {
      return -1;
    }

    default int onReadData(CacheRequest request, byte[] data, int offset, int length, long position) throws IOException {
      return -1;
    }

    default void onMessage(int what, String message, Bundle extra) {
    }

    default boolean shouldRetry() {
      return false;
    }
  }

  /**
   * Fills the request's output from a local copy, so no download is needed.
   */
  interface Loadable {
    boolean loadCachedFile();
  }

  /**
   * Hears how many bytes each chunk stored.
   */
  interface WriteListener {
    void onDataWritten(CacheRequest request, int length);
  }

  String getUrl();

  State getState();

  boolean isFinished();

  int getHttpStatus();

  long getContentLength();

  String getJumpUrl();

  String getHeader(String name);

  void setHeaders(Map<String, String> headers);

  void addHeaders(Map<String, String> headers);

  void setTag(Object tag);

  Object getTag();

  void setDownloadListener(DownloadListener listener);

  void setWriteListener(WriteListener listener);

  void setLoadable(Loadable loadable);

  void setOutputStream(ByteArrayOutputStream stream);

  OutputStream getStream();

  void start();

  void cancel();
}
