/*
 * A data record of thirty public fields that is carried over the Jce tagged binary format and can
 * be nested inside itself through extra_semantic. writeTo emits each field under a fixed numeric
 * tag, and readFrom decodes the same tags back into the fields. display and displaySimple render
 * the fields as text through JceDisplayer, and equals compares them pairwise through JceUtil. The
 * static cache_* prototypes are shared by every instance and are filled once by the static block,
 * before any readFrom runs. readFrom passes them to the reader so it knows which element, key and
 * value types to build for the container and struct fields.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends JceStruct so that Jce streams can write and read it as a nested struct, which lets a
 * list of Semantic appear as one of its own fields. It implements Cloneable so that clone can use
 * Object.clone.
 */
public final class Semantic extends JceStruct implements Cloneable {
    /**
     * Each cache_* field is a type sample passed to JceInputStream.read, not data. For containers,
     * the one element added in the static block tells the reader what type each decoded element,
     * key or value must be.
     */
    static ArrayList<SemanticSlot> cache_slots = new ArrayList<>();
    static SemanticVoice cache_voice_query;
    static int cache_query_source_type;
    static int cache_type;
    /**
     * The sample list for nested Semantic values, which lets extra_semantic hold Semantic structs
     * inside a Semantic, read through the same readFrom.
     */
    static ArrayList<Semantic> cache_extra_semantic;
    static ArrayList<NluSlotV2> cache_slots_v2;
    static int cache_query_type;
    static int cache_skill_trigger_type;
    static NluMatchInfo cache_nlu_match_info;
    /**
     * Both the sample key and the sample value are strings, so tag 22 decodes into a map of String
     * to String.
     */
    static Map<String, String> cache_mExt;
    static int cache_intent_confirm_state;
    static int cache_mt_version;
    static MultiTurnTmpl cache_active_mt_tmpl;
    static Map<String, MultiTurnTmplResult> cache_mt_tmpl_results;
    static ArrayList<String> cache_sup_extended_intents;
    /**
     * The only field written and read as required (tag 0), so it must be non-null before writeTo
     * is called.
     */
    public String query = "";
    public String domain = "";
    public String intent = "";
    /**
     * Container and struct fields start as null, and writeTo leaves null ones out of the stream
     * entirely, so a freshly built instance sends none of them.
     */
    public ArrayList<SemanticSlot> slots = null;
    public boolean session_complete = false;
    public String bubble_transform_query = "";
    public SemanticVoice voice_query = null;
    public int query_source_type = EnumSemanticQuerySourceType.ENUM_SEMANTIC_QUERY_SOURCE_TYPE_UNKNOWN.value();
    /**
     * Primitive fields are always written, so this default of -1.0f travels on the wire whenever
     * no confidence was set.
     */
    public float confidence = -1.0f;
    public int type = EnumSemanticType.ENUM_SEMANTIC_TYPE_SINGLE_INTENT.value();
    public String ifttt_this = "";
    public ArrayList<Semantic> extra_semantic = null;
    public String skill_id = "";
    /**
     * Defaults to true, unlike the other booleans. Because booleans are always written, a receiver
     * sees true unless a caller clears it.
     */
    public boolean is_semantic_only = true;
    public ArrayList<NluSlotV2> slots_v2 = null;
    public int query_type = EnumQueryType.QUERY_INTENT.value();
    public int skill_trigger_type = EnumSkillTriggerType.SKILL_TRIGGER_BY_SEMANTIC.value();
    public String invocation_name = "";
    public NluMatchInfo nlu_match_info = null;
    /**
     * Both duplex timestamps default to -1 and are always written, so -1 reaches the receiver
     * whenever they are left unset.
     */
    public int duplex_start_timestamp = -1;
    public int duplex_end_timestamp = -1;
    /**
     * A free-form string map carried under tag 22. It stays null until a caller assigns one or
     * readFrom decodes one.
     */
    public Map<String, String> mExt = null;
    public int intent_confirm_state = EnumSemanticConfirmState.ENUM_SEMANTIC_CONFIRM_STATE_NONE.value();
    public String InteractionPromptRspJson = "";
    public int mt_version = EnumMultiTurnVersion.MT_VERSION_OLD.value();
    public MultiTurnTmpl active_mt_tmpl = null;
    public String last_mt_tmpl_id = "";
    public Map<String, MultiTurnTmplResult> mt_tmpl_results = null;
    public boolean sup_extended_intent_all = false;
    public ArrayList<String> sup_extended_intents = null;

