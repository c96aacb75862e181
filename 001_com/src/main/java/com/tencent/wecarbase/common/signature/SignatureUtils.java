/*
 * Signs an account request by passing the path joined with the JSON body text to the native
 * signer.
 */
package com.tencent.wecarbase.common.signature;

import com.tencent.wecarbase.common.JNIEncryptIF;

import org.json.JSONObject;

/**
 * 账号请求签名：接口路径与请求体交给本地签名库
 */
public class SignatureUtils {
    public static String sign(String path, JSONObject params) {
        return JNIEncryptIF.sig(path + params.toString());
    }
}
