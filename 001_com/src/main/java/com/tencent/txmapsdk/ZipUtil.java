/*
 * Extracts every regular and directory entry of a zip file into a target directory, creating that
 * directory first. It skips any entry whose name contains "../" or whose canonical path falls
 * outside the target. Files that cannot be created are logged and skipped, but the result is still
 * true. Any exception makes the method log and return false, leaving earlier entries already
 * written.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {

    public static boolean unzipFile(File zip, String destDirPath) {

        File destDir = new File(destDirPath);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        ZipFile zipFile = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            zipFile = new ZipFile(zip);
            int len;
            // A single 48 KB buffer is reused for copying every entry.
            byte[] bytes = new byte[48 * 1024];
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // Cheap first filter on the raw name; the canonical-path check below catches the
                // remaining cases.
                if (name != null && name.contains("../")) {
                    continue;
                }
                if (entry.isDirectory()) {
                    String dirPath = destDirPath + File.separator + entry.getName();
                    File dir = new File(dirPath);
                    if (!isWithinDir(destDir, dir)) {
                        TXLogUtil.logWarn("[TXZipUtil] Skip entry outside of target dir: " + name);
                        continue;
                    }
                    // mkdir creates only the last level; a file entry creates any missing parents
                    // itself.
                    dir.mkdir();
                    continue;
                }
                String filePath = destDirPath + File.separator + entry.getName();
                File file = new File(filePath);
                if (!isWithinDir(destDir, file)) {
                    TXLogUtil.logWarn("[TXZipUtil] Skip entry outside of target dir: " + name);
                    continue;
                }
                is = zipFile.getInputStream(entry);

                // Existing files are not recreated; FileOutputStream below truncates and
                // overwrites them.
                if (!file.exists()) {
                    File parentFile = file.getParentFile();
                    if (parentFile == null) {
                        TXLogUtil.logWarn("[TXZipUtil] Failed to unzip file since fetting parent file failed: " + file);
                        is.close();
                        continue;
                    }
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    boolean create = file.createNewFile();
                    if (!create) {
                        TXLogUtil.logWarn("[TXZipUtil] Failed to unzip file: " + file);
                        is.close();
                        continue;
                    }
                }
                fos = new FileOutputStream(file);
                // Copies until read returns 0 or -1.
                while ((len = is.read(bytes)) > 0) {
                    fos.write(bytes, 0, len);
                }
                fos.flush();
                is.close();
                fos.close();
            }
            // The finally block also closes the zip file.
            zipFile.close();
            return true;
        } catch (IOException e) {
            TXLogUtil.logWarn("[TXZipUtil] Failed to unzip file: " + zip + "  " + destDirPath);
            return false;
        } catch (IllegalArgumentException ie) {
            TXLogUtil.logWarn("[TXZipUtil] Failed to unzip file: " + zip + "  " + destDirPath);
            return false;
        } catch (Exception e) {
            TXLogUtil.logWarn("[TXZipUtil] Failed to unzip file: " + zip + "  " + destDirPath);
            return false;
        } finally {
            // Closes streams left open when an exception interrupted an entry's copy.
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(fos);
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    TXLogUtil.logWarn("[TXZipUtil] Failed to close zip file: " + zipFile);
                }
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The trailing separator stops a sibling from
     * matching: base /data/a accepts /data/a/x but rejects /data/ab. An IOException here fails the
     * whole extraction.
     */
    private static boolean isWithinDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }


}
