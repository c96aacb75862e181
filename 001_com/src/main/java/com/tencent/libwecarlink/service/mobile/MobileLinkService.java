/*
 * Phone-side link service that connects the native mobile link SDK to the BaseLinkService
 * callbacks. onCreate takes the SDK from LinkSdkHolder and registers a data and connection
 * listener and a file-transfer listener, and both forward events to the base-class hooks. start
 * registers the SDK object as its own listener and file-transfer listener before opening the link,
 * and stop runs the SDK's stop work on a new thread. Unlike the car side, this service sends files
 * and passes the task and flow ids to the SDK as byte arrays.
 */
package com.tencent.libwecarlink.service.mobile;

import android.util.Log;

import com.tencent.libwecarlink.service.BaseLinkService;
import com.tencent.libwecarlink.utils.Constants;
import com.tencent.wecar.mobilelinksdk.JNIWeCarLinkSDK;
import com.tencent.wecar.mobilelinksdk.JNIWeCarLinkSDK$1;
import com.tencent.wecar.mobilelinksdk.LinkSdkHolder;
import com.tencent.wecar.mobilelinksdk.LinkListener;
import com.tencent.wecar.mobilelinksdk.LinkOutputStream;

public class MobileLinkService extends BaseLinkService {

    private JNIWeCarLinkSDK mMobileLinkSDK;

    /**
     * Registered through setWriter, this object receives data and connection events: bytes go to
     * onReceiveAsyncData, and connect or lost events become link states.
     */
    private LinkOutputStream mLinkSDKListener = new LinkOutputStream() {
        @Override
        public void onReceiveAsyncDataByte(byte[] dataByte) {
            onReceiveAsyncData(dataByte);
        }

        @Override
        public void onConnected() {
            onLinkStatusChanged(Constants.LINK_STATUS.LINK_STATE_CONNECTTED);
        }

        @Override
        public void onLostConnect() {
            onLinkStatusChanged(Constants.LINK_STATUS.LINK_STATE_DISCONNECTTED);
        }
    };

    /**
     * Registered through setCallback; each method logs the flow id and then passes its arguments
     * unchanged to the base-class file hook for the same event.
     */
    private LinkListener mLinkSDKFileListener = new LinkListener() {
        public void onFileTransmitBegin(String taskId, String fileFlowId) {
            Log.d(TAG, "onFileTransmitBegin " + fileFlowId);
            onBaseFileTransmitBegin(taskId, fileFlowId);
        }

        public void onFileTransmitProgress(String taskId, String fileFlowId, float finishedPecent) {
            Log.d(TAG, "onFileTransmitProgress " + fileFlowId + ",progress " + finishedPecent);
            onBaseFileTransmitProgress(taskId, fileFlowId, finishedPecent);
        }

        public void onFileTransmitEnd(String taskId, String fileFlowId) {
            Log.d(TAG, "onFileTransmitEnd " + fileFlowId);
            onBaseFileTransmitEnd(taskId, fileFlowId);
        }

        public void onFileTransmitError(String taskId, String fileFlowId, int err) {
            Log.d(TAG, "onFileTransmitError " + fileFlowId + ",error code " + err);
            onBaseFileTransmitError(taskId, fileFlowId, err);
        }

        public void onFileTransmitPaused(String taskId, String fileFlowId) {
            Log.d(TAG, "onFileTransmitPaused " + fileFlowId);
            onBaseFileTransmitPaused(taskId, fileFlowId);
        }


        public void onFileTransmitResumed(String taskId, String fileFlowId, float finishedPecent) {
            Log.d(TAG, "onFileTransmitResumed " + fileFlowId);
            onBaseFileTransmitResumed(taskId, fileFlowId, finishedPecent);
        }

        public void onFileTransmitStopped(String taskId, String fileFlowId) {
            Log.d(TAG, "onFileTransmitStopped " + fileFlowId);
            onBaseFileTransmitStopped(taskId, fileFlowId);
        }

        public void onFileTransmitCancel(String taskId, String fileFlowId) {
            Log.d(TAG, "onFileTransmitCancel " + fileFlowId);
            onBaseFileTransmitCancel(taskId, fileFlowId);
        }
    };

    /**
     * The SDK must be fetched here because start, stop and every send method use mMobileLinkSDK,
     * which starts out null.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG,"MobileLinkService.onCreate() called");
        mMobileLinkSDK = LinkSdkHolder.getInstance();
        mMobileLinkSDK.jniSetLogEnabled(true);
        mMobileLinkSDK.setWriter(mLinkSDKListener);
        mMobileLinkSDK.setCallback(mLinkSDKFileListener);
    }

    /**
     * Only adds a log line after the base-class teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"MobileLinkService.onDestroy() called");
    }

    /**
     * Both listener registrations happen on every start, and both come before startLink is called.
     */
    @Override
    public void start() {
        mMobileLinkSDK.setListener(mMobileLinkSDK);
        mMobileLinkSDK.jniSetFileTransmiterListener(mMobileLinkSDK);
        mMobileLinkSDK.startLink();
    }

    /**
     * Returns at once, so the link may still be up when stop returns.
     */
    @Override
    public void stop() {
        // stops the link on a separate thread
        new Thread(new JNIWeCarLinkSDK$1(mMobileLinkSDK)).start();
    }

    @Override
    public void sendData(String message) {
        mMobileLinkSDK.sendText(message);
    }

    /**
     * getBytes uses the platform default charset, which is UTF-8 on Android, so the ids travel as
     * UTF-8 bytes; a null id throws NullPointerException before the SDK is called.
     */
    @Override
    public void sendFile(String taskId, String fileFlowId) {
        mMobileLinkSDK.jniTransmitFile(taskId.getBytes(), fileFlowId.getBytes());
    }

    /**
     * Pause, resume, stop and cancel use the same byte encoding as sendFile and find the transfer
     * by the same pair of task id and flow id.
     */
    @Override
    public void pauseSendFile(String taskId, String fileFlowId) {
        mMobileLinkSDK.jniPauseTransmitFile(taskId.getBytes(), fileFlowId.getBytes());
    }

    @Override
    public void resumeSendFile(String taskId, String fileFlowId) {
        mMobileLinkSDK.jniResumeTransmitFile(taskId.getBytes(), fileFlowId.getBytes());
    }

    @Override
    public void stopSendFile(String taskId, String fileFlowId) {
        mMobileLinkSDK.jniStopTransmitFile(taskId.getBytes(), fileFlowId.getBytes());
    }

    @Override
    public void cancelSendFile(String taskId, String fileFlowId) {
        mMobileLinkSDK.jniCancelTransmitFile(taskId.getBytes(), fileFlowId.getBytes());
    }
}
