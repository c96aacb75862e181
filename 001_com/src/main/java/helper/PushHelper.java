package helper;

import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.push.IPushExApi;

/**
 * Gives the network detection the account and push APIs it watches.
 */
public interface PushHelper {
    void setAccountApi(IAccountApi api);

    void setPushApi(IPushExApi api);
}
