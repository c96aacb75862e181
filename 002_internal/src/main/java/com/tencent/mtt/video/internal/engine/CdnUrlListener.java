package com.tencent.mtt.video.internal.engine;

/**
 * Receives a video's CDN play url and how long it stays valid; a null url means the request
 * failed.
 */
public interface CdnUrlListener {
  void onCdnUrlReceived(String cdnUrl, long validTime, long videoId);
}
