package com.tencent.mtt.video.internal.cache.crypto;

import java.net.URI;

/**
 * An m3u8 EXT-X-KEY: method, key uri and IV. The key itself is held once it is known.
 */
public class CipherParams {
  private final String method;
  private final URI uri;
  private final String iv;
  private String key;

  public CipherParams(String method, URI uri, String iv) {
    this.method = method;
    this.uri = uri;
    this.iv = iv;
  }

  public String getMethod() {
    return method;
  }

  public URI getUri() {
    return uri;
  }

  public String getIv() {
    return iv;
  }

  public String getKey() {
    return key;
  }
}
