/*
 * Adds channel, device, token, timestamp, trace and signature headers to every request passing
 * through the OkHttp chain. The token and device id come from the ObveVioManager singleton. When
 * that token is missing, unregistered or fails isDataNormal for this channel and wecarid, a
 * blocking register call runs first, its result is cached in the manager, and the signature is
 * recomputed with the new device id. Requests tagged as register skip that step.
 */
package obvevio;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.tsdm.obveVio.bean.RegisterRsp;
import com.tencent.tsdm.obveVio.bean.ObveVioToken;

import java.io.IOException;
import java.util.UUID;

import app.storage.Md5Util;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    public String channel;
    public String wecarid;

    public AuthInterceptor(String channel, String wecarid) {
        this.channel = channel;
        this.wecarid = wecarid;
    }

    /**
     * Arguments go into the MD5 source in this order: channel, deviceId, reqType, timestamp,
     * traceId. This differs from the parameter order. For example, c, d, r, 1, t give
     * "tx-channelctx-deviceiddtx-reqtypertx-timestamp1tx-traceidt".
     */
    public final String sign(String reqType, String channel, String deviceId, String timestamp, String traceId) {
        String signSource = String.format("tx-channel%stx-deviceid%stx-reqtype%stx-timestamp%stx-traceid%s", channel, deviceId, reqType, timestamp, traceId);
        Log.i("UserCenter", signSource);
        return Md5Util.md5(signSource);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        //拿到原始请求
        Request request = chain.request();
        // Null when the request has no tx-reqtype header, and String.format then writes "null"
        // into the signature source.
        String reqType = request.header("tx-reqtype");
        // Stays empty unless a registered token exists, so unsigned-in requests still carry empty
        // tx-deviceid and tx-token headers.
        String deviceId = "";
        String token = "";
        if (ObveVioManager.getInstance().getToken() != null && ObveVioManager.getInstance().getToken().isRegister) {
            ObveVioToken current = ObveVioManager.getInstance().getToken();
            token = current.token;
            deviceId = current.deviceId;
        }

        // Timestamp and trace id are made once and reused if the request is re-signed after
        // registering, so the headers match the signature.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String traceId = UUID.randomUUID().toString();
        String sign = sign(reqType, channel, deviceId, timestamp, traceId);
        //重新请求注册 or 刷新 token
        if (!"register".equals(reqType)
                && (ObveVioManager.getInstance().getToken() == null
                || !ObveVioManager.getInstance().getToken().isRegister
                || !ObveVioManager.getInstance().getToken().isDataNormal(channel, wecarid)))
        {
            // The register call goes through the same client and so through this interceptor
            // again. Its "register" reqType is what stops it from re-entering this branch.
            Call call = ObveVioManager.getInstance().newRegisterCall(channel, wecarid);
            Response registerResp = call.execute();
            // The body is read only on HTTP success, and the response is closed right after to
            // release the connection.
            String response = registerResp.isSuccessful() && registerResp.body() != null ? registerResp.body().string() : null;
            registerResp.close();
            RegisterRsp register = response == null ? null : new Gson().fromJson(response, RegisterRsp.class);
            // On any failure the original request still proceeds, using the old or empty token and
            // device id.
            if (register != null && register.getErrCode() == 0) {
                ObveVioToken token1 = new ObveVioToken();
                token1.deviceId = register.getDeviceId();
                token1.token = register.getToken();
                token1.channel = channel;
                token1.wecarid = wecarid;
                token1.isRegister = true;
                ObveVioManager.getInstance().cacheToken(token1);
                token = token1.token;
                deviceId = token1.deviceId;
                sign = sign(reqType, channel, deviceId, timestamp, traceId);
            }
        }

        // header() replaces any existing value for each name instead of adding a second one.
        Request newReq = request
                .newBuilder()
                .header("tx-channel", channel)
                .header("tx-deviceid", deviceId)
                .header("tx-token", token)
                .header("tx-proto-version", "0")
                .header("tx-timestamp", timestamp)
                .header("tx-traceid", traceId)
                .header("tx-sign", sign)
                .build();

        return chain.proceed(newReq);
    }
}
