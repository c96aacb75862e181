/*
 * Holds a domain type name and a thread-safe set of skills, which Gson writes as domainType and
 * skillSet. The enum constructor passes the constant's name to the string form.
 */
package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.tencent.wecarspeech.clientsdk.enums.DomainType;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A semantic domain and the skills registered under it.
 */
@Keep
public class Domain {
    @SerializedName("domainType")
    private final String mDomainType;
    /**
     * The set is backed by a ConcurrentHashMap, so it can be added to while another thread
     * iterates over it, and a null skill throws.
     */
    @SerializedName("skillSet")
    private final Set<Skill> mSkillSet = Collections.newSetFromMap(new ConcurrentHashMap<Skill, Boolean>());

    public Domain(String domainType) {
        mDomainType = domainType;
    }

    public Domain(String domainType, Set<Skill> skills) {
        this(domainType);
        mSkillSet.addAll(skills);
    }

    public Domain(DomainType domainType, Set<Skill> skills) {
        this(domainType.name(), skills);
    }

    public String getDomainType() {
        return mDomainType;
    }

    /**
     * Returns the live set rather than a copy, so changes made through it alter this domain.
     */
    public Set<Skill> getSkillSet() {
        return mSkillSet;
    }

    public void addSkill(Skill skill) {
        mSkillSet.add(skill);
    }

    /**
     * Linear scan that returns the first skill with a matching id, or null when none matches,
     * including when skillId is null.
     */
    public Skill getSkill(String skillId) {
        for (Skill skill : mSkillSet) {
            if (skill.getSkillId().equals(skillId)) {
                return skill;
            }
        }
        return null;
    }
}
