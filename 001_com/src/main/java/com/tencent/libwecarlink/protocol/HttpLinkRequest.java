/*
 * Carries an HTTP call as a LinkRequest. The url and method are stored as plain strings in the
 * params map, and the header and params maps are stored there as JSON text. Builder methods write
 * these entries and getters read them back.
 */
package com.tencent.libwecarlink.protocol;

import com.google.gson.Gson;
import com.tencent.libwecarlink.service.car.IHttpCallback;

import java.util.HashMap;
import java.util.Map;

public class HttpLinkRequest extends LinkRequest {
    public static final String KEY_URL = "HttpLinkRequest.url";
    public static final String KEY_HEADER = "HttpLinkRequest.header";
    public static final String KEY_PARAMS = "HttpLinkRequest.params";
    public static final String KEY_METHOD = "HttpLinkRequest.method";

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    public static final String TAG = "HttpLinkRequest";

    /**
     * The field is transient, so Java serialization skips it, and so does Gson, which excludes
     * transient fields by default.
     */
    private transient IHttpCallback callback;

    /**
     * @param request Car Request
     */
    public HttpLinkRequest(LinkRequest request) {
        // super() sets a new sessionId and the default fail code, but the lines below overwrite
        // both, so the copy keeps the car request's session.
        super(request.cmd);

        this.operator = request.operator;
        this.sessionId = request.sessionId;
        this.requestFailCode = request.requestFailCode;
        // HashMap.clone is shallow: the map is new but its values are shared. The callback stays
        // null on a copy.
        this.params = (HashMap<String, Object>) request.params.clone();
    }

    public HttpLinkRequest(String cmd, IHttpCallback callback) {
        super(cmd);
        this.callback = callback;
    }

    public IHttpCallback getCallback() {
        return callback;
    }

    public HttpLinkRequest url(String uri) {
        setParamByKey(KEY_URL, uri);
        return this;
    }

    public String getUrl() {
        return (String) params.get(KEY_URL);
    }

    public HttpLinkRequest headers(Map headers) {
        // The map is stored as a JSON string, so the params entry always holds text rather than a
        // Map.
        setParamByKey(KEY_HEADER, new Gson().toJson(headers));
        return this;
    }

    public Map<String, String> getHeaders() {
        Object obj = params.get(KEY_HEADER);
        if (obj == null) {
            return null;
        }
        // Gson parses the stored JSON into a raw Map. The result is null when no headers were ever
        // set.
        Map<String, String> map = new Gson().fromJson(obj.toString(), Map.class);
        return map;
    }

    public HttpLinkRequest params(Map params) {
        // The argument shadows the field named params. setParamByKey still writes into the field's
        // map under KEY_PARAMS.
        setParamByKey(KEY_PARAMS, new Gson().toJson(params));
        return this;
    }

    public Map<String, String> getParams() {
        Object json = params.get(KEY_PARAMS);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json.toString(), Map.class);
    }

    public HttpLinkRequest method(String method) {
        setParamByKey(KEY_METHOD, method);
        return this;
    }

    public String getMethod() {
        // The method must have been set first, because a missing entry makes toString throw
        // NullPointerException.
        return params.get(KEY_METHOD).toString();
    }

}
