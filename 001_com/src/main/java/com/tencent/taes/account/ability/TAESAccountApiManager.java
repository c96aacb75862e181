package com.tencent.taes.account.ability;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wecarspeech.commonability.BaseAtomicAbilityHelper;

import java.util.Arrays;

public class TAESAccountApiManager extends BaseAtomicAbilityHelper {
    private String[] notifyEvents = {"notifyWXUnBind", "notifyWXBind", "notifyWXUpdate",
            "notifyWXScanQrCode", "notifyRenewalLoginSuccess", "deleteUser", "deleteUserCodeScan", "linkCodeScan",
            "linkVehicleUser", "unlinkVehicleUser"};

    public static final class Singleton {
        /**
         * Holder idiom: the instance is created when Singleton is first loaded, which happens
         * through getInstance.
         */
        private static final TAESAccountApiManager INSTANCE = new TAESAccountApiManager();

        private Singleton() {}
    }

    public static TAESAccountApiManager getInstance() {
        return Singleton.INSTANCE;
    }

    private TAESAccountApiManager() {
        mAbilityVersion = "1.0.0.0";
    }

    @Override
    public String getModuleName() {
        return "TaesAccount";
    }

    @Override
    public String getAbilityVersion() {
        return mAbilityVersion;
    }

    public void notifySubject(String moduleName, Bundle msg) {
        if (msg != null) {
            String event = msg.getString("event", "");
            if (Arrays.asList(notifyEvents).contains(event) && !TextUtils.isEmpty(event)) {
                // The caller's Bundle is cleared in place, so only the event name is forwarded.
                msg.clear();
                msg.putString("event", event);
                getAtomicModule().notifySubject(moduleName, msg);
            }
        }
    }
}
