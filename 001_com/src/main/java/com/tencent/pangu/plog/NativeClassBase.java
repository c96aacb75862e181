package com.tencent.pangu.plog;

/**
 * Subclasses set nativePtr from nativeNew and free it in nativeDelete; nativePtr stays 0 if
 * nativeNew is not overridden.
 */
abstract public class NativeClassBase {
  protected long nativePtr;

  public NativeClassBase() {
    nativePtr = 0;
    nativeNew();
  }

  public void nativeNew() {}

  public abstract void nativeDelete();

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
