/*
 * Routes speech-service events to client callbacks held in three containers. Wakeups go to the
 * first matching event of a scene, skill results go to the skill's callback, and session, STT and
 * general-control events go to callbacks in the dynamic container. Callbacks are looked up anew
 * for each event, so a registration change applies from the next event on. The duplex methods
 * return whether a callback took the event, and the void SSR and STrv methods call them and drop
 * that answer.
 */
package com.tencent.wecarspeech.clientsdk.dispatcher;

import android.os.RemoteException;

import com.tencent.wecarspeech.clientsdk.impl.DomainContainer;
import com.tencent.wecarspeech.clientsdk.impl.DynamicContainer;
import com.tencent.wecarspeech.clientsdk.impl.SceneContainer;
import com.tencent.wecarspeech.clientsdk.interfaces.IRejectSemanticCallBack;
import com.tencent.wecarspeech.clientsdk.interfaces.ISREventCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.ISSRCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.ISSRContextCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.ISTTListener;
import com.tencent.wecarspeech.clientsdk.interfaces.ISTrvCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.ISemanticFilter;
import com.tencent.wecarspeech.clientsdk.model.SSRResult;
import com.tencent.wecarspeech.clientsdk.model.STrvResult;
import com.tencent.wecarspeech.clientsdk.model.Skill;
import com.tencent.wecarspeech.clientsdk.model.WakeUpEvent;
import com.tencent.wecarspeech.clientsdk.model.WakeUpScene;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;
import com.tencent.wecarspeech.vframework.IGeneralCtrlResultCallback;

/**
 * Looks up the scene, skill or session callback an event belongs to in the client's containers
 * and calls it. Events nobody registered for are logged and dropped.
 */
public class ClientDispatcher implements IClientDispatcher {
    private static final String TAG = "ClientDispatcher";

    /**
     * This class only calls lookups on the three containers.
     */
    private final SceneContainer mSceneContainer;
    private final DomainContainer mDomainContainer;
    private final DynamicContainer mDynamicContainer;

    public ClientDispatcher(SceneContainer sceneContainer, DomainContainer domainContainer,
                            DynamicContainer dynamicContainer) {
        mSceneContainer = sceneContainer;
        mDomainContainer = domainContainer;
        mDynamicContainer = dynamicContainer;
    }

    @Override
    public void dispatchWakeup(long taskId, String sceneId, String word, int doaDirection) {
        // The scene is looked up by sceneId, unlike the system path below.
        dispatchWakeupInScene(mSceneContainer.getSceneById(sceneId), taskId, word, doaDirection);
    }

    @Override
    public void dispatchSystemWakeup(long taskId, String sceneId, String word, int doaDirection) {
        // sceneId is not used here: every system wakeup goes to the scene that getSystemWakeup
        // returns.
        dispatchWakeupInScene(mSceneContainer.getSystemWakeup(), taskId, word, doaDirection);
    }

    private void dispatchWakeupInScene(WakeUpScene scene, long taskId, String word, int doaDirection) {
        // An inactive scene drops the event just as a missing one does.
        if (scene == null || !scene.isActiveScene()) {
            LogUtils.w(TAG, "dispatchWakeup, no enabled scene for word:" + word);
            return;
        }
        // The first event whose hitWord matches takes the wakeup, so a later event with the same
        // word never fires. The order is that of getEventSets.
        for (WakeUpEvent event : scene.getEventSets()) {
            if (event.hitWord(word)) {
                event.onWakeupEvent(taskId, word, event.getIndicationByWord(word), doaDirection);
                return;
            }
        }
        LogUtils.w(TAG, "dispatchWakeup, no event for word:" + word);
    }

    @Override
    public void dispatchAppSkill(long taskId, String domain, String skillId, String semantic, int doaDirection) {
        dispatchSkill(mDomainContainer.getAppSkill(domain, skillId), taskId, semantic, doaDirection);
    }

    @Override
    public void dispatchSystemSkill(long taskId, String domain, String skillId, String semantic, int doaDirection) {
        dispatchSkill(mDomainContainer.getSystemSkill(domain, skillId), taskId, semantic, doaDirection);
    }

    /**
     * A debug skill may belong to either side, so the system skills are looked up first.
     */
    @Override
    public void dispatchDebugSkill(long taskId, String domain, String skillId, String semantic, int doaDirection) {
        Skill skill = mDomainContainer.getSystemSkill(domain, skillId);
        if (skill == null) {
            skill = mDomainContainer.getAppSkill(domain, skillId);
        }
        dispatchSkill(skill, taskId, semantic, doaDirection);
    }

    private void dispatchSkill(Skill skill, long taskId, String semantic, int doaDirection) {
        // A missing skill and a skill with no callback both end in the same log line.
        ISREventCallback callback = skill == null ? null : skill.getCallback();
        if (callback == null) {
            LogUtils.w(TAG, "dispatchSkill, no callback for task:" + taskId);
            return;
        }
        // 0 means no direction and calls onSREvent. Any other value, e.g. 3, calls
        // onSREventWithDoa with that value.
        if (doaDirection == 0) {
            callback.onSREvent(taskId, semantic);
        } else {
            callback.onSREventWithDoa(taskId, semantic, doaDirection);
        }
    }

