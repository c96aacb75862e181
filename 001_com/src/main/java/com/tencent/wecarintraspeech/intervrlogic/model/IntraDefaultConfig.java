package com.tencent.wecarintraspeech.intervrlogic.model;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

/**
 * For each module, the apps that can carry out its abilities when no client has registered.
 */
@Keep
public class IntraDefaultConfig {
    public Map<String, List<Invoker>> mDefaultInvokes;

    @Keep
    public static class Invoker {
        public String mPkg;
        public String mVersion;

        public Invoker(String pkg, String version) {
            mPkg = pkg;
            mVersion = version;
        }
    }
}
