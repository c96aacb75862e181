/*
 * Passes an RFixLoadResult to AutoVerifyPatch's static updateLoadResult through reflection,
 * looking the method up by name and parameter type on each call. Any lookup or invocation failure
 * is logged as a warning and swallowed.
 */
package rfix.verify;

import com.tencent.rfix.lib.verify.AutoVerifyPatch;
import com.tencent.rfix.loader.entity.RFixLoadResult;
import com.tencent.rfix.loader.log.RFixLog;

import java.lang.reflect.Method;

public class AutoVerifyUtils {
    public static void invokeUpdateLoadResult(RFixLoadResult result) {
        try {
            Method updateLoadResult = AutoVerifyPatch.class.getDeclaredMethod("updateLoadResult", RFixLoadResult.class);
            updateLoadResult.invoke(null, result);
        } catch (Exception exception) {
            RFixLog.w("RFix.AutoVerifyUtils", "updateLoadResult fail!", exception);
        }
    }
}
