/*
 * Base for the native link SDK: the class initializer loads its native libraries, and each
 * construction registers 20 direct buffers with native code by index. sendText encodes text as
 * UTF-8. It then sends it either through native async sending or through the output writer held by
 * LinkSdkHolder, depending on the shared static flags. The flags and the lock object are static,
 * so they are shared by every instance.
 */
package com.tencent.wecar.mobilelinksdk;

import android.text.TextUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class JNIWeCarLinkSDK
{
    static protected ByteBuffer[] directBuffers;

    /**
     * Runs once at class initialization, so the native methods below resolve before any instance
     * is built.
     */
    static
    {
        System.loadLibrary("wecar_cross_phoneside");
        System.loadLibrary("wecar_common");
        System.loadLibrary("wecar_core");

        System.loadLibrary("wecar_linksdk");
    }

    /**
     * Set by setWriter on this instance; sendText writes through LinkSdkHolder's writer instead.
     */
    protected LinkOutputStream outputWriter;
    protected LinkListener callback;
    protected static boolean streamMode = false;
    protected static boolean linkEnabled = false;
    protected static boolean linkReady = false;
    protected static Object lock = new Object();

    public final void sendText(String text)
    {
        if(!TextUtils.isEmpty(text))
        {
            byte[] data;
            try
            {
                data = text.getBytes("UTF-8");
            }
            catch(Exception e)
            {
                return;
            }

            // In stream mode, or while the link is disabled, data goes to native sendAsyncData.
            // Otherwise it goes to the holder's writer, and it is dropped silently when that
            // writer is null or throws.
            if(JNIWeCarLinkSDK.streamMode || !JNIWeCarLinkSDK.linkEnabled)
            {
                sendAsyncData(data);
            }
            else
            {
                LinkSdkHolder holder = LinkSdkHolder.getInstance();
                if(holder.outputWriter != null)
                {
                    try
                    {
                        holder.outputWriter.write(data);
                    }
                    catch(IOException e)
                    {
                    }
                }
            }
        }
    }

    public final void setWriter(LinkOutputStream writer)
    {
        this.outputWriter = writer;
    }

    public final void setCallback(LinkListener callback)
    {
        this.callback = callback;
    }

    public JNIWeCarLinkSDK()
    {
        // 20 × 524288 bytes is 10 MiB of direct memory outside the Java heap. The static array is
        // replaced on every construction.
        directBuffers = new ByteBuffer[20];
        for(int i = 0; i < 20; i++)
        {
            directBuffers[i] = ByteBuffer.allocateDirect(524288);
            addDirectBuffer(directBuffers[i], i);
        }
    }

    /**
     * Gives native code the direct buffer stored at the given index 0 to 19.
     */
    native void addDirectBuffer(Object directBuffer, int index);


    public native void setListener(Object listener);

    public native void jniSetLogEnabled(boolean enable);

    public native void startLink();

    public native void jniTransmitFile(byte[] fileName, byte[] pkgName);

    public native void jniPauseTransmitFile(byte[] fileName, byte[] pkgName);

    public native void jniResumeTransmitFile(byte[] fileName, byte[] pkgName);

    public native void jniCancelTransmitFile(byte[] fileName, byte[] pkgName);

    public native void jniStopTransmitFile(byte[] fileName, byte[] pkgName);

    public native void jniSetFileTransmiterListener(Object listener);

    native void stopLink();

    native void sendAsyncData(byte[] data);
}
