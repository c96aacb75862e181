/*
 * Gets the account API from the framework, caches the vehicle id and channel, and builds signed
 * query strings for the "/mqtt" path. init first looks up the remote API, then reads the id and
 * channel only if that lookup succeeded. If both are non-empty it registers an account listener
 * and reports status true; otherwise it reports false. The listener replaces the cached id on
 * later changes and calls onReady. buildSignedQuery reads the nonce, id and session key from the
 * API on each call, signs them, and returns the query as chars, or null when signing fails.
 */
package account.cloud;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.taes.push.PushLog;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.listener.IAccountClientEventListener;
import com.tencent.taes.util.helper.SignHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountHelper {

    /**
     * Stays null until initRemoteApi succeeds; while it is null, getNonce returns -1,
     * getSessionKey returns null and getWeCarId returns whatever is cached.
     */
    public IAccountApi accountApi;
    /**
     * Volatile so that a value written from the listener callback is visible to readers on other
     * threads.
     */
    public volatile String wecarId;
    public String channelId;
    public AccountCallback callback;

    public AccountHelper() {
    }

    public interface AccountCallback {
        void onReady();

        void onStatusChanged(boolean commuteFlag);
    }

    public void init(@NonNull AccountCallback callback) {
        PushLog.logInfo(AccountHelper.class.getSimpleName(), "init() thread=" + Thread.currentThread().getName());

        this.callback = callback;

        // If the lookup fails, the id is not fetched, so isReady is false unless an id was cached
        // earlier, and onStatusChanged(false) follows.
        boolean commuteFlag = initRemoteApi();
        if (commuteFlag) {
            getWeCarId();
            getChannel();
        }

        // The listener is registered only in the ready case, and onReady is not called here; it
        // fires only on later id changes.
        if (isReady()) {
            accountApi.registerAccountEventReceiverListener(new IAccountClientEventListener() {
                @Override
                public void onWeCarIdChanged(WeCarAccount oldAccount, WeCarAccount newAccount) {
                    String newWeCarId = newAccount.getWeCarId();
                    // An empty new id is ignored, so the previous cached id and the ready state
                    // stay as they were.
                    if (!TextUtils.isEmpty(newWeCarId)) {
                        PushLog.logInfo(AccountHelper.class.getSimpleName(), "onWeCarIdChanged new wecarid=" + newWeCarId);
                        wecarId = newWeCarId;
                        AccountHelper.this.callback.onReady();
                    }
                }

                @Override
                public void onWeCarIdRegistered(WeCarAccount weCarAccount) {
                    PushLog.logInfo(AccountHelper.class.getSimpleName(), "onWeCarIdRegistered wecarid=" + weCarAccount.getWeCarId());
                }

                @Override
                public void onWXTicketUpdate(String weCarId, String ticket) {

                }

                @Override
                public void onWXAccountUpdate(TxAccount oldWXAccount, TxAccount newWXAccount) {

                }

                @Override
                public void onWXAccountBind(TxAccount newWXAccount) {

                }

                @Override
                public void onWXAccountUnbind(TxAccount newWXAccount) {

                }

                @Override
                public void onAuthChanged(boolean authed, String userName) {

                }
            });
            this.callback.onStatusChanged(true);
        } else {
            this.callback.onStatusChanged(false);
        }
    }


    public final boolean isReady() {
        // getChannel may fill channelId as a side effect, but wecarId is read directly and is not
        // fetched here.
        return !TextUtils.isEmpty(wecarId) && !TextUtils.isEmpty(getChannel());
    }


    public char[] buildSignedQuery() {
        long nonce = getNonce();
        String weCarId = getWeCarId();
        String sKey = getSessionKey();
        String sig = "";
        // A null session key is replaced by an empty string, so both the signed JSON and the query
        // carry "skey=" with no value.
        if (sKey == null) {
            sKey = "";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("wecarId", weCarId);
            jsonObject.put("sKey", sKey);
            jsonObject.put("nonce", nonce);

            sig = SignHelper.generateSigForHttpPost("/mqtt", jsonObject);
        } catch (JSONException e) {
            PushLog.logErrorWithThrowable(AccountHelper.class.getSimpleName(), " get sig exception = ", e);
        }

        // The literal "exception" returned by the signer is treated as a failure, just like an
        // empty signature.
        if (TextUtils.isEmpty(sig) || "exception".equals(sig)) {
            return null;
        }

        // The timestamp is taken after signing and is not in the signed JSON, for example
        // "auth=1&sig=S&skey=K&nonce=N&t=MILLIS".
        long t = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append("auth=1&");
        sb.append("sig=").append(sig).append("&");
        sb.append("skey=").append(sKey).append("&");
        sb.append("nonce=").append(nonce).append("&");
        sb.append("t=").append(t);
        return sb.toString().toCharArray();

    }

    public String getChannel() {
        // A channel is fetched only while the cache is empty, so an empty result is queried again
        // on the next call.
        if (TextUtils.isEmpty(channelId)) {
            channelId = TAESPalHelper.getInstance().getChannelString();
        }
        return channelId;
    }

    public String getWeCarId() {
        // The API is asked only while no id is cached; once an id is set, later calls return it
        // without querying.
        if (accountApi != null && TextUtils.isEmpty(wecarId)) {
            WeCarAccount account = accountApi.getWeCarAccount();
            if (account != null) {
                wecarId = account.getWeCarId();
            } else {
                PushLog.logError(AccountHelper.class.getSimpleName(), "#getWeCarId account is null ");
            }
        }
        return wecarId;
    }

    public final long getNonce() {
        if (accountApi != null) {
            return accountApi.getNonce();
        }
        // -1 is still placed into the signed JSON if buildSignedQuery runs without an API.
        return -1;
    }

    public final String getSessionKey() {
        if (accountApi != null) {
            return accountApi.getSessionKey();
        }
        return null;
    }

    public final boolean initRemoteApi() {
        APIResult<IAccountApi> apiAPIResult = TAESFrameworkManager.getInstance().getApi("Account", IAccountApi.class, null);
        PushLog.logDebug(AccountHelper.class.getSimpleName(), "getRemoteAccountApi apiAPIResult :" + apiAPIResult.codeDescription());
        // Both a success code and non-null data are required before the API is kept.
        if (apiAPIResult.isSuccess() && apiAPIResult.data != null) {
            accountApi = apiAPIResult.data;
            return true;
        }
        return false;
    }
}
