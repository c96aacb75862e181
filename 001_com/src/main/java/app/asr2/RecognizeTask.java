/*
 * Runs one flash speech-recognition request on a background thread and delivers the outcome to a
 * RecognizeCallback. doInBackground calls sendRequest, which turns the request's parameter map
 * into a key-sorted query URL through buildUrl, signs POST plus that URL with HmacSigner, and
 * uploads either in-memory audio bytes or a file's contents over HTTPS. The response body or the
 * caught exception is wrapped in a RecognizeResult. onPostExecute then passes its text and error
 * to the callback on the main thread.
 */
package app.asr2;

import android.os.AsyncTask;
import android.util.Log;

import com.tencent.cloud.qcloudasrsdk.filerecognize.param.AbstractFlashRecognizeParams;

import log.Logger2;
import sign.HmacSigner;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

public class RecognizeTask extends AsyncTask<String, Void, RecognizeResult> {
    public static final String TAG = "a";
    public String engineType;
    public String voiceId;
    public AbstractFlashRecognizeParams request;
    public RecognizeCallback callback;
    public double costTime;
    public long expireTime;
    /**
     * Static, so one offset in milliseconds is shared by every task; computeTimestamp adds it to
     * the local clock.
     */
    public static int timeOffset = 0;

    public RecognizeTask(AbstractFlashRecognizeParams request, RecognizeCallback callback, String engineType, String voiceId) {
        this.request = request;
        this.callback = callback;
        this.engineType = engineType;
        this.voiceId = voiceId;
        // Taken once, when the task is built, not when it runs.
        this.expireTime = computeTimestamp();
    }

    @Override
    public RecognizeResult doInBackground(String... params) {
        // The varargs are ignored; the request passed to the constructor is what gets sent.
        return sendRequest(request);
    }

    public long computeTimestamp() {
        return timeOffset + System.currentTimeMillis();
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    @Override
    public void onCancelled(RecognizeResult result) {
        super.onCancelled(result);
    }

    @Override
    public void onPostExecute(RecognizeResult result) {
        super.onPostExecute(result);
        if (callback != null) {
            // sendRequest returns a result on every path: on success text is the body and error is
            // null, and on failure text is empty and error is set.
            callback.onResult(result.getText(), result.getError());
        }
    }

    /**
     * 生成语音识别 URL
     *
     * @param params 有序键值对，key：请求参数名；value：参数值
     * @return 不含协议头的请求 URL
     */
    public final String buildUrl(TreeMap<String, String> params) {
        StringBuilder url = new StringBuilder();
        url.append("asr.cloud.tencent.com/asr/flash/v1/");
        url.append(engineType).append("?");
        // Entries come out in ascending key order, so for {b=2, a=1} the query is ?a=1&b=2;
        // String.valueOf writes a null value as the text null.
        boolean isFirst = true;

        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = String.valueOf(param.getKey());
            String value = String.valueOf(param.getValue());
            if (!isFirst) {
                url.append("&");
            }
            url.append(key).append("=").append(value);
            isFirst = false;
        }
        return url.toString();
    }

    /**
     * 上传录音数据或录音文件，发送 POST 识别请求
     *
     * @param request 识别参数
     * @return RecognizeResult
     */
    public RecognizeResult sendRequest(AbstractFlashRecognizeParams request) {
        // PATH and DATA are taken out so they do not end up in the query string or the signed
        // text.
        Map paramsMap = request.toParamMap();

        String path = "";
        if (paramsMap.containsKey("PATH")) {
            path = paramsMap.get("PATH").toString();
            paramsMap.remove("PATH");
        }
        byte[] data = null;
        if (paramsMap.containsKey("DATA")) {
            data = (byte[]) paramsMap.get("DATA");
            paramsMap.remove("DATA");
        }
        // Added before sorting, so secretid is part of both the URL and the signature input.
        paramsMap.put("secretid", request.getSecretId());

        TreeMap<String, String> params = new TreeMap<>(paramsMap);
        String url = buildUrl(params);
        HmacSigner hmacSigner = new HmacSigner(voiceId);


        String signUrl = hmacSigner.getAudioRecognizeSign("POST" + url);
        File audioFile = null;
        long audioLength = 0;
        // In-memory bytes take precedence over PATH. If the file is missing, the length stays 0
        // and only a log is written here; opening the file below then throws, and the catch turns
        // that into an error result.
        if (data != null) {
            audioLength = data.length;
        } else {
            audioFile = new File(path);
            if (audioFile.exists() && audioFile.isFile()) {
                audioLength = audioFile.length();
            } else {
                Logger2.e(TAG, path + ": file doesn't exist or is not a file");
            }
        }

        TreeMap<String, Object> headers = new TreeMap<>();
        headers.put("Host", request.getEndpoint());
        headers.put("Content-Type", "application/octet-stream");
        headers.put("Authorization", signUrl);
        headers.put("Content-Length", String.valueOf(audioLength));
        // The token header is only sent when a token is set.
        if (request.getToken() != null) {
            headers.put("X-TC-Token", request.getToken());
        }
        String requestUrl = "https://" + url;

        HttpURLConnection httpConn = null;
        StringBuilder result = new StringBuilder();
        double startTime = System.currentTimeMillis();
        try {
            URL realUrl = new URL(requestUrl);
            httpConn = (HttpURLConnection) realUrl.openConnection();
            httpConn.setConnectTimeout(request.getConnectTimeout());
            httpConn.setReadTimeout(request.getReadTimeout());
            httpConn.setRequestMethod("POST");
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);
            httpConn.setUseCaches(false);

            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                String headerKey = entry.getKey().toString();
                String headerValue = "" + entry.getValue();
                httpConn.setRequestProperty(headerKey, headerValue);
            }
            String userAgent = "Android-sdk-v3.1.43";
            httpConn.setRequestProperty("User-Agent", userAgent);

            OutputStream out = httpConn.getOutputStream();
            // The file is streamed in 1024-byte chunks, and the finally closes it even if a write
            // fails.
            if (data == null) {
                DataOutputStream outFormData = new DataOutputStream(out);
                FileInputStream fileInput = new FileInputStream(audioFile);
                try {
                    byte[] bytes = new byte[1024];
                    int bytesRead = 0;
                    while ((bytesRead = fileInput.read(bytes)) != -1) {
                        outFormData.write(bytes, 0, bytesRead);
                    }
                } finally {
                    fileInput.close();
                }
                outFormData.flush();
            } else {
                out.write(data);
                out.flush();
            }

            // HttpURLConnection throws here for error status codes, which leads into the catch;
            // the lines of a successful response are joined without line breaks.
            InputStream inn = httpConn.getInputStream();
            BufferedReader bff = new BufferedReader(new InputStreamReader(inn));
            String line = null;
            while ((line = bff.readLine()) != null) {
                result.append(line);
            }
            double endTime = System.currentTimeMillis();
            // Milliseconds covering both the upload and the response read; only updated when the
            // request succeeds.
            this.costTime = endTime - startTime;
            RecognizeResult response = new RecognizeResult();
            response.setText(result.toString());
            return response;
        } catch (Exception e) {
            Logger2.e(TAG, "error: " + Log.getStackTraceString(e));
            //http请求的返回结果封装成 RecognizeResult 对象，存了文本和错误信息
            RecognizeResult response = new RecognizeResult();
            response.setError(e);
            return response;
        } finally {
            // Disconnects on both the success and the failure paths.
            if (httpConn != null) {
                httpConn.disconnect();
            }
            Logger2.d(TAG, "sendRequest finally thread id:" + Thread.currentThread().getId() +
                    " name:" + Thread.currentThread().getName());
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

}
