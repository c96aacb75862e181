/*
 * Carries the outcome of an atomic-ability call as an integer result code plus an untyped result
 * value. It moves across a Bundle as a JSON string under KEY_INVOKE_ATOMIC. A sender builds and
 * serializes one with addResponseString2Bundle(int, Object), and a receiver restores it with
 * getResponseFromBundle. The receiver then reads the value through a typed getter, which converts
 * it with GsonUtils round trips, and getResponseCodeMsg turns the code into readable text.
 */
package com.tencent.wecarspeech.fusionsdk.comm.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.tencent.wecarspeech.util.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 原子能力调用结果
 *
 */
public class Response implements Serializable {
    private static final String TAG = "Response";

    /**
     * Bundle key shared by the writer addResponseString2Bundle and the reader
     * getResponseFromBundle; a mismatch leaves the reader with no string.
     */
    public static final String KEY_INVOKE_ATOMIC = "atomic_invoke_result";
    /**
     * Zero means success; every failure code below is negative, from -1 to -10, and each has a
     * matching message in getResponseCodeMsg.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_API_IMPLEMENTATION_NOT_ALIVE = -1;    // 原子能力实现模块未注册
    public static final int CODE_API_NOT_EXIST = -2;                   // 原子能力不存在，原子能力的API未提供
    public static final int CODE_API_PARAMETER_ERROR = -3;             // 原子能力的参数错误
    public static final int CODE_API_INVOKE_FAILED = -4;               // 原子能力调用失败
    public static final int CODE_ARKSERVER_NOT_CONNECTED = -5;          // 语音服务没有连接上或没有注册回调
    public static final int CODE_TIME_OUT = -6;                        // 安全组件上调用的超时
    public static final int CODE_PACKAGE_NOT_EXIST = -7;               // 目标包不存在
    public static final int CODE_INVOKE_ATOMIC_ABILITY_TIMEOUT = -8;   // 原子能力执行超时
    public static final int CODE_INIT_FAILED = -9;                     //相关初始化失败
    public static final int CODE_LAUNCH_CLIENT_FAILED = -10;           //启动目标应用失败
    /**
     * 回复码，参考打头的宏定义
     */
    @SerializedName("resultCode")
    private int mResultCode;
    /**
     * 回复数据
     */
    @SerializedName("resultValue")
    private Object mResultValue;

