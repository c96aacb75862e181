/*
 * Extends the base request with a target URI, a topic, an HTTP method and a parameter map, all
 * kept in public fields with plain getters and setters.
 */
package cls.request;

import com.tencentcloudapi.cls.android.producer.http.comm.HttpMethod;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest2 extends BaseRequest {
    public URI uri;
    public String topic;
    public HttpMethod method;
    public Map<String, String> parameters;

    /**
     * A new request defaults to GET and an empty mutable parameter map, so getParameters on a
     * fresh instance returns a map that entries can be added to.
     */
    public HttpRequest2() {
        this.method = HttpMethod.GET;
        this.parameters = new HashMap<>();
    }

    public URI getUri() {
        return this.uri;
    }

    public HttpMethod getMethod() {
        return this.method;
    }

    public Map<String, String> getParameters() {
        return this.parameters;
    }

    public String getTopic() {
        return this.topic;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void setParameters(Map<String, String> parameters) {
        // The map is passed to a_2.a with the label "parameters" before it replaces the current
        // map; the caller's map is kept by reference.
        com.tencentcloudapi.cls.android.producer.util.a_2.a(parameters, "parameters");
        this.parameters = parameters;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
