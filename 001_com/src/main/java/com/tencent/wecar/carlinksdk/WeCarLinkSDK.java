/*
 * Provides the one concrete SDK as a singleton, built on the first getInstance call, and forwards
 * received data to the registered link listener.
 */
package com.tencent.wecar.carlinksdk;

public class WeCarLinkSDK extends JNIWeCarLinkSDK {
    private final String TAG = this.getClass().getSimpleName();

    private WeCarLinkSDK(){

    }

    static class SingleInstance {
        static JNIWeCarLinkSDK mInstance = new WeCarLinkSDK();
    }

    public static JNIWeCarLinkSDK getInstance() {
        return SingleInstance.mInstance;
    }

    @Override
    protected void onReceiveAsyncDataByte(byte[] aucData) {
        if (mLinkListener != null) {
            mLinkListener.onReceiveAsyncDataByte(aucData);
        }
    }
}
