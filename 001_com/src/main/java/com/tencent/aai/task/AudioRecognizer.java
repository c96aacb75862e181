/*
 * Holds one streaming speech-recognition session over a WebSocket: connect builds the signed URL
 * and headers and opens the socket, and the anonymous listener parses each server frame into
 * results and forwards them to a RecognitionListener. Audio chunks, context prompts and the end
 * frame all go through one single-thread executor, so they reach the socket in the order they were
 * queued. The websocketClosed flag is shared by every sender and callback; once it is set, sends
 * are skipped and late callbacks cancel the socket or return. Call setListener before connect so
 * no callback is lost, then sendAudio, optionally writeContent, then sendEnd, and finally
 * closeWebsocketNow.
 */
package com.tencent.aai.task;

import android.util.Log;

import com.tencent.aai.auth.AbsCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ClientExceptionType;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.tencent.aai.model.ContextPrompt;
import com.tencent.aai.task.config.ClientConfig;
import com.tencent.aai.task.config.ServerConfig;
import com.tencent.aai.task.net.RequestBuilder;
import com.tencent.aai.task.net.SessionIdHolder;
import com.tencent.aai.task.pool.BufferPool;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实时识别的 WebSocket 连接与收发
 */
public class AudioRecognizer {

    public static final String TAG = "e";

    /**
     * Supplies the request parameters, the URL signing inputs and the optional X-TC-Token header
     * read in connect.
     */
    public final ClientConfig taskConfig;
    /**
     * Supplies the connect timeout and the shared read and write timeout, both applied in
     * milliseconds in connect.
     */
    public final ServerConfig timeoutConfig;
    /**
     * 认证信息
     */
    public final AbsCredentialProvider credentialProvider;

    /**
     * 音频配置信息
     */
    public final AudioRecognizeConfiguration configuration;

    /**
     * 识别结果回调监听器（识别引擎调用者使用）
     */
    public RecognitionListener listener;

    /**
     * webSocket连接(因为connect 是异步的，connect中填内容)
     */
    public WebSocket webSocket;

    /**
     * WebSocket 客户端
     */
    public OkHttpClient httpClient;

    /**
     * Callbacks run on OkHttp's listener thread, except the early onFailure in connect, which runs
     * on the caller's thread.
     */
    public interface RecognitionListener {

        /**
         * 连接建立
         */
        void onStart();

        /**
         * 结果返回
         * @param result 结果
         */
        void onSegment(AudioRecognizeResult result);

        /**
         * Receives every text frame verbatim before it is parsed, even frames that later fail to
         * parse or report an error code.
         */
        void onRawMessage(String message);

        /**
         * Fires after each onSegment and is true when the segment text is null, empty or only
         * whitespace.
         */
        void onEmptyText(boolean isEmptyText);

        /**
         * Fires right after onFinalText when the server marks a frame as final.
         */
        void onSuccess();

        /**
         * Receives the texts of all stored segments joined in index order by collectText.
         */
        void onFinalText(String finalText);
        /**
         * 识别失败回调
         * @param clientError 客户端错误
         * @param serverError 服务端错误
         * @param responseString 服务端返回
         */
        void onFailure(AudioRecognizeRequest request, ClientException clientError,
                       ServerException serverError, String responseString);

    }

    /**
     * 分句结果
     */
    public final ConcurrentHashMap<String, AudioRecognizeResult> results;
    /**
     * 上传线程池
     */
    public final ExecutorService executor;
    /**
     * websocket 是否已经关闭（避免重复关闭）
     */
    public final AtomicBoolean websocketClosed;

    /**
     * The single-thread executor keeps every outgoing frame in submission order; the closed flag
     * starts false so that connect may proceed.
     */
    public AudioRecognizer(ClientConfig taskConfig,
                           ServerConfig timeoutConfig,
                           AudioRecognizeConfiguration configuration,
                           AbsCredentialProvider credentialProvider) {
        this.taskConfig = taskConfig;
        this.timeoutConfig = timeoutConfig;
        this.credentialProvider = credentialProvider;
        this.configuration = configuration;
        this.results = new ConcurrentHashMap<>();
        this.executor = Executors.newSingleThreadExecutor();
        this.websocketClosed = new AtomicBoolean(false);
    }

