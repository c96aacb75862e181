/*
 * Contract for a service that keeps per-client lists of on-screen UI texts, publishes them through
 * a callback, and turns a spoken text back into an action on the matching UI view;
 * VisionTextServiceImpl implements it.
 */
package fusion.core;

import com.tencent.wecarspeech.fusionsdk.sdk.text.ITaiTextUICallback;
import com.tencent.wecarspeech.vframework.UiViewInfo;

import client.registry.SpeechClientManager;

import java.util.List;
import java.util.Map;

public interface VisionTextService {

     String getAppId();

     void setVisionGeneralizational(boolean flag);

     void setClientManager(SpeechClientManager clientManager) ;

     Map<String, List<String>> getVisionTextMap();

     void setCallback(ITaiTextUICallback callback);

     void updateClientVisionText(String modulName, String uiContext);

    void setVisionTexts(String modulName,  List<UiViewInfo> uiViews);

    int sendVisionAction(String contextInfo, String extra);

    void refreshVisionTexts();
}
