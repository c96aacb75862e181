package c.t.m.location;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * HTTP helpers of the location SDK and the listener that monitors its requests.
 */
public class HttpClient {
    private static volatile HttpStatusListener sStatusListener;

    public static void registerStatusListener(HttpStatusListener listener) {
        sStatusListener = listener;
    }

    /**
     * Hands one finished request to the registered listener, if any.
     */
    public static void reportStatus(String url, long startTime, long endTime, long size, boolean success) {
        HttpStatusListener listener = sStatusListener;
        if (listener != null) {
            listener.onHttpRequestStatusDataChanged(url, startTime, endTime, endTime - startTime, size, success);
        }
    }

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }
}
