/*
 * Holds one request message as a JCE struct and converts it to and from the tagged binary format.
 * writeTo emits each field under a fixed numeric tag, and readFrom reads the same tags back, using
 * the static cache_ prototypes to know what type to build for each nested struct or list. Only the
 * user profile at tag 0 is required on read, and every other tag is optional. writeTo skips object
 * fields that are null but always writes the four int fields. display and displaySimple render the
 * fields in the same order, and equals compares all twenty-four fields.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import app.hash.JceComparator;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DuplexSemanticRequest
        extends JceStruct implements Cloneable {
    /**
     * Type template handed to the input stream when tag 0 is read; being static, it is shared by
     * every instance of this class.
     */
    static UserProfile cache_user_profile = new UserProfile();

    static Semantic cache_semantic = new Semantic();

    /**
     * Starts as an empty list here, and the static block below adds one SemanticCustomInfo so the
     * list carries an element type. Static initializers run in textual order, so this declaration
     * executes before the block and the add there finds a non-null list.
     */
    static ArrayList<SemanticCustomInfo> cache_custom_ext_info = new ArrayList();

    /**
     * Assigned in the static block, like the remaining cache_ fields; each list prototype ends up
     * holding exactly one element whose class tells readFrom what to decode for that tag.
     */
    static ArrayList<Semantic> cache_suggestion_semantic_list;

    static SemanticRequestExtraInfo cache_extra_info;

    static CurrentSceneReq cache_currentSceneReq;

    static SessionAtom cache_sTopSession;

    static CurrentSmallProgramReq cache_currentSmallProgramReq;

    static SemanticVadReq cache_semanticVadReq;

    static ArrayList<SemanticState> cache_session_stack;

    static int cache_session_stack_source_type;

    static AudioStreamData cache_audioStreamData;

    /**
     * Sets the same defaults as the field initializers: empty strings for the string fields, null
     * for the structs and lists, and 0 for the int fields except iMode, which starts at 1.
     */
    public DuplexSemanticRequest() {
        this.user_profile = null;
        this.semantic = null;
        this.iCmd = 0;
        this.iMode = 1;
        this.custom_ext_info = null;
        this.suggestion_semantic_list = null;
        this.strRequestId = "";
        this.extra_info = null;
        this.tskSessionId = "";
        this.currentSceneReq = null;
        this.islinkType = 0;
        this.linkSkillname = "";
        this.linkServerJson = "";
        this.sTopSession = null;
        this.clear_tskSessionId = "";
        this.dmSessionId = "";
        this.clearRequestId = "";
        this.clearDmSessionId = "";
        this.currentSmallProgramReq = null;
        this.semanticVadReq = null;
        this.session_stack = null;
        this.session_stack_source_type = 0;
        this.sequence_id = "";
        this.audioStreamData = null;
    }

    public String className() {
        return "SmartAssistant.DuplexSemanticRequest";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.DuplexSemanticRequest";
    }

    /**
     * Each setter in this class stores its argument as given, with no null check or copy. A list
     * or struct passed in stays shared with the caller, so changes the caller makes to it
     * afterward appear in the next writeTo.
     */
    public void setClear_tskSessionId(String clear_tskSessionId) {
        this.clear_tskSessionId = clear_tskSessionId;
    }

    public void setDmSessionId(String dmSessionId) {
        this.dmSessionId = dmSessionId;
    }

    public void setClearRequestId(String clearRequestId) {
        this.clearRequestId = clearRequestId;
    }

    public void setClearDmSessionId(String clearDmSessionId) {
        this.clearDmSessionId = clearDmSessionId;
    }

    public void setCurrentSmallProgramReq(CurrentSmallProgramReq currentSmallProgramReq) {
        this.currentSmallProgramReq = currentSmallProgramReq;
    }

    public CurrentSmallProgramReq getCurrentSmallProgramReq() {
        return this.currentSmallProgramReq;
    }

    public void setSemanticVadReq(SemanticVadReq semanticVadReq) {
        this.semanticVadReq = semanticVadReq;
    }

    public SemanticVadReq getSemanticVadReq() {
        return this.semanticVadReq;
    }


    public void setTskSessionId(String tskSessionId) {
        this.tskSessionId = tskSessionId;
    }

    public String getTskSessionId() {
        return this.tskSessionId;
    }

    public void setCurrentSceneReq(CurrentSceneReq currentSceneReq) {
        this.currentSceneReq = currentSceneReq;
    }

    public CurrentSceneReq getCurrentSceneReq() {
        return this.currentSceneReq;
    }

    public void setIslinkType(int islinkType) {
        this.islinkType = islinkType;
    }

    public int getIslinkType() {
        return this.islinkType;
    }

    public void setLinkSkillname(String linkSkillname) {
        this.linkSkillname = linkSkillname;
    }

    public String getLinkSkillname() {
        return this.linkSkillname;
    }

    public void setLinkServerJson(String linkServerJson) {
        this.linkServerJson = linkServerJson;
    }

    public String getLinkServerJson() {
        return this.linkServerJson;
    }

    public void setSession_stack(ArrayList<SemanticState> session_stack) {
        this.session_stack = session_stack;
    }

    public ArrayList<SemanticState> getSession_stack() {
        return this.session_stack;
    }

    public void setSession_stack_source_type(int session_stack_source_type) {
        this.session_stack_source_type = session_stack_source_type;
    }

    public int getSession_stack_source_type() {
        return this.session_stack_source_type;
    }

    public void setSequence_id(String sequence_id) {
        this.sequence_id = sequence_id;
    }

    public String getSequence_id() {
        return this.sequence_id;
    }

    public void setAudioStreamData(AudioStreamData audioStreamData) {
        this.audioStreamData = audioStreamData;
    }

    public AudioStreamData getAudioStreamData() {
        return this.audioStreamData;
    }

    public void setUser_profile(UserProfile user_profile) {
        this.user_profile = user_profile;
    }

    public UserProfile getUser_profile() {
        return this.user_profile;
    }

    public void setSemantic(Semantic semantic) {
        this.semantic = semantic;
    }

    public Semantic getSemantic() {
        return this.semantic;
    }

    public void setICmd(int iCmd) {
        this.iCmd = iCmd;
    }

    public int getICmd() {
        return this.iCmd;
    }

    public void setIMode(int iMode) {
        this.iMode = iMode;
    }

    public int getIMode() {
        return this.iMode;
    }

    public void setCustom_ext_info(ArrayList<SemanticCustomInfo> custom_ext_info) {
        this.custom_ext_info = custom_ext_info;
    }

    public ArrayList<SemanticCustomInfo> getCustom_ext_info() {
        return this.custom_ext_info;
    }

    public void setSuggestion_semantic_list(ArrayList<Semantic> suggestion_semantic_list) {
        this.suggestion_semantic_list = suggestion_semantic_list;
    }

    public ArrayList<Semantic> getSuggestion_semantic_list() {
        return this.suggestion_semantic_list;
    }

    public void setStrRequestId(String strRequestId) {
        this.strRequestId = strRequestId;
    }

    public String getStrRequestId() {
        return this.strRequestId;
    }

    public void setExtra_info(SemanticRequestExtraInfo extra_info) {
        this.extra_info = extra_info;
    }

    public SemanticRequestExtraInfo getExtra_info() {
        return this.extra_info;
    }

    public void setSTopSession(SessionAtom sTopSession) {
        this.sTopSession = sTopSession;
    }

    public SessionAtom getSTopSession() {
        return this.sTopSession;
    }

    public String getDmSessionId() {
        return this.dmSessionId;
    }

    public String getClearRequestId() {
        return this.clearRequestId;
    }

    public String getClear_tskSessionId() {
        return this.clear_tskSessionId;
    }

    public String getClearDmSessionId() {
        return this.clearDmSessionId;
    }

    /**
     * Writes the fields in ascending tag order; these tags must match the ones readFrom uses, and
     * neither method uses tags 4 or 22.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // user_profile has no null guard here, matching readFrom, which treats tag 0 as required.
        _os.write(this.user_profile, 0);

        // Object fields are written only when non-null, so a null field leaves its tag out of the
        // stream and the reader sees that tag as absent.
        if (this.semantic != null) {
            _os.write(this.semantic, 1);
        }

        // The int fields have no guard and are always written, defaults included; a freshly
        // constructed request, for example, emits iMode as 1 under tag 3.
        _os.write(this.iCmd, 2);

        _os.write(this.iMode, 3);

        if (this.custom_ext_info != null) {
            _os.write(this.custom_ext_info, 5);
        }

        if (this.suggestion_semantic_list != null) {
            _os.write(this.suggestion_semantic_list, 6);
        }

        // String fields default to "" and are therefore written unless a caller has set them to
        // null.
        if (this.strRequestId != null) {
            _os.write(this.strRequestId, 7);
        }

        if (this.extra_info != null) {
            _os.write(this.extra_info, 8);
        }

        if (this.tskSessionId != null) {
            _os.write(this.tskSessionId, 9);
        }

        if (this.currentSceneReq != null) {
            _os.write(this.currentSceneReq, 10);
        }

        _os.write(this.islinkType, 11);

        if (this.linkSkillname != null) {
            _os.write(this.linkSkillname, 12);
        }

        if (this.linkServerJson != null) {
            _os.write(this.linkServerJson, 13);
        }

        if (this.sTopSession != null) {
            _os.write(this.sTopSession, 14);
        }

        if (this.clear_tskSessionId != null) {
            _os.write(this.clear_tskSessionId, 15);
        }

        if (this.dmSessionId != null) {
            _os.write(this.dmSessionId, 16);
        }

        if (this.clearRequestId != null) {
            _os.write(this.clearRequestId, 17);
        }

        if (this.clearDmSessionId != null) {
            _os.write(this.clearDmSessionId, 18);
        }

        if (this.currentSmallProgramReq != null) {
            _os.write(this.currentSmallProgramReq, 19);
        }

        if (this.semanticVadReq != null) {
            _os.write(this.semanticVadReq, 20);
        }

        if (this.session_stack != null) {
            _os.write(this.session_stack, 21);
        }

        // Tag 23 follows tag 21 directly, with 22 left unused both here and in readFrom.
        _os.write(this.session_stack_source_type, 23);

        if (this.sequence_id != null) {
            _os.write(this.sequence_id, 24);
        }

        if (this.audioStreamData != null) {
            _os.write(this.audioStreamData, 25);
        }
    }

    static {
        // Gives each list prototype one element so the input stream can tell a list's element type
        // while decoding; this add relies on the list already created in the field declaration.
        cache_custom_ext_info.add(new SemanticCustomInfo());

        // These prototypes are created here rather than at declaration, and all of them exist
        // before any instance can call readFrom, because static initialization completes before
        // the class is used.
        cache_suggestion_semantic_list = new ArrayList();
        cache_suggestion_semantic_list.add(new Semantic());

        cache_extra_info = new SemanticRequestExtraInfo();

        cache_currentSceneReq = new CurrentSceneReq();

        cache_sTopSession = new SessionAtom();

        cache_currentSmallProgramReq = new CurrentSmallProgramReq();

        cache_semanticVadReq = new SemanticVadReq();

        cache_session_stack = new ArrayList();
        cache_session_stack.add(new SemanticState());

        cache_session_stack_source_type = 0;

        cache_audioStreamData = new AudioStreamData();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is read with the required flag set, so decoding throws when the stream lacks it;
        // every later tag is read as optional.
        this.user_profile = (UserProfile) _is.read(cache_user_profile, 0, true);
        this.semantic = (Semantic) _is.read(cache_semantic, 1, false);
        // For int fields the current value is passed as the default, so an absent tag leaves the
        // field unchanged. On a new instance iCmd stays 0 and iMode stays 1, while an instance
        // whose iCmd was earlier set to 5 keeps 5 if tag 2 is missing.
        this.iCmd = _is.read(this.iCmd, 2, false);
        this.iMode = _is.read(this.iMode, 3, false);
        // The raw ArrayList cast is unchecked; the element type actually produced comes from the
        // single element in cache_custom_ext_info.
        this.custom_ext_info = (ArrayList) _is.read(cache_custom_ext_info, 5, false);
        this.suggestion_semantic_list = (ArrayList) _is.read(cache_suggestion_semantic_list, 6, false);
        // Strings are read without a default argument, so the "" set by the constructor is
        // replaced by whatever readString returns for the tag.
        this.strRequestId = _is.readString(7, false);
        this.extra_info = (SemanticRequestExtraInfo) _is.read(cache_extra_info, 8, false);
        this.tskSessionId = _is.readString(9, false);
        this.currentSceneReq = (CurrentSceneReq) _is.read(cache_currentSceneReq, 10, false);
        this.islinkType = _is.read(this.islinkType, 11, false);
        this.linkSkillname = _is.readString(12, false);
        this.linkServerJson = _is.readString(13, false);
        this.sTopSession = (SessionAtom) _is.read(cache_sTopSession, 14, false);
        this.clear_tskSessionId = _is.readString(15, false);
        this.dmSessionId = _is.readString(16, false);
        this.clearRequestId = _is.readString(17, false);
        this.clearDmSessionId = _is.readString(18, false);
        this.currentSmallProgramReq = (CurrentSmallProgramReq) _is.read(cache_currentSmallProgramReq, 19, false);
        this.semanticVadReq = (SemanticVadReq) _is.read(cache_semanticVadReq, 20, false);
        // Decoded with cache_session_stack as the template, so each element is built as a
        // SemanticState.
        this.session_stack = (ArrayList) _is.read(cache_session_stack, 21, false);
        this.session_stack_source_type = _is.read(this.session_stack_source_type, 23, false);
        this.sequence_id = _is.readString(24, false);
        this.audioStreamData = (AudioStreamData) _is.read(cache_audioStreamData, 25, false);
    }

    /**
     * Parameters follow the field order used by writeTo. Each argument is stored as given, with no
     * null checks or copies.
     */
    public DuplexSemanticRequest(UserProfile user_profile, Semantic semantic, int iCmd, int iMode, ArrayList<SemanticCustomInfo> custom_ext_info, ArrayList<Semantic> suggestion_semantic_list, String strRequestId, SemanticRequestExtraInfo extra_info, String tskSessionId, CurrentSceneReq currentSceneReq, int islinkType, String linkSkillname, String linkServerJson, SessionAtom sTopSession, String clear_tskSessionId, String dmSessionId, String clearRequestId, String clearDmSessionId, CurrentSmallProgramReq currentSmallProgramReq, SemanticVadReq semanticVadReq, ArrayList<SemanticState> session_stack, int session_stack_source_type, String sequence_id, AudioStreamData audioStreamData) {
        this.user_profile = user_profile;
        this.semantic = semantic;
        this.iCmd = iCmd;
        this.iMode = iMode;
        this.custom_ext_info = custom_ext_info;
        this.suggestion_semantic_list = suggestion_semantic_list;
        this.strRequestId = strRequestId;
        this.extra_info = extra_info;
        this.tskSessionId = tskSessionId;
        this.currentSceneReq = currentSceneReq;
        this.islinkType = islinkType;
        this.linkSkillname = linkSkillname;
        this.linkServerJson = linkServerJson;
        this.sTopSession = sTopSession;
        this.clear_tskSessionId = clear_tskSessionId;
        this.dmSessionId = dmSessionId;
        this.clearRequestId = clearRequestId;
        this.clearDmSessionId = clearDmSessionId;
        this.currentSmallProgramReq = currentSmallProgramReq;
        this.semanticVadReq = semanticVadReq;
        this.session_stack = session_stack;
        this.session_stack_source_type = session_stack_source_type;
        this.sequence_id = sequence_id;
        this.audioStreamData = audioStreamData;
    }

    @Override
    public void displaySimple(StringBuilder _out, int _level) {
        // Renders values only, without names, in tag order. The second argument is true for every
        // field except the last, so a separator goes between fields but not after the final one.
        JceDisplayer _ds = new JceDisplayer(_out, _level);
        _ds.displaySimple(this.user_profile, true);
        _ds.displaySimple(this.semantic, true);
        _ds.displaySimple(this.iCmd, true);
        _ds.displaySimple(this.iMode, true);
        _ds.displaySimple(this.custom_ext_info, true);
        _ds.displaySimple(this.suggestion_semantic_list, true);
        _ds.displaySimple(this.strRequestId, true);
        _ds.displaySimple(this.extra_info, true);
        _ds.displaySimple(this.tskSessionId, true);
        _ds.displaySimple(this.currentSceneReq, true);
        _ds.displaySimple(this.islinkType, true);
        _ds.displaySimple(this.linkSkillname, true);
        _ds.displaySimple(this.linkServerJson, true);
        _ds.displaySimple(this.sTopSession, true);
        _ds.displaySimple(this.clear_tskSessionId, true);
        _ds.displaySimple(this.dmSessionId, true);
        _ds.displaySimple(this.clearRequestId, true);
        _ds.displaySimple(this.clearDmSessionId, true);
        _ds.displaySimple(this.currentSmallProgramReq, true);
        _ds.displaySimple(this.semanticVadReq, true);
        _ds.displaySimple(this.session_stack, true);
        _ds.displaySimple(this.session_stack_source_type, true);
        _ds.displaySimple(this.sequence_id, true);
        _ds.displaySimple(this.audioStreamData, false);
    }

    @Override
    public void display(StringBuilder _out, int _level) {
        // Renders each field with its name as a label at the given indentation level, in the same
        // order as writeTo.
        JceDisplayer _ds = new JceDisplayer(_out, _level);
        _ds.display(this.user_profile, "user_profile");
        _ds.display(this.semantic, "semantic");
        _ds.display(this.iCmd, "iCmd");
        _ds.display(this.iMode, "iMode");
        _ds.display(this.custom_ext_info, "custom_ext_info");
        _ds.display(this.suggestion_semantic_list, "suggestion_semantic_list");
        _ds.display(this.strRequestId, "strRequestId");
        _ds.display(this.extra_info, "extra_info");
        _ds.display(this.tskSessionId, "tskSessionId");
        _ds.display(this.currentSceneReq, "currentSceneReq");
        _ds.display(this.islinkType, "islinkType");
        _ds.display(this.linkSkillname, "linkSkillname");
        _ds.display(this.linkServerJson, "linkServerJson");
        _ds.display(this.sTopSession, "sTopSession");
        _ds.display(this.clear_tskSessionId, "clear_tskSessionId");
        _ds.display(this.dmSessionId, "dmSessionId");
        _ds.display(this.clearRequestId, "clearRequestId");
        _ds.display(this.clearDmSessionId, "clearDmSessionId");
        _ds.display(this.currentSmallProgramReq, "currentSmallProgramReq");
        _ds.display(this.semanticVadReq, "semanticVadReq");
        _ds.display(this.session_stack, "session_stack");
        _ds.display(this.session_stack_source_type, "session_stack_source_type");
        _ds.display(this.sequence_id, "sequence_id");
        _ds.display(this.audioStreamData, "audioStreamData");
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // The class implements Cloneable, so super.clone is expected to succeed; if it ever
            // threw, the empty catch would make clone return null.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test rejects null and objects of other types before the cast.
        if (!(o instanceof DuplexSemanticRequest))
            return false;
        DuplexSemanticRequest duplexSemanticRequest = (DuplexSemanticRequest) o;
        // Compares the fields with JceComparator in tag order, and the && chain stops at the first
        // mismatch. equalsInt handles the four int fields and equalsObject the rest.
        return (JceComparator.equalsObject(this.user_profile, duplexSemanticRequest.user_profile) && JceComparator.equalsObject(this.semantic, duplexSemanticRequest.semantic) && JceComparator.equalsInt(this.iCmd, duplexSemanticRequest.iCmd) && JceComparator.equalsInt(this.iMode, duplexSemanticRequest.iMode) && JceComparator.equalsObject(this.custom_ext_info, duplexSemanticRequest.custom_ext_info) && JceComparator.equalsObject(this.suggestion_semantic_list, duplexSemanticRequest.suggestion_semantic_list) && JceComparator.equalsObject(this.strRequestId, duplexSemanticRequest.strRequestId) && JceComparator.equalsObject(this.extra_info, duplexSemanticRequest.extra_info) && JceComparator.equalsObject(this.tskSessionId, duplexSemanticRequest.tskSessionId) && JceComparator.equalsObject(this.currentSceneReq, duplexSemanticRequest.currentSceneReq) && JceComparator.equalsInt(this.islinkType, duplexSemanticRequest.islinkType) && JceComparator.equalsObject(this.linkSkillname, duplexSemanticRequest.linkSkillname) && JceComparator.equalsObject(this.linkServerJson, duplexSemanticRequest.linkServerJson) && JceComparator.equalsObject(this.sTopSession, duplexSemanticRequest.sTopSession) && JceComparator.equalsObject(this.clear_tskSessionId, duplexSemanticRequest.clear_tskSessionId) && JceComparator.equalsObject(this.dmSessionId, duplexSemanticRequest.dmSessionId) && JceComparator.equalsObject(this.clearRequestId, duplexSemanticRequest.clearRequestId) && JceComparator.equalsObject(this.clearDmSessionId, duplexSemanticRequest.clearDmSessionId) && JceComparator.equalsObject(this.currentSmallProgramReq, duplexSemanticRequest.currentSmallProgramReq) && JceComparator.equalsObject(this.semanticVadReq, duplexSemanticRequest.semanticVadReq) && JceComparator.equalsObject(this.session_stack, duplexSemanticRequest.session_stack) && JceComparator.equalsInt(this.session_stack_source_type, duplexSemanticRequest.session_stack_source_type) && JceComparator.equalsObject(this.sequence_id, duplexSemanticRequest.sequence_id) && JceComparator.equalsObject(this.audioStreamData, duplexSemanticRequest.audioStreamData));
    }

    @Override
    public int hashCode() {
        // No key fields are defined, so the hash is always 0.
        try {
            // The exception is caught at once; its only effect is the stack trace printed on every
            // call.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Starts null even though readFrom requires tag 0, so callers set it before serializing a
     * request that will be read back.
     */
    public UserProfile user_profile = null;

    public Semantic semantic = null;

    public int iCmd = 0;

    /**
     * The only int field whose default is not 0; readFrom keeps this value when tag 3 is absent.
     */
    public int iMode = 1;

    public ArrayList<SemanticCustomInfo> custom_ext_info = null;

    public ArrayList<Semantic> suggestion_semantic_list = null;

    public String strRequestId = "";

    public SemanticRequestExtraInfo extra_info = null;

    public String tskSessionId = "";

    public CurrentSceneReq currentSceneReq = null;

    public int islinkType = 0;

    public String linkSkillname = "";

    public String linkServerJson = "";

    public SessionAtom sTopSession = null;

    public String clear_tskSessionId = "";

    public String dmSessionId = "";

    public String clearRequestId = "";

    public String clearDmSessionId = "";

    public CurrentSmallProgramReq currentSmallProgramReq = null;

    public SemanticVadReq semanticVadReq = null;

    /**
     * Written and read under tag 21; session_stack_source_type below uses tag 23.
     */
    public ArrayList<SemanticState> session_stack = null;

    public int session_stack_source_type = 0;

    public String sequence_id = "";

    /**
     * Last field, at tag 25; displaySimple passes false for it, so no separator follows it.
     */
    public AudioStreamData audioStreamData = null;
}
