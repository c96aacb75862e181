/*
 * Keeps the voice system's view of which UI texts each client app shows, and performs the UI
 * action when one of those texts is spoken. updateClientVisionText parses a client's UI context
 * JSON, stores the view list on the client, tracks clients with non-empty lists in clients, and
 * pushes a scene-keyed text map to the callback. sendVisionAction searches the tracked clients for
 * a view whose text or alias matches, then sendVisionAtomicFunc invokes that client's onUiControl
 * function. setClientManager must be called before updates or actions, and nothing is pushed until
 * setCallback supplies a callback.
 */
package fusion.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.wecarintraspeech.intervrlogic.client.IClient;
import com.tencent.wecarspeech.vframework.UiContextInfo;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.fusionsdk.sdk.text.ITaiTextUICallback;
import com.tencent.wecarspeech.util.GsonUtils;
import com.tencent.wecarspeech.vframework.UiViewInfo;

import client.registry.SpeechClientManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/*
 * 系统视听说文案管理器
 */
public class VisionTextServiceImpl implements VisionTextService {


    /**
     * Receiver of every text push; while it is null, pushTextToSystem sends nothing, but client
     * lists and the clients set are still updated.
     */
    public  ITaiTextUICallback callback;

    /**
     * When true, buildTextMap adds each non-Index view's aliases after its text; the constructor
     * starts it as true.
     */
    public  boolean generalizational;

    public SpeechClientManager clientManager;

    /**
     * Held by updates, refreshes, alias toggles and action lookups so they run one at a time over
     * clients and each client's stored view list.
     */
    public final Object lock = new Object();
    /**
     * Clients whose latest view list is non-empty; only these are re-pushed on refresh or alias
     * toggle and searched by sendVisionAction.
     */
    public Set<IClient> clients = Collections.newSetFromMap(new ConcurrentHashMap<IClient, Boolean>());


    public VisionTextServiceImpl() {
        this.generalizational = true;
    }

    @Override
    public String getAppId() {
        return "WITH_PKG";
    }

    @Override
    public void setVisionGeneralizational(boolean flag) {
        // Only a real change re-pushes; setting the current value again does nothing. On a change,
        // every tracked client's texts are rebuilt with the new alias setting and sent again.
        boolean notify = (generalizational != flag);
         if (notify) {
            generalizational = flag;
            synchronized (lock){
                for (IClient client : clients) {
                    Map<String, List<String>> textMap = buildTextMap(client.getVisionTextList());
                    pushTextToSystem(client.getPackageName(), textMap);
                }
            }

        }
    }

    @Override
    public void setClientManager(SpeechClientManager clientManager) {
          this.clientManager = clientManager;
    }

    @Override
    public void updateClientVisionText(String modulName, String uiContext) {
        LogHelper.debugWithTag("NewVisionTextManager","updateClientVisionText appid = "+ modulName);
        synchronized (lock) {
            // An empty context becomes null here, which clears the client's stored list below.
            UiContextInfo uiContextInfo = TextUtils.isEmpty(uiContext)? null : GsonUtils.fromJson(uiContext,  UiContextInfo.class);
            // A module the manager does not know is ignored: nothing is stored or pushed.
            IClient client = clientManager.getClient(modulName);
            if (client != null) {
                String pkg = client.getPackageName();
                LogHelper.debugWithTag("NewVisionTextManager","updateClientVisionText pakageName = " + pkg);
                List<UiViewInfo> uiViews = uiContextInfo == null ? null : uiContextInfo.mUiViews;
                client.setVisionTextList(uiViews);
                // Remove then conditionally re-add, so a client stays tracked only while its
                // newest list has views; an empty update drops it from refresh and action lookup.
                clients.remove(client);
                if (uiViews != null && !uiViews.isEmpty()) {
                    clients.add(client);
                }
                // The push happens even for an empty list, so the system receives the package with
                // an empty map, e.g. {"pkgA":{}}, and drops that client's texts.
                Map<String, List<String>> textMap = buildTextMap(uiViews);
                pushTextToSystem(pkg, textMap);
            }
        }
    }

    @Override
    @Deprecated
    public void setVisionTexts(String modulName, List<UiViewInfo> uiViews) {
    }

    @Override
    public int sendVisionAction(String text, String extra) {
        LogHelper.debugWithTag("NewVisionTextManager","text = " + text + ", extra = " + extra);
        // Returns -1 before parsing extra when there is no text or no tracked client.
        if (TextUtils.isEmpty(text) || clients.isEmpty()) {
            return -1;
        }
        // Defaults are display "-1" and no package filter; an extra such as
        // {"displayId":"2","packageName":"pkgA"} overrides both, and a missing key keeps its
        // default.
        String displayId = String.valueOf(-1);
        String specifiedpackage = "";
        if (!TextUtils.isEmpty(extra)) {
            JsonObject extraObj = GsonUtils.jsonStrToJsonObject(extra);
            if (extraObj != null) {
                JsonElement displayIdE = extraObj.get("displayId");
                if (displayIdE != null) {
                    displayId = displayIdE.getAsString();
                }
                JsonElement packageE = extraObj.get("packageName");
                if (packageE != null) {
                    specifiedpackage = packageE.getAsString();
                }
            }
        }
        synchronized (lock){

            String module = null;
            UiViewInfo uiView = null;
            // With a package filter only that client is searched, and the loop stops at it even
            // without a match; without a filter the first client in set iteration order whose
            // views match wins.
            for (IClient client : clients) {
                if (!TextUtils.isEmpty(specifiedpackage)) {
                    if (specifiedpackage.equals(client.getPackageName())) {
                        uiView = findMatchingView(text, client.getVisionTextList());
                        module = client.getModuleByFuncName("onUiControl");
                        break;
                    }
                } else {
                    uiView = findMatchingView(text, client.getVisionTextList());
                    if (uiView != null) {
                        module = client.getModuleByFuncName("onUiControl");
                        break;
                    }
                }
            }
            // -1 when no view matched or the matched client reports no module for onUiControl.
            if (uiView != null && module != null) {
                return sendVisionAtomicFunc(module, uiView, displayId);
            } else {
                return -1;
            }
        }
    }


