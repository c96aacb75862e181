/*
 * Asks a system content provider for a coarse location and reports it through LocationCallback. A
 * static initializer sets sSupport once from the system version code. queryLocation checks that
 * flag, wraps the callback in a binder inside the request Bundle, and calls queryLocationState.
 * The provider answers later by sending a Message to that binder, with arg1 as the result code and
 * the KEY_ constants in its data.
 */
package c.t.m.location;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 查询模糊定位接口
 */
public class BlurLocationQuery {
    /**
     * 类型：double
     * 内容：该字段包含在callback的返回参数中，返回的是查询结果对应的纬度
     */
    static final String KEY_LATITUDE = "key_latitude";
    /**
     * 类型：double
     * 内容：该字段包含在callback的返回参数中，返回的是查询结果对应的经度
     */
    static final String KEY_LONGITUDE = "key_longitude";
    /**
     * 类型：int
     * 内容：该字段包含在callback的返回参数中，返回的是查询结果对应的精度
     */
    static final String KEY_ACCURACY = "key_accuracy";
    /**
     * 类型：binder
     * 内容：查询的回调，在异步返回结果的时候会被调用
     */
    static final String KEY_CALLBACK = "callback";

    public static final Uri STATE_URI = Uri.parse("content://com.lbe.security.miui.autostartmgr");
    static final int SUPPORT_MIUI_VERSION_CODE = 11;
    public static boolean sSupport = false;

    static {
        try {
            // android.os.SystemProperties is not public API, so getInt is reached by reflection;
            // invoke gets the Class object as receiver, which a static method ignores.
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = systemProperties.getDeclaredMethod("getInt", String.class, int.class);
            int code = (int) getInt.invoke(systemProperties, "ro.miui.ui.version.code", 0);
            // A missing property yields the default 0, so sSupport stays false. Code 12 gives
            // true, while 10 gives false. An exception caught below also leaves it false.
            sSupport = code >= SUPPORT_MIUI_VERSION_CODE;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步查询大致区域，结果会在 {@link LocationCallback} 中回调。
     *
     * @param context  Activity 或 Context
     * @param callback 返回成功、失败的结果
     */
    public static void queryLocation(Context context, final LocationCallback callback) {
        // A null context returns silently and the callback is not invoked.
        if (context == null) {
            return;
        }
        if (!sSupport) {
            if (callback != null) {
                callback.onLocation(-4, -1, -1, -1);
            }
            return;
        }
        Bundle parameters;
        ContentResolver contentResolver;
        contentResolver = context.getContentResolver();
        parameters = new Bundle();
        if (null != callback) {
            // The binder is added only when a callback exists; without one the provider is still
            // called but nothing reports back.
            parameters.putBinder(KEY_CALLBACK, new MessengerInterface.Stub() {
                @Override
                public void send(Message msg) {
                    Bundle param = msg.getData();
                    // Keys absent from the reply data fall back to -1, and the result code comes
                    // from msg.arg1 rather than from the Bundle.
                    double latitude = param.getDouble(KEY_LATITUDE, -1);
                    double longitude = param.getDouble(KEY_LONGITUDE, -1);
                    int accuracy = param.getInt(KEY_ACCURACY, -1);
                    callback.onLocation(msg.arg1, latitude, longitude, accuracy);
                }
            }.asBinder());
        }

        // Any exception from the provider call is logged and turned into the -4 answer, and the
        // Bundle returned by call is ignored.
        try {
            // 支持查询大致区域的接口是 queryLocationState。
            contentResolver.call(STATE_URI, "queryLocationState", null, parameters);
        } catch (Exception ex) {
            Log.e("MiuiBlurLocationManager", "operation not support!", ex);
            if (callback != null) {
                callback.onLocation(-4, -1, -1, -1);
            }
        }
    }

    /**
     * 异步查询粗略位置的回调接口
     */
    public interface LocationCallback {
        /**
         * 返回结果码，经纬度，精度。
         *
         * @param result    查询结果码
         * @param latitude  查询结果对应的纬度
         * @param longitude 查询结果对应的经度
         * @param accuracy  查询结果对应的精度
         */
        void onLocation(int result, double latitude, double longitude, int accuracy);
    }
}
