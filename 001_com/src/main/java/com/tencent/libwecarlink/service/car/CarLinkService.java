/*
 * Car-side link service that connects the native link SDK to the shared BaseLinkService callbacks.
 * onCreate gets the SDK instance and registers two listeners. One forwards incoming bytes and
 * connect or disconnect events, and the other logs each file-transfer event and then forwards it.
 * start, stop and sendData use the SDK reference that onCreate assigns, so they only work once
 * onCreate has run. Outgoing text goes straight to the SDK, while the five file-sending operations
 * do nothing on this side.
 */
package com.tencent.libwecarlink.service.car;

import android.util.Log;

import com.tencent.libwecarlink.service.BaseLinkService;
import com.tencent.libwecarlink.utils.Constants;
import com.tencent.wecar.carlinksdk.JNIWeCarLinkSDK;
import com.tencent.wecar.carlinksdk.WeCarLinkSDK;
import com.tencent.wecar.carlinksdk.WeCarLinkSDKFileTransmitListener;
import com.tencent.wecar.carlinksdk.WeCarLinkSDKListener;

public class CarLinkService extends BaseLinkService {

    private JNIWeCarLinkSDK mCarLinkSDK;

    /**
     * Raw bytes are passed unchanged to onReceiveAsyncData, and the two connection events become
     * the connected and disconnected link states of the base class.
     */
    private WeCarLinkSDKListener mLinkSDKListener = new WeCarLinkSDKListener() {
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
     * Each callback logs the flow id and then passes its arguments unchanged to the base-class
     * hook for the same event, so all real handling of transfer events lives in BaseLinkService.
     */
    private WeCarLinkSDKFileTransmitListener mLinkSDKFileListener = new WeCarLinkSDKFileTransmitListener() {
        @Override
        public void onFileTransmitBegin(String taskId, String fileFlowId) {
            Log.d(TAG, "onFileTransmitBegin " + fileFlowId);
            onBaseFileTransmitBegin(taskId, fileFlowId);
        }

        // finishedPecent is passed through exactly as the SDK reports it; this class does no
        // scaling or range checking.
        @Override
        public void onFileTransmitProgress(String taskId, String fileFlowId, float finishedPecent) {
            Log.d(TAG, "onFileTransmitProgress " + fileFlowId + ",progress " + finishedPecent);
            onBaseFileTransmitProgress(taskId, fileFlowId, finishedPecent);
        }

        @Override
        public void onFileTransmitEnd(String taskId, String fileFlowId) {
            Log.d(TAG, "onFileTransmitEnd " + fileFlowId);
            onBaseFileTransmitEnd(taskId, fileFlowId);
        }

        @Override
        public void onFileTransmitError(String taskId, String fileFlowId, int err) {
            Log.d(TAG, "onFileTransmitError " + fileFlowId + ",error code " + err);
            onBaseFileTransmitError(taskId, fileFlowId, err);
        }

        @Override
        public void onFileTransmitPaused(String taskId, String fileFlowId) {
            Log.d(TAG, "onFileTransmitPaused " + fileFlowId);
            onBaseFileTransmitPaused(taskId, fileFlowId);
        }


        @Override
        public void onFileTransmitResumed(String taskId, String fileFlowId, float finishedPecent) {
            Log.d(TAG, "onFileTransmitResumed " + fileFlowId);
            onBaseFileTransmitResumed(taskId, fileFlowId, finishedPecent);
        }

        @Override
        public void onFileTransmitStopped(String taskId, String fileFlowId) {
            Log.d(TAG, "onFileTransmitStopped " + fileFlowId);
            onBaseFileTransmitStopped(taskId, fileFlowId);
        }

        @Override
        public void onFileTransmitCancel(String taskId, String fileFlowId) {
            Log.d(TAG, "onFileTransmitCancel " + fileFlowId);
            onBaseFileTransmitCancel(taskId, fileFlowId);
        }
    };

    /**
     * super.onCreate runs first, then the SDK is fetched and both listeners are set, so events
     * raised after start reach this service.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mCarLinkSDK = WeCarLinkSDK.getInstance();
        mCarLinkSDK.setLogEnabled(true);
        mCarLinkSDK.setLinkListener(mLinkSDKListener);
        mCarLinkSDK.setFileTransmitListener(mLinkSDKFileListener);
        // The base directory for file transfers comes from the SDK's path helper, called with this
        // service as the context.
        mCarLinkSDK.setFileTransmitBaseDirectory(JNIWeCarLinkSDK.getSDCardPath(CarLinkService.this));
    }

    /**
     * The service itself is passed to the SDK; mCarLinkSDK stays null until onCreate has run, so
     * calling start earlier throws NullPointerException.
     */
    @Override
    public void start() {
        mCarLinkSDK.start(this);
    }

    @Override
    public void stop() {
        mCarLinkSDK.stop();
    }

    /**
     * No encoding happens here; the caller supplies the final text that the SDK sends.
     */
    @Override
    public void sendData(String message) {
        mCarLinkSDK.sendAsyncData(message);
    }

    /**
     * All five send-control overrides are empty, so a caller on the car side gets neither an error
     * nor a transfer.
     */
    @Override
    public void sendFile(String taskId, String fileFlowId) {
        //car端无需发送文件
    }

    @Override
    public void pauseSendFile(String taskId, String fileFlowId) {
        //car端无需发送文件
    }

    @Override
    public void resumeSendFile(String taskId, String fileFlowId) {
        //car端无需发送文件
    }

    @Override
    public void stopSendFile(String taskId, String fileFlowId) {
        //car端无需发送文件
    }

    @Override
    public void cancelSendFile(String taskId, String fileFlowId) {
        //car端无需发送文件
    }
}
