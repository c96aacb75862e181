/*
 * Keeps a Java-side set of account listeners in step with the native layer. Registering or
 * removing a listener changes the set under the set's own lock, and the call is passed to native
 * code only when membership actually changes, so nulls and duplicates are filtered out before
 * native code sees them. The remaining methods, such as init, requestQRCodeLogin and destroy, call
 * straight into native code.
 */
package com.tencent.pangu.account;

import com.tencent.pangu.plog.NativeClassBase;

import java.util.HashSet;

/**
 * 接入公版账户服务类
 */

public class AccountService extends NativeClassBase {

    private final HashSet<IAccountListener> mAccountListeners = new HashSet<>();

    /**
     * Private, so other classes cannot create instances with new.
     */
    private AccountService() {
    }

    public void registerAccountListener(IAccountListener accountListener) {
        synchronized (mAccountListeners) {
            // The native registration runs inside the same lock, so the set and the native
            // registrations change in the same order across threads.
            if (accountListener != null && !mAccountListeners.contains(accountListener)) {
                mAccountListeners.add(accountListener);
                registerNativeAccountListener(accountListener);
            }
        }
    }

    public void unRegisterAccountListener(IAccountListener accountListener) {
        synchronized (mAccountListeners) {
            if (accountListener != null && mAccountListeners.contains(accountListener)) {
                mAccountListeners.remove(accountListener);
                unRegisterNativeAccountListener(accountListener);
            }
        }
    }

    /**
     * 此方法仅做测试接口使用
     * @param isTestEnv 是否测试环境
     * @param  serverUrl 需设置的服务地址
     */
    public native void setTestEnvironment(boolean isTestEnv, String serverUrl);

    /**
     * 定制化回调初始化参数；
     * @param accountInfo 回传的信息。查看 {@link AccountInfo}
     */
    public native void init(AccountInfo accountInfo);

    public native void requestQRCodeLogin();

    private native void registerNativeAccountListener(IAccountListener listener);

    private native void unRegisterNativeAccountListener(IAccountListener listener);

    /**
     * 服务销毁
     */
    public native void destroy();
}
