/*
 * Chooses the account service host from an environment int kept in shared preferences.
 * getRequestEnv reads the int, getRequestBaseURL maps it to a host without a scheme, and
 * getAccountRequestBaseURL adds the https scheme. Each call reads the preference again, so a
 * changed setting takes effect on the next request.
 */
package com.tencent.taes.remote.api.account.extra;

import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.SPUtils;

/**
 * 账号服务的请求环境：0 正式、1 测试、2 预发布，由 "taes_account_env" 设置
 */
public class CommonAccountRequest {

    public static final int ENV_RELEASE = 0;
    public static final int ENV_TEST = 1;
    public static final int ENV_PRE_RELEASE = 2;

    private static final String KEY_ACCOUNT_ENV = "taes_account_env";

    public static int getRequestEnv() {
        // Reads the int through SPUtils with the application context from ContextHolder, and
        // passes ENV_RELEASE as the default value.
        return SPUtils.getSP(ContextHolder.getContext(), KEY_ACCOUNT_ENV, Integer.class, ENV_RELEASE);
    }

    /**
     * 当前环境的服务host，不带scheme
     */
    public static String getRequestBaseURL() {
        switch (getRequestEnv()) {
            case ENV_TEST:
                return "staging.host.example";
            case ENV_PRE_RELEASE:
                return "staging.host.example/predist";
            // Any value other than 1 or 2, 0 and unknown values alike, selects the production
            // host.
            default:
                return "prod.host.example";
        }
    }

    public static String getAccountRequestBaseURL() {
        // Example: env 2 gives the predist path on the staging host, with the https scheme in
        // front.
        return "https://" + getRequestBaseURL();
    }
}
