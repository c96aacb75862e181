package com.tencent.wecar.mobilelinksdk;

/**
 * Callbacks the native link layer delivers to the phone side.
 */
public interface LinkListener
{
    void onReceiveAsyncDataByte(byte[] data);

    void onConnected();

    void onLostConnect();
}
