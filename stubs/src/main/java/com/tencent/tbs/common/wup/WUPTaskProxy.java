// Stand-in for the host browser's WUP sender (com.tencent.tbs.common, absent here). It posts the request as
// one JCE packet to the server named by the system property "wup.server.url" (the host's setting; none means
// no server, and every request fails). Packet: 0 servant, 1 function, 2 map name -> struct bytes, 3 map name ->
// class name. Reply: 0 return code, 1 map name -> struct bytes, 2 map name -> class name.
package com.tencent.tbs.common.wup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.common.wup.IWUPRequestCallBack;
import com.tencent.common.wup.WUPRequestBase;
import com.tencent.common.wup.WUPResponseBase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WUPTaskProxy {
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    public static boolean send(final WUPRequestBase request) {
        if (request == null) return false;
        sExecutor.execute(() -> {
            IWUPRequestCallBack cb = request.getRequestCallBack();
            WUPResponseBase response = null;
            try {
                response = execute(request);
            } catch (Exception ignored) {
            }
            if (cb == null) return;
            if (response == null) cb.onWUPTaskFail(request);
            else cb.onWUPTaskSuccess(request, response);
        });
        return true;
    }

    private static WUPResponseBase execute(WUPRequestBase request) throws Exception {
        String server = System.getProperty("wup.server.url");
        if (server == null || server.isEmpty()) return null;
        HashMap<String, byte[]> data = new HashMap<>();
        HashMap<String, String> types = new HashMap<>();
        for (Map.Entry<String, JceStruct> e : request.getParams().entrySet()) {
            data.put(e.getKey(), e.getValue().toByteArray());
            types.put(e.getKey(), e.getValue().getClass().getName());
        }
        JceOutputStream os = new JceOutputStream();
        os.write(request.getServantName(), 0);
        os.write(request.getFuncName(), 1);
        os.write(data, 2);
        os.write(types, 3);
        HttpURLConnection c = (HttpURLConnection) new URL(server).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        try (OutputStream out = c.getOutputStream()) {
            out.write(os.toByteArray());
        }
        if (c.getResponseCode() != 200) return null;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        }
        JceInputStream is = new JceInputStream(buf.toByteArray());
        int code = is.read(0, 0, true);
        HashMap<String, byte[]> sample = new HashMap<>();
        sample.put("", new byte[1]);
        HashMap<String, String> typeSample = new HashMap<>();
        typeSample.put("", "");
        Map<String, byte[]> replies = is.read(sample, 1, false);
        Map<String, String> replyTypes = is.read(typeSample, 2, false);
        HashMap<String, Object> values = new HashMap<>();
        ClassLoader loader = request.getClassLoader() != null ? request.getClassLoader() : WUPTaskProxy.class.getClassLoader();
        if (replies != null && replyTypes != null) {
            for (Map.Entry<String, byte[]> e : replies.entrySet()) {
                String type = replyTypes.get(e.getKey());
                if (type == null) continue;
                JceStruct s = (JceStruct) Class.forName(type, true, loader).getDeclaredConstructor().newInstance();
                s.readFrom(new JceInputStream(e.getValue()));
                values.put(e.getKey(), s);
            }
        }
        return new WUPResponseBase(code, values);
    }
}
