/*
 * Store of account state: nonce, session key, login user, account, contracts keyed by service
 * type, and a force-logout flag per account. Each value is read by a getter and replaced by its
 * update or save method.
 */
package callback5;

import com.tencent.taes.remote.api.account.bean.LoginUser;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.bean.WeCarContract;
import java.util.Map;

public interface AccountCache {
    long getNonce();

    String getSessionKey();

    void updateWecarContracts(Map<Integer,WeCarContract> allWeCarContract);

    WeCarContract getWecarContract(int serviceType);

    WeCarAccount getWecarAccount();

    LoginUser getLoginUser();

    void updateNonce(long nonce);

    void updateSessionKey(String sessionKey);

    boolean shouldForceLogout(String wecarId);

    void saveForceLogoutFlag(String wecarId, boolean arg1);

    void updateLoginUser(LoginUser loginUser);

    void updateWecarAccount(WeCarAccount weCarAccount);
}
