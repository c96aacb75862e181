/*
 * Holds the single link SDK instance of the process, built lazily by double-checked locking.
 */
package com.tencent.wecar.mobilelinksdk;

/**
 * The process-wide link SDK instance.
 */
public final class LinkSdkHolder extends JNIWeCarLinkSDK
{
    /**
     * volatile so a thread passing the first null check sees a fully built instance.
     */
    private static volatile LinkSdkHolder sInstance;

    public static LinkSdkHolder getInstance()
    {
        if(sInstance == null)
        {
            synchronized(LinkSdkHolder.class)
            {
                // Checked again under the lock so two threads racing past the first check build
                // only one instance.
                if(sInstance == null)
                {
                    sInstance = new LinkSdkHolder();
                }
            }
        }
        return sInstance;
    }

    private LinkSdkHolder()
    {
    }
}
