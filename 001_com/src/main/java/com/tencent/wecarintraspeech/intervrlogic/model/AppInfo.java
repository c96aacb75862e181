package com.tencent.wecarintraspeech.intervrlogic.model;

import androidx.annotation.Keep;

/**
 * An app offering atomic abilities for a scene, with its versions.
 */
@Keep
public class AppInfo {
    public String mPackageName;
    public String mVersionName;
    public String mVersionCode;
    public String mAtomicVersion;
}
