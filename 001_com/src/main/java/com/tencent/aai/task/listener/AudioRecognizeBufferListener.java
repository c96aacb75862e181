/*
 * Receives each completed slice of PCM audio and answers with a boolean.
 */
package com.tencent.aai.task.listener;

import com.tencent.aai.task.AudioPcmData;

public interface AudioRecognizeBufferListener {
    boolean onSliceComplete(AudioPcmData audioPcmData);
}
