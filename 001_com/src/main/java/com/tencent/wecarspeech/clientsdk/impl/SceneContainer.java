/*
 * Keeps the table of wake-up scenes a client has registered: always-present system and app scenes,
 * at most one current scene, and a concurrent set of sub scenes and high-priority scenes. Lookups
 * by id go through getSceneById, which searches the set first, then the current scene, the app
 * scene and the system scene. Registering an exclusive sub scene disables its super scene, and
 * removing it re-enables the super scene once no other exclusive sub scene of it is left. Bad
 * input is reported through ExceptionCtrlManager, and each method then returns a neutral value (""
 * or false) in case that call returns.
 */
package com.tencent.wecarspeech.clientsdk.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.wecarspeech.clientsdk.exceptions.ExceptionCtrlManager;
import com.tencent.wecarspeech.clientsdk.exceptions.IllegalSceneException;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;
import com.tencent.wecarspeech.clientsdk.model.WakeUpEvent;
import com.tencent.wecarspeech.clientsdk.model.WakeUpScene;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SceneContainer {

    /**
     * Null until registerWakeupScene succeeds, and null again after unregisterWakeupScene; only
     * one scene is held at a time.
     */
    private volatile WakeUpScene mSceneWakeup;
    private volatile WakeUpScene mSystemWakeup;
    private volatile WakeUpScene mAppWakeup;
    /**
     * Holds both sub scenes and high-priority scenes. The set is backed by a ConcurrentHashMap, so
     * iteration and iterator.remove work while other threads modify it, and duplicates are decided
     * by SubWakeupScene's equals and hashCode.
     */
    private volatile Set<SubWakeupScene> mSubSceneWakeupSet;
    public SceneContainer() {
        mSystemWakeup = new WakeUpScene();
        mAppWakeup = new WakeUpScene();
        mSubSceneWakeupSet = Collections.newSetFromMap(new ConcurrentHashMap<SubWakeupScene, Boolean>());
    }

    public WakeUpScene getAppWakeup() {
        return mAppWakeup;
    }

    /**
     * Returns the first match in this order, so a sub scene whose id equals the current, app or
     * system scene's id shadows that scene. Returns null when nothing matches.
     */
    public WakeUpScene getSceneById(String scene) {
        for (WakeUpScene scene_ : mSubSceneWakeupSet) {
            if (scene_.getSceneId().equals(scene)) {
                return scene_;
            }
        }

        if (mSceneWakeup != null && mSceneWakeup.getSceneId().equals(scene)) {
            return mSceneWakeup;
        }

        if (mAppWakeup.getSceneId().equals(scene)) {
            return mAppWakeup;
        }

        if (mSystemWakeup.getSceneId().equals(scene)) {
            return mSystemWakeup;
        }

        return null;
    }


    public WakeUpScene getSceneWakeup() {
        return mSceneWakeup;
    }

    public Set<SubWakeupScene> getSubSceneWakeupSet() {
        return mSubSceneWakeupSet;
    }

    public WakeUpScene getSystemWakeup() {
        return mSystemWakeup;
    }

    public void registerAppWakeupEvent(@NonNull WakeUpEvent wakeUpEvent) {
        if (wakeUpEvent == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("event cannot be null"));
            return;
        }
        mAppWakeup.addWakeupEvent(wakeUpEvent);
    }

    /**
     * Unlike registerSubWakeupScene, this needs no registered super scene and never disables one.
     */
    public String registerHighPriorityScene(@NonNull SubWakeupScene subWakeupScene) {
        if (subWakeupScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("subWakeupScene cannot be null"));
            return "";
        }

        // 高优场景默认是不互斥的
        mSubSceneWakeupSet.add(subWakeupScene);
        return subWakeupScene.getSceneId();
    }

    /**
     * Adds the event to whichever scene getSceneById finds for this id, so sub scenes and the
     * system and app scenes are all valid targets.
     */
    public boolean registerSceneWakeupEvent(@NonNull String schemeId,
                                         @NonNull WakeUpEvent wakeUpEvent) {
        WakeUpScene wakeUpScene = getSceneById(schemeId);
        if (wakeUpScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("scene : "+ schemeId +" does not exist"));
            return false;
        }
        wakeUpScene.addWakeupEvent(wakeUpEvent);
        return true;
    }

    public String registerSubWakeupScene(@NonNull SubWakeupScene subWakeupScene) {
        if (subWakeupScene == null ){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("subWakeupScene cannot be null"));
            return "";
        }

        // The sub scene is accepted only when its super scene id equals the id of the scene
        // registered right now.
        if (mSceneWakeup == null || !mSceneWakeup.getSceneId()
                .equals(subWakeupScene.getSuperSceneId())) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalSceneException("super scene has already been unregistered!"));
            return "";
        }
        mSubSceneWakeupSet.add(subWakeupScene);
        // An exclusive sub scene disables the current scene; it is enabled again in
        // unregisterSubWakeupScene.
        if (subWakeupScene.isExclusive()) {
            mSceneWakeup.disable();
        }
        return subWakeupScene.getSceneId();
    }

    public void registerSysWakeupEvent(@NonNull WakeUpEvent wakeUpEvent) {
        if (wakeUpEvent == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("event cannot be null"));
            return;
        }
        mSystemWakeup.addWakeupEvent(wakeUpEvent);
    }

    public String registerWakeupScene(@NonNull WakeUpScene wakeUpScene) {
        // A second scene is refused until unregisterWakeupScene is called, and this check runs
        // before the null check.
        if (mSceneWakeup != null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalSceneException("you should unregister former scene!"));
            return "";
        }

        if (wakeUpScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("scene cannot be null"));
            return "";
        }
        mSceneWakeup = wakeUpScene;
        return wakeUpScene.getSceneId();
    }

    /**
     * Removes every entry with this id, sub scenes included. It never re-enables a super scene,
     * even when the removed entry was exclusive.
     */
    public void unRegisterHighPriorityScene(@NonNull String sceneId) {
        if (TextUtils.isEmpty(sceneId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("sceneId cannot be null"));
            return;
        }

        Iterator<SubWakeupScene> iterator = mSubSceneWakeupSet.iterator();
        SubWakeupScene next;
        while (iterator.hasNext()) {
            next = iterator.next();
            if (sceneId.equals(next.getSceneId())) {
                iterator.remove();
            }
        }
    }

    /**
     * Empties the set without enabling the current scene, so a scene disabled by an exclusive sub
     * scene stays disabled.
     */
    public void unregisterAllSubWakeupScene() {
        mSubSceneWakeupSet.clear();
    }

    public void unregisterAppWakeupEvent(@NonNull String eventId) {
        if (TextUtils.isEmpty(eventId) ) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("eventId cannot be null"));
            return;
        }
        mAppWakeup.removeWakeupEvent(eventId);
    }

    public boolean unregisterSceneWakeupEvent(@NonNull String schemeId, @NonNull String eventId) {
        WakeUpScene wakeUpScene = getSceneById(schemeId);
        if (wakeUpScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("scene : "+ schemeId +" does not exist"));
            return false;
        }
        wakeUpScene.removeWakeupEvent(eventId);
        return true;
    }

    public void unregisterSubWakeupScene(@NonNull String sceneId) {
        if (TextUtils.isEmpty(sceneId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("sceneId cannot be null"));
            return;
        }

        // An empty set returns early, so nothing can be re-enabled.
        if (mSubSceneWakeupSet.size() == 0) {
            return;
        }

        Iterator<SubWakeupScene> iterator = mSubSceneWakeupSet.iterator();
        SubWakeupScene next;
        while (iterator.hasNext()) {
            next = iterator.next();
            if (sceneId.equals(next.getSceneId())) {
                iterator.remove();
                // The super scene is re-enabled only if it is still the registered scene and no
                // other exclusive sub scene of it remains, so a replacement scene is left alone.
                if (next.isExclusive() && mSceneWakeup != null && mSceneWakeup.getSceneId().equals(next.getSuperSceneId())
                        && !hasExclusiveSubScene(mSceneWakeup.getSceneId())) {
                    mSceneWakeup.enable();
                }
            }
        }

    }

    /**
     * Used only after the entry being removed is gone from the set, so it reports whether any
     * other exclusive sub scene still points at this super scene.
     */
    private boolean hasExclusiveSubScene(String superSceneId) {
        for (SubWakeupScene scene : mSubSceneWakeupSet) {
            if (scene.isExclusive() && superSceneId.equals(scene.getSuperSceneId())) {
                return true;
            }
        }
        return false;
    }

    public void unregisterSysWakeupEvent(@NonNull String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("eventId cannot be null"));
            return;
        }
        mSystemWakeup.removeWakeupEvent(eventId);
    }

    /**
     * Sub scenes stay in the set and keep their super scene id; a new sub scene for the old id is
     * refused afterwards.
     */
    public void unregisterWakeupScene() {
        mSceneWakeup = null;
    }

    /**
     * The set form forwards the whole collection to the found scene in one call; the scene lookup
     * and the false result are the same as in the single-event form.
     */
    public boolean registerSceneWakeupEvent(@NonNull String schemeId,
                                         @NonNull Set<WakeUpEvent> wakeUpEvents) {
        WakeUpScene wakeUpScene = getSceneById(schemeId);
        if (wakeUpScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("scene : "+ schemeId +" does not exist"));
            return false;
        }
        wakeUpScene.addWakeupEvent(wakeUpEvents);
        return true;
    }

    public boolean unregisterSceneWakeupEvent(@NonNull String schemeId, @NonNull Set<String> eventIds) {
        WakeUpScene wakeUpScene = getSceneById(schemeId);
        if (wakeUpScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("scene : "+ schemeId +" does not exist"));
            return false;
        }
        wakeUpScene.removeWakeupEvent(eventIds);
        return true;
    }
}
