package fusion;

import com.tencent.wecarspeech.fusionsdk.sdk.text.ITaiTextUICallback;
import com.tencent.wecarspeech.vframework.UiViewInfo;

import client.registry.SpeechClientManager;
import fusion.core.VisionTextService;

import java.util.List;
import java.util.Map;

/**
 * Vision texts of the "DEFAULT" mode: the clients' screen texts travel in the context info of
 * ContextInfoContainer2 (see VrClientManager.setDmSession), so this service keeps no texts of its
 * own and dispatches no actions.
 */
public class VisionTextServiceDefault implements VisionTextService {
    public ITaiTextUICallback callback;
    public SpeechClientManager clientManager;
    public boolean generalizational = true;

    @Override
    public String getAppId() {
        return "DEFAULT";
    }

    @Override
    public void setVisionGeneralizational(boolean flag) {
        generalizational = flag;
    }

    @Override
    public void setClientManager(SpeechClientManager clientManager) {
        this.clientManager = clientManager;
    }

    @Override
    public Map<String, List<String>> getVisionTextMap() {
        return null;
    }

    @Override
    public void setCallback(ITaiTextUICallback callback) {
        this.callback = callback;
    }

    @Override
    public void updateClientVisionText(String modulName, String uiContext) {
    }

    @Override
    public void setVisionTexts(String modulName, List<UiViewInfo> uiViews) {
    }

    /**
     * Returns -1: in this mode the system engine acts on the texts of the context info itself.
     */
    @Override
    public int sendVisionAction(String contextInfo, String extra) {
        return -1;
    }

    @Override
    public void refreshVisionTexts() {
    }
}
