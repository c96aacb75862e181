package com.tencent.wecarspeech.fusionsdk.sdk.text;

/**
 * Told when the views visible to speech change; info is the new view context.
 */
public interface ITaiTextUICallback {

    void onVrViewContextChange(String info);
}
