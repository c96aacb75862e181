/*
 * Stand-in for archive-patcher (com.google.archivepatcher, not served here): applies a delta to an
 * old blob and writes the new blob.
 */
package com.google.archivepatcher.applier;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface DeltaApplier {
    void applyDelta(File oldBlob, InputStream deltaIn, OutputStream newBlobOut) throws IOException;
}
