/*
 * Forwards every VisionTextService call to the service currently held, so the vision text mode
 * ("DEFAULT", or another service's app id) can be swapped while running. getVisionTextType and
 * getAppId both report the app id of the current service. Each call reads the field once and goes
 * to whichever service is current at that moment.
 */
package fusion;

import com.tencent.wecarspeech.fusionsdk.sdk.text.ITaiTextUICallback;
import com.tencent.wecarspeech.vframework.UiViewInfo;

import client.registry.SpeechClientManager;
import fusion.core.VisionTextService;

import java.util.List;
import java.util.Map;

/**
 * Tracks the screen texts for voice: hands every call to the vision text service of the current
 * type ("DEFAULT" or "WITH_PKG", the service's app id), which can be swapped at run time.
 */
public class IssueConfigHelper implements VisionTextService {
    /**
     * Volatile so that a swap made by setVisionTextService is seen by calls on other threads.
     */
    public volatile VisionTextService visionTextService = new VisionTextServiceDefault();

    public String getVisionTextType() {
        return visionTextService.getAppId();
    }

    public void setVisionTextService(VisionTextService visionTextService) {
        // Swapping carries nothing over: the callback, client manager and generalization flag
        // given to the old service reach the new one only through later calls.
        this.visionTextService = visionTextService;
    }

    @Override
    public String getAppId() {
        return visionTextService.getAppId();
    }

    @Override
    public void setVisionGeneralizational(boolean flag) {
        visionTextService.setVisionGeneralizational(flag);
    }

    @Override
    public void setClientManager(SpeechClientManager clientManager) {
        visionTextService.setClientManager(clientManager);
    }

    @Override
    public Map<String, List<String>> getVisionTextMap() {
        return visionTextService.getVisionTextMap();
    }

    @Override
    public void setCallback(ITaiTextUICallback callback) {
        visionTextService.setCallback(callback);
    }

    @Override
    public void updateClientVisionText(String modulName, String uiContext) {
        visionTextService.updateClientVisionText(modulName, uiContext);
    }

    @Override
    public void setVisionTexts(String modulName, List<UiViewInfo> uiViews) {
        visionTextService.setVisionTexts(modulName, uiViews);
    }

    @Override
    public int sendVisionAction(String contextInfo, String extra) {
        return visionTextService.sendVisionAction(contextInfo, extra);
    }

    @Override
    public void refreshVisionTexts() {
        visionTextService.refreshVisionTexts();
    }
}
