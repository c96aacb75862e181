/*
 * Sends JSON POST requests over HTTPS to a gateway host chosen by an environment number stored in
 * shared preferences. Construction initializes the request library and takes its simple client.
 * postJson builds the body, and buildCall assembles the URL and headers. The call runs
 * synchronously on the calling thread.
 */
package app.gateway;

import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.SPUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GatewayHttpClient {

  public OkHttpClient client;

  public GatewayHttpClient() {
    TaaHttpRequest.init();
    client = TaaHttpRequest.getSimpleClient();
  }

  public final String buildBaseUrl() {
    return "https://" + getHost();
  }

  /**
   * POST: application/json
   *
   * @param url             path appended to the gateway base URL
   * @param headers         extra request headers
   * @param json            json string
   */
  public Response postJson(String url, Map<String, String> headers, String json) throws IOException {
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
    Call call = buildCall(url, headers, body);

    // Blocks until the response arrives; the caller owns the returned Response and must close it.
    return call.execute();
  }

  public final Call buildCall(String url, Map<String, String> headers, RequestBody body) {
    Request.Builder builder = new Request.Builder();
    builder.addHeader("charset", "UTF-8");

    if (body != null && body.contentType() != null) {
      builder.addHeader("Content-Type", body.contentType().toString());
    }
    String completeUrl = buildBaseUrl() + url;
    builder.url(completeUrl);

    builder.post(body);

    // Caller headers go through header(), which replaces earlier values, so they can override the
    // charset and Content-Type set above.
    if (headers != null && headers.size() > 0) {
      for (Map.Entry<String, String> entry : headers.entrySet()) {
        builder.header(entry.getKey(), entry.getValue());
      }
    }

    return client.newCall(builder.build());
  }

  public final String getHost() {
    // Read on every call, so a changed preference takes effect on the next request without a new
    // client.
    int env = getEnv();
    String domain;
    switch (env) {
      case 2:
        // 集成环境
        domain = "intgw.service.example";
        break;
      case 1:
        // 开发环境
        domain = "devgw.service.example";
        break;
      // Any unknown value falls back to production, just like 0.
      case 0:
      default:
        // 生产环境
        domain = "gw.service.example";
        break;
    }
    return domain;
  }

  public final int getEnv() {
    // Yields 0, which selects production, when the preference is unset.
    return (int) SPUtils.getSP(ContextHolder.getContext(), "taes_account_env", Integer.class, 0);
  }
}
