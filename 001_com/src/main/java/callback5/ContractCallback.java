/*
 * Result of a contract request: the contract, or a code and message.
 */
package callback5;

import com.tencent.taes.remote.api.account.bean.WeCarContract;

public interface ContractCallback {
    void onSuccess(WeCarContract cachedWeCarContract);


    void onFailed(int errCode, String msg);
}
