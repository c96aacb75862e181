package com.tencent.wecar.mobilelinksdk;

import java.io.IOException;

/**
 * Writer of the link: receives the link's data and connection events, and takes the text sent
 * once the link is enabled outside stream mode.
 */
public interface LinkOutputStream
{
    default void write(byte[] data) throws IOException
    {
        LinkSdkHolder.getInstance().sendAsyncData(data);
    }

    void onReceiveAsyncDataByte(byte[] data);

    void onConnected();

    void onLostConnect();
}
