package com.tencent.wecarspeech.dmatomic;

import android.content.Context;

import com.tencent.wecarspeech.dmatomic.atomic.AtomicAbilityMgr;
import com.tencent.wecarspeech.dmatomic.atomic.IAtomicAbilityMgr;

import java.util.Map;

/**
 * Entry to the atomic abilities of the app; the abilities live in this app, so loading them only
 * initialises the ability manager.
 */
public class AtomicFuncLoader {

    private static final IAtomicAbilityMgr sAbilityMgr = AtomicAbilityMgr.getInstance();

    public static void loadDexClass(Context context) {
        sAbilityMgr.init(context);
    }

    public static <T> T onInvoke(String module, String api, Map params, Class<T> returnType) {
        return sAbilityMgr.onInvoke(module, api, params, returnType);
    }
}