    static {
        // Fills every prototype once at class load. The int caches just hold 0, since readFrom
        // reads primitive fields with the field's own current value as the default and never uses
        // them.
        cache_slots.add(new SemanticSlot());
        cache_voice_query = new SemanticVoice();
        cache_query_source_type = 0;
        cache_type = 0;
        cache_extra_semantic = new ArrayList<>();
        // Building a Semantic inside Semantic's own static initializer works because the instance
        // constructors and field initializers never touch the static caches.
        cache_extra_semantic.add(new Semantic());
        cache_slots_v2 = new ArrayList<>();
        cache_slots_v2.add(new NluSlotV2());
        cache_query_type = 0;
        cache_skill_trigger_type = 0;
        cache_nlu_match_info = new NluMatchInfo();
        cache_mExt = new HashMap<>();
        // The empty-string entry only fixes the map's key and value types for the reader. It is
        // never copied into a live instance's mExt by this code.
        cache_mExt.put("", "");
        cache_intent_confirm_state = 0;
        cache_mt_version = 0;
        cache_active_mt_tmpl = new MultiTurnTmpl();
        cache_mt_tmpl_results = new HashMap<>();
        cache_mt_tmpl_results.put("", new MultiTurnTmplResult());
        cache_sup_extended_intents = new ArrayList<>();
        cache_sup_extended_intents.add("");
    }