    @Override
    public void refreshVisionTexts() {
         synchronized (lock) {
            for (IClient client : clients) {
                Map<String, List<String>> textMap = buildTextMap(client.getVisionTextList());
                pushTextToSystem(client.getPackageName(), textMap);
            }
        }

    }


    /**
     * Returns 0 after invoking onUiControl, -2 when the view is hidden or not clickable, and -1
     * when the module's client is not found, the view is null, or the client does not match the
     * function. The view's type, id and text plus the display id go into the string params.
     */
    public final int sendVisionAtomicFunc(String module, UiViewInfo uiView, String displayId) {
        LogHelper.debugWithTag("NewVisionTextManager","sendVisionAtomicFunc module = " + module);
        IClient client = clientManager.findClient(module);
        if (client == null || uiView == null) {
            return -1;
        }
        if (!isActionable(uiView)) {
            return -2;
        }
        String invokeFuncName = "onUiControl";
        if (!client.isAtomicFuncMatched(module, invokeFuncName, null)) {
            return -1;
        }

        Map<String, String> params = new HashMap<>();
        params.put("action", uiView.getType());
        params.put("id", uiView.getViewId());
        params.put("text", uiView.getText());
        params.put("specified_displayId", displayId);
        client.invokeAtomicFunc(module, invokeFuncName, params, false);
        return 0;
    }

    /**
     * Linear scan returning the first view whose text equals keyword exactly or whose alias list
     * contains it; null for a null or empty list. keyword must be non-null, since equals is called
     * on it.
     */
    public final UiViewInfo findMatchingView(String keyword, List<UiViewInfo> uiViews) {
        if (uiViews == null || uiViews.isEmpty()) {
            return null;
        }
        for (UiViewInfo uiView : uiViews) {
            if (keyword.equals(uiView.getText()) || uiView.getAlias().contains(keyword)) {
                return uiView;
            }
        }
        return null;
    }

    public final boolean isActionable(UiViewInfo uiView) {
        return uiView.isVisible() && uiView.isClickable();
    }

    public final void pushTextToSystem(String pkg, Map<String, List<String>> textMap) {
        if (callback != null) {
            // Serializes the map with Gson and nests it under the package name, e.g.
            // {"pkgA":{"home":["Play","Start"]}}, which is the string the callback receives.
            JsonObject textMapObj = GsonUtils.mapToJsonObj(textMap, new TypeToken<Map<String, List<String>>>() {
            }.getType()).getAsJsonObject();
            JsonObject obj = new JsonObject();
            obj.add(pkg, textMapObj);
            String updateText = obj.toString();
            LogHelper.debugWithTag("NewVisionTextManager","updateTextToSystemVr = " + updateText);
            callback.onVrViewContextChange(updateText);
        }
    }

    @Override
    public Map<String, List<String>> getVisionTextMap() {
        return null;
    }

    /**
     * Groups texts by each view's scene in list order: views home/"Play" with alias ["Start"] and
     * home/"1" of Index type give {home:["Play","Start","1"]} when generalizational is true and
     * {home:["Play","1"]} when false. Scenes must be non-null because ConcurrentHashMap rejects
     * null keys. A null or empty list gives an empty map.
     */
    public final Map<String, List<String>> buildTextMap(@NonNull List<UiViewInfo> uiViews) {
        LogHelper.debugWithTag("NewVisionTextManager","uiTextToTextList uiviews = " + uiViews);
        Map<String, List<String>> uiViewTextMap = new ConcurrentHashMap<>();
        if (uiViews == null || uiViews.isEmpty()) {
            return uiViewTextMap;
        } else {
            List<String> textList;
            for (UiViewInfo uiViewInfo : uiViews) {
                String text = uiViewInfo.getText();
                List<String> alias = uiViewInfo.getAlias();
                String key = uiViewInfo.getScene();
                textList = uiViewTextMap.get(key);
                if (textList == null) {
                    textList = new ArrayList<>();
                    uiViewTextMap.put(key, textList);
                }
                textList.add(text);
                if (generalizational) {
                    if (!UiViewInfo.UiActionType.Index.equals(uiViewInfo.getType())) {
                        textList.addAll(alias);
                    }
                }
            }
        }
        return uiViewTextMap;
    }

    @Override
    public void setCallback(ITaiTextUICallback callback) {
        this.callback = callback;
    }
}
