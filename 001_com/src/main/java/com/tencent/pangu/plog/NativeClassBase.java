package com.tencent.pangu.plog;

/**
 * Subclasses set nativePtr from nativeNew and free it in nativeDelete; nativePtr stays 0 if
 * nativeNew is not overridden.
 */
abstract public class NativeClassBase {
  protected long nativePtr;

  public NativeClassBase() {
    this(false);
  }

  /** With delayNew the subclass calls nativeNew itself, once its own fields are set. */
  public NativeClassBase(boolean delayNew) {
    nativePtr = 0;
    if (!delayNew) {
      nativeNew();
    }
  }

  public void nativeNew() {}

  public native void nativeDelete();

  @Override
  public void finalize() throws Throwable {
    try {
      super.finalize();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    finally {
      // In finally so native memory is released even when super.finalize throws.
      nativeDelete();
    }
  }
}
