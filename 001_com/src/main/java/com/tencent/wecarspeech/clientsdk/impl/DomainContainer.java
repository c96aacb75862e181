/*
 * Keeps two registries of skills grouped by domain type: one for system standard domains and one
 * for domains the application registers. Registering a skill scans the set for a domain of that
 * type, creates one when none is found, adds the skill and puts the domain into the set. Lookups
 * scan by type and then ask the domain for the skill by id. Unregistering a skill removes the
 * first skill with that id from the first domain holding it, while unregistering an app domain
 * drops every domain of that type. Both sets are backed by ConcurrentHashMap, so iterating them
 * does not fail when another thread changes them.
 */
package com.tencent.wecarspeech.clientsdk.impl;

import android.text.TextUtils;

import com.tencent.wecarspeech.clientsdk.enums.DomainType;
import com.tencent.wecarspeech.clientsdk.exceptions.ExceptionCtrlManager;
import com.tencent.wecarspeech.clientsdk.model.Domain;
import com.tencent.wecarspeech.clientsdk.model.Skill;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DomainContainer {

    private static final String TAG = "DomainContainer";

    /**
     * These are set views over ConcurrentHashMap keys. Their iterators are weakly consistent and
     * support remove, which unregisterAppDomain uses.
     */
    private volatile Set<Domain> mSystemDomainSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private volatile Set<Domain> mAppDomainSet = Collections.newSetFromMap(new ConcurrentHashMap<>());


    /**
     * 根据领域type获取应用端Domain
     * @param domainType 领域type
     * @return Domain.class
     */
    private Domain getAppDomain(String domainType) {
        LogUtils.d(TAG, "DomainContainer getAppDomain: " + domainType);
        // A null or empty type yields null instead of a match. When several domains share a type,
        // because registerAppDomain adds domains as given, the first one met in iteration wins.
        if (TextUtils.isEmpty(domainType)) {
            return null;
        } else {
            LogUtils.d(TAG, "DomainContainer getAppDomain mAppDomainSet: " + mAppDomainSet.toString() + "  size: " + mAppDomainSet.size() + "  this: " + this);
            for (Domain domain : mAppDomainSet) {
                if (domainType.equals(domain.getDomainType())) {
                    return domain;
                }
            }
            return null;
        }
    }

    private void unregisterSkillFromDomainSet(String skillId, Set<Domain> domainSet) {
        if (domainSet != null) {
            // shouldQuit carries a match out of the inner loop so the outer loop ends too. Only
            // the first skill with this id, in the first domain found, is removed, and a domain
            // left without skills stays in the set.
            boolean shouldQuit = false;
            for (Domain domain : domainSet) {
                Set<Skill> skillSet = domain.getSkillSet();
                if (skillSet != null) {
                    Iterator<Skill> skillIterator = skillSet.iterator();
                    while (skillIterator.hasNext()) {
                        // skillId is known to be non-empty here because both callers reject empty
                        // ids before calling.
                        if (skillId.equals(skillIterator.next().getSkillId())) {
                            shouldQuit = true;
                            skillIterator.remove();
                            break;
                        }
                    }
                }
                if (shouldQuit) {
                    break;
                }
            }
        }
    }

    /***
     * 获取应用端注册的领域set
     */
    public Set<Domain> getAppDomainSet() {
        return mAppDomainSet;
    }

    /***
     * 根据领域的type和skill的Id，查找应用下的skill
     */
    public Skill getAppSkill(String domainType, String skillId) {
        Domain domain = getAppDomain(domainType);
        // Null comes back both when no domain has this type and when the domain holds no skill
        // with this id.
        if (domain != null) {
            return domain.getSkill(skillId);
        }
        return null;
    }

    /**
     * 根据领域type获取标准领域
     */
    public synchronized Domain getSystemDomain(String domainType) {
        if (TextUtils.isEmpty(domainType)) {
            return null;
        } else {
            for (Domain domain : mSystemDomainSet) {
                if (domainType.equals(domain.getDomainType())) {
                    return domain;
                }
            }
            return null;
        }
    }

    /**
     * 获取系统端注册的所有领域
     */
    public synchronized Set<Domain> getSystemDomainSet() {
        return mSystemDomainSet;
    }

    /**
     * 根据领域type和skillId获取标准领域下的skill
     */
    public Skill getSystemSkill(String domainType, String skillId) {
        Domain domain = getSystemDomain(domainType);
        if (domain != null) {
            return domain.getSkill(skillId);
        }
        return null;
    }

    /**
     * 注册应用端领域
     */
    public void registerAppDomain(Domain domain) {
        if (domain != null) {
            // The domain is added as given, without checking whether another domain of the same
            // type is already registered.
            mAppDomainSet.add(domain);
        }
    }

    /**
     * 注册应用端Skill
     */
    public synchronized void registerAppSkill(String domainType, Skill skill) {
        if (TextUtils.isEmpty(domainType) || skill == null) {
            ExceptionCtrlManager.getInstance().throwException(
                    new IllegalArgumentException("domainType or skill cannot be empty"));
        } else {
            Domain domain = getAppDomain(domainType);
            // A missing domain is created for the type. When the domain already exists, adding it
            // to the set again leaves the set unchanged, because a set holds an element equal to
            // itself only once.
            if (domain == null) {
                domain = new Domain(domainType);
            }
            domain.addSkill(skill);
            mAppDomainSet.add(domain);
        }
    }

    /**
     * 注册系统标准领域
     * @param type 标准领域的领域名称
     * @param skill 标准领域的skill
     */
    public void registerSystemSkill(DomainType type, Skill skill) {
        if (type == null) {
            ExceptionCtrlManager.getInstance().throwException(
                    new IllegalArgumentException("type cannot be null"));
        } else {
            // The enum constant's name becomes the domain type, so this call and
            // registerSystemSkill(String, Skill) with that same name reach the same domain.
            registerSystemSkill(type.name(), skill);
        }
    }

    /**
     * 取消注册应用端领域
     * @param domainType 需要取消注册的领域的领域type
     */
    public void unregisterAppDomain(String domainType) {
        if (TextUtils.isEmpty(domainType)) {
            ExceptionCtrlManager.getInstance().throwException(
                    new IllegalArgumentException("domainType or skill cannot be empty"));
        } else {
            Iterator<Domain> domainIterator = mAppDomainSet.iterator();
            while (domainIterator.hasNext()) {
                // There is no break here, so every domain with this type is removed, not just the
                // first one.
                if (domainType.equals(domainIterator.next().getDomainType())) {
                    domainIterator.remove();
                }
            }
        }
    }

    /**
     * 取消注册应用端skill
     */
    public void unregisterAppSkill(String skillId) {
        if (TextUtils.isEmpty(skillId)) {
            ExceptionCtrlManager.getInstance().throwException(
                    new IllegalArgumentException("skillId cannot be empty"));
        } else {
            unregisterSkillFromDomainSet(skillId, mAppDomainSet);
        }
    }

    /**
     * 取消注册系统领域
     */
    public synchronized void unregisterSystemSkill(String skillId) {
        if (TextUtils.isEmpty(skillId)) {
            ExceptionCtrlManager.getInstance().throwException(
                    new IllegalArgumentException("skillId cannot be empty"));
        } else {
            LogUtils.d(TAG, "DomainContainer unregisterSystemSkill: " + skillId + "  this: " + this);
            unregisterSkillFromDomainSet(skillId, mSystemDomainSet);
        }
    }

    /**
     * 注册系统领域
     */
    public synchronized void registerSystemSkill(String domainType, Skill skill) {
        if (TextUtils.isEmpty(domainType) || skill == null) {
            ExceptionCtrlManager.getInstance().throwException(
                    new IllegalArgumentException("domainType or skill cannot be empty"));
        } else {
            // These are the same find-or-create steps as registerAppSkill, but under this object's
            // lock, which getSystemDomain also takes. Two concurrent registrations for a new type
            // therefore cannot both create a domain.
            Domain domain = getSystemDomain(domainType);
            if (domain == null) {
                domain = new Domain(domainType);
            }
            domain.addSkill(skill);
            mSystemDomainSet.add(domain);
        }
    }




}
