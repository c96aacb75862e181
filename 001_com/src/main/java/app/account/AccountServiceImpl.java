/*
 * Wraps the account service obtained from the Pangu singleton and forwards account calls to it.
 * The service is fetched once at construction. Every forwarding method first checks that service,
 * and the argument where there is one. On a null it logs a warning and does nothing. init also
 * caches the accepted AccountInfo locally, and getAccountInfo serves that cache.
 */
package app.account;

import com.tencent.pangu.Pangu;
import com.tencent.pangu.account.AccountInfo;
import com.tencent.pangu.account.AccountService;
import com.tencent.pangu.account.IAccountListener;
import com.tencent.tsdm.account.MapAccountService;
import com.tencent.tsdm.base.BaseService;

public class AccountServiceImpl extends BaseService implements MapAccountService {
  /**
   * Returned by getAccountInfo; holds a default-constructed AccountInfo until init accepts a
   * non-null one.
   */
  public AccountInfo accountInfo = new AccountInfo();

  public final AccountService mAccountService;

  public AccountServiceImpl() {
    // The field is final, so if this returns null, every forwarding method below only logs a
    // warning for the object's whole lifetime.
    mAccountService = Pangu.getInstance().getAccountService();
    getLogger().i("AccountServiceImpl", "AccountServiceImpl() mAccountService = " + mAccountService);
  }

  @Override
  public void onCreate() { }

  @Override
  public void onDestroy() { }

  @Override
  public AccountInfo getAccountInfo() {
    return accountInfo;
  }

  @Override
  public void init(AccountInfo accountInfo) {
    // A null argument or missing service leaves both the cached info and the delegate untouched.
    if (null == mAccountService || null == accountInfo) {
      getLogger().w("AccountServiceImpl","AccountService is null. "
          + mAccountService + " , " + accountInfo);
    } else {
      getLogger().i("AccountServiceImpl", "AccountServiceImpl accountInfo: " + accountInfo.toString());
      // Cached before delegating, so getAccountInfo already returns the new info even if the
      // delegate's init then throws.
      this.accountInfo = accountInfo;
      mAccountService.init(accountInfo);
    }
  }

  @Override
  public void registerAccountListener(IAccountListener listener) {
    // A null listener is dropped with a warning rather than passed on.
    if (null == mAccountService || null == listener) {
      getLogger().w("AccountServiceImpl","AccountService is null. "
          + mAccountService + " , " + listener);
    } else {
      getLogger().i("AccountServiceImpl", "AccountServiceImpl requestQRCodeLogin()");
      mAccountService.registerAccountListener(listener);
    }
  }

  @Override
  public void unRegisterAccountListener(IAccountListener listener) {
    if (null == mAccountService || null == listener) {
      getLogger().w("AccountServiceImpl","AccountService is null. "
          + mAccountService + " , " + listener);
    } else {
      getLogger().i("AccountServiceImpl", "AccountServiceImpl requestQRCodeLogin()");
      mAccountService.unRegisterAccountListener(listener);
    }
  }

  @Override
  public void requestQRCodeLogin() {
    if (null == mAccountService) {
      getLogger().w("AccountServiceImpl","AccountService is null. "
          + mAccountService );
    } else {
      getLogger().i("AccountServiceImpl", "AccountServiceImpl requestQRCodeLogin()");
      mAccountService.requestQRCodeLogin();
    }
  }

  @Override
  public void setTestEnvironment(boolean enable, String clientId) {
    if (null == mAccountService) {
      getLogger().w("AccountServiceImpl","AccountService is null. "
          + mAccountService  + " , enable" + enable  + " , url = " + clientId);
    } else {
      getLogger().i("AccountServiceImpl", "AccountServiceImpl requestQRCodeLogin()");
      mAccountService.setTestEnvironment(enable, clientId);
    }
  }
}
