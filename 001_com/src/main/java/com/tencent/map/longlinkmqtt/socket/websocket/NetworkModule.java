package com.tencent.map.longlinkmqtt.socket.websocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A connection to the MQTT server the socket worker reads packets from and writes them to.
 */
public interface NetworkModule {
    void start() throws IOException;

    void stop() throws IOException;

    InputStream getInputStream() throws IOException;

    OutputStream getOutputStream() throws IOException;
}
