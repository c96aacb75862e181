/*
 * Routes calls by module id to the AtomicAbilityApi registered for that module, through one shared
 * singleton whose static map is a synchronized Hashtable. setAbilityApi installs or replaces a
 * module's API, and onInvoke forwards to it, turning any exception into a logged null result. init
 * only logs, and the invoker and ability-list update hooks do nothing.
 */
package com.tencent.wecarspeech.dmatomic.atomic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;

import java.util.Hashtable;
import java.util.Map;

public class AtomicAbilityMgr implements IAtomicAbilityMgr {
    private static final String TAG = "AtomicFuncAbilities";
    private static Map<String, AtomicAbilityApi> mAbilities = new Hashtable<>();

    @Override
    public void init(Context context) {
        LogUtils.d(TAG, "init");
    }

    @Override
    public <T> T onInvoke(String module, String api, Map params, Class<T> returnType) {
        try {
            // Hashtable rejects a null key, so a null module throws here and ends in the catch,
            // returning null.
            AtomicAbilityApi abilityApi = mAbilities.get(module);
            LogUtils.d(TAG, "onInvoke: module = " + module + ", api = " + api + ", ability = " + abilityApi + ", params = " + params);
            if (abilityApi != null) {
                return abilityApi.onInvoke(module, api, params, returnType);
            }
            // An unregistered module gives null, the same result as a missing method name.
            return returnType.cast(null);
        } catch (Exception e) {
            LogUtils.e(TAG, "error:" + e.getMessage(), e);
        }
        return null;
    }

    @Deprecated
    public void setAbilityApi(@NonNull String module, @NonNull AtomicAbilityApi ability) {
        LogUtils.d(TAG, "setApi module: " + module + ", ability: " + ability);
        AtomicAbilityApi abilityApi = mAbilities.get(module);
        // A module id holds one API at a time; registering again replaces the earlier one.
        if (abilityApi != null) {
            mAbilities.remove(module);
        }
        // Hashtable also rejects null values, so the ability must be non-null.
        mAbilities.put(module, ability);
    }

    /**
     * The holder class creates the singleton only when getInstance first touches it, and class
     * initialisation makes that creation happen once.
     */
    public static class InnerHolder {
        private static AtomicAbilityMgr sInstance = new AtomicAbilityMgr();

        private InnerHolder() {
        }
    }

    @Deprecated
    public static AtomicAbilityMgr getInstance() {
        return InnerHolder.sInstance;
    }

    private AtomicAbilityMgr() {
    }

    @Override
    public void setAbilityInvoker(String module, AbilityInvoker abilityInvoker) {

    }

    @Override
    public void updateAbilities(String module, String atomicAbilities) {
    }
}
