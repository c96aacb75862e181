/*
 * Runnable that calls stopLink on the given SDK instance when run.
 */
package com.tencent.wecar.mobilelinksdk;

public final class JNIWeCarLinkSDK$1 implements Runnable
{
    final JNIWeCarLinkSDK sdk;

    public JNIWeCarLinkSDK$1(JNIWeCarLinkSDK sdk)
    {
        this.sdk = sdk;
    }

    @Override
    public final void run()
    {
        sdk.stopLink();
    }
}