    /**
     * Private, so instances come from addResponseString2Bundle(int, Object) or from Gson
     * deserialization in getResponseFromBundle.
     */
    private Response(int resultCode, Object resultValue) {
        mResultCode = resultCode;
        mResultValue = resultValue;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Object getResultValue() {
        return mResultValue;
    }

    /**
     * 获取回复的数据，布尔值
     *
     * @throws ClassCastException 转换异常
     * @throws NullPointerException 空异常
     */
    public boolean getResultValueAsBoolean() throws ClassCastException, NullPointerException {
        return (Boolean) mResultValue;
    }

    /**
     * 获取回复的数据，整数值
     *
     * @throws ClassCastException 转换异常
     * @throws NullPointerException 空异常
     */
    public int getResultValueAsInt() throws ClassCastException, NullPointerException {
        // Accepts any Number subtype, not just Integer, so a value read back as a Double such as
        // 3.0 gives 3; intValue truncates, so 3.7 also gives 3.
        Number n = (Number)mResultValue;
        return n.intValue();
    }

    /**
     * 获取回复的数据，自定义类型。
     * 某些自定义类型有问题，如内部类泛型成嵌套，则可使用getResultValueAsList接口二次解析
     * @throws Exception 异常
     */
    public <T> T getResultValueAsClassObject(Class<T> clazz) throws Exception {
        String json = null;
        // A String value is taken to be JSON already and parsed directly; any other value, such as
        // a map of fields, is serialized to JSON first and then parsed into clazz.
        if (mResultValue instanceof String) {
            // 此时需要一次json字符串转换
            json = (String) mResultValue;
        } else {
            json = GsonUtils.toJson(mResultValue);
        }
        return GsonUtils.fromJson(json, clazz);
    }

    /**
     * 获取回复的数据，自定义列表类型。
     * @throws Exception 异常
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getResultValueAsList(Class<T> clazz) throws Exception {

        List<T> list = new ArrayList<T>();
        try {
            // A non-list value throws ClassCastException and a null value throws
            // NullPointerException in the loop; both are caught below.
            List<Object> tList = (List<Object>) mResultValue;
            for (Object o : tList) {
                // Each element gets its own JSON round trip so that generic maps become instances
                // of clazz.
                String json = GsonUtils.toJson(o);
                T t = GsonUtils.fromJson(json, clazz);
                list.add(t);
            }
        } catch (Exception e) {
            // Failures are logged, not rethrown, so the caller gets the elements converted before
            // the error, or an empty list.
            Log.e(TAG, "getResultValueAsList, has exception:" + e);
        }
        return list;
    }
    /**
     * 获取回复码对应错误信息
     */
    public static String getResponseCodeMsg(Response response) {
        if (response == null) {
            return "Response为null";
        }

        String retmsd = "";
        // The table is rebuilt on every call; keys arrive in descending order (0, -1, ..., -10),
        // which SparseArray.append handles by falling back to a sorted insert.
        SparseArray<String> responseCode = new SparseArray<>();
        responseCode.append(CODE_SUCCESS,"成功");
        responseCode.append(CODE_API_IMPLEMENTATION_NOT_ALIVE,"原子能力模块未注册");
        responseCode.append(CODE_API_NOT_EXIST,"原子能力不存在");
        responseCode.append(CODE_API_PARAMETER_ERROR,"参数错误");
        responseCode.append(CODE_API_INVOKE_FAILED,"调用失败");
        responseCode.append(CODE_ARKSERVER_NOT_CONNECTED,"未连接上ArkServer");
        responseCode.append(CODE_TIME_OUT,"超时");
        responseCode.append(CODE_PACKAGE_NOT_EXIST,"目标包不存在");
        responseCode.append(CODE_INVOKE_ATOMIC_ABILITY_TIMEOUT,"原子能力执行超时");
        responseCode.append(CODE_INIT_FAILED,"相关初始化失败");
        responseCode.append(CODE_LAUNCH_CLIENT_FAILED,"启动目标应用失败");

        // get returns null for a code not in the table, e.g. -11, which the empty check below
        // turns into 未知.
        retmsd = responseCode.get(response.mResultCode);

        if (TextUtils.isEmpty(retmsd)){
            retmsd = "未知";
        }

        return retmsd;
    }

    @Override
    public String toString() {
        return "Response{" +
                "mResultCode=" + mResultCode +
                ", mResultValue=" + mResultValue +
                '}';
    }

    /**
     * 添加回复到Bundle里
     *
     * @param bundle 扩充Bundle
     * @param responseString 回复的字符串
     * @return 添加结果到bundle后的，bundle
     */
    public static Bundle addResponseString2Bundle(Bundle bundle, String responseString) {
        // A null bundle is replaced by a fresh one; an existing value under the key is
        // overwritten.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(KEY_INVOKE_ATOMIC, responseString);
        return bundle;
    }

    public static Bundle addResponseString2Bundle(int code, Object value) {
        Response response = new Response(code, value);
        // Gson writes the fields under their SerializedName keys, so the string takes the form
        // {"resultCode":0,"resultValue":...}.
        return addResponseString2Bundle(null, GsonUtils.toJson(response));
    }

    /**
     * 从bundle中提取Response对象
     */
    public static Response getResponseFromBundle(Bundle bundle) {
        // A null bundle yields null rather than throwing, so callers must null-check the result.
        if (bundle == null) {
            return null;
        }
        String responseString = bundle.getString(KEY_INVOKE_ATOMIC);
        return GsonUtils.fromJson(responseString, Response.class);
    }
}
