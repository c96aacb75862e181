/*
 * Extracts a zip archive into a target directory, empties directory trees, and checks whether a
 * file starts with the zip signature. unzipFile validates its arguments and writes each entry
 * under destDir, refusing any entry whose canonical path leaves destDir. It optionally deletes the
 * archive after full success. On an IOException it empties destDir with clearDir and returns
 * false.
 */
package tts;

import com.tencent.navicommon.log.TLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class TtsZipUtils {

    /**
     * Removes everything inside dir depth-first, recursing before each delete so subdirectories
     * are already empty when deleted. dir itself is kept, and delete failures are only logged.
     */
    public static void clearDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }

        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    clearDir(file);
                }
                boolean delete = file.delete();
                TLog.d("TtsZipUtils", "cleanupDir: delete " + file.getAbsolutePath() + ", result=" + delete);
            }
        }
    }

    public static boolean unzipFile(File zipFile, File destDir, boolean deleteZipOnSuccess) {
        if (zipFile == null || !zipFile.exists() || !zipFile.isFile()) {
            TLog.e("TtsZipUtils", "unzipFile: zipFile is null or not exists");
            return false;
        }

        if (destDir == null) {
            TLog.e("TtsZipUtils", "unzipFile: destDir is null");
            return false;
        }

        // A destDir that already exists is used as is, without clearing its earlier contents.
        if (!destDir.exists() && !destDir.mkdirs()) {
            TLog.e("TtsZipUtils", "unzipFile: failed to create destDir=" + destDir.getAbsolutePath());
            return false;
        }

        TLog.d("TtsZipUtils", "unzipFile: start unzip, zipFile=" + zipFile.getAbsolutePath()
                + ", destDir=" + destDir.getAbsolutePath());

        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new FileInputStream(zipFile));

            ZipEntry zipEntry;
            while ((zipEntry = zis.getNextEntry()) != null) {
                File entryFile = new File(destDir, zipEntry.getName());
                // For example, destDir /d with entry ../x gives canonical /x, which fails the
                // prefix check and throws. Appending the separator also rejects a sibling such as
                // /d2/x, which a bare /d prefix would accept.
                String destCanonicalPath = destDir.getCanonicalPath();
                String entryCanonicalPath = entryFile.getCanonicalPath();
                if (!entryCanonicalPath.startsWith(destCanonicalPath + File.separator)) {
                    TLog.e("TtsZipUtils", "unzipFile: zip slip detected, entry=" + zipEntry.getName());
                    throw new IOException("Zip slip vulnerability detected for entry: " + zipEntry.getName());
                }

                if (zipEntry.isDirectory()) {
                    if (!entryFile.exists() && !entryFile.mkdirs()) {
                        TLog.e("TtsZipUtils", "unzipFile: failed to create dir=" + entryFile.getAbsolutePath());
                        // These early returns bypass the catch block, so files already extracted
                        // stay in destDir.
                        return false;
                    }
                } else {
                    // An archive need not list a directory entry before its files, so the parent
                    // is created here.
                    File parent = entryFile.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        TLog.e("TtsZipUtils", "unzipFile: failed to create parent dir=" + parent.getAbsolutePath());
                        return false;
                    }

                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(entryFile);
                        byte[] buffer = new byte[8192];
                        int count;
                        // zis.read returns data only for the current entry and -1 at its end, so
                        // each outer iteration copies exactly one entry.
                        while ((count = zis.read(buffer)) > 0) {
                            fos.write(buffer, 0, count);
                        }
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                TLog.e("TtsZipUtils", "unzipFile: close fos error", e);
                            }
                        }
                    }
                }

                zis.closeEntry();
            }

            TLog.d("TtsZipUtils", "unzipFile: unzip success");
            // The archive is deleted only after every entry was written. A failed delete is logged
            // but the method still returns true.
            if (deleteZipOnSuccess) {
                boolean deleteResult = zipFile.delete();
                TLog.d("TtsZipUtils", "unzipFile: delete zip result=" + deleteResult);
            }
            return true;
        } catch (IOException e) {
            TLog.e("TtsZipUtils", "unzipFile: unzip failed", e);
            // clearDir empties all of destDir, including files that were there before this call.
            clearDir(destDir);
            return false;
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    TLog.e("TtsZipUtils", "unzipFile: close zis error", e);
                }
            }
        }
    }

    /**
     * 校验文件是否为zip格式
     * zip文件头标识：前两个字节为 0x50 0x4B (即 'P''K')
     */
    public static boolean isZipFile(File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            return false;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] header = new byte[2];
            int readBytes = fis.read(header);
            // Files shorter than two bytes cannot carry the signature.
            if (readBytes < 2) {
                return false;
            }
            // Masking with 0xFF compares the signed Java bytes as unsigned values.
            boolean isZip = ((header[0] & 0xFF) == 0x50) && ((header[1] & 0xFF) == 0x4B);
            return isZip;
        } catch (IOException e) {
            TLog.e("TtsZipUtils", "isZipFile: read file header error", e);
            return false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    TLog.e("TtsZipUtils", "isZipFile: close fis error", e);
                }
            }
        }
    }
}
