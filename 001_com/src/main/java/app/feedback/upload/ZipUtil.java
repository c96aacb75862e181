/*
 * Collects log files from registered folders by modification time and writes them into one zip
 * archive, exposed as an RxJava Observable that emits the archive file once. emitZip runs the
 * steps in order: appendHeader starts a text report, collectFiles walks each folder and fills
 * fileToEntry, and createZip writes the entries. Disposing the Observable sets the volatile
 * cancelled flag, which createZip checks between entries and buffers, and deletes the archive on a
 * background thread. Writing and deletion both hold lock, so the file is removed only after
 * writing stops.
 */
package app.feedback.upload;

import com.tencent.navicommon.log.TLog;
import com.tencent.taeslog.ThreadUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

  public long startTime;
  /**
   * A default of Long.MAX_VALUE means no upper bound unless setEndTime is called.
   */
  public long endTime = Long.MAX_VALUE;
  public long launchStartTime;
  public long launchEndTime;
  /**
   * Modification time of the previously visited file in the current directory, reset to 0 on
   * entering each directory; collectFiles uses it to keep the first file written after endTime.
   */
  public long lastFileTime;
  public String zipPath;
  public boolean encrypt = false;
  public final Object lock = new Object();
  public volatile boolean cancelled = false;
  /**
   * Archive contents, as local file to entry name; collectFiles keeps the entry names unique.
   */
  public Map<File, String> fileToEntry = new HashMap<>();
  public Map<String, String> folderPrefixes = new HashMap<>();
  /**
   * Report text; it becomes the archive's only entry when no file was selected, listing the files
   * skipped for their time.
   */
  public StringBuilder log = new StringBuilder();
  public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

  public void addFolder(String folder, String filePrefix) {
    folderPrefixes.put(folder, filePrefix);
  }

  public final void appendHeader() {
    log.append("------Start Zip------").append("\n");
    log.append("Time:").append(System.currentTimeMillis()).append("\n");
    log.append("\n");
    log.append("[ZipUtil Info]").append("\n");
    log.append("ZipPath:").append(zipPath).append("\n");
    log.append("StartTime:").append(startTime).append("\n");
    log.append("EndTime:").append(endTime).append("\n");
  }

  /**
   * If cancelled before starting, it returns the File without writing. Opening the stream creates
   * or truncates the archive; when nothing was collected and the job is not cancelled, the report
   * is written as the single entry instead.
   */
  public final File createZip() throws IOException {
    File zip = new File(zipPath);
    synchronized (lock) {
      if (cancelled) {
        return zip;
      }
      if (!zip.exists()) {
        zip.getParentFile().mkdirs();
      }
      ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zip));
      if (fileToEntry.size() > 0) {
        FileInputStream fileInputStream = null;
        try {
          Iterator<Map.Entry<File, String>> it = fileToEntry.entrySet().iterator();
          while (it.hasNext()) {
            Map.Entry<File, String> entry = it.next();
            // Cancellation ends the loop after the current entry is closed, so a partial entry can
            // remain until onZipDisposed deletes the archive.
            if (cancelled) {
              TLog.d("ZipUtil", "compress for break");
              break;
            }
            ZipEntry zipEntry = new ZipEntry(entry.getValue());
            zipOutputStream.putNextEntry(zipEntry);
            fileInputStream = new FileInputStream(entry.getKey());
            byte[] bytes = new byte[1024];
            int length;
            while ((length = fileInputStream.read(bytes)) != -1) {
              if (cancelled) {
                TLog.d("ZipUtil", "compress write break");
                break;
              }
              zipOutputStream.write(bytes, 0, length);
            }
            fileInputStream.close();
            zipOutputStream.closeEntry();
          }
        } finally {
          if (fileInputStream != null) {
            fileInputStream.close();
          }
          zipOutputStream.close();
        }
      } else if (!cancelled) {
        try {
          ZipEntry zipEntry = new ZipEntry("log/错误日志.txt");
          zipOutputStream.putNextEntry(zipEntry);
          zipOutputStream.write(log.toString().getBytes());
          zipOutputStream.closeEntry();
        } finally {
          zipOutputStream.close();
        }
      }
      // Closing an already closed zip stream has no effect; this is the only close when the map is
      // empty and the job is cancelled, which leaves an empty archive.
      zipOutputStream.close();
    }
    return zip;
  }

  /**
   * Recursion appends each directory's name to the entry prefix. Example with endTime 1000 and
   * files modified at 900, 1100 and 1200 in listing order: the first is in range, the second is
   * kept as the first file past the range, and the third is skipped because its predecessor is
   * already past endTime. The result therefore depends on listFiles order.
   */
  public final void collectFiles(File file, String entry) {
    if (file == null) {
      return;
    }
    if (file.isDirectory()) {
      File[] files = file.listFiles();
      lastFileTime = 0;
      TLog.e("ZipUtil", "parse parent folder ======>  " + file.getPath());
      if (files != null) {
        for (File subFile : files) {
          collectFiles(subFile, entry + file.getName() + "/");
        }
      }
    } else if (file.isFile()) {
      if (file.getName().endsWith(".tmp")) {
        return;
      }
      // Memory-mapped log files are kept whatever their time, and they do not update lastFileTime.
      if (file.getName().endsWith(".mmap") || file.getName().endsWith(".emit_mmap")) {
        String valueEntry = entry + file.getName();
        if (!fileToEntry.containsValue(valueEntry)) {
          fileToEntry.put(file, entry + file.getName());
        } else {
          TLog.d("ZipUtil", "already contains: " + file.getName());
        }
        TLog.i("ZipUtil", "find[yes] mmap file to zip = " + file.getPath());
        return;
      }
      long lastModifyTime = file.lastModified();
      // The first clause keeps a directory's first visited file even when it is already past
      // endTime.
      boolean need = (lastFileTime == 0 && lastModifyTime > endTime)
          || (lastModifyTime >= startTime && lastModifyTime <= endTime) // 在时间范围内
          || (lastFileTime > 0 && lastFileTime < endTime
          && lastModifyTime > endTime); // 上一次文件修改时间、本次文件创建分别在记录期内外
      if (need) {
        String valueEntry = entry + file.getName();
        // A second file mapping to the same entry name is skipped, since a zip stream rejects
        // duplicate entry names.
        if (!fileToEntry.containsValue(valueEntry)) {
          fileToEntry.put(file, entry + file.getName());
        } else {
          TLog.d("ZipUtil", "already contains: " + file.getName());
        }
        TLog.i("ZipUtil", "find[yes] file to zip = " + file.getPath());
      } else {
        TLog.v("ZipUtil", "find[no]: log out of time = " + file.getPath());
        log.append("find[no]: ").append(entry).append(file.getName()).append("\n");
      }
      lastFileTime = lastModifyTime;
    }
  }

  public ZipUtil setLaunchEndTime(long launchEndTime) {
    this.launchEndTime = launchEndTime;
    return this;
  }

  public ZipUtil setLaunchStartTime(long launchStartTime) {
    this.launchStartTime = launchStartTime;
    return this;
  }

  public ZipUtil setEndTime(long endTime) {
    this.endTime = endTime;
    return this;
  }

  public ZipUtil setStartTime(long startTime) {
    this.startTime = startTime;
    return this;
  }

  public ZipUtil setEncrypt(boolean encrypt) {
    this.encrypt = encrypt;
    return this;
  }

  public ZipUtil setZipPath(String zipPath) {
    this.zipPath = zipPath;
    return this;
  }

  /**
   * Each folder's prefix gets a slash appended before collectFiles adds the folder's own name.
   */
  private void emitZip(ObservableEmitter<File> emitter) throws Exception {
    appendHeader();
    for (Map.Entry<String, String> entry : folderPrefixes.entrySet()) {
      collectFiles(new File(entry.getKey()), entry.getValue() + "/");
    }
    emitter.onNext(createZip());
    emitter.onComplete();
  }

  public Observable<File> createObservable() {
    TLog.d("ZipUtil", "startTime : " + startTime + " , parse : " + dateFormat.format(
        new Date(startTime)));
    TLog.d("ZipUtil",
        "endTime : " + endTime + " , parse : " + dateFormat.format(new Date(endTime)));
    TLog.d("ZipUtil", "launchStartTime : " + launchStartTime + " , parse : "
        + dateFormat.format(new Date(launchStartTime)));
    TLog.d("ZipUtil", "launchEndTime : " + launchEndTime + " , parse : " + dateFormat
        .format(new Date(launchEndTime)));

    // The archive is produced only when subscribed, on the subscriber's thread, and disposal
    // routes to onZipDisposed.
    return Observable.create(this::emitZip)
        .doOnDispose(this::onZipDisposed);
  }

  private void deleteZipFile() {
    synchronized (lock) {
      if (zipPath != null) {
        File zip = new File(zipPath);
        if (zip.exists()) {
          boolean delete = zip.delete();
          TLog.d("ZipUtil", "zipPath=" + zipPath + ".delete result=" + delete);
        }
      }
    }
  }

  /**
   * Only sets the flag and schedules deletion; the running createZip sees the flag at its next
   * check, and deleteZipFile waits on lock until createZip returns.
   */
  private void onZipDisposed() throws Exception {
    TLog.d("ZipUtil", "doOnDispose:" + Thread.currentThread().getName());
    cancelled = true;
    ThreadUtils.runOnBackThread(this::deleteZipFile);
  }
}
