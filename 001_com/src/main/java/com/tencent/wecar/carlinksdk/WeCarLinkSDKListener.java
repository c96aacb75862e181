/*
 * Receives incoming data bytes and the merged link's connect and loss events.
 */
package com.tencent.wecar.carlinksdk;

public interface WeCarLinkSDKListener {
    public void onReceiveAsyncDataByte(byte[] abtBytes);
    public void onConnected();
    public void onLostConnect();
}
