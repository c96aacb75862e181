package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A scene attached to an ordinary (super) scene. An exclusive sub scene switches its super scene
 * off while it is registered.
 */
@Keep
public class SubWakeupScene extends WakeUpScene {
    @SerializedName("superSceneId")
    private final String mSuperSceneId;
    @SerializedName("exclusive")
    private final boolean mExclusive;
    @SerializedName("priority")
    private final int mPriority;

    public SubWakeupScene(String superSceneId, boolean exclusive) {
        this(superSceneId, exclusive, 0);
    }

    public SubWakeupScene(String superSceneId, boolean exclusive, int priority) {
        mSuperSceneId = superSceneId;
        mExclusive = exclusive;
        mPriority = priority;
    }

    public String getSuperSceneId() {
        return mSuperSceneId;
    }

    public boolean isExclusive() {
        return mExclusive;
    }

    /**
     * Of two sub scenes hit by the same word, the one with the higher priority wins.
     */
    public int getPriority() {
        return mPriority;
    }
}
