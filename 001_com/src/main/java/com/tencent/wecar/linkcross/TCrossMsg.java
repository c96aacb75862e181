/*
 * Queues a message ID and two ints on a static Handler, then forwards them to native OnJavaCommand
 * from that Handler's looper thread.
 */
package com.tencent.wecar.linkcross;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class TCrossMsg
{
    private final static String LOG_TAG = "TCrossMsg";
    /**
     * The no-argument Handler binds to the looper of the thread that first initializes this class;
     * that thread must have a Looper.
     */
    private static final Handler g_tMsgHandler = new Handler()
    {
        @Override
        public final void handleMessage(Message msg)
        {
            Log.e(LOG_TAG, "WeCar TCrossMsg java postMessage handlerMessage " + String.format("msgID=%d, arg1=%d, arg2=%d", msg.what, msg.arg1, msg.arg2));
            OnJavaCommand(msg.what, msg.arg1, msg.arg2);
        }
    };


    private static void postMessage(int msgID, int arg1, int arg2)
    {
        Log.e(LOG_TAG, "WeCar TCrossMsg java postMessage " + String.format("msgID=%d, arg1=%d, arg2=%d", msgID, arg1, arg2));
        g_tMsgHandler.obtainMessage(msgID, arg1, arg2).sendToTarget();
    }

    private static native void OnJavaCommand(int msgID, int arg1, int arg2);
}
