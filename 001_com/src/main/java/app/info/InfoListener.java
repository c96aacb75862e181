package app.info;

/**
 * 信息收集监听器
 */
public interface InfoListener {
    /**
     * 版本信息回调
     */
    void onVersionInfo(String[] items);

    /**
     * 账号信息回调
     */
    void onAccountInfo(String[] items);

    /**
     * 第三方账号信息回调
     */
    void onThirdAccountInfo(String[] items);

    /**
     * 登录信息回调
     */
    void onLoginInfo(String[] items);

    /**
     * 开放SDK信息回调
     */
    void onOpenSdkInfo(String[] items);
}
