package producer;

/**
 * Proxy through which the producer sends its logs: host and port.
 */
public class ProxyConfig {
    public final String host;
    public final int port;

    public ProxyConfig(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
