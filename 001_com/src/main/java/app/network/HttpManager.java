/*
 * Holds request parameters and an HTTP client, and turns a response into an object of a given
 * class by parsing the "data" member of a JSON envelope.
 */
package app.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.util.GsonUtils;

import log.TaaLog;

import okhttp3.Response;

public class HttpManager {

    public TaaHttpRequest httpClient;
    public String appId = "";
    public String userId = "";
    public String sign = "";
    public String timestamp = "";
    public String appKey = "";
    public String appVersion = "";
    public String deviceId = "";
    public String channel = "";
    public String platform = "";
    public String sdkVersion = "";

    /**
     * Returns "data" parsed as clazz only for a successful 200 response with a body whose JSON has
     * "data". Every other case logs the code and body, or the exception message, and returns null.
     * A null response returns null without logging.
     */
    public final <T> T parseResponse(Response response, Class<T> clazz) {
        if (response != null) {
            try {
                if (response.isSuccessful()
                        && response.body() != null
                        && response.code() == 200) {
                    String readStr = response.body().string();
                    JsonObject jsonObject = GsonUtils.fromJson(readStr,JsonObject.class);
                    if (jsonObject.has("data")) {
                        JsonElement dataEle = jsonObject.get("data");
                        return GsonUtils.fromJson(dataEle.toString(),clazz);
                    }
                }
                String string = response.body() != null ? response.body().string() : "";
                String s = "parseResponseError code = " + response.code() + " response = " + string;
                TaaLog.INSTANCE.error("HttpManager", s);
            } catch (Exception e) {
                String s = e.getMessage();
                TaaLog.INSTANCE.error("HttpManager", s);
            }
        }
        return null;
    }
}
