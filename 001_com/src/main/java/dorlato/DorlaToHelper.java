/*
 * Keeps one process-wide helper that fetches an AES key from a server and uses it to encrypt and
 * decrypt strings. init must run first: it creates the HTTP client and a background looper thread,
 * then posts the key fetch. requestKey runs on that thread and reposts itself after five seconds
 * when no non-empty key comes back. The key lands in the volatile aesUtils field, which encodeData
 * and decodeData read once per call; they return an empty string while it is null or when the
 * cipher throws. setEnv switches the server environment and fetches again at once.
 */
package dorlato;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tencent.wecarintraspeech.intervrlogic.manager.ContextInfoContainer2;
import com.tencent.wecarintraspeech.intervrlogic.secure.bean.DmRequestBean;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.util.GsonUtils;
import com.tencent.wecarspeech.util.HttpsCertificateVerifyHelper;

import java.io.IOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DorlaToHelper {

    private static final String TAG = "DorlaToHelper";

    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    public OkHttpClient httpClient = null;
    public HandlerThread thread = new HandlerThread("DmHttpThread");
    public Handler handler = null;
    /**
     * secureId and randomToken are made once per instance and sent unchanged with every key
     * request, retries included.
     */
    public String secureId = UUID.randomUUID().toString();
    public String randomToken = UUID.randomUUID().toString();
    /**
     * Filled lazily by getClientId.
     */
    public String clientId = "";
    public String env = "prod";
    /**
     * volatile so a key written on the handler thread is seen by callers on other threads.
     */
    public volatile AesUtils aesUtils;
    /**
     * Guards init against running twice and decides whether setEnv refetches; both methods are
     * synchronized on this instance.
     */
    public boolean initialized = false;
    public Context context = null;


    /**
     * The holder class creates the instance on first access; JVM class initialization makes that
     * happen exactly once, even across threads.
     */
    public static DorlaToHelper getInstance() {
        return DorlaToHelper.HelperHolder.get();
    }

    // 静态内部类持有单例
    public static final class HelperHolder {
        public static final DorlaToHelper INSTANCE = new DorlaToHelper();

        public static DorlaToHelper get() {
            return INSTANCE;
        }
    }

    /**
     * Before init sets context, this returns the empty value and tries again on the next call.
     */
    public String getClientId() {
        if (TextUtils.isEmpty(clientId)) {
            if (context != null) {
                clientId = ClientIdProvider.getClientId(context);
            }

        }

        return clientId;
    }

    public String decodeData(String origin) {
        if (TextUtils.isEmpty(origin)) {
            LogHelper.i(TAG, "decodeData, origin is null");
            return "";
        }

        // Reads the field once so a key swapped in by the fetch thread cannot change the object
        // between the null check and its use.
        AesUtils utils = aesUtils;
        if (utils == null) {
            LogHelper.w(TAG, "decodeData, mAESUtils is null");
            return "";
        }

        String decodeStr = "";
        try {
            decodeStr = utils.decrypt(origin);
        } catch (Exception exception) {
            LogHelper.e(TAG, "decodeData, with exception:" + exception);
            exception.printStackTrace();
        }

        return decodeStr;
    }

    public String encodeData(String tag, String origin) {
        if (TextUtils.isEmpty(origin)) {
            LogHelper.i(TAG, "encodeData, origin is null");
            return "";
        }
        AesUtils utils = aesUtils;
        if (utils == null) {
            LogHelper.w(TAG, "encodeData, mAESUtils is null");
            return "";
        }
        String encodeStr = "";
        try {
            encodeStr = utils.encrypt(origin);
        } catch (Exception exception) {
            LogHelper.e(TAG, "encodeData, with exception:" + exception);
            exception.printStackTrace();
        }

        // Logs only the length of the input, not its content.
        LogHelper.v(TAG, "before encode, tag:" + tag + " ,origin length:" + origin.length());

        return encodeStr;
    }

    /**
     * One shared Runnable, so removeCallbacks in scheduleFetch can find and drop an already
     * pending fetch.
     */
    public Runnable fetchKeyTask = new Runnable() {
        @Override
        public void run() {
            requestKey();
        }
    };

    /**
     * Removing first keeps at most one fetch pending. Before init, handler is null and this throws
     * NullPointerException.
     */
    public final void scheduleFetch(long delay) {
        handler.removeCallbacks(fetchKeyTask);
        handler.postDelayed(fetchKeyTask, delay);
    }

    /**
     * Only the first call has an effect; contexts passed in later calls are ignored.
     */
    public synchronized void init(Context context) {
        if (this.initialized) {
            return;
        }

        LogHelper.e(TAG, "init start");
        this.context = context;
        httpClient = HttpsCertificateVerifyHelper.getTaaClient();
        // The thread must be started before getLooper, which blocks until the looper is ready; a
        // HandlerThread can only be started once, which the initialized flag ensures.
        thread.start();
        handler = new Handler(thread.getLooper());
        this.initialized = true;
        scheduleFetch(0);
        LogHelper.e(TAG, "init end");
    }

    public String getSecureId(){
        return secureId;
    }

    /**
     * Empty values are ignored; before init the value is only stored and used by the first fetch.
     */
    public synchronized void setEnv(String e) {
        if (TextUtils.isEmpty(e)) {
            return;
        }
        env = e;
        if (this.initialized) {
            scheduleFetch(0);
        }
    }

    /**
     * The URL is the base for the current env, then the path, then the signed query from
     * RequestSigner.
     */
    public final String buildKeyUrl() {
        String url = getKeyBaseUrl(env);
        url += "public/getKey";
        url += RequestSigner.getInstance().buildQuery();
        return url;
    }

    private String getKeyBaseUrl(String env) {
        switch (env) {
            case "prod":
                return "";
            case "test":
                return "";
            case "dev":
                return "https://dev.proxy.example/dmproxyserverdev/v1/";
            default:
                return "";
        }
    }

    public final void requestKey() {
        DmRequestBean dmRequestBean = new DmRequestBean();
        dmRequestBean.mClientid = getClientId();
        dmRequestBean.mRandomToken = randomToken;
        dmRequestBean.mSecureid = secureId;
        // The sequence id joins the id from ContextInfoContainer2 and the current time in
        // milliseconds, with an underscore between them.
        dmRequestBean.mSeqId = ContextInfoContainer2.getInstance().getWecarId() + "_"
                + System.currentTimeMillis();
        String json = GsonUtils.toJson(dmRequestBean);
        String reqUrl = buildKeyUrl();
        LogHelper.e(TAG, "reqUrl = " + reqUrl);
        RequestBody body = RequestBody.create(JSON_TYPE, json);
        Request request = new Request.Builder()
                .url(reqUrl)
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .post(body)
                .build();
        Response response = null;
        String serverKey = null;
        try {
            response = httpClient.newCall(request)
                    .execute();

            // A failed status, an unparsable body or a missing or empty key falls through to the
            // retry at the end.
            if (response != null && response.isSuccessful()) {
                if (response.body() != null) {
                    serverKey = response.body().string();
                }
                JsonObject jsonbody = GsonUtils.fromJson(serverKey, JsonObject.class);
                if (jsonbody != null && jsonbody.get("key") != null) {
                    String keyObj = jsonbody.get("key").getAsString();
                    if (!TextUtils.isEmpty(keyObj)) {
                        try {
                            // If building the key fails, it is only logged; either way the method
                            // returns below and schedules no retry.
                            aesUtils = new AesUtils(keyObj);
                        } catch (Exception e) {
                            LogHelper.e(TAG, "create AESUtils with exception: " + e);
                            e.printStackTrace();
                        }
                        LogHelper.e(TAG, "getKey success ");
                        // The return still runs the finally block, so the response body is closed.
                        return;
                    }
                }
            }

        } catch (IOException ie) {
            // Only IOException is caught here; after logging, the retry below is scheduled.
            LogHelper.e(TAG, ie.getMessage());
        } finally {
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }

        // Retries after 5000 ms.
        scheduleFetch(5 * 1000);
    }

}
