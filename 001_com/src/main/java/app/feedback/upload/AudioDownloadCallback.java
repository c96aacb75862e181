/*
 * Receives a download's progress updates, its finished zip file with related data, or its failure.
 */
package app.feedback.upload;

import java.io.File;
import java.util.ArrayList;

public interface AudioDownloadCallback {
    void onProgress(float progress);

    void onComplete3(File zipFile, String voiceId, ArrayList<String> matchingFiles, String json);

    void onError(Throwable throwable);
}
