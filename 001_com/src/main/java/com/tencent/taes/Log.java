/*
 * Static logging facade that passes every call unchanged to one CloudTaesLog created when the
 * class loads. The overloads come in groups per level: module and message only; with a sub-module
 * and an upload-when-background flag; with an added map of extra fields; and error variants that
 * carry a Throwable. No filtering or formatting happens here, so what each level does is decided
 * by CloudTaesLog.
 */
package com.tencent.taes;

import androidx.annotation.Keep;

import com.tencent.taes.log.CloudTaesLog;

import java.util.Map;

@Keep
public class Log {

    /**
     * Public tag constant; no method in this class reads it.
     */
    public final static String TAES_FRAMEWORK_BIZ_TAG = "TAES_FRAMEWORK";

    /**
     * Created once in the static initializer with fixed arguments, and shared by every method
     * below.
     */
    private static CloudTaesLog taesLog = CloudTaesLog.getLog("T", "F");

    public static void d(String module, String info) {
        taesLog.d(module, info);
    }
    public static void e(String module, String info) {
        taesLog.e(module, info);
    }
    public static void i(String module, String info) {
        taesLog.i(module, info);
    }
    public static void v(String module, String info) {
        taesLog.v(module, info);
    }
    public static void w(String module, String info) {
        taesLog.w(module, info);
    }

    public static void d(String module, String subModule, String info, boolean uploadWhenBackground) {
        taesLog.d(module, subModule, info, uploadWhenBackground);
    }
    public static void e(String module, String subModule, String info, boolean uploadWhenBackground) {
        taesLog.e(module, subModule, info, uploadWhenBackground);
    }
    public static void i(String module, String subModule, String info, boolean uploadWhenBackground) {
        taesLog.i(module, subModule, info, uploadWhenBackground);
    }
    public static void v(String module, String subModule, String info, boolean uploadWhenBackground) {
        taesLog.v(module, subModule, info, uploadWhenBackground);
    }
    public static void w(String module, String subModule, String info, boolean uploadWhenBackground) {
        taesLog.w(module, subModule, info, uploadWhenBackground);
    }

    /**
     * Error overload that logs a Throwable with no message text and no upload flag.
     */
    public static void e(String module, String subModule, Throwable e) {
        taesLog.e(module, subModule, e);
    }
    public static void e(String module, String subModule, Throwable e, String info, boolean uploadWhenBackground) {
        taesLog.e(module, subModule, e, info, uploadWhenBackground);
    }

    // extra-----------------------------------------------

    public static void d(String module, String subModule, String info, Map<String, String> extras, boolean uploadWhenBackground) {
        // Each level in this group also hands a map of extra key-value fields to the delegate
        // alongside the message.
        taesLog.d(module, subModule, info, extras, uploadWhenBackground);
    }
    public static void e(String module, String subModule, String info, Map<String, String> extras, boolean uploadWhenBackground) {
        taesLog.e(module, subModule, info, extras, uploadWhenBackground);
    }
    public static void i(String module, String subModule, String info, Map<String, String> extras, boolean uploadWhenBackground) {
        taesLog.i(module, subModule, info, extras, uploadWhenBackground);
    }
    public static void v(String module, String subModule, String info, Map<String, String> extras, boolean uploadWhenBackground) {
        taesLog.v(module, subModule, info, extras, uploadWhenBackground);
    }
    public static void w(String module, String subModule, String info, Map<String, String> extras, boolean uploadWhenBackground) {
        taesLog.w(module, subModule, info, extras, uploadWhenBackground);
    }

    /**
     * Unlike the other Throwable overloads, callers pass info before the Throwable here; the two
     * are swapped into the delegate's order of Throwable first, then info.
     */
    public static void e(String module, String subModule, String info, Throwable e, Map<String, String> extras, boolean uploadWhenBackground) {
        taesLog.e(module, subModule, e, info, extras, uploadWhenBackground);
    }
}
