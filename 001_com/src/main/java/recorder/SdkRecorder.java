/*
 * Recorder that forwards init, start, stop and buffer-size queries as string commands to the
 * service named by serviceName, through the registry's server dispatcher. It relays data and
 * status callbacks to the callback passed to init. Only the buffer-size query waits for a reply,
 * and the other commands are sent without waiting.
 */
package recorder;

import app.registry.ServiceRegistry;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.fusionsdk.inner.dispatcher.IServerDispatcher;

public class SdkRecorder implements AudioRecorder {
    public String serviceName;
    public IRecorderCallback callback;

    public final byte[] invokeService(String servicePid, String command, byte[] data, boolean isSync) {
        // With serviceName unset, every command is dropped and getBufferSize then returns 0.
        if (servicePid == null) {
            LogHelper.debug("SdkRecord serviceName is null");
            return null;
        }
        IServerDispatcher serviceDispatcher = ServiceRegistry.get(IServerDispatcher.class);
        if (isSync) {
            return serviceDispatcher.sendCommandSync(servicePid, command, data);
        } else {
            serviceDispatcher.sendCommand(servicePid, command, data, null);
            return null;
        }
    }

    @Override
    public void init(IRecorderCallback callback) {
        this.callback = callback;
        invokeService(serviceName, "sdk.recorder.recorderInit", null, false);
    }

    @Override
    public void startRecord(int recordTime) {
        // The record time is sent as its decimal text, so 5000 becomes the bytes of "5000".
        invokeService(serviceName, "sdk.recorder.recorderStart", (recordTime + "").getBytes(), false);
    }

    @Override
    public void stopRecord() {
        invokeService(serviceName, "sdk.recorder.recorderStop", null, false);
    }

    public int getBufferFrames(int sampleRateInHz) {
        // The buffer size is divided by 2, then by 16, then by the channel count: a reported 3200
        // gives 3200/2/16/1 = 100.
        return getBufferSize(sampleRateInHz) / 2 / 16 / getChannelCount();
    }

    @Override
    public int getBufferSize(int sampleRateInHz) {
        byte[] recorderBuffersize = invokeService(serviceName, "sdk.recorder.recorderBuffersize", (sampleRateInHz + "").getBytes(), true);
        if (recorderBuffersize == null) {
            return 0;
        }
        // The reply is read as decimal text, and a non-numeric reply throws NumberFormatException.
        return Integer.parseInt(new String(recorderBuffersize));
    }

    public int getChannelCount() {
        return 1;
    }

    @Override
    public void onDataProcessed(byte[] data, int length) {
        // Callbacks that arrive before init, or after init with null, are dropped.
        if (callback != null) {
            callback.onDataProcessed(data, length);
        }
    }

    @Override
    public void onRecordStatus(int status, String msg) {
        if (callback != null) {
            callback.onRecordStatus(status, msg);
        }
    }
}
