/*
 * Packs log files into one zip archive on the IO scheduler and reports the result through
 * ZipListener. Callers register source paths with addPath, optionally narrow a modification-time
 * window, set the output path and then call start. zipFiles writes a diagnostic header into sb and
 * walks each registered path recursively, filling mFiles with entry names for files inside the
 * window. compress then writes those files or, when none matched, a single text entry holding sb.
 * mFiles and sb are never cleared, so a second start on the same instance includes everything
 * gathered before.
 */
package com.tencent.taeslog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

/**
 * 文件打包
 */
public class ZipUtil {

  public static final String TAG = "ZipUtil";

  public long mStartTime;
  /**
   * With the default start of 0 and end of Long.MAX_VALUE, every file found is included.
   */
  public long mEndTime = Long.MAX_VALUE;
  /**
   * Maps each matched source file to its entry name inside the archive.
   */
  public Map<File, String> mFiles;
  /**
   * Maps a source path on disk to the folder name it gets inside the archive; adding the same
   * source path again keeps only the last folder name.
   */
  public Map<String, String> mPaths;
  public String mZipPath;
  public StringBuilder sb;
  public TaesLog taesLog;

  public ZipUtil() {
    mFiles = new HashMap<>();
    mPaths = new HashMap<>();
    sb = new StringBuilder();
    taesLog = TaesLog.getLog("TaesLog", "Upload");
  }

  public void addPath(String path, String zipPath) {
    mPaths.put(path, zipPath);
  }

  public ZipUtil setStartTime(long time) {
    mStartTime = time;
    return this;
  }

  public ZipUtil setEndTime(long time) {
    mEndTime = time;
    return this;
  }

  public ZipUtil setZipPath(String path) {
    mZipPath = path;
    return this;
  }

  /**
   * Zipping runs on the IO scheduler. Errors reach onFail; non-IO errors are wrapped in an
   * IOException.
   */
  public void start(final ZipListener listener) {
    Observable.<File>create(emitter -> zipFiles(emitter))
        .subscribeOn(Schedulers.io())
        .subscribe(new SingleObserver<File>() {
          @Override
          public void onNext(File file) {
            listener.onSuccess(file);
          }

          @Override
          public void onError(Throwable e) {
            listener.onFail(e instanceof IOException ? (IOException) e : new IOException(e));
          }
        });
  }

  private void zipFiles(ObservableEmitter emitter) throws IOException {
    buildErrorInfo();
    Set<Map.Entry<String, String>> set = mPaths.entrySet();
    for (Map.Entry<String, String> entry : set) {
      // The trailing slash turns the folder name into a prefix: addPath("/data/logs", "log") puts
      // /data/logs/a.txt in the archive as log/logs/a.txt, because the root directory's own name
      // is kept.
      parse(new File(entry.getKey()), entry.getValue() + "/");
    }

    emitter.onNext(compress());
  }

  @SuppressWarnings("ResultOfMethodCallIgnored")
  private File compress() throws IOException {
    File zipFile = new File(mZipPath);
    // Parent directories are created only when the archive does not yet exist; an existing archive
    // is overwritten by FileOutputStream.
    if (!zipFile.exists()) {
      zipFile.getParentFile().mkdirs();
    }
    ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));

    if (mFiles.size() <= 0) {
      // nothing matched: write the collected diagnostic info instead
      zos.putNextEntry(new ZipEntry("log/" + "错误日志.txt"));
      // getBytes uses the platform default charset for the diagnostic text.
      zos.write(sb.toString().getBytes());
      zos.closeEntry();
    } else {
      FileInputStream fis = null;
      try {
        // Entries are written in HashMap iteration order, not in the order the files were found.
        for (Map.Entry<File, String> entry : mFiles.entrySet()) {
          zos.putNextEntry(new ZipEntry(entry.getValue()));
          fis = new FileInputStream(entry.getKey());
          byte[] buffer = new byte[1024];
          int r;
          while ((r = fis.read(buffer)) != -1) {
            zos.write(buffer, 0, r);
          }
          fis.close();
          zos.closeEntry();
        }
      } finally {
        // Closes the current input stream and the archive if reading or writing throws partway
        // through an entry.
        try {
          if (fis != null) {
            fis.close();
          }
        } finally {
          zos.close();
        }
      }
    }
    // This is the only close on the empty branch; after the other branch the stream is already
    // closed, and ZipOutputStream ignores a repeated close.
    zos.close();
    return zipFile;
  }

  private void parse(File file, String path) {
    if (file.isDirectory()) {
      File[] files = file.listFiles();
      if (files != null) {
        for (File f : files) {
          parse(f, path + file.getName() + "/");
        }
      }
    } else if (file.isFile()) {
      // Both bounds are inclusive and are compared against lastModified in milliseconds.
      if (file.lastModified() >= mStartTime && file.lastModified() <= mEndTime) {
        mFiles.put(file, path + file.getName());
        taesLog.e(TAG, "find[yes]: " + file.getName());
      } else {
        taesLog.e(TAG, "find[no]: " + file.getName());
        // Skipped files are listed in sb, but sb is written to the archive only when no file
        // matched at all.
        sb.append("find[no]: ").append(path).append(file.getName()).append("\n");
      }
    }
  }

  private void buildErrorInfo() {
    // This runs before the directory walk, so the header always comes first in sb.
    sb.append("------Start Zip------").append("\n");

    sb.append("Time:").append(System.currentTimeMillis()).append("\n");

    sb.append("\n");
    sb.append("[TaesLog Info]").append("\n");
    sb.append("LogLevel:").append(TaesLog.getLogLevel()).append("\n");
    sb.append("LogcatEnable:").append(TaesLog.isLogcatEnable()).append("\n");
    sb.append("RootPath:").append(TaesLog.getRootPath()).append("\n");

    sb.append("\n");
    sb.append("[ZipUtil Info]").append("\n");
    sb.append("ZipPath:").append(mZipPath).append("\n");
    sb.append("StartTime:").append(mStartTime).append("\n");
    sb.append("EndTime:").append(mEndTime).append("\n");
  }

  public interface ZipListener {

    void onSuccess(File file);

    void onFail(IOException e);
  }
}
