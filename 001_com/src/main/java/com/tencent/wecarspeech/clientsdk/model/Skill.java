/*
 * A skill gets a random UUID id when it is built and keeps its type and callback. Gson writes only
 * the id and type, because the callback is transient.
 */
package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.tencent.wecarspeech.clientsdk.interfaces.ISREventCallback;

import java.util.UUID;

/**
 * One semantic skill of a domain; its callback gets the semantic results of the skill.
 */
@Keep
public class Skill {
    /**
     * Each instance gets a fresh id, so two skills with the same type and callback still have
     * different ids.
     */
    @SerializedName("skillId")
    private final String mSkillId = UUID.randomUUID().toString();
    @SerializedName("skillType")
    private final String mSkillType;
    private final transient ISREventCallback mCallback;

    public Skill(String skillType, ISREventCallback callback) {
        mSkillType = skillType;
        mCallback = callback;
    }

    public String getSkillId() {
        return mSkillId;
    }

    public String getSkillType() {
        return mSkillType;
    }

    public ISREventCallback getCallback() {
        return mCallback;
    }
}
