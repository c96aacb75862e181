/**
 * Stand-in for the cloud speech recognition server that the speech SDK's real-time recognizer
 * (AudioRecognizer) connects to: a WebSocket server on this machine that the SDK's server setting
 * (system property aai.server.url, read by ClientConfig) points at. There is no speech engine
 * here: the words a user speaks are the stand-in's own call (say), made by a test or a try. It
 * also stands in for the car's microphone, which gives the recognizer its audio as time passes.
 */
package com.tencent.wecarnavi;

import android.media.AudioRecord;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.robolectric.shadows.ShadowAudioRecord;

import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The recognition server: a session opens with the signed query the recognizer builds (its
 * secretid and voice_id); one without a secretid is refused (code 4002). The audio frames of a
 * session are counted as 16 kHz 16-bit PCM; the words said (say) while sessions are open are each
 * session's next sentence (slice_type 2, its index and its time span in the audio so far); the end
 * frame ({"type": "end"}) is answered with the final packet (final 1).
 */
public final class SpeechServer {
    private static SpeechServer running;

    final Socket socket = new Socket();

    /** The open sessions: voice id, sentences heard, audio bytes received. */
    final Map<WebSocket, Session> sessions = new ConcurrentHashMap<>();
    final CountDownLatch started = new CountDownLatch(1);

    static final class Session {
        String voiceId;
        int sentences;
        long audioBytes;
        long sentenceStartBytes;
    }

    /** Starts the server once for the run, on a free port of this machine, and points the SDK's server setting at it. */
    public static synchronized SpeechServer start() throws InterruptedException {
        if (running == null) {
            running = new SpeechServer();
            running.socket.setDaemon(true);
            running.socket.start();
            running.started.await(10, TimeUnit.SECONDS);
        }
        System.setProperty("aai.server.url", "ws://localhost:" + running.socket.getPort() + "/asr/v2/");
        ShadowAudioRecord.setSourceProvider(SpeechServer::microphone);
        return running;
    }

    /**
     * The car's microphone, the recognizer's audio: it gives its samples (silence) as time passes,
     * a read taking as long as its samples last. The host's AudioRecord gave them at once, so the
     * recognizer sent minutes of audio a second, its socket's send queue overflowed and closed
     * (code 1001), and its end frame never came here.
     */
    static ShadowAudioRecord.AudioRecordSource microphone(AudioRecord record) {
        return new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                try {
                    Thread.sleep(sizeInShorts * 1000L / ((long) record.getSampleRate() * record.getChannelCount()));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return 0;
                }
                return sizeInShorts;
            }
        };
    }

    /**
     * The user's words, heard by the recognition sessions that are open: each gets them as its
     * next sentence. Returns how many sessions heard them.
     */
    public static int say(String words) {
        SpeechServer server = running;
        int heard = 0;
        if (server == null) {
            return 0;
        }
        for (Map.Entry<WebSocket, Session> open : server.sessions.entrySet()) {
            Session session = open.getValue();
            synchronized (session) {
                JsonObject result = new JsonObject();
                result.addProperty("voice_text_str", words);
                result.addProperty("slice_type", 2);
                result.addProperty("index", session.sentences++);
                result.addProperty("start_time", millis(session.sentenceStartBytes));
                result.addProperty("end_time", millis(session.audioBytes));
                session.sentenceStartBytes = session.audioBytes;
                JsonObject answer = answer(0, "success", session.voiceId);
                answer.add("result", result);
                open.getKey().send(answer.toString());
            }
            heard++;
        }
        return heard;
    }

    /** The WebSocket server, on a free port of this machine, handing its events to the stand-in. */
    final class Socket extends WebSocketServer {
        Socket() {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            setReuseAddr(true);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            open(conn, handshake);
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer audio) {
            audio(conn, audio);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            text(conn, message);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            sessions.remove(conn);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn != null) {
                sessions.remove(conn);
            }
        }
    }

    void open(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> query = new ConcurrentHashMap<>();
        String raw = URI.create(handshake.getResourceDescriptor()).getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String secretId = query.get("secretid");
        if (secretId == null || secretId.isEmpty() || "null".equals(secretId)) {
            conn.send(answer(4002, "no secretid", query.get("voice_id")).toString());
            conn.close();
            return;
        }
        Session session = new Session();
        session.voiceId = query.get("voice_id");
        sessions.put(conn, session);
        conn.send(answer(0, "success", session.voiceId).toString());
    }

    void audio(WebSocket conn, ByteBuffer audio) {
        Session session = sessions.get(conn);
        if (session != null) {
            synchronized (session) {
                session.audioBytes += audio.remaining();
            }
        }
    }

    void text(WebSocket conn, String message) {
        Session session = sessions.get(conn);
        if (session != null && message.replace(" ", "").contains("\"type\":\"end\"")) {
            JsonObject answer = answer(0, "success", session.voiceId);
            answer.addProperty("final", 1);
            conn.send(answer.toString());
        }
    }

    static JsonObject answer(int code, String message, String voiceId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.addProperty("voice_id", voiceId);
        return answer;
    }

    /** Milliseconds of 16 kHz 16-bit mono audio in this many bytes. */
    static int millis(long bytes) {
        return (int) (bytes / 32);
    }
}
