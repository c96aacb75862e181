/*
 * Reaches the AI service singleton through reflection via ReflectUtils. It either returns the
 * singleton as a BaseService or calls its init method with the context, HTTP bridge and scene
 * registry. createAiServiceImpl swallows failures and returns null, while init lets reflection
 * exceptions reach its caller.
 */
package app.diagnostics;

import android.content.Context;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.tsdm.ai.impl.AiServiceImpl;
import com.tencent.tsdm.base.BaseService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.log2.LogHelper;
import app.storage.ReflectUtils;
import scene.events.SceneRegistry;

/**
 * AI 服务工具
 */

public class AiServiceHelper {

    public static final String TAG = "a";

    /**
     * Returns null when the lookup, the invocation or the cast fails; the error is only logged.
     */
    public static BaseService createAiServiceImpl() {
        BaseService baseService = null;
        try {
            Class<AiServiceImpl> clazz = AiServiceImpl.class;
            Method method = ReflectUtils.getMethod("com.tencent.tsdm.ai.impl.AiServiceImpl", "getInstance");
            baseService = (BaseService) ReflectUtils.invokeMethod(clazz, method);

        } catch (Exception e) {
            LogHelper.errorWithThrowable(TAG, "createAiServiceImpl error", e);
        }
        return baseService;
    }

    public static void init(Context context, HttpInterface httpInterface, SceneRegistry registry) throws InvocationTargetException, IllegalAccessException, ClassNotFoundException {
        // registry is not checked and may be passed on as null.
        if (context == null || httpInterface == null) {
            LogHelper.error(TAG, "initAiService parameters error.  http:" + httpInterface);
            return;
        }
        Class<AiServiceImpl> clazz = AiServiceImpl.class;
        Method method = ReflectUtils.getMethod("com.tencent.tsdm.ai.impl.AiServiceImpl", "getInstance");
        Object instanceId = ReflectUtils.invokeMethod(clazz, method);
        LogHelper.debug(TAG, "AiService instanceId = " + instanceId);
        method = ReflectUtils.getMethod("com.tencent.tsdm.ai.impl.AiServiceImpl", "init", Context.class, HttpInterface.class, SceneRegistry.class);
        // When the three-argument init is not found, the method returns without calling anything.
        if (method != null) {
            method.invoke(instanceId, context, httpInterface, registry);
        }
    }
}
