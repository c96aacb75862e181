/*
 * Account result callback; a failure carries an error code and a network code.
 */
package callback5;

import com.tencent.taes.remote.api.account.bean.WeCarAccount;

public interface WeCarAccountCallback {
    void onSuccess(WeCarAccount weCarAccount);


    void onFailed(int errCode, int netCode, String msg);
}
