/*
 * Performs blocking HTTP GET and POST requests with HttpURLConnection and returns the whole body
 * of a 200 response as a NetResponse. Both methods apply a fixed connect and read timeout, copy
 * the caller's headers, notify an optional INetListener before and after waiting for the status
 * code, and disconnect the connection on every path. doGet returns null for any Exception, while
 * doPost returns null only for IOException and rethrows other failures after disconnecting; Errors
 * are rethrown by both. The listener field is guarded by this object's monitor, shared by
 * setListener and the notification blocks.
 */
package com.tencent.mapsdk2.api.utils;

import com.tencent.mapsdk2.api.listeners.provider.INetProvider;
import com.tencent.mapsdk2.api.models.data.NetResponse;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class NetProvider implements INetProvider {

    /**
     * Used for the connect and read timeouts in place of the timeout argument, which the map's
     * TxHttpClient passes as 1.
     */
    private static final int DEFAULT_TIMEOUT = 3000;
    private INetListener mListener;

    @Override
    public NetResponse doGet(String url, String caller, int timeout, Map<String, String> headers, boolean onWifiOnly) {
        HttpURLConnection connection = null;
        try {
            URL requestUrl = new URL(url);
            connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestMethod("GET");

            connection.setConnectTimeout(DEFAULT_TIMEOUT);
            connection.setReadTimeout(DEFAULT_TIMEOUT);
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    TXLogUtil.logError("doGet, url:" + url + ",header key:" + entry.getKey());
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // Holding this object's lock stops setListener from swapping the listener mid-call;
            // the callback runs with the lock held, so a slow listener delays notifications on
            // other threads.
            synchronized (this) {
                if (mListener != null) {
                    mListener.onSendRequest(url);
                }
            }

            // getResponseCode connects if needed and blocks until the status line arrives or a
            // timeout throws.
            int responseCode = connection.getResponseCode();

            synchronized (this) {
                if (mListener != null) {
                    mListener.onReceiveResponse(url);
                }
            }
            // Any status other than 200, including other 2xx or 304 responses, returns null just
            // like a failure, without reading the body.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                NetResponse netResponse = getResponseData(connection);
                connection.disconnect();
                return netResponse;
            } else {
                connection.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        } catch (Throwable e) {
            if (connection != null) {
                connection.disconnect();
            }
            throw e;
        }

        return null;
    }

    @Override
    public NetResponse doPost(String url, String caller, byte[] data, int timeout, Map<String, String> headers, boolean onWifiOnly) {
        HttpURLConnection connection = null;

        try {
            URL requestUrl = new URL(url);
            connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(DEFAULT_TIMEOUT);
            connection.setReadTimeout(DEFAULT_TIMEOUT);
            // data must be non-null; a null array throws NullPointerException here, which the
            // Throwable branch rethrows after disconnecting.
            connection.setRequestProperty("Content-Length", Integer.toString(data.length));

            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    TXLogUtil.logError("doPost, url:" + url + ",header key:" + entry.getKey());
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // Output must be enabled before getOutputStream is called, or that call throws.
            connection.setDoOutput(true);
            OutputStream os = connection.getOutputStream();
            os.write(data);

            synchronized (this) {
                if (mListener != null) {
                    mListener.onSendRequest(url);
                }
            }

            int responseCode = connection.getResponseCode();

            synchronized (this) {
                if (mListener != null) {
                    mListener.onReceiveResponse(url);
                }
            }

            if (responseCode == HttpURLConnection.HTTP_OK) {
                NetResponse netResponse = getResponseData(connection);
                connection.disconnect();
                return netResponse;
            } else {
                connection.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        } catch (Throwable e) {
            if (connection != null) {
                connection.disconnect();
            }
            throw e;
        }

        return null;
    }

    /**
     * Reads the body in 1 KB chunks until read returns -1, collecting it in memory; an IOException
     * while reading reaches the caller's catch, which returns null.
     */
    private NetResponse getResponseData(HttpURLConnection connection) throws IOException {
        InputStream is = connection.getInputStream();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = is.read(buf)) != -1) {
            os.write(buf, 0, len);
        }
        is.close();
        return new NetResponse(os.toByteArray());
    }

    /**
     * Passing null stops further notifications; the method is synchronized on the same monitor the
     * request methods use when notifying.
     */
    public synchronized void setListener(INetListener listener){
        mListener = listener;
    }
}
