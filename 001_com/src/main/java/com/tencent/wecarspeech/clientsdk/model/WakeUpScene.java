package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A set of wakeup events that are active together; a disabled scene keeps its events but is not
 * listened to.
 */
@Keep
public class WakeUpScene {
    @SerializedName("sceneId")
    protected final String mSceneId = UUID.randomUUID().toString();
    @SerializedName("eventSets")
    protected final Set<WakeUpEvent> mEventSets =
            Collections.newSetFromMap(new ConcurrentHashMap<WakeUpEvent, Boolean>());
    @SerializedName("enable")
    protected volatile boolean mEnable = true;
    @SerializedName("visibleContext")
    protected boolean mVisibleContext;
    /**
     * When the speech service registered the scene; kept on the service side only.
     */
    protected transient long mRegisterTime;

    public String getSceneId() {
        return mSceneId;
    }

    public Set<WakeUpEvent> getEventSets() {
        return mEventSets;
    }

    public void addWakeupEvent(WakeUpEvent event) {
        mEventSets.add(event);
    }

    public void addWakeupEvent(Set<WakeUpEvent> events) {
        mEventSets.addAll(events);
    }

    public void removeWakeupEvent(String eventId) {
        for (WakeUpEvent event : mEventSets) {
            if (event.getEventId().equals(eventId)) {
                mEventSets.remove(event);
            }
        }
    }

    public void removeWakeupEvent(Set<String> eventIds) {
        for (String eventId : eventIds) {
            removeWakeupEvent(eventId);
        }
    }

    public void enable() {
        mEnable = true;
    }

    public void disable() {
        mEnable = false;
    }

    /**
     * Whether the scene is enabled, so that its words are listened to.
     */
    public boolean isActiveScene() {
        return mEnable;
    }

    /**
     * Whether an event of the scene has the word.
     */
    public boolean hitWord(String word) {
        for (WakeUpEvent event : mEventSets) {
            if (event.hitWord(word)) {
                return true;
            }
        }
        return false;
    }

    public long getRegisterTime() {
        return mRegisterTime;
    }

    public void setRegisterTime(long registerTime) {
        mRegisterTime = registerTime;
    }

    public boolean isVisibleContext() {
        return mVisibleContext;
    }

    @Override
    public String toString() {
        return "WakeUpScene{sceneId='" + mSceneId + "', enable=" + mEnable + ", eventSets=" + mEventSets + '}';
    }
}
