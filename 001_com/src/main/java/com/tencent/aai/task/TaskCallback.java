/*
 * Callbacks reporting that an AudioRecognizeTask has started, succeeded or failed.
 */
package com.tencent.aai.task;

public interface TaskCallback {
    void onTaskFailed(AudioRecognizeTask arg0);

    void onTaskStarted(AudioRecognizeTask arg0);

    void onTaskSucceeded(AudioRecognizeTask arg0);
}
