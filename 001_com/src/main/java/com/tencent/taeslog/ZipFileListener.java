/*
 * Callback pair that receives either the finished zip File or the Throwable that stopped zipping.
 */
package com.tencent.taeslog;

import java.io.File;

public interface ZipFileListener {

  void onZipSuccess(File file);

  void onZipError(Throwable error);
}
