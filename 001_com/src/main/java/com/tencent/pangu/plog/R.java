package com.tencent.pangu.plog;

public final class R {
  private R() {
  }
}
