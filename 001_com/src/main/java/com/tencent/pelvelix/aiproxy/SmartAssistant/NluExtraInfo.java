/*
 * Holds a set of float scores, match strings, two int codes, a flag and two nested structs for one
 * match result, and converts them to and from the Jce binary format. readFrom and writeTo share
 * one numbering of tags, from 0 for domain_score to 13 for info_to_service, so data written by one
 * side is read field by field by the other. display and displaySimple render the same fields in
 * that same order. Every tag is optional when reading, and writeTo leaves out any string or nested
 * struct that is null, so partial data round-trips without errors.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class NluExtraInfo extends JceStruct implements Cloneable {

    /**
     * Static prototype instances passed to readFrom for tags 10 and 13; they only tell the Jce
     * reader which nested struct type to decode, and they are shared by all instances of this
     * class.
     */
    static DobbyQAPairsResponseItem cache_qa_rsp = new DobbyQAPairsResponseItem();
    static SemanticInfoToSkillService cache_info_to_service = new SemanticInfoToSkillService();
    static int cache_matched_type;
    static int cache_conversation_type;
    public float domain_score;
    public float intent_score;
    public float slot_score;
    public String matched_pattern;
    public float pattern_score;
    public int matched_type;
    public int conversation_type;
    public String sparql;
    /**
     * Tags 8 and 9; the no-argument constructor starts these at -1.0F rather than 0.0F, and
     * because readFrom keeps the current value for an absent tag, a default instance read from a
     * stream lacking tags 8 and 9 still holds -1.0F.
     */
    public float normalized_domain_score;
    public float normalized_intent_score;
    /**
     * Tag 10; null after the no-argument constructor, and writeTo omits the tag while it stays
     * null.
     */
    public DobbyQAPairsResponseItem qa_rsp;
    public String match_details;
    public boolean is_single_entity;
    /**
     * Tag 13; also null by default and left out of the output while null.
     */
    public SemanticInfoToSkillService info_to_service;

    /**
     * Gives every string an empty value and both nested structs null, so writeTo on a freshly
     * built instance emits tags 3, 7 and 11 but not tags 10 or 13.
     */
    public NluExtraInfo() {
        this.domain_score = 0.0F;
        this.intent_score = 0.0F;
        this.slot_score = 0.0F;
        this.matched_pattern = "";
        this.pattern_score = 0.0F;
        this.matched_type = 0;
        this.conversation_type = 0;
        this.sparql = "";
        this.normalized_domain_score = -1.0F;
        this.normalized_intent_score = -1.0F;
        this.qa_rsp = null;
        this.match_details = "";
        this.is_single_entity = false;
        this.info_to_service = null;
    }

    /**
     * Stores each argument as given, without null checks or copies; a null string or struct
     * argument simply makes writeTo skip that tag later.
     */
    public NluExtraInfo(float domain_score, float intent_score, float slot_score, String matched_pattern,
                        float pattern_score, int matched_type, int conversation_type, String sparql,
                        float normalized_domain_score, float normalized_intent_score,
                        DobbyQAPairsResponseItem qa_rsp, String match_details, boolean is_single_entity,
                        SemanticInfoToSkillService info_to_service) {
        this.domain_score = domain_score;
        this.intent_score = intent_score;
        this.slot_score = slot_score;
        this.matched_pattern = matched_pattern;
        this.pattern_score = pattern_score;
        this.matched_type = matched_type;
        this.conversation_type = conversation_type;
        this.sparql = sparql;
        this.normalized_domain_score = normalized_domain_score;
        this.normalized_intent_score = normalized_intent_score;
        this.qa_rsp = qa_rsp;
        this.match_details = match_details;
        this.is_single_entity = is_single_entity;
        this.info_to_service = info_to_service;
    }

    /**
     * Returns the module-qualified struct name, while fullClassName returns the Java package path
     * of the same class.
     */
    public String className() {
        return "SmartAssistant.NluExtraInfo";
    }

    @Override
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            // ignore
        }
        return obj;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Writes each field labelled with its field name at the given nesting level, in tag order
        // from 0 to 13, so the output lines up with the wire layout.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.domain_score, "domain_score");
        jceDisplayer.display(this.intent_score, "intent_score");
        jceDisplayer.display(this.slot_score, "slot_score");
        jceDisplayer.display(this.matched_pattern, "matched_pattern");
        jceDisplayer.display(this.pattern_score, "pattern_score");
        jceDisplayer.display(this.matched_type, "matched_type");
        jceDisplayer.display(this.conversation_type, "conversation_type");
        jceDisplayer.display(this.sparql, "sparql");
        jceDisplayer.display(this.normalized_domain_score, "normalized_domain_score");
        jceDisplayer.display(this.normalized_intent_score, "normalized_intent_score");
        jceDisplayer.display(this.qa_rsp, "qa_rsp");
        jceDisplayer.display(this.match_details, "match_details");
        jceDisplayer.display(this.is_single_entity, "is_single_entity");
        jceDisplayer.display(this.info_to_service, "info_to_service");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        // Compact form without field names; every field passes true except info_to_service, the
        // last one, which passes false so that no separator trails the final value.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.domain_score, true);
        jceDisplayer.displaySimple(this.intent_score, true);
        jceDisplayer.displaySimple(this.slot_score, true);
        jceDisplayer.displaySimple(this.matched_pattern, true);
        jceDisplayer.displaySimple(this.pattern_score, true);
        jceDisplayer.displaySimple(this.matched_type, true);
        jceDisplayer.displaySimple(this.conversation_type, true);
        jceDisplayer.displaySimple(this.sparql, true);
        jceDisplayer.displaySimple(this.normalized_domain_score, true);
        jceDisplayer.displaySimple(this.normalized_intent_score, true);
        jceDisplayer.displaySimple(this.qa_rsp, true);
        jceDisplayer.displaySimple(this.match_details, true);
        jceDisplayer.displaySimple(this.is_single_entity, true);
        jceDisplayer.displaySimple(this.info_to_service, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        NluExtraInfo ret_NluExtraInfo = (NluExtraInfo) obj;
        // All fourteen fields must match, including both nested structs and the two normalized
        // scores, for two instances to compare equal; a null argument gives false before any field
        // is read.
        return JceUtil.equals(this.domain_score, ret_NluExtraInfo.domain_score)
                && JceUtil.equals(this.intent_score, ret_NluExtraInfo.intent_score)
                && JceUtil.equals(this.slot_score, ret_NluExtraInfo.slot_score)
                && JceUtil.equals(this.matched_pattern, ret_NluExtraInfo.matched_pattern)
                && JceUtil.equals(this.pattern_score, ret_NluExtraInfo.pattern_score)
                && JceUtil.equals(this.matched_type, ret_NluExtraInfo.matched_type)
                && JceUtil.equals(this.conversation_type, ret_NluExtraInfo.conversation_type)
                && JceUtil.equals(this.sparql, ret_NluExtraInfo.sparql)
                && JceUtil.equals(this.normalized_domain_score, ret_NluExtraInfo.normalized_domain_score)
                && JceUtil.equals(this.normalized_intent_score, ret_NluExtraInfo.normalized_intent_score)
                && JceUtil.equals(this.qa_rsp, ret_NluExtraInfo.qa_rsp)
                && JceUtil.equals(this.match_details, ret_NluExtraInfo.match_details)
                && JceUtil.equals(this.is_single_entity, ret_NluExtraInfo.is_single_entity)
                && JceUtil.equals(this.info_to_service, ret_NluExtraInfo.info_to_service);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.NluExtraInfo";
    }

    public int getConversation_type() {
        return this.conversation_type;
    }

    public float getDomain_score() {
        return this.domain_score;
    }

    public SemanticInfoToSkillService getInfo_to_service() {
        return this.info_to_service;
    }

    public float getIntent_score() {
        return this.intent_score;
    }

    public boolean getIs_single_entity() {
        return this.is_single_entity;
    }

    public String getMatch_details() {
        return this.match_details;
    }

    public String getMatched_pattern() {
        return this.matched_pattern;
    }

    public int getMatched_type() {
        return this.matched_type;
    }

    public float getNormalized_domain_score() {
        return this.normalized_domain_score;
    }

    public float getNormalized_intent_score() {
        return this.normalized_intent_score;
    }

    public float getPattern_score() {
        return this.pattern_score;
    }

    public DobbyQAPairsResponseItem getQa_rsp() {
        return this.qa_rsp;
    }

    public float getSlot_score() {
        return this.slot_score;
    }

    public String getSparql() {
        return this.sparql;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each tag is read as optional, and for numeric and boolean fields the current value is
        // the fallback, so a stream without tag 4, for example, leaves pattern_score unchanged
        // (0.0F after the default constructor).
        this.domain_score = jceInputStream.read(this.domain_score, 0, false);
        this.intent_score = jceInputStream.read(this.intent_score, 1, false);
        this.slot_score = jceInputStream.read(this.slot_score, 2, false);
        // Strings are read without passing the current value, unlike the numeric fields, so an
        // existing matched_pattern is not offered as a fallback.
        this.matched_pattern = jceInputStream.readString(3, false);
        this.pattern_score = jceInputStream.read(this.pattern_score, 4, false);
        this.matched_type = jceInputStream.read(this.matched_type, 5, false);
        this.conversation_type = jceInputStream.read(this.conversation_type, 6, false);
        this.sparql = jceInputStream.readString(7, false);
        this.normalized_domain_score = jceInputStream.read(this.normalized_domain_score, 8, false);
        this.normalized_intent_score = jceInputStream.read(this.normalized_intent_score, 9, false);
        // The static cache object only selects the nested type; the decoded result is cast back to
        // DobbyQAPairsResponseItem before it is stored.
        this.qa_rsp = (DobbyQAPairsResponseItem) jceInputStream.read(cache_qa_rsp, 10, false);
        this.match_details = jceInputStream.readString(11, false);
        this.is_single_entity = jceInputStream.read(this.is_single_entity, 12, false);
        // Same pattern as tag 10, using cache_info_to_service to select
        // SemanticInfoToSkillService.
        this.info_to_service = (SemanticInfoToSkillService) jceInputStream.read(cache_info_to_service, 13, false);
    }

    public void setConversation_type(int conversationType) {
        this.conversation_type = conversationType;
    }

    public void setDomain_score(float domainScore) {
        this.domain_score = domainScore;
    }

    /**
     * Stores the reference as given; passing null makes writeTo leave out tag 13.
     */
    public void setInfo_to_service(SemanticInfoToSkillService infoToSkillService) {
        this.info_to_service = infoToSkillService;
    }

    public void setIntent_score(float intentScore) {
        this.intent_score = intentScore;
    }

    public void setIs_single_entity(boolean isSingleEntity) {
        this.is_single_entity = isSingleEntity;
    }

    /**
     * A null value here makes writeTo skip tag 11 entirely.
     */
    public void setMatch_details(String matchDetails) {
        this.match_details = matchDetails;
    }

    public void setMatched_pattern(String matchedPattern) {
        this.matched_pattern = matchedPattern;
    }

    public void setMatched_type(int matchedType) {
        this.matched_type = matchedType;
    }

    public void setNormalized_domain_score(float normalizedDomainScore) {
        this.normalized_domain_score = normalizedDomainScore;
    }

    public void setNormalized_intent_score(float normalizedIntentScore) {
        this.normalized_intent_score = normalizedIntentScore;
    }

    public void setPattern_score(float patternScore) {
        this.pattern_score = patternScore;
    }

    /**
     * Stores the reference as given; passing null makes writeTo leave out tag 10.
     */
    public void setQa_rsp(DobbyQAPairsResponseItem dobbyQAPairsResponseItem) {
        this.qa_rsp = dobbyQAPairsResponseItem;
    }

    public void setSlot_score(float slotScore) {
        this.slot_score = slotScore;
    }

    public void setSparql(String sparql) {
        this.sparql = sparql;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag numbers must stay identical to those in readFrom; the primitive fields are always
        // written, even at their defaults, while strings and structs are written only when
        // non-null.
        jceOutputStream.write(this.domain_score, 0);
        jceOutputStream.write(this.intent_score, 1);
        jceOutputStream.write(this.slot_score, 2);
        // Example: with matched_pattern null and sparql set to an empty string, the output holds
        // tag 7 but has no tag 3.
        if (this.matched_pattern != null) {
            jceOutputStream.write(this.matched_pattern, 3);
        }
        jceOutputStream.write(this.pattern_score, 4);
        jceOutputStream.write(this.matched_type, 5);
        jceOutputStream.write(this.conversation_type, 6);
        if (this.sparql != null) {
            jceOutputStream.write(this.sparql, 7);
        }
        jceOutputStream.write(this.normalized_domain_score, 8);
        jceOutputStream.write(this.normalized_intent_score, 9);
        // Nested structs are written through their own writeTo, under the single tag given here.
        if (this.qa_rsp != null) {
            jceOutputStream.write(this.qa_rsp, 10);
        }
        if (this.match_details != null) {
            jceOutputStream.write(this.match_details, 11);
        }
        jceOutputStream.write(this.is_single_entity, 12);
        if (this.info_to_service != null) {
            jceOutputStream.write(this.info_to_service, 13);
        }
    }

}
