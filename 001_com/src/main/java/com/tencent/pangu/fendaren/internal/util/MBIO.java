package com.tencent.pangu.fendaren.internal.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers of the renderer's business code.
 */
public class MBIO {
    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Copies everything left in in to out and flushes out; neither stream is closed.
     */
    public static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }

    /**
     * Closes c if it is not null; a failure to close is only logged.
     */
    public static void safeClose(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            MBLogUtil.logEx("[MBIO]close failed", e);
        }
    }
}
