/*
 * Generic result callback carrying a login status or an AccountException.
 */
package callback5;

import com.tencent.taes.account.error.AccountException;

public interface RefreshAccessCodeCallback<T> {
    void onResult(T loginStatus);

    void onError(AccountException error);
}