    /**
     * Returns the short struct name without the Java package prefix, while fullClassName below
     * returns the fully qualified one.
     */
    public String className() {
        return "SmartAssistant.Semantic";
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares its lists, maps and nested structs
     * with the original. The catch branch cannot be reached because the class implements
     * Cloneable.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Writes every field with its name label, at the nesting level i, in the same order as the
     * tags. Nested structs and containers are rendered by JceDisplayer itself.
     */
    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.query, "query");
        jceDisplayer.display(this.domain, "domain");
        jceDisplayer.display(this.intent, "intent");
        jceDisplayer.display(this.slots, "slots");
        jceDisplayer.display(this.session_complete, "session_complete");
        jceDisplayer.display(this.bubble_transform_query, "bubble_transform_query");
        jceDisplayer.display(this.voice_query, "voice_query");
        jceDisplayer.display(this.query_source_type, "query_source_type");
        jceDisplayer.display(this.confidence, "confidence");
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.ifttt_this, "ifttt_this");
        jceDisplayer.display(this.extra_semantic, "extra_semantic");
        jceDisplayer.display(this.skill_id, "skill_id");
        jceDisplayer.display(this.is_semantic_only, "is_semantic_only");
        jceDisplayer.display(this.slots_v2, "slots_v2");
        jceDisplayer.display(this.query_type, "query_type");
        jceDisplayer.display(this.skill_trigger_type, "skill_trigger_type");
        jceDisplayer.display(this.invocation_name, "invocation_name");
        jceDisplayer.display(this.nlu_match_info, "nlu_match_info");
        jceDisplayer.display(this.duplex_start_timestamp, "duplex_start_timestamp");
        jceDisplayer.display(this.duplex_end_timestamp, "duplex_end_timestamp");
        jceDisplayer.display(this.mExt, "mExt");
        jceDisplayer.display(this.intent_confirm_state, "intent_confirm_state");
        jceDisplayer.display(this.InteractionPromptRspJson, "InteractionPromptRspJson");
        jceDisplayer.display(this.mt_version, "mt_version");
        jceDisplayer.display(this.active_mt_tmpl, "active_mt_tmpl");
        jceDisplayer.display(this.last_mt_tmpl_id, "last_mt_tmpl_id");
        jceDisplayer.display(this.mt_tmpl_results, "mt_tmpl_results");
        jceDisplayer.display(this.sup_extended_intent_all, "sup_extended_intent_all");
        jceDisplayer.display(this.sup_extended_intents, "sup_extended_intents");
    }

    /**
     * The same field order as display but without labels. Each call passes true except the last,
     * which passes false so no separator follows the final field.
     */
    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.query, true);
        jceDisplayer.displaySimple(this.domain, true);
        jceDisplayer.displaySimple(this.intent, true);
        jceDisplayer.displaySimple(this.slots, true);
        jceDisplayer.displaySimple(this.session_complete, true);
        jceDisplayer.displaySimple(this.bubble_transform_query, true);
        jceDisplayer.displaySimple(this.voice_query, true);
        jceDisplayer.displaySimple(this.query_source_type, true);
        jceDisplayer.displaySimple(this.confidence, true);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.ifttt_this, true);
        jceDisplayer.displaySimple(this.extra_semantic, true);
        jceDisplayer.displaySimple(this.skill_id, true);
        jceDisplayer.displaySimple(this.is_semantic_only, true);
        jceDisplayer.displaySimple(this.slots_v2, true);
        jceDisplayer.displaySimple(this.query_type, true);
        jceDisplayer.displaySimple(this.skill_trigger_type, true);
        jceDisplayer.displaySimple(this.invocation_name, true);
        jceDisplayer.displaySimple(this.nlu_match_info, true);
        jceDisplayer.displaySimple(this.duplex_start_timestamp, true);
        jceDisplayer.displaySimple(this.duplex_end_timestamp, true);
        jceDisplayer.displaySimple(this.mExt, true);
        jceDisplayer.displaySimple(this.intent_confirm_state, true);
        jceDisplayer.displaySimple(this.InteractionPromptRspJson, true);
        jceDisplayer.displaySimple(this.mt_version, true);
        jceDisplayer.displaySimple(this.active_mt_tmpl, true);
        jceDisplayer.displaySimple(this.last_mt_tmpl_id, true);
        jceDisplayer.displaySimple(this.mt_tmpl_results, true);
        jceDisplayer.displaySimple(this.sup_extended_intent_all, true);
        jceDisplayer.displaySimple(this.sup_extended_intents, false);
    }

    /**
     * Compares all thirty fields in tag order and stops at the first pair JceUtil reports as
     * unequal, so two instances are equal only when every field, nested lists and maps included,
     * matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The argument is cast to Semantic with no type check before its fields are read.
        Semantic semantic = (Semantic) obj;
        return JceUtil.equals(this.query, semantic.query)
                && JceUtil.equals(this.domain, semantic.domain)
                && JceUtil.equals(this.intent, semantic.intent)
                && JceUtil.equals(this.slots, semantic.slots)
                && JceUtil.equals(this.session_complete, semantic.session_complete)
                && JceUtil.equals(this.bubble_transform_query, semantic.bubble_transform_query)
                && JceUtil.equals(this.voice_query, semantic.voice_query)
                && JceUtil.equals(this.query_source_type, semantic.query_source_type)
                && JceUtil.equals(this.confidence, semantic.confidence)
                && JceUtil.equals(this.type, semantic.type)
                && JceUtil.equals(this.ifttt_this, semantic.ifttt_this)
                && JceUtil.equals(this.extra_semantic, semantic.extra_semantic)
                && JceUtil.equals(this.skill_id, semantic.skill_id)
                && JceUtil.equals(this.is_semantic_only, semantic.is_semantic_only)
                && JceUtil.equals(this.slots_v2, semantic.slots_v2)
                && JceUtil.equals(this.query_type, semantic.query_type)
                && JceUtil.equals(this.skill_trigger_type, semantic.skill_trigger_type)
                && JceUtil.equals(this.invocation_name, semantic.invocation_name)
                && JceUtil.equals(this.nlu_match_info, semantic.nlu_match_info)
                && JceUtil.equals(this.duplex_start_timestamp, semantic.duplex_start_timestamp)
                && JceUtil.equals(this.duplex_end_timestamp, semantic.duplex_end_timestamp)
                && JceUtil.equals(this.mExt, semantic.mExt)
                && JceUtil.equals(this.intent_confirm_state, semantic.intent_confirm_state)
                && JceUtil.equals(this.InteractionPromptRspJson, semantic.InteractionPromptRspJson)
                && JceUtil.equals(this.mt_version, semantic.mt_version)
                && JceUtil.equals(this.active_mt_tmpl, semantic.active_mt_tmpl)
                && JceUtil.equals(this.last_mt_tmpl_id, semantic.last_mt_tmpl_id)
                && JceUtil.equals(this.mt_tmpl_results, semantic.mt_tmpl_results)
                && JceUtil.equals(this.sup_extended_intent_all, semantic.sup_extended_intent_all)
                && JceUtil.equals(this.sup_extended_intents, semantic.sup_extended_intents);
    }

    /**
     * Returns the full Java class name, package included, as opposed to the short name from
     * className.
     */
    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.Semantic";
    }

    /**
     * Each getter returns the stored reference directly. A list or map obtained here is the
     * instance's own, so changing it changes what writeTo will send.
     */
    public MultiTurnTmpl getActive_mt_tmpl() {
        return this.active_mt_tmpl;
    }

    public String getBubble_transform_query() {
        return this.bubble_transform_query;
    }

    public float getConfidence() {
        return this.confidence;
    }

    public String getDomain() {
        return this.domain;
    }

    public int getDuplex_end_timestamp() {
        return this.duplex_end_timestamp;
    }

    public int getDuplex_start_timestamp() {
        return this.duplex_start_timestamp;
    }

    public ArrayList<Semantic> getExtra_semantic() {
        return this.extra_semantic;
    }

    public String getIfttt_this() {
        return this.ifttt_this;
    }

    public String getIntent() {
        return this.intent;
    }

    public int getIntent_confirm_state() {
        return this.intent_confirm_state;
    }

    public String getInteractionPromptRspJson() {
        return this.InteractionPromptRspJson;
    }

    public String getInvocation_name() {
        return this.invocation_name;
    }

    public boolean getIs_semantic_only() {
        return this.is_semantic_only;
    }

    public String getLast_mt_tmpl_id() {
        return this.last_mt_tmpl_id;
    }

    /**
     * May return null, since mExt starts as null and stays so unless set or decoded.
     */
    public Map<String, String> getMExt() {
        return this.mExt;
    }

    public Map<String, MultiTurnTmplResult> getMt_tmpl_results() {
        return this.mt_tmpl_results;
    }

    public int getMt_version() {
        return this.mt_version;
    }

    public NluMatchInfo getNlu_match_info() {
        return this.nlu_match_info;
    }

    public String getQuery() {
        return this.query;
    }

    public int getQuery_source_type() {
        return this.query_source_type;
    }

    public int getQuery_type() {
        return this.query_type;
    }

    public boolean getSession_complete() {
        return this.session_complete;
    }

    public String getSkill_id() {
        return this.skill_id;
    }

    public int getSkill_trigger_type() {
        return this.skill_trigger_type;
    }

    /**
     * Returns null until slots is assigned or decoded from tag 3.
     */
    public ArrayList<SemanticSlot> getSlots() {
        return this.slots;
    }

    public ArrayList<NluSlotV2> getSlots_v2() {
        return this.slots_v2;
    }

    public boolean getSup_extended_intent_all() {
        return this.sup_extended_intent_all;
    }

    public ArrayList<String> getSup_extended_intents() {
        return this.sup_extended_intents;
    }

    public int getType() {
        return this.type;
    }

    public SemanticVoice getVoice_query() {
        return this.voice_query;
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

    /**
     * Reads the tags in ascending order to match writeTo. Only tag 0 is required, and tags 1 to 30
     * are read as optional.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read with required set to true, so a stream that lacks it cannot be decoded
        // into this struct.
        this.query = jceInputStream.readString(0, true);
        this.domain = jceInputStream.readString(1, false);
        this.intent = jceInputStream.readString(2, false);
        // Passing the prototype list gives the reader the SemanticSlot element type, and the raw
        // result is cast back to ArrayList.
        this.slots = (ArrayList) jceInputStream.read(cache_slots, 3, false);
        // Primitive reads pass the field's current value as the default, so an absent optional tag
        // leaves, for example, session_complete at false and confidence at -1.0f.
        this.session_complete = jceInputStream.read(this.session_complete, 4, false);
        this.bubble_transform_query = jceInputStream.readString(5, false);
        this.voice_query = (SemanticVoice) jceInputStream.read(cache_voice_query, 6, false);
        this.query_source_type = jceInputStream.read(this.query_source_type, 7, false);
        this.confidence = jceInputStream.read(this.confidence, 8, false);
        this.type = jceInputStream.read(this.type, 9, false);
        this.ifttt_this = jceInputStream.readString(10, false);
        // Decoding extra_semantic calls readFrom on new Semantic elements, so nesting depth
        // follows whatever the stream contains.
        this.extra_semantic = (ArrayList) jceInputStream.read(cache_extra_semantic, 11, false);
        // Tag 12 is not used, neither here nor in writeTo, so tags do not follow field positions.
        // A new field must get a tag number kept identical in both methods.
        this.skill_id = jceInputStream.readString(13, false);
        this.is_semantic_only = jceInputStream.read(this.is_semantic_only, 14, false);
        this.slots_v2 = (ArrayList) jceInputStream.read(cache_slots_v2, 15, false);
        this.query_type = jceInputStream.read(this.query_type, 16, false);
        this.skill_trigger_type = jceInputStream.read(this.skill_trigger_type, 17, false);
        this.invocation_name = jceInputStream.readString(18, false);
        this.nlu_match_info = (NluMatchInfo) jceInputStream.read(cache_nlu_match_info, 19, false);
        this.duplex_start_timestamp = jceInputStream.read(this.duplex_start_timestamp, 20, false);
        this.duplex_end_timestamp = jceInputStream.read(this.duplex_end_timestamp, 21, false);
        // The result is cast to a raw Map, and its String types come from the sample entry in
        // cache_mExt.
        this.mExt = (Map) jceInputStream.read(cache_mExt, 22, false);
        this.intent_confirm_state = jceInputStream.read(this.intent_confirm_state, 23, false);
        this.InteractionPromptRspJson = jceInputStream.readString(24, false);
        this.mt_version = jceInputStream.read(this.mt_version, 25, false);
        this.active_mt_tmpl = (MultiTurnTmpl) jceInputStream.read(cache_active_mt_tmpl, 26, false);
        this.last_mt_tmpl_id = jceInputStream.readString(27, false);
        this.mt_tmpl_results = (Map) jceInputStream.read(cache_mt_tmpl_results, 28, false);
        this.sup_extended_intent_all = jceInputStream.read(this.sup_extended_intent_all, 29, false);
        this.sup_extended_intents = (ArrayList) jceInputStream.read(cache_sup_extended_intents, 30, false);
    }

    /**
     * Each setter stores the given reference as is, with no null check or copy. A later change to
     * a passed list or map shows up in this struct.
     */
    public void setActive_mt_tmpl(MultiTurnTmpl active_mt_tmpl) {
        this.active_mt_tmpl = active_mt_tmpl;
    }

    public void setBubble_transform_query(String bubble_transform_query) {
        this.bubble_transform_query = bubble_transform_query;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDuplex_end_timestamp(int duplex_end_timestamp) {
        this.duplex_end_timestamp = duplex_end_timestamp;
    }

    public void setDuplex_start_timestamp(int duplex_start_timestamp) {
        this.duplex_start_timestamp = duplex_start_timestamp;
    }

    /**
     * Accepts null, in which case writeTo leaves tag 11 out of the stream.
     */
    public void setExtra_semantic(ArrayList<Semantic> extra_semantic) {
        this.extra_semantic = extra_semantic;
    }

    public void setIfttt_this(String ifttt_this) {
        this.ifttt_this = ifttt_this;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setIntent_confirm_state(int intent_confirm_state) {
        this.intent_confirm_state = intent_confirm_state;
    }

    public void setInteractionPromptRspJson(String interactionPromptRspJson) {
        this.InteractionPromptRspJson = interactionPromptRspJson;
    }

    public void setInvocation_name(String invocation_name) {
        this.invocation_name = invocation_name;
    }

    public void setIs_semantic_only(boolean is_semantic_only) {
        this.is_semantic_only = is_semantic_only;
    }

    public void setLast_mt_tmpl_id(String last_mt_tmpl_id) {
        this.last_mt_tmpl_id = last_mt_tmpl_id;
    }

    public void setMExt(Map<String, String> mExt) {
        this.mExt = mExt;
    }

    public void setMt_tmpl_results(Map<String, MultiTurnTmplResult> mt_tmpl_results) {
        this.mt_tmpl_results = mt_tmpl_results;
    }

    public void setMt_version(int mt_version) {
        this.mt_version = mt_version;
    }

    public void setNlu_match_info(NluMatchInfo nlu_match_info) {
        this.nlu_match_info = nlu_match_info;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setQuery_source_type(int query_source_type) {
        this.query_source_type = query_source_type;
    }

    public void setQuery_type(int query_type) {
        this.query_type = query_type;
    }

    public void setSession_complete(boolean session_complete) {
        this.session_complete = session_complete;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public void setSkill_trigger_type(int skill_trigger_type) {
        this.skill_trigger_type = skill_trigger_type;
    }

    public void setSlots(ArrayList<SemanticSlot> slots) {
        this.slots = slots;
    }

    public void setSlots_v2(ArrayList<NluSlotV2> slots_v2) {
        this.slots_v2 = slots_v2;
    }

    public void setSup_extended_intent_all(boolean sup_extended_intent_all) {
        this.sup_extended_intent_all = sup_extended_intent_all;
    }

    public void setSup_extended_intents(ArrayList<String> sup_extended_intents) {
        this.sup_extended_intents = sup_extended_intents;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVoice_query(SemanticVoice voice_query) {
        this.voice_query = voice_query;
    }

    /**
     * Writes fields in ascending tag order. Object fields go through a local copy and a null
     * check, while primitives are always written with their current value.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check because tag 0 is required on read. A null query does not
        // get this guard.
        jceOutputStream.write(this.query, 0);
        // Each optional reference field is read into a local once, and the same value is tested
        // and then written. For example, a null domain means tag 1 is absent, and readFrom on the
        // other side falls back to its default.
        String domain = this.domain;
        if (domain != null) {
            jceOutputStream.write(domain, 1);
        }
        String intent = this.intent;
        if (intent != null) {
            jceOutputStream.write(intent, 2);
        }
        ArrayList<SemanticSlot> slots = this.slots;
        if (slots != null) {
            jceOutputStream.write(slots, 3);
        }
        // Booleans and ints carry no null case, so tags 4, 7, 8, 9, 14, 16, 17, 20, 21, 23, 25 and
        // 29 are present in every encoded Semantic.
        jceOutputStream.write(this.session_complete, 4);
        String bubble_transform_query = this.bubble_transform_query;
        if (bubble_transform_query != null) {
            jceOutputStream.write(bubble_transform_query, 5);
        }
        SemanticVoice voice_query = this.voice_query;
        if (voice_query != null) {
            jceOutputStream.write(voice_query, 6);
        }
        jceOutputStream.write(this.query_source_type, 7);
        jceOutputStream.write(this.confidence, 8);
        jceOutputStream.write(this.type, 9);
        String ifttt_this = this.ifttt_this;
        if (ifttt_this != null) {
            jceOutputStream.write(ifttt_this, 10);
        }
        ArrayList<Semantic> extra_semantic = this.extra_semantic;
        if (extra_semantic != null) {
            jceOutputStream.write(extra_semantic, 11);
        }
        String skill_id = this.skill_id;
        if (skill_id != null) {
            // Skipping from tag 11 to tag 13 here mirrors readFrom. Moving skill_id to tag 12 on
            // one side only would make the other side read it from the wrong slot.
            jceOutputStream.write(skill_id, 13);
        }
        jceOutputStream.write(this.is_semantic_only, 14);
        ArrayList<NluSlotV2> slots_v2 = this.slots_v2;
        if (slots_v2 != null) {
            jceOutputStream.write(slots_v2, 15);
        }
        jceOutputStream.write(this.query_type, 16);
        jceOutputStream.write(this.skill_trigger_type, 17);
        String invocation_name = this.invocation_name;
        if (invocation_name != null) {
            jceOutputStream.write(invocation_name, 18);
        }
        NluMatchInfo nlu_match_info = this.nlu_match_info;
        if (nlu_match_info != null) {
            jceOutputStream.write(nlu_match_info, 19);
        }
        jceOutputStream.write(this.duplex_start_timestamp, 20);
        jceOutputStream.write(this.duplex_end_timestamp, 21);
        Map<String, String> mExt = this.mExt;
        if (mExt != null) {
            jceOutputStream.write(mExt, 22);
        }
        jceOutputStream.write(this.intent_confirm_state, 23);
        String interactionPromptRspJson = this.InteractionPromptRspJson;
        if (interactionPromptRspJson != null) {
            jceOutputStream.write(interactionPromptRspJson, 24);
        }
        jceOutputStream.write(this.mt_version, 25);
        MultiTurnTmpl active_mt_tmpl = this.active_mt_tmpl;
        if (active_mt_tmpl != null) {
            jceOutputStream.write(active_mt_tmpl, 26);
        }
        String last_mt_tmpl_id = this.last_mt_tmpl_id;
        if (last_mt_tmpl_id != null) {
            jceOutputStream.write(last_mt_tmpl_id, 27);
        }
        Map<String, MultiTurnTmplResult> mt_tmpl_results = this.mt_tmpl_results;
        if (mt_tmpl_results != null) {
            jceOutputStream.write(mt_tmpl_results, 28);
        }
        jceOutputStream.write(this.sup_extended_intent_all, 29);
        ArrayList<String> sup_extended_intents = this.sup_extended_intents;
        if (sup_extended_intents != null) {
            jceOutputStream.write(sup_extended_intents, 30);
        }
    }

    /**
     * Leaves every field at its declared default, which is the state readFrom starts from when
     * decoding into a new instance.
     */
    public Semantic() {
    }

    /**
     * Assigns all thirty fields directly in tag order, with no defaults applied. Passing null for
     * query therefore leaves the required tag 0 null at writeTo time.
     */
    public Semantic(String query, String domain, String intent, ArrayList<SemanticSlot> slots, boolean session_complete, String bubble_transform_query, SemanticVoice voice_query, int query_source_type, float confidence, int type, String ifttt_this, ArrayList<Semantic> extra_semantic, String skill_id, boolean is_semantic_only, ArrayList<NluSlotV2> slots_v2, int query_type, int skill_trigger_type, String invocation_name, NluMatchInfo nlu_match_info, int duplex_start_timestamp, int duplex_end_timestamp, Map<String, String> mExt, int intent_confirm_state, String interactionPromptRspJson, int mt_version, MultiTurnTmpl active_mt_tmpl, String last_mt_tmpl_id, Map<String, MultiTurnTmplResult> mt_tmpl_results, boolean sup_extended_intent_all, ArrayList<String> sup_extended_intents) {
        this.query = query;
        this.domain = domain;
        this.intent = intent;
        this.slots = slots;
        this.session_complete = session_complete;
        this.bubble_transform_query = bubble_transform_query;
        this.voice_query = voice_query;
        this.query_source_type = query_source_type;
        this.confidence = confidence;
        this.type = type;
        this.ifttt_this = ifttt_this;
        this.extra_semantic = extra_semantic;
        this.skill_id = skill_id;
        this.is_semantic_only = is_semantic_only;
        this.slots_v2 = slots_v2;
        this.query_type = query_type;
        this.skill_trigger_type = skill_trigger_type;
        this.invocation_name = invocation_name;
        this.nlu_match_info = nlu_match_info;
        this.duplex_start_timestamp = duplex_start_timestamp;
        this.duplex_end_timestamp = duplex_end_timestamp;
        this.mExt = mExt;
        this.intent_confirm_state = intent_confirm_state;
        this.InteractionPromptRspJson = interactionPromptRspJson;
        this.mt_version = mt_version;
        this.active_mt_tmpl = active_mt_tmpl;
        this.last_mt_tmpl_id = last_mt_tmpl_id;
        this.mt_tmpl_results = mt_tmpl_results;
        this.sup_extended_intent_all = sup_extended_intent_all;
        this.sup_extended_intents = sup_extended_intents;
    }
}
