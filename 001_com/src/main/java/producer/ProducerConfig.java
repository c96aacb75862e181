/*
 * Settings for a producer that sends to one topic at one endpoint. The constructor fixes the
 * topic, credential, host and endpoint. The remaining settings are public mutable fields with
 * defaults, and fluent setters are provided for the enabled flag, client name and client IP.
 */
package producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProducerConfig {
    public final String topicId;
    public final String host;
    public final String endpoint;
    /**
     * 32 * 1024 * 1024 is 33,554,432 bytes.
     */
    public long bufferBytes = 32 * 1024 * 1024;
    public int batchSize = 50;
    public int timeoutMillis = 5000;
    public int logLevel = 31;
    public boolean enabled;
    /**
     * Both client fields hold "--" until set.
     */
    public String clientIp = "--";
    public String clientName = "--";
    /**
     * LinkedHashMap keeps headers in insertion order. The getter returns this same map, so callers
     * can add headers to it.
     */
    public final Map<String, String> extraHeaders = new LinkedHashMap<>();
    public final Credential credential;

    public ProducerConfig(String endpoint, String topicId, Credential credential) {
        com.tencentcloudapi.cls.android.producer.util.a_2.b(endpoint, "endpoint");
        com.tencentcloudapi.cls.android.producer.util.a_2.b(topicId, "topicId");
        com.tencentcloudapi.cls.android.producer.util.a_2.a(credential, "credential");
        this.topicId = topicId;
        this.credential = credential;
        if (endpoint.startsWith("http://")) {
            this.endpoint = endpoint;
            this.host = endpoint.substring(7);
        } else if (endpoint.startsWith("https://")) {
            this.endpoint = endpoint;
            this.host = endpoint.substring(8);
        } else {
            this.host = endpoint;
            this.endpoint = "https://" + endpoint;
        }
    }

    public ProducerConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public String getClientName() {
        return this.clientName;
    }

    public String getClientIp() {
        return this.clientIp;
    }

    public ProxyConfig getProxy() {
        return null;
    }

    public Credential getCredential() {
        return this.credential;
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    public int getBatchSize() {
        return this.batchSize;
    }

    public int getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public String getHost() {
        return this.host;
    }

    public long getBufferBytes() {
        return this.bufferBytes;
    }

    public int getLogLevel() {
        return this.logLevel;
    }

    public Map<String, String> getExtraHeaders() {
        return this.extraHeaders;
    }

    public String getTopicId() {
        return this.topicId;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public ProducerConfig setClientName(String name) {
        this.clientName = name;
        return this;
    }

    public ProducerConfig setClientIp(String ip) {
        this.clientIp = ip;
        return this;
    }

}
