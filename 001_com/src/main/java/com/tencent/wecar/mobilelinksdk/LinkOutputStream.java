package com.tencent.wecar.mobilelinksdk;

import java.io.IOException;

/**
 * Writer used for text once the link is enabled outside stream mode.
 */
public interface LinkOutputStream
{
    void write(byte[] data) throws IOException;
}