    /**
     * 初始化WebSocket连接
     * @param request 请求
     */
    public void connect(AudioRecognizeRequest request) {
        // Builds a new OkHttpClient per call and stores it and the socket in fields, so
        // closeWebsocketNow later stops the client's dispatcher threads.
        AAILogger.d(TAG, "Websocket connection initializing");
        AAILogger.d(TAG, "Compression enabled: " + configuration.isCompress());
        // Stops here if closeWebsocketNow ran before connect, so no socket is opened for a
        // cancelled task.
        if (websocketClosed.get()) {
            AAILogger.d(TAG, "websocketConnect skipped because task already cancelled");
            return;
        }
        // 创建新的http客户端
        final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .followRedirects(false)
                .followSslRedirects(false)
                .retryOnConnectionFailure(true)
                .cache(null)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return
                                HttpsURLConnection.getDefaultHostnameVerifier()
                                        .verify("asr.cloud.tencent.com", session);
                    }
                });
        // All three timeouts come from ServerConfig in milliseconds; read and write share one
        // value.
        httpClientBuilder.connectTimeout(timeoutConfig.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(timeoutConfig.getReadWriteTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutConfig.getReadWriteTimeout(), TimeUnit.MILLISECONDS);
        httpClient = httpClientBuilder.build();

        // 生成唯一voiceId
        String voiceId = SessionIdHolder.refreshUuid();
        AAILogger.i(TAG, "voiceId = " + voiceId);
        // A fresh voiceId comes from SessionIdHolder for each connect, and the URL is built from
        // params that include it.
        Map<String, String> params = RequestBuilder.buildParams(voiceId, request, taskConfig);
        String url;
        try {
            url = RequestBuilder.buildUrl(params, taskConfig, credentialProvider, request);
        } catch (UnsupportedEncodingException e) {
            // A URL that cannot be encoded ends the attempt with a client failure that has no
            // request, and no socket is created.
            if (listener != null) {
                listener.onFailure(null, new ClientException(ClientExceptionType.UNKNOWN_ERROR, e.toString()), null, null);
            }
            return;

        }
        final Request.Builder webSocketRequestBuilder = new Request.Builder();
        webSocketRequestBuilder.url(url);
        // The token header is sent only when the config has one; otherwise the request carries
        // just the URL and User-Agent.
        if (taskConfig.getToken() != null) {
            webSocketRequestBuilder.header("X-TC-Token", taskConfig.getToken());
        }
        // The User-Agent becomes "Android-sdk-<sdk version>-<extra>" when the request has a
        // non-empty extra agent, else "Android-sdk-<sdk version>"; getExtraUserAgent must not
        // return null here.
        webSocketRequestBuilder.removeHeader("User-Agent").addHeader("User-Agent",                //设置User-Agent
                !request.getExtraUserAgent().isEmpty() ? String.format("Android-sdk-%s-%s", "v3.1.43",request.getExtraUserAgent())
                        : String.format("Android-sdk-%s", "v3.1.43"));


        final Request wsRequest = webSocketRequestBuilder.build();
        AAILogger.d(TAG, "prepare send websocket connect." + url);
        // newWebSocket returns at once and the handshake runs in the background, so onOpen or
        // onFailure on webSocketListener reports the outcome later.
        webSocket = httpClient.newWebSocket(wsRequest, webSocketListener);
    }

    /**
     * Runs on the executor after all frames queued before it; on success the socket stays open so
     * the server can still send its final result.
     */
    private void sendEndFrame() {
        try {
            // end发送成功后，不关闭webSocket，等待服务端结果返回后才关闭
            // 发送一个结束包
            webSocket.send("{\"type\": \"end\"}");   //发送结束标识
            AAILogger.d(TAG, "send end: end frame sent successfully");
        } catch (Exception e) {
            AAILogger.e(TAG, "Send end message failed: " + Log.getStackTraceString(e));
            // 包未发送，手动关闭websocket
            if (!websocketClosed.get()) {
                // Closes only when no other path has already marked the task closed.
                webSocket.close(4102, "send end message failed");
            }
        }

    }

    /**
     * Queues the chunk only while a socket exists and the task is open; a chunk offered before
     * connect or after close is dropped without any callback.
     */
    public void sendAudio(final AudioChunk chunk) {
        if (webSocket != null && !websocketClosed.get()) {
            try {
                // Submitting to a shut-down executor throws, which is caught and logged, so a late
                // chunk is lost without notice.
                executor.submit(() -> sendAudioChunk(chunk));
            } catch (Exception e) {
                AAILogger.e(TAG, "Send message error:" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Thread.interrupted clears the worker's interrupt flag, so an interrupt skips just this one
     * chunk.
     */
    private void sendAudioChunk(AudioChunk chunk) {
        if (!Thread.interrupted()) {
            // 按配置选择压缩数据或原始数据
            ByteString data = ByteString.of(configuration.isCompress() ? chunk.getCompressedData() : chunk.getRawData());
            // 释放原始数据buffer，增加复用率
            BufferPool.release(chunk.buffer);
            webSocket.send(data);
            AAILogger.d(TAG, "send message,size:" + data.size());
        }
    }

    /**
     * Set this before connect, since every callback path checks for null and skips delivery when
     * no listener is set.
     */
    public void setListener(RecognitionListener listener) {
        this.listener = listener;
    }

    /**
     * 发送文本包（如上下文提示）
     * @param textMessage 上下文提示JSON串
     */
    private void sendText(String textMessage) {
        // Also checks the socket and flag again on the executor thread, because the task may have
        // closed between submission and execution.
        if (!Thread.interrupted() && webSocket != null && !websocketClosed.get()) {
            try {
                webSocket.send(textMessage);
                AAILogger.d(TAG, "writeContent send success, size: " + textMessage.length());
            } catch (Exception e) {
                AAILogger.e(TAG, "writeContent send error: " + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Checks that the prompt is given and the socket is open, then serializes on the caller's
     * thread, so those errors reach the caller as ClientException instead of being logged.
     */
    public void writeContent(ContextPrompt contextPrompt) throws ClientException {
        if (contextPrompt == null) {
            AAILogger.e(TAG, "writeContent error: contextPrompt is null");
            throw new ClientException(ClientExceptionType.WRITE_CONTENT_PARAM_NULL,
                    ClientExceptionType.WRITE_CONTENT_PARAM_NULL.message);
        }
        if (webSocket == null || websocketClosed.get()) {
            AAILogger.e(TAG, "writeContent error: websocket not connected or already closed");
            throw new ClientException(ClientExceptionType.WEBSOCKET_NOT_CONNECTED,
                    ClientExceptionType.WEBSOCKET_NOT_CONNECTED.message);
        }

        String jsonText;
        try {
            jsonText = contextPrompt.toJson();
        } catch (Exception e) {
            AAILogger.e(TAG, "writeContent serialize error: " + Log.getStackTraceString(e));
            throw new ClientException(ClientExceptionType.WRITE_CONTENT_FAILED, e.toString());
        }
        AAILogger.d(TAG, "writeContent prepare send: " + jsonText);

        try {
            // The send itself runs later on the executor, so a send error after this point is only
            // logged and never thrown to the caller.
            executor.submit(() -> sendText(jsonText));
        } catch (Exception e) {
            AAILogger.e(TAG, "writeContent submit error: " + Log.getStackTraceString(e));
            throw new ClientException(ClientExceptionType.WRITE_CONTENT_FAILED, e.toString());
        }
    }

    /**
     * Queues the end frame after any audio already submitted; if submission fails, the task is
     * marked closed, the socket is closed and the executor stops, so later sends are dropped.
     */
    public void sendEnd() {
        AAILogger.d(TAG, "send end");
        if (webSocket != null && !websocketClosed.get()) {
            try {
                executor.submit(this::sendEndFrame);
            } catch (Exception e) {
                AAILogger.e(TAG, "Send end submit failed: " + Log.getStackTraceString(e));
                websocketClosed.set(true);
                webSocket.close(4103, "submit send end task failed");   //提交发送停止包任务失败，websocket立即关闭
                executor.shutdown();
            }
        }
    }

    /**
     * Joins segment texts by their index keys in order; with keys "0", "1" and "2" it reads three
     * entries and returns their texts in that order.
     */
    public final String collectText() {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < results.size(); i++) {
            AudioRecognizeResult result = results.get("" + i);
            if (result != null) {
                sb.append(result.getText());
            }
        }
        return sb.toString();
    }

    /**
     * 实时动态识别接口，WebSocketListener 回调
     */
    public WebSocketListener webSocketListener = new WebSocketListener() {

        // A task cancelled while the handshake was running gets its socket cancelled here, and
        // onStart is not called.
        @Override
        public void onOpen(@NotNull WebSocket webSocket, @NotNull Response response) {
            super.onOpen(webSocket, response);
            AAILogger.d(TAG, "onOpen");
            if (websocketClosed.get()) {
                AAILogger.d(TAG, "onOpen but task already cancelled, cancel websocket");
                webSocket.cancel();
                return;
            }
            if (listener != null) {
                listener.onStart();
            }

        }

        // A frame with a "final" field ends handling after any final callbacks, a non-zero code
        // reports a server failure, and any other frame becomes a segment.
        @Override
        public void onMessage(@NotNull WebSocket webSocket, @NotNull String text) {
            super.onMessage(webSocket, text);
            AAILogger.d(TAG, "WebSocketListener onMessage String" + text);
            // Frames that arrive after close cancel the socket and reach no callback.
            if (websocketClosed.get()) {
                AAILogger.d(TAG, "onMessage ignored because websocket already closed");
                webSocket.cancel();
                return;
            }
            if (listener != null) {
                listener.onRawMessage(text);
            }
            try {
                final JSONObject serverResponse = new JSONObject(text);
                final int code = serverResponse.getInt("code");
                final String message = serverResponse.getString("message");
                if (serverResponse.has("final")) {
                    // The final marker counts as true for the number 1 or the string "1"; for
                    // example 0 or "true" returns without any callback.
                    boolean isFinal =
                            (serverResponse.opt("final") instanceof Number && ((Number) serverResponse.opt("final")).intValue() == 1) ||
                                    (serverResponse.opt("final") instanceof String && "1".equals(serverResponse.opt("final")));
                    if (isFinal) {
                        AAILogger.i(TAG, "received final packet from server");

                        if (listener != null) {
                            listener.onFinalText(collectText());
                            listener.onSuccess();
                        }
                    }
                    // Any frame carrying "final" stops here, whatever its value, so its result
                    // body is never stored as a segment.
                    return;
                }
                // A non-zero code is passed on with the server's message and the raw frame text;
                // the task stays open.
                if (code != 0) {
                    if (listener != null) {
                        listener.onFailure(null, null, new ServerException(code, message), text);
                    }
                } else {
                    // Frames with code 0 but no voice_id or result are ignored without callbacks.
                    if (!serverResponse.has("voice_id")) {
                        return;
                    }
                    final String voiceId = serverResponse.getString("voice_id");
                    if (!serverResponse.has("result")) {
                        return;
                    }
                    final JSONObject result = serverResponse.getJSONObject("result");
                    // A missing or wrongly typed field here throws, and the catch below turns it
                    // into a client failure of the network-failed type.
                    final String words = result.getString("voice_text_str");
                    final int sliceType = result.getInt("slice_type");
                    final int index = result.getInt("index");
                    final int startTime = result.getInt("start_time");
                    final int endTime = result.getInt("end_time");
                    // 服务端返回的分片数据
                    final AudioRecognizeResult audioRecognizeResult =
                            new AudioRecognizeResult(voiceId, index, words, code, message,
                                    sliceType, startTime, endTime,text);
                    // A speaker_info value that is not an array is logged and ignored, while a bad
                    // element inside the array throws to the outer catch.
                    JSONArray speakerInfoArray = null;
                    if (result.has("speaker_info")) {
                        try {
                            speakerInfoArray = result.getJSONArray("speaker_info");
                        } catch (Exception exception) {
                            AAILogger.d(TAG, "result json Parse json not has speaker_info ");
                        }
                        if (speakerInfoArray != null && speakerInfoArray.length() > 0) {
                            for (int i = 0; i < speakerInfoArray.length(); i++) {
                                AudioRecognizeResult.SpeakerMessage speakerMessage = new AudioRecognizeResult.SpeakerMessage();
                                JSONObject speakerObj = speakerInfoArray.getJSONObject(i);
                                speakerMessage.speakerId = speakerObj.getInt("speaker_id");
                                speakerMessage.startTime = speakerObj.getInt("start_time");
                                speakerMessage.endTime = speakerObj.getInt("end_time");
                                speakerMessage.voiceTextStr = speakerObj.getString("voice_text_str");
                                audioRecognizeResult.setSpeakerMessageItem(speakerMessage);
                            }
                        }
                    }
                    // Segments are keyed by their index as a string, so a later frame with the
                    // same index replaces the earlier text that collectText will join.
                    results.put("" + index, audioRecognizeResult);
                    if (listener != null) {
                        listener.onSegment(audioRecognizeResult);
                    }
                    // 如果文本为空，可以提示
                    if (listener != null) {
                        // A null or whitespace-only text, such as "  ", gives true.
                        boolean isEmpty = words == null || words.trim().isEmpty();
                        listener.onEmptyText(isEmpty);
                    }
                }
            } catch (Exception e1) {
                // Parse errors are logged with the raw frame and reported as client failures, but
                // the socket is left open.
                AAILogger.e(TAG, "result json Parse json test=" + text + "| error="
                        + Log.getStackTraceString(e1));
                if (listener != null) {
                    listener.onFailure(null, new ClientException(ClientExceptionType.WEBSOCKET_NETWORK_FAILED,
                            e1.toString()), null, null);
                }
            }
        }

        // Cancels at once instead of finishing the close handshake when the server starts closing.
        @Override
        public void onClosing(@NotNull WebSocket webSocket, int code, @NotNull String reason) {
            super.onClosing(webSocket, code, reason);
            AAILogger.d(TAG, "onClosing");
            // 服务端要求关闭连接
            webSocket.cancel();
        }

        // Does not set the closed flag, so only onFailure or closeWebsocketNow mark the task
        // closed.
        @Override
        public void onClosed(@NotNull WebSocket webSocket, int code, @NotNull String reason) {
            super.onClosed(webSocket, code, reason);
            AAILogger.d(TAG, "onClosed");
            // 这里已经关闭连接，onClosed不需要进行其他操作
        }

        // A failure after a local close returns silently; otherwise the flag is set first, so
        // queued sends and later frames are skipped, and then the listener is told.
        @Override
        public void onFailure(@NotNull WebSocket webSocket, @NotNull Throwable t, @Nullable Response response) {
            super.onFailure(webSocket, t, response);
            if (websocketClosed.get()) {
                // 主动关闭websocket，不需要回调网络失败
                return;
            }

            AAILogger.d(TAG, "onFailure" + Log.getStackTraceString(t));
            websocketClosed.set(true);
            // When the handshake produced an HTTP response, its message is reported; otherwise the
            // throwable's text is used.
            if (response != null) {
                AAILogger.e(TAG, "WebSocketListener onFailure" + response.message() + ":" + Log.getStackTraceString(t));
                if (listener != null) {
                    listener.onFailure(null, new ClientException(ClientExceptionType.WEBSOCKET_NETWORK_FAILED,
                            response.message()), null, null);
                }
            } else {
                AAILogger.e(TAG, "WebSocketListener onFailure throwable" + Log.getStackTraceString(t));
                if (listener != null) {
                    listener.onFailure(null, new ClientException(ClientExceptionType.WEBSOCKET_NETWORK_FAILED, t.toString()), null, null);
                }
            }
            // The response is closed after the callbacks run, so the listener never sees a closed
            // response.
            if (response != null) {
                response.close();
            }
        }
    };

    /**
     * Safe to call more than once, and it is the only method that stops the per-connect OkHttp
     * dispatcher threads.
     */
    public void closeWebsocketNow() {
        AAILogger.d(TAG, "websocketCloseNow called, isWebsocketClosed=" + websocketClosed.get());
        // Only the caller that flips the flag from false to true closes the socket; later calls
        // only stop the thread pools, and any callback that reads the flag sees the task as
        // closed and skips its work.
        if (websocketClosed.compareAndSet(false, true)) {
            AAILogger.d(TAG, "websocketCloseNow: CAS success, closing websocket");
            try {
                if (webSocket != null) {
                    // 向服务端发送关闭连接消息
                    webSocket.close(4101, "user cancel recognize");
                }
            } finally {
                // In the finally block the socket is cancelled and the executors are shut down
                // even if close throws. Setting the field to null makes later sendAudio,
                // writeContent and sendEnd calls skip or reject.
                if (webSocket != null) {
                    webSocket.cancel();
                    webSocket = null;
                }
                if (httpClient != null) {
                    // Stops the dispatcher threads of the client built in connect, so that client
                    // cannot serve another connection after this.
                    httpClient.dispatcher().executorService().shutdown();
                }
                if (executor != null && !executor.isShutdown()) {
                    executor.shutdown();
                }

            }
        } else {
            // A task already closed by onFailure or sendEnd still holds live thread pools, which
            // this branch shuts down.
            AAILogger.d(TAG, "websocketCloseNow: already closed, releasing threads");
            if (httpClient != null) {
                httpClient.dispatcher().executorService().shutdown();
            }
            if (executor != null && !executor.isShutdown()) {
                executor.shutdown();
            }
        }
    }

}
