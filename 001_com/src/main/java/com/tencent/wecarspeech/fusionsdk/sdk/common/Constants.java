/*
 * Shared constants for the SDK: bundle keys, package names of the apps it works with, vision reply
 * types and atomic ability module ids. Interface fields are implicitly public, static and final.
 */
package com.tencent.wecarspeech.fusionsdk.sdk.common;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public interface Constants {
    String SPECIFIED_DISPLAY_ID = "specified_displayId";
    /**
     * Default value, -1, for an atomic ability's display id.
     */
    int DEFAULT_ATOMIC_ABILITY_DISPLAY_ID = -1;
        /**
         * Holds every AppPkgName entry plus one demo package. It is a mutable ArrayList copy of
         * the fixed-size Arrays.asList view, so code can add or remove entries at runtime, and
         * those changes are seen by all readers.
         */
        List<String> TAI_APP_LIST = new ArrayList<>(Arrays.asList(
            AppPkgName.WECAR,
            AppPkgName.WECAR_SPEECH,
            AppPkgName.WECAR_FLOW,
            AppPkgName.WECAR_MOSS,
            AppPkgName.WECAR_NAVI,
            AppPkgName.WECAR_CHAT,
            AppPkgName.WECAR_KARAOKE,
            AppPkgName.WECAR_ARKSERVER_SHELL,
            AppPkgName.WECAR_MEET,
            AppPkgName.WECAR_FLOW2,
            AppPkgName.WECAR_TAES,
            AppPkgName.WECAR_BROWSER,
            "com.tencent.wecarspeech.clientsdkdemo"
    ));

    /**
     * client sdk bundle key
     */
    @Keep
    interface BundleKey {
        /**
         * String keys used inside Bundle objects. Sender and receiver must use the same literal
         * text.
         */
        String KEY_ATOMIC_DESCRIPTION = "atomic_description";
        String KEY_ATOMIC_INVOKE_RESULT = "atomic_invoke_result";
        String KEY_LAUNCH_ATOMIC_MODULE = "launch_atomic_module";
        String KEY_LAUNCH_HOST_PKG = "host_package";
    }

    /**
     * app pkg name
     */
    @Keep
    interface AppPkgName {
        /**
         * Android package names. They must match the installed apps exactly, since they are plain
         * string literals.
         */
        String WECAR = "com.tencent.wecar";
        String WECAR_SPEECH = "com.tencent.wecarspeech";
        String WECAR_FLOW = "com.tencent.wecarflow";
        String WECAR_MOSS = "com.tencent.wecarmas";
        String WECAR_NAVI = "com.tencent.wecarnavi";
        String WECAR_CHAT = "com.tencent.mm";
        String WECAR_KARAOKE = "com.tencent.wecar.karaoke";
        String WECAR_ARKSERVER_SHELL = "com.tencent.wecarintraspeech.arkserver";
        String WECAR_MEET = "com.tencent.wemeet.car";
        String WECAR_FLOW2 = "com.tencent.wecarflow2";
        String WECAR_TAES = "com.tencent.taes";
        String WECAR_BROWSER = "com.tencent.browser.wecar";
    }

    /**
     * visionType type, atomic
     */
    @Keep
    interface VisionType {
        /**
         * 没有视觉回复
         */
        String TYPE_NONE = "NONE";
        /**
         * 携带包名的视觉返回
         */
        String TYPE_WIHT_PKG = "WITH_PKG";
        /**
         * 默认视觉返回
         */
        String TYPE_DEFAULT = "DEFAULT";
    }

    /**
     * atomic ability module id
     */
    @Keep
    interface AtomicAbilityModule {
        /**
         * Ability module ids as case-sensitive strings. They are separate from the package names
         * above; for example, ABILITY_WECARFLOW2 is "WeCarFlow2", not a package name.
         */
        String ABILITY_COMMON = "Common";
        String ABILITY_WECHAT = "WeCarChat";
        String ABILITY_NAVI = "WeCarNavi";
        String ABILITY_WECARFLOW = "WeCarFlow";
        String ABILITY_MOSS = "WeCarMoss";
        String ABILITY_WEMEET = "WeCarMeet";
        String ABILITY_WECARWMPF = "WeCarWmpf";
        String ABILITY_WECARFLOW2 = "WeCarFlow2";
        String ABILITY_TAES_ACCOUNT = "TaesAccount";
        String ABILITY_SUIXING = "WeCarSuiXing";
        String ABILITY_SUIXING_MOSS = "WeCarSuiXingMoss";
        String ABILITY_KARAOKE = "WeCarKaraoke";
    }
}
