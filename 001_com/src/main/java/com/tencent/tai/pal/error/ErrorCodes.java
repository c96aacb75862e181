/*
 * Lists PAL failure kinds, each pairing a code string with a short English message. Each code is
 * built once per constant when the enum loads, from a category prefix and a two-digit suffix,
 * through the shared GENERATOR. getCode and getMessage then return those fixed values.
 * reportErrorCode only writes a log line: it neither throws nor notifies anyone.
 */
package com.tencent.tai.pal.error;

import com.tencent.tai.pal.util.Log;

/**
 * PAL错误码：前缀区分客户端、服务端、IPC与插件，reportErrorCode 记录错误
 */
public enum ErrorCodes implements ErrorCodeContext {

    /**
     * Suffix numbering restarts for each prefix, so "01" appears under the client, service, IPC
     * and plugin prefixes. Only the prefix-suffix pair tells constants apart, and every pair in
     * this list is distinct.
     */
    CLIENT_ERROR(ErrorCodeGenerator.CLIENT_ERROR_PREFIX, "00", "client error"),
    CLIENT_PAL_SERVICE_MANAGER_SERVICE_NOT_CONNECTED_ERROR(ErrorCodeGenerator.CLIENT_ERROR_PREFIX, "01", "PALServiceManager service not connected"),
    CLIENT_CHECK_STATE_SERVICE_NOT_CONNECTED_ERROR(ErrorCodeGenerator.CLIENT_ERROR_PREFIX, "02", "check state: service not connected"),
    CLIENT_AIDL_CALL_EXCEPTION_ERROR(ErrorCodeGenerator.CLIENT_ERROR_PREFIX, "03", "aidl call exception"),
    CLIENT_BIND_SERVICE_EXCEPTION_ERROR(ErrorCodeGenerator.CLIENT_ERROR_PREFIX, "04", "bind service exception"),
    CLIENT_BIND_SERVICE_FAILURE_ERROR(ErrorCodeGenerator.CLIENT_ERROR_PREFIX, "05", "bind service failure"),
    CLIENT_FEATURE_NOT_SUPPORTED_ERROR(ErrorCodeGenerator.CLIENT_ERROR_PREFIX, "06", "feature not supported"),
    CLIENT_NO_MATCH_COMPONENT_ERROR(ErrorCodeGenerator.CLIENT_ERROR_PREFIX, "07", "no matching component"),
    CLIENT_REMOTE_INNER_ERROR(ErrorCodeGenerator.CLIENT_ERROR_PREFIX, "08", "remote inner error"),
    CLIENT_REMOTE_VERSION_NOT_MATCH_ERROR(ErrorCodeGenerator.CLIENT_ERROR_PREFIX, "09", "remote version not match"),
    SERVICE_AIDL_CALLBACK_EXCEPTION_ERROR(ErrorCodeGenerator.SERVICE_ERROR_PREFIX, "01", "aidl callback exception"),
    SERVICE_GET_SERVICE_RETURN_NULL_ERROR(ErrorCodeGenerator.SERVICE_ERROR_PREFIX, "02", "getService returned null"),
    IPC_ERROR(ErrorCodeGenerator.IPC_ERROR_PREFIX, "00", "ipc error"),
    IPC_PAL_SERVICE_MANAGER_SERVICE_NOT_CONNECTED_ERROR(ErrorCodeGenerator.IPC_ERROR_PREFIX, "01", "IPCServiceManager service not connected"),
    IPC_UNKNOWN_CLASS_ERROR(ErrorCodeGenerator.IPC_ERROR_PREFIX, "02", "unknown api class"),
    IPC_Plugin_INIT_ERROR(ErrorCodeGenerator.IPC_ERROR_PREFIX, "03", "plugin init error"),
    PLUGIN_IMPL_LOAD_EXCEPTION_ERROR(ErrorCodeGenerator.PLUGIN_ERROR_PREFIX, "01", "plugin implementation load exception");

    private static final String TAG = "PAL_SDK_ERROR";

    private final String mCode;
    private final String mMessage;

    ErrorCodes(String prefix, String suffix, String message) {
        // GENERATOR is not declared in this enum, so it is inherited from ErrorCodeContext. The
        // exact form of the code string is whatever createErrorCode returns.
        mCode = GENERATOR.createErrorCode(prefix, suffix);
        mMessage = message;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    public void reportErrorCode() {
        // Logs at error level under the tag PAL_SDK_ERROR. For example,
        // CLIENT_FEATURE_NOT_SUPPORTED_ERROR logs "error code <its code>: feature not supported".
        Log.e(TAG, "error code " + mCode + ": " + mMessage);
    }
}
