/*
 * Sends JSON POST requests to a gateway whose host depends on whether the app runs in the online
 * or development environment, and hands the converted body to a typed callback. postJson joins the
 * base URL with a path, adds headers, and pairs the builder with a converter in a TypedRequest.
 * enqueue2 then runs that request asynchronously on the shared client. The converter's target type
 * comes from the callback's generic interface.
 */
package app.http;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AccountUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.sydalor.Converter2;
import net.sydalor.TypeConverter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TaaHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import app.util.AppUtils2;

public class ApiRequestManager {
    private static final String TAG = "TaaHttpRequestMgr";

    /**
     * Volatile so that a client swapped in by createClient on one thread is seen by enqueue2 on
     * another.
     */
    public volatile OkHttpClient client;

    public ApiRequestManager() {
        createClient();
    }

    public final HttpUrl parseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        return HttpUrl.parse(url);
    }

    /**
     * Both callback methods run on OkHttp's background thread. A transport failure reports code -1
     * with the exception message. Otherwise the HTTP code is passed on with the converted data.
     */
    public final <T> void enqueue2(TypedRequest<T> request, final ResponseCallback<T> callback) {
        final Request.Builder builder = request.getBuilder();
        final Converter2<T> converter = request.getConverter();

        client.newCall(builder.build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                T data;
                try {
                    // Conversion errors report the HTTP code.
                    data = converter.convert(response);
                } catch (Exception e) {
                    TLog.e(TAG, "onResponse", e);
                    if (callback != null) {
                        callback.onFailure(response.code(), e.getMessage());
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResponse(response.code(), data);
                }
            }
        });
    }

    /**
     * Reads the type argument of the first interface the callback's class implements. For example,
     * an anonymous new ResponseCallback<UserInfo>() {...} yields UserInfo, which the converter
     * then targets. A class with no interfaces falls back to Object.class.
     */
    public final <T> Type resolveResponseType(ResponseCallback<T> callback) {
        Type[] interfaces = callback.getClass().getGenericInterfaces();

        if (interfaces.length > 0) {
            Type[] parameterTypes = ((ParameterizedType) interfaces[0]).getActualTypeArguments();
            return parameterTypes[0];
        }

        TLog.e(TAG, "No generic interfaces found for callback: " + callback.getClass().getName());
        return Object.class;
    }


    /**
     * The environment is checked on every call, so a switch applies to the next request built.
     */
    public String getBaseUrl(){
        if (AccountUtils.isOnlineEnv(AppUtils2.getAppContext())) {
            return "https://gw.service.example";
        } else {
            return "https://devgw.service.example";
        }
    }


    /**
     * Plain concatenation, so a path such as /user/info must carry its own leading slash.
     */
    public final String buildUrl(String path) {
        return getBaseUrl() + path;
    }


    /**
     * Each call builds a new client and replaces the shared field, and calls already enqueued keep
     * the previous client.
     */
    public final OkHttpClient createClient() {
        // BASIC level logs only request and response lines, without headers or bodies.
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                TLog.i(TAG, message);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BASIC);//注意配置这个参数


        OkHttpClient httpClient = new TaaHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).addInterceptor(logging).build();
        client = httpClient;
        return client;

    }



    /**
     * param is sent unchanged as the body, so it must already be serialized JSON. An unparseable
     * URL is reported synchronously as code -1, and no request is made. With a null callback, the
     * response is converted to Object.
     */
    public <T> void postJson(String path, Map<String, String> headers, String param, final ResponseCallback<T> callback) {

        String fullUrl = buildUrl(path);
        HttpUrl url = parseUrl(fullUrl);
        if (url == null) {
            if (callback != null) {
                callback.onFailure(-1, "url is invalid");
            }
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param);
        Request.Builder builder = new Request.Builder().url(buildUrl(path)).post(requestBody);//这边json参数

        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        TypedRequest<T> request = new TypedRequest<>();
        request.setBuilder(builder);
        request.setConverter(new TypeConverter<T>(callback != null ? resolveResponseType(callback) : Object.class));
        enqueue2(request, callback);

    }

    /**
     * The JVM creates INSTANCE once, when this class is first touched by getInstance, even if
     * first calls are concurrent.
     */
    public static class ManagerHolder {

        public static final ApiRequestManager INSTANCE = new ApiRequestManager();

        public static ApiRequestManager getInstance() {
            return INSTANCE;
        }
    }

    public static ApiRequestManager getInstance() {
        return ManagerHolder.getInstance();
    }

}