    @Override
    public void dispatchSSREvent(long taskId, SSRResult result, int doaDirection) {
        dispatchDuplexSSREvent(taskId, result, doaDirection);
    }

    @Override
    public boolean dispatchDuplexSSREvent(long taskId, SSRResult result, int doaDirection) {
        ISSRCallback callback = mDynamicContainer.getSSRCallback();
        // A missing callback or result returns false without calling anything.
        if (callback == null || result == null) {
            LogUtils.w(TAG, "dispatchSSREvent, callback:" + callback + ", result:" + result);
            return false;
        }
        // A result passes the filter first. A timeout passes result.id and an interrupt passes
        // result.reason, neither of them filtered. An unknown type returns false.
        switch (result.type) {
            case SSRResult.TYPE_RESULT:
                // false here means the filter refused the result, and the reject callback, if
                // there is one, has received it.
                if (!accept(taskId, result.semantic)) {
                    return false;
                }
                callback.onSREvent(taskId, result.semantic);
                return true;
            case SSRResult.TYPE_TIMEOUT:
                callback.onTimeout(taskId, result.id);
                return true;
            case SSRResult.TYPE_INTERRUPT:
                callback.onInterrupt(taskId, result.reason);
                return true;
            default:
                LogUtils.w(TAG, "dispatchSSREvent, unknown type:" + result.type);
                return false;
        }
    }

    @Override
    public void dispatchSTrvEvent(long taskId, STrvResult result, int doaDirection) {
        dispatchDuplexSTrvEvent(taskId, result, doaDirection);
    }

    @Override
    public boolean dispatchDuplexSTrvEvent(long taskId, STrvResult result, int doaDirection) {
        ISTrvCallback callback = mDynamicContainer.getSTrvCallback();
        if (callback == null || result == null) {
            LogUtils.w(TAG, "dispatchSTrvEvent, callback:" + callback + ", result:" + result);
            return false;
        }
        // The STrv switch adds a wakeup case. Its results are filtered the same way as SSR
        // results, and refusals go to the same reject callback.
        switch (result.type) {
            case STrvResult.TYPE_WAKEUP:
                // The id given to onWakeup is the indication the dynamic container holds for the
                // word.
                callback.onWakeup(taskId, mDynamicContainer.getIndicationByWord(result.word), result.word);
                return true;
            case STrvResult.TYPE_RESULT:
                if (!accept(taskId, result.semantic)) {
                    return false;
                }
                callback.onSREvent(taskId, result.semantic);
                return true;
            case STrvResult.TYPE_TIMEOUT:
                callback.onTimeout(taskId, result.id);
                return true;
            case STrvResult.TYPE_INTERRUPT:
                callback.onInterrupt(taskId, result.reason);
                return true;
            default:
                LogUtils.w(TAG, "dispatchSTrvEvent, unknown type:" + result.type);
                return false;
        }
    }

    /**
     * A result refused by the session's filter goes to the reject callback instead.
     */
    private boolean accept(long taskId, String semantic) {
        // With no filter, every result is accepted.
        ISemanticFilter filter = mDynamicContainer.getSemanticFilter();
        if (filter == null || filter.accept(semantic)) {
            return true;
        }
        IRejectSemanticCallBack rejectCallback = mDynamicContainer.getRejectSemanticCallback();
        // Without a reject callback, a refused result is just dropped, and the caller still gets
        // false.
        if (rejectCallback != null) {
            rejectCallback.onReject(taskId, semantic);
        }
        return false;
    }

    @Override
    public void dispatchSTTEvent(long taskId, SSRResult result) {
        ISTTListener listener = mDynamicContainer.getSTTListener();
        if (listener == null || result == null) {
            LogUtils.w(TAG, "dispatchSTTEvent, listener:" + listener + ", result:" + result);
            return;
        }
        // The semantic field is passed as the text and always marked final. taskId is not passed
        // on.
        listener.onSTTResult(result.semantic, true);
    }

    @Override
    public void dispatchGeneralCtrl(long taskId, int generalCtrlCode, IGeneralCtrlResultCallback callback) {
        ISSRContextCallback contextCallback = mDynamicContainer.getISSRContextCallback();
        // A missing context callback counts as not handled, and that answer still goes back
        // through callback.
        boolean handled = contextCallback != null && contextCallback.onGeneralCtrl(taskId, generalCtrlCode);
        if (callback != null) {
            try {
                // A RemoteException from the remote caller is logged, not rethrown.
                callback.onResult(handled);
            } catch (RemoteException e) {
                LogUtils.e(TAG, "dispatchGeneralCtrl, RemoteException ", e);
            }
        }
    }
}
