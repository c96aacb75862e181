/*
 * Holds the server ip and port filled in by ConfigLoader. Until the setters are called, ip is null
 * and port is 0.
 */
package vision.support;

public class ServerConfig {

    private String ip;

    private int port;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
