/*
 * Process-wide owner of the registration token and of the OkHttp client used for signed requests.
 * init builds the client, opens the preference store, loads any saved token, and registers
 * asynchronously unless the saved token is registered and matches the given channel and id. It
 * must run before getHttpClient, newRegisterCall or cacheToken, which use fields it sets. Tokens
 * from the async path here and from the blocking path in ObveVioInterceptor both go through
 * cacheToken, which updates the in-memory token and the persisted JSON together.
 */
package soldanor;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.tencent.tsdapm.apmcore.common.logger.DefaultLoggerImpl;
import com.tencent.tsdapm.apmcore.common.logger.ILogger;
import com.tencent.tsdapm.apmcore.common.util.SignUtil;
import com.tencent.tsdapm.apmcore.reporter.cloud.obvevio.bean.RegisterReq;
import com.tencent.tsdapm.apmcore.reporter.cloud.obvevio.bean.RegisterRsp;
import com.tencent.tsdapm.apmcore.reporter.cloud.obvevio.bean.ObveVioToken;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ObveVioManager {

    /**
     * Read on every getBaseUrl call, so changing it affects later register requests.
     */
    public boolean testEnvironment = false;//默认线上环境
    public ILogger logger = new DefaultLoggerImpl();

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    public static volatile ObveVioManager instance;
    public OkHttpClient httpClient;
    /**
     * Null until init sets it from loadObveVioToken, which never returns null.
     */
    public ObveVioToken token;
    public Context context;
    public PreferenceStore preferenceStore;

    public static ObveVioManager getInstance() {
        if (instance == null) {
            synchronized (ObveVioManager.class) {
                if (instance == null) {
                    instance = new ObveVioManager();
                }
            }
        }
        return instance;
    }

    /**
     * Interceptor order matters: ObveVioInterceptor adds the signed headers first, so the logging
     * interceptor runs after it; it logs at BASIC level, without headers or bodies.
     */
    public void init(Context context,String channel, String vid) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                logger.i("ObveVioManager", message);
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        this.context = context;
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new ObveVioInterceptor(channel, vid))
                .addInterceptor(logging)
                .build();

        preferenceStore = new PreferenceStore(this.context, "TSDAPM_NET");
        token = loadObveVioToken();
        logger.d("ObveVioManager", "mObveVioToken:" + token);
        // The saved token is kept only if it is registered and its data matches this channel and
        // vid; otherwise registration runs in the background, and init returns before it finishes.
        if (token.isRegister && token.isDataNormal(channel,vid))return;
        //没有注册则注册，有注册直接返回
        registerAndCacheToken(channel, vid);

    }

    public final ObveVioToken loadObveVioToken() {
        try {
                // A missing entry or a JsonIOException yields a new ObveVioToken rather than null.
                String localCache = preferenceStore.getString("sp_token", "");
                if (!TextUtils.isEmpty(localCache)) {
                    return new Gson().fromJson(localCache, ObveVioToken.class);
                }
        } catch (JsonIOException e) {
            logger.i("ObveVioManager", "initShareData error:" + e);
        }
        return new ObveVioToken();
    }

    public void cacheToken(ObveVioToken token) {
        this.token = token;
        // Written under the same "sp_token" key that loadObveVioToken reads.
        String valueString = new Gson().toJson(token);
        preferenceStore.putString3("sp_token",valueString);
        logger.i("ObveVioManager","cacheObveVioToken:" + this.token);
    }

    public ObveVioToken getToken() {
        return token;
    }

    public String getBaseUrl() {
        return testEnvironment ? "https://apigw-test.test.example/" : "https://apigw.map.example/";
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public Call newRegisterCall(String channel, String vid) {
        RegisterReq request = new RegisterReq();
        request.setChannel(channel);
        request.setVid(vid);
        // The register signature covers channel, timestamp, traceId and vid in alphabetical key
        // order, all taken from the request object so that the body and the signature agree.
        String strRaw = String.format("channel%stimestamp%straceId%svid%s", request.getChannel(), request.getTimestamp(), request.getTraceId(), request.getVid());
        request.setSign(SignUtil.sign(strRaw.getBytes()));
        String strRequest = new Gson().toJson(request);
        RequestBody rb = RequestBody.create(MediaType.parse("application/json"), strRequest);
        // The tx-reqtype "register" header makes ObveVioInterceptor skip its own registration step
        // for this call.
        Request httpRequest = new Request.Builder()
                .url(getBaseUrl() + "account/register")
                .post(rb)
                .addHeader("tx-reqtype", "register")
                .build();
        // The returned call is not started; callers choose between execute and enqueue.
        return getHttpClient().newCall(httpRequest);
    }

    public final void registerAndCacheToken(final String channel, final String vid) {
        Call call = newRegisterCall(channel, vid);
        // Runs on an OkHttp background thread; init does not wait for it.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure is only logged and the token is left as it was, so the interceptor's
                // check on the next non-register request registers again.
                logger.i("ObveVioManager", "onFailure error:" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseString = response.body().string();
                    RegisterRsp rsp = new Gson().fromJson(responseString, RegisterRsp.class);
                    // Error code 0 is the only success case; any other response is logged.
                    if (rsp != null && rsp.getErrCode() == 0) {
                        ObveVioToken obveVioToken = new ObveVioToken();
                        obveVioToken.deviceId = rsp.getDeviceId();
                        obveVioToken.token = rsp.getToken();
                        obveVioToken.channel = channel;
                        obveVioToken.wecarid = vid;
                        // The flag is set before cacheToken serializes the token, so the stored
                        // JSON and the in-memory token agree.
                        obveVioToken.isRegister = true;
                        ObveVioManager.getInstance().cacheToken(obveVioToken);
                    } else {
                        logger.e("ObveVioManager", "Unexpected server error " + rsp);
                    }
                } else {
                    logger.e("ObveVioManager", "Unexpected http code " + response);
                }
            }
        });
    }
}
