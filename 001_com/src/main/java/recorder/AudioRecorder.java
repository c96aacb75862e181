/*
 * Recorder type that both drives recording and receives the recorder callbacks.
 */
package recorder;

import com.tencent.wecarspeech.fusionsdk.sdk.record.IRecorder;

public interface AudioRecorder extends IRecorder, IRecorder.IRecorderCallback {
}
