/*
 * Callbacks for account events: renewed login, refresh, login error, code scan.
 */
package callback5;

public interface AccountChangeListener {
    void onRenewalLoginSuccess();

    void refreshAccount();

    void onLoginError();

    void onCodeScan();
}
