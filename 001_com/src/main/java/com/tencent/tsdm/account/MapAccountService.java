/*
 * Declares the account contract: QR-code login, reading and seeding AccountInfo, listener
 * registration, test-environment switching and teardown; @Keep keeps it through code shrinking.
 */
package com.tencent.tsdm.account;

import androidx.annotation.Keep;

import com.tencent.pangu.account.AccountInfo;
import com.tencent.pangu.account.IAccountListener;

@Keep
public interface MapAccountService {

    void requestQRCodeLogin();

    AccountInfo getAccountInfo();

    void init(AccountInfo accountInfo);

    void registerAccountListener(IAccountListener listener);

    void unRegisterAccountListener(IAccountListener listener);

    void setTestEnvironment(boolean testEnv, String scheduleServerUrl);

    void destroy();
}
