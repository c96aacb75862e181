package recorder;

import com.tencent.wecarintraspeech.server.recorder.IVRRecorderCallback;

/**
 * A microphone recorder the speech engine records through; recorded data goes to the callback
 * given in init.
 */
public interface CustomRecorder {
    void init(IVRRecorderCallback callback);

    int getBufferSize(int sizeHint);

    int getTimeOfBuffer(int bufferSize);

    void setVoiceFileName(String fileName);

    void startRecord(int mode);

    void stopRecord();
}
