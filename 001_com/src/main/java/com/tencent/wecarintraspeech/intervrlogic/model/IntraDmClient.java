/*
 * A plain data holder whose public fields are set and read directly. @Keep stops shrinking from
 * renaming them. Most parts stay loose JSON objects, while the product and the app details are
 * typed.
 */
package com.tencent.wecarintraspeech.intervrlogic.model;

import androidx.annotation.Keep;
import com.google.gson.JsonObject;
import java.util.Map;

/**
 * The client facts that go with a dialog request.
 */
@Keep
public class IntraDmClient {
    public JsonObject mDevice;
    public JsonObject mSystem;
    public JsonObject mAccount;
    public JsonObject mExtraInfo;
    public JsonObject mCurrentPageInfo;
    public DmProduct mDmProduct;
    public Map<String, AppInfo> mAppInfo;
    public String mClientIp;
}
