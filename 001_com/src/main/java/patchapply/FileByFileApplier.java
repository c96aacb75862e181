/*
 * Rebuilds a new file from an old file and a deflate-compressed patch in the archive-patcher
 * file-by-file V1 format. The flow matches BsDiffApplier: check the inputs, delete any existing
 * output, inflate the patch into a temporary file, then merge through FileByFileV1DeltaApplier.
 * The temporary file is removed in a finally block even when inflating or merging throws. apply
 * delegates to applyPatch with no extra data.
 */
package patchapply;

import com.google.archivepatcher.applier.DeltaApplier;
import com.google.archivepatcher.applier.FileByFileV1DeltaApplier;
import com.google.archivepatcher.shared.DeflateUncompressor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * 文件增量包解析器
 */
public class FileByFileApplier implements PatchApplier {

    @Override
    public void apply(File oldFile, File patchFile, File newFile) throws Exception {
        applyPatch(oldFile, patchFile, newFile, null);
    }

    /**
     * Throws IOException when oldFile or patchFile is null, missing, unreadable or not a regular
     * file, and also when newFile is null. Each check runs before any file is touched.
     */
    public void applyPatch(File oldFile, File patchFile, File newFile, Map<String, String> extraData)
            throws Exception {
        if (oldFile == null || !oldFile.exists() || !oldFile.canRead() || !oldFile.isFile()) {
            throw new IOException("oldFile is invalid");
        }
        if (patchFile == null || !patchFile.exists() || !patchFile.canRead() || !patchFile.isFile()) {
            throw new IOException("patchFile is invalid");
        }
        if (newFile == null) {
            throw new IOException("newFileOut is not valid");
        }

        // 先删除
        if (newFile.exists() && !newFile.delete()) {
            // Reached when an earlier output cannot be deleted, so the method stops before
            // creating the temporary file.
            throw new IOException("delete exist newFileOut failed");
        }

        DeltaApplier deltaApplier = new FileByFileV1DeltaApplier();

        // 创建临时文件存储解压缩结果
        File unZipFile = File.createTempFile("sotapatch", "tmp");
        // The temporary file exists once this try starts, so the finally block below can always
        // delete it, whichever step fails.
        try {

        // 解压缩差异文件
        try (
                BufferedInputStream compressPatchStream = new BufferedInputStream(
                        new FileInputStream(patchFile));
                OutputStream out = new BufferedOutputStream(new FileOutputStream(unZipFile))) {
            DeflateUncompressor uncompressor = new DeflateUncompressor();
            // Closing the try-with-resources flushes the buffered output, so the inflated patch is
            // complete on disk before the merge opens it.
            uncompressor.uncompress(compressPatchStream, out);
        }

        // 合并文件
        try (InputStream unzipPatchStream = new BufferedInputStream(new FileInputStream(unZipFile));
             OutputStream mergedNewFileOut = new BufferedOutputStream(new FileOutputStream(newFile))) {
            // The applier reads oldFile by File and the inflated patch as a stream. Closing
            // mergedNewFileOut flushes the buffered result into newFile.
            deltaApplier.applyDelta(oldFile, unzipPatchStream, mergedNewFileOut);
        }

        } finally {
            // 解压缩留下的差异文件删除
            unZipFile.delete();
        }
    }
}
