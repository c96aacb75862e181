// Stand-in for the host browser's HTTP requester (com.tencent.common, absent here): one HttpURLConnection per request.
package com.tencent.common.http;

import com.tencent.tbs.common.http.MttRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class Requester {
    private HttpURLConnection connection;

    public MttResponse execute(MttRequest request) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection = c;
        c.setInstanceFollowRedirects(false);
        c.setConnectTimeout(15000);
        c.setReadTimeout(15000);
        c.setRequestMethod(request.getMethod() == MttRequest.METHOD_POST ? "POST" : "GET");
        if (!request.mForceNoReferer && request.getReferer() != null) {
            c.setRequestProperty("Referer", request.getReferer());
        }
        int code = c.getResponseCode();
        MttInputStream in = code == 200 ? new MttInputStream(c.getInputStream()) : null;
        return new MttResponse(code, c.getContentLengthLong(), c.getHeaderField("Location"), in);
    }

    public void abort() {
        if (connection != null) connection.disconnect();
    }
}
