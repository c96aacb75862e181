/*
 * Opens an account-binding dialog through reflection: it looks up the no-argument method
 * startWeChatAccountDialog on TAESFrameworkManager, builds a new instance through its no-argument
 * constructor, and invokes the method on that instance. Any reflective failure is printed and
 * logged, and the call returns normally.
 */
package com.tencent.taes.util.helper;

import android.content.Context;

import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class WeChatAccountHelper {

    @Deprecated
    public static void startWeChatBindDialog(Context context){
        try {
            Method startWeChatAccountDialog = TAESFrameworkManager.class.getDeclaredMethod("startWeChatAccountDialog");
            Constructor<TAESFrameworkManager> constructor = TAESFrameworkManager.class.getDeclaredConstructor();
            // setAccessible lets a non-public constructor be used; a new instance is created on
            // every call rather than taken from any shared one.
            constructor.setAccessible(true);
            TAESFrameworkManager taesFrameworkManager = constructor.newInstance();
            startWeChatAccountDialog.invoke(taesFrameworkManager);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("startWeChatBindDialog", "Unable to read system properties");
        }
    }

}
