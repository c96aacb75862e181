package com.tencent.raft.standard.file;

/**
 * File operations the SDK hands to the host; unzip returns the host's integer status.
 */
public interface IRFile {
    int unzipFileAtPath(String sourcePath, String destPath, boolean overwrite, String password);
}
