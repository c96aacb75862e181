/*
 * Turns a server address and the connect options into connections ready to start:
 * createNetworkModules gathers the addresses, create parses each one and picks a Paho network
 * module by its scheme with that scheme's default port, and an anonymous adapter exposes the Paho
 * module through the local NetworkModule interface. Nothing connects here; each module opens its
 * socket only when start is called.
 */
package com.tencent.map.longlinkmqtt.socket;

import android.os.RemoteException;

import com.tencent.map.longlinkmqtt.IMqttConnectOptions;
import com.tencent.map.longlinkmqtt.constant.MQTTErrorCode;
import com.tencent.map.longlinkmqtt.protocol.MqttException;
import com.tencent.map.longlinkmqtt.socket.websocket.NetworkModule;

import org.eclipse.paho.client.mqttv3.internal.SSLNetworkModule;
import org.eclipse.paho.client.mqttv3.internal.TCPNetworkModule;
import org.eclipse.paho.client.mqttv3.internal.websocket.WebSocketNetworkModule;
import org.eclipse.paho.client.mqttv3.internal.websocket.WebSocketSecureNetworkModule;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * Builds the connections for a server address (ws, wss, tcp or ssl) over Paho's network
 * modules, one per server URI of the options, the given host first.
 */
public class WebSocketManager {

    public static NetworkModule[] createNetworkModules(String host, IMqttConnectOptions options)
            throws MqttException, RemoteException {
        List<String> uris = new ArrayList<>();
        // A null or empty host is left out; if the server URIs are also null, the result is an
        // empty array.
        if (host != null && !host.isEmpty()) {
            uris.add(host);
        }
        String[] serverUris = options.getServerURIs();
        if (serverUris != null) {
            for (String uri : serverUris) {
                if (!uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
        // The options' connection timeout goes to every module as its connect timeout in seconds.
        int timeout = options.getConnectionTimeout();
        List<NetworkModule> modules = new ArrayList<>();
        for (String uri : uris) {
            // A bad address throws out of this loop, so one unparsable URI fails the whole call.
            modules.add(create(uri, options.getClientId(), timeout));
        }
        return modules.toArray(new NetworkModule[0]);
    }

    private static NetworkModule create(String address, String clientId, int timeoutSec) throws MqttException {
        final URI uri;
        try {
            uri = new URI(address);
        } catch (Exception e) {
            throw new MqttException("bad server uri: " + address, MQTTErrorCode.ERROR_CODE_SOCKET_CONNECT);
        }
        // A missing scheme becomes the empty string, which lands in the default branch below.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();
        String host = uri.getHost();
        // getPort returns -1 when the address names no port, and each branch then uses its
        // scheme's default.
        int port = uri.getPort();
        final org.eclipse.paho.client.mqttv3.internal.NetworkModule module;
        switch (scheme) {
            case "ws":
                // Both WebSocket modules take the full address as well as the host and port, along
                // with an empty Properties set.
                WebSocketNetworkModule ws = new WebSocketNetworkModule(SocketFactory.getDefault(), address, host,
                        port < 0 ? 80 : port, clientId, new Properties());
                ws.setConnectTimeout(timeoutSec);
                module = ws;
                break;
            case "wss":
                WebSocketSecureNetworkModule wss = new WebSocketSecureNetworkModule((SSLSocketFactory) SSLSocketFactory.getDefault(),
                        address, host, port < 0 ? 443 : port, clientId, new Properties());
                wss.setConnectTimeout(timeoutSec);
                module = wss;
                break;
            // The ssl and tcp modules get only the host and port; ssl uses the platform's default
            // SSLSocketFactory.
            case "ssl":
                SSLNetworkModule ssl = new SSLNetworkModule((SSLSocketFactory) SSLSocketFactory.getDefault(), host,
                        port < 0 ? 8883 : port, clientId);
                ssl.setConnectTimeout(timeoutSec);
                module = ssl;
                break;
            // Covers tcp and every unrecognised scheme, with 1883 as the default port.
            default:
                TCPNetworkModule tcp = new TCPNetworkModule(SocketFactory.getDefault(), host, port < 0 ? 1883 : port, clientId);
                tcp.setConnectTimeout(timeoutSec);
                module = tcp;
                break;
        }
        // Adapts the chosen Paho module to the local NetworkModule: start rewraps Paho's
        // MqttException in an IOException that keeps it as the cause, and the other methods pass
        // straight through.
        return new NetworkModule() {
            @Override
            public void start() throws IOException {
                try {
                    module.start();
                } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                    throw new IOException(e);
                }
            }

            @Override
            public void stop() throws IOException {
                module.stop();
            }

            @Override
            public InputStream getInputStream() throws IOException {
                return module.getInputStream();
            }

            @Override
            public OutputStream getOutputStream() throws IOException {
                return module.getOutputStream();
            }
        };
    }
}
