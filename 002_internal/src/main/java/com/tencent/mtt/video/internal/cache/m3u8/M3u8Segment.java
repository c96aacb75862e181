package com.tencent.mtt.video.internal.cache.m3u8;

import com.tencent.mtt.video.internal.cache.crypto.CipherParams;

/**
 * One playlist entry: a media segment (duration, key) or, in a master playlist, a variant
 * stream (streamInfo).
 */
public class M3u8Segment {
  public static class StreamInfo {
    public final int bandwidth;

    public StreamInfo(int bandwidth) {
      this.bandwidth = bandwidth;
    }
  }

  public String uri;
  public double duration;
  /**
   * The EXTINF duration as written in the playlist.
   */
  public String key;
  public boolean explicitIv;
  public StreamInfo streamInfo;
  CipherParams cipher;

  public CipherParams getCipher() {
    return cipher;
  }
}
