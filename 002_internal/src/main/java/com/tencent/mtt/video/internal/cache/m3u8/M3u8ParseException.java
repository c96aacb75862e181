package com.tencent.mtt.video.internal.cache.m3u8;

/**
 * The playlist is not an m3u8 file or has a broken tag.
 */
public class M3u8ParseException extends Exception {
  public M3u8ParseException(String message) {
    super(message);
  }
}
