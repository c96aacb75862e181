/*
 * Helpers for stored video files: reading a stream fully into memory and deleting cover picture
 * files by path.
 */
package com.tencent.mtt.video.browser.export.db;

import com.tencent.common.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Files kept for videos: cover pictures and streams.
 */
public class VideoFileUtils {
  public static ByteArrayOutputStream toByteArrayOutputStream(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    int n;
    // Loops until read returns 0 or less; the stream stays open for the caller to close.
    while ((n = in.read(buf)) > 0)
      out.write(buf, 0, n);
    return out;
  }

  /**
   * Deletes the given picture files.
   */
  public static void deleteVideoPicFile(ArrayList<String> paths) {
    if (paths == null)
      return;
    for (String path : paths) {
      // Null entries in the list are skipped rather than turned into a File.
      if (path != null)
        FileUtils.deleteQuietly(new File(path));
    }
  }
}
