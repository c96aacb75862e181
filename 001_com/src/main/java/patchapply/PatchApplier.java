/*
 * Single-method contract for rebuilding newFile from oldFile and a patch file, with any failure
 * reported as an exception.
 */
package patchapply;

import java.io.File;

/**
 * 基础增量包解析器接口
 */
public interface PatchApplier {
    void apply(File oldFile, File newPatchFile, File newFile) throws Exception;
}
