package com.tencent.wecarspeech.dmatomic.atomic;

import android.content.Context;

import java.util.Map;

/**
 * Keeps the atomic abilities of each module and calls them by name.
 */
public interface IAtomicAbilityMgr {

    void init(Context context);

    <T> T onInvoke(String module, String api, Map params, Class<T> returnType);

    void setAbilityInvoker(String module, AbilityInvoker abilityInvoker);

    void updateAbilities(String module, String atomicAbilities);
}
