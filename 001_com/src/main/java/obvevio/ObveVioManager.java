/*
 * Lazily creates one shared manager that owns the OkHttpClient, the current token and an
 * MMKV-backed store where the token is kept as JSON under "sp_token". init must run before the
 * client, store or register calls are used, because each is null until then. init restores the
 * stored token and starts an asynchronous registration when it is unregistered or doesn't match
 * the channel and wecarid. Both that path and AuthInterceptor's synchronous path end in
 * cacheToken.
 */
package obvevio;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;
import com.tencent.tsdm.obveVio.bean.RegisterReq;
import com.tencent.tsdm.obveVio.bean.RegisterRsp;
import com.tencent.tsdm.obveVio.bean.ObveVioToken;

import java.io.IOException;

import app.storage.KeyValueStore;
import app.storage.MmkvStore;
import app.storage.Md5Util;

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
     * Only matters when the debug settings name no server. true picks the test gateway, false the
     * production one.
     */
    public boolean testMode = false; //test

    public Context context;
    public ObveVioToken token;

    public OkHttpClient client;

    public KeyValueStore cache;

    /**
     * Replaces the in-memory token and persists it. This needs cache, which init sets.
     */
    public void cacheToken(ObveVioToken token) {
        this.token = token;
        Gson gson = new Gson();
        String temp = gson.toJson(this.token);
        cache.putString("sp_token", temp);
        logger.i("ObveVioManager", "cacheObveVioToken:" + this.token);
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Double-checked locking. The volatile field below makes the constructed instance visible to
     * other threads that see it non-null.
     */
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

    public static volatile ObveVioManager instance;
    public ILogger logger = new DefaultLogger();

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public String getBaseUrl() {
        // A gateway named in the debug settings (one on this machine) comes before the fixed ones.
        String server = SettingManager.DebugConfigSettings.getObveVioServerUrl();
        if (!TextUtils.isEmpty(server)) {
            return server;
        }
        if (testMode) {
            return "https://apigw-test.example/"; // TEST环境
        } else {
            return "https://apigw.example/"; //  PROD环境
        }
    }

    /**
     * Builds but doesn't start the call. Callers choose execute (AuthInterceptor) or enqueue
     * (register).
     */
    public Call newRegisterCall(String channel, String wecarid) {
        //str（channel） + str（timestamp） + str（trace_id） + str（vid
        RegisterReq req = new RegisterReq();
        req.setChannel(channel);
        req.setVid(wecarid);
        // The timestamp and trace id signed here are whatever RegisterReq returns. They are read
        // back from it, so the signature covers the same values that go into the JSON body.
        String sign = Md5Util.md5(String.format("channel%stimestamp%straceId%svid%s", req.getChannel(), req.getTimestamp(), req.getTraceId(), req.getVid()));
        req.setSign(sign);
        Gson gson = new Gson();
        String reqBodyStr = gson.toJson(req);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), reqBodyStr);
        Request registerReq = new Request.Builder()
                .url(getBaseUrl()+"account/register")
                .post(requestBody)
                .addHeader("tx-reqtype", "register")
                .build();
        // The call uses the client built in init, so it passes through AuthInterceptor and the
        // logging interceptor.
        return client.newCall(registerReq);
    }


    public ObveVioToken getToken() {
        return token;
    }


    /**
     * Order matters: the client must exist before register, and cache must exist before
     * loadCachedToken reads it.
     */
    public void init(Context context, String channel, String wecarid) {
        //抓包
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                logger.i("ObveVioManager", message);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BASIC);
        this.context = context;
        client = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor(channel, wecarid))
                .addInterceptor(httpLoggingInterceptor)
                .build();
        cache = new MmkvStore(this.context, "Smart_net");
        token = loadCachedToken();
        logger.d("ObveVioManager", "mObveVioToken:" + token);
        if (!token.isRegister || !token.isDataNormal(channel, wecarid)) {
            register(channel, wecarid);
        }
    }


    /**
     * Returns a new, empty ObveVioToken when nothing is stored, otherwise the token parsed from
     * the stored JSON.
     */
    public final ObveVioToken loadCachedToken() {
        ObveVioToken ObveVioToken = new ObveVioToken();
        try {
            String temp = cache.getString("sp_token", "");
            if (!TextUtils.isEmpty(temp)) {
                Gson gson = new Gson();
                ObveVioToken = gson.fromJson(temp, ObveVioToken.class);
            }
        } catch (JsonIOException jie) {
            logger.i("ObveVioManager", "initShareData error:" + jie);
        }
        return ObveVioToken;
    }

    /**
     * Asynchronous: the callback runs on OkHttp's thread, and only a successful HTTP status with
     * errCode 0 updates and persists the token.
     */
    public final void register(String channel, String wecarid) {
        final Call call = newRegisterCall(channel, wecarid);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network failures are only logged, so the next request through AuthInterceptor
                // will try registering again.
                logger.i("ObveVioManager", "onFailure error:" + e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    String strBody = response.body().string();
                    RegisterRsp rsp = new Gson().fromJson(strBody, RegisterRsp.class);
                    if (rsp.getErrCode() == 0) {
                        ObveVioToken token = new ObveVioToken();
                        token.deviceId = rsp.getDeviceId();
                        token.token = rsp.getToken();
                        token.channel = channel;
                        token.wecarid = wecarid;
                        token.isRegister = true;
                        ObveVioManager.getInstance().cacheToken(token);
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
