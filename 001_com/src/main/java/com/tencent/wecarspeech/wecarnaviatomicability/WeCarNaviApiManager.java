/*
 * Provides one shared helper instance that reports the module name "WeCarNavi" and the version
 * string set in its private constructor into the inherited mAbilityVersion field.
 */
package com.tencent.wecarspeech.wecarnaviatomicability;

import com.tencent.wecarspeech.commonability.BaseAtomicAbilityHelper;

public class WeCarNaviApiManager extends BaseAtomicAbilityHelper {

    private WeCarNaviApiManager() {
        mAbilityVersion = "1.0.2.01";
    }

    public static final class Singleton {
        /**
         * The instance is created when the holder class is first initialized, which getInstance
         * triggers.
         */
        private static final WeCarNaviApiManager INSTANCE = new WeCarNaviApiManager();

        private Singleton() {
        }
    }

    public static WeCarNaviApiManager getInstance() {
        return Singleton.INSTANCE;
    }

    @Override
    public String getAbilityVersion() {
        return mAbilityVersion;
    }

    @Override
    public String getModuleName() {
        return "WeCarNavi";
    }
}
