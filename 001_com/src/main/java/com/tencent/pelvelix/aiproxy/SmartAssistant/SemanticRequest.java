/*
 * Holds one semantic-understanding request and converts it to and from the tag-numbered Jce binary
 * format. writeTo emits each field under a fixed tag, and readFrom reads the same tags back in the
 * same ascending order. display and displaySimple render the fields in that same order for
 * logging. Tags run 0 to 3 and then 5 to 24, so tag 4 is never written or read. Decoding relies on
 * the static cache_ objects, which act as type samples for nested structs and lists and are shared
 * by all instances. A new field needs the same tag in writeTo and readFrom, plus matching entries
 * in display, displaySimple and equals, or these methods fall out of step.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 语义理解请求体
 */
final public class SemanticRequest extends JceStruct implements Cloneable
    {
    /** 用户特征 */
    public UserProfile user_profile = null;
    /** NLU 输入 */
    public Semantic semantic = null;
    /** 语义理解命令 */
    public int iCmd = 0;

    /** 请求模式 **/
    public int iMode = 1;
    /** 自定义信息 */
    static ArrayList<SemanticCustomInfo> cache_custom_ext_info;

    /**
     * Sent under tag 5 only when non-null. readFrom decodes it with cache_custom_ext_info as the
     * sample, and that list is filled in by the static block that follows writeTo.
     */
    public ArrayList<SemanticCustomInfo> custom_ext_info = null;

    /**
     * Single-element list used only as the sample when readFrom decodes tag 6; its one default
     * Semantic tells the stream which element type to build.
     */
    static ArrayList<Semantic> cache_suggestion_semantic_list;
    /**
     * Static initializers run in textual order, so this list is ready before any instance can call
     * readFrom.
     */
    static
        {
            cache_suggestion_semantic_list = new ArrayList<Semantic>();
            cache_suggestion_semantic_list.add(new Semantic());
        }

    /**
     * Encoded under tag 6 only when non-null, so an empty list is still sent while null leaves the
     * tag out.
     */
    public ArrayList<Semantic> suggestion_semantic_list = null;

    /**
     * 客户端请求id
     **/
    public String strRequestId = "";
    /** 额外信息 */
    public SemanticRequestExtraInfo extra_info = null;

    /**
     * Tag 9. It defaults to an empty string, which is still written; only setting it to null drops
     * the tag.
     */
    public String tskSessionId = "";
    /**
     * 当前场景
     * */
    public CurrentSceneReq currentSceneReq = null;
    /**
     * 请求连接类型
     * */
    public int islinkType = 0;
    /**
     * 技能名
     * */
    public String linkSkillname = "";
    /**
     * 连接服务器json
     * */
    public String linkServerJson = "";
    
    /**
     * 底层维护的sTopSession
     */
    public SessionAtom sTopSession = null;

	/**
	 * This string and the next three go to tags 15, 16, 17 and 18 in declaration order, and each
	 * is skipped on write when null.
	 */
	public String clear_tskSessionId = "";

	public String dmSessionId = "";

	public String clearRequestId = "";

	public String clearDmSessionId = "";

    /**
     * 当前页面
     * */
    public CurrentSmallProgramReq currentSmallProgramReq = null;
    
    /**
     * Tag 20, written only when non-null and decoded through cache_router_head.
     */
    public RouterHead router_head = null;
    
    /**
     * Tag 21. As a primitive it is written on every call, so the receiver sees false explicitly
     * rather than a missing tag.
     */
    public boolean enable_duplex = false;
    /**
     * Type sample for decoding tag 22; its single default SemanticState gives the element type.
     */
    static ArrayList<SemanticState> cache_session_stack;
    static
    {
    	cache_session_stack = new ArrayList<SemanticState>();
    	cache_session_stack.add(new SemanticState());
    }
    /**
     * Tag 22, left out of the output when null.
     */
    public ArrayList<SemanticState> session_stack = null;
    
    /**
     * Tag 23, always written because it is a primitive.
     */
    public int session_stack_source_type = 0;
    
    /**
     * 端上生成的序列号
     */
    public String sequence_id = "";
    /**
     * Leaves every field at its declared default: iMode 1, the other ints 0, every string empty,
     * enable_duplex false, and all structs and lists null.
     */
    public SemanticRequest()
        {
        }

    /**
     * Assigns all 24 fields from the arguments in declaration order. Lists and nested structs are
     * stored as the caller's own references, so later changes by the caller show through. A null
     * string argument stays null and is then left out by writeTo.
     */
    public SemanticRequest(UserProfile user_profile, Semantic semantic,
            int iCmd, int iMode, ArrayList<SemanticCustomInfo> custom_ext_info,
            ArrayList<Semantic> suggestion_semantic_list, String strRequestId,
            SemanticRequestExtraInfo extra_info, String tskSessionId, CurrentSceneReq currentSceneReq,
            int islinkType, String linkSkillname, String linkServerJson,
            SessionAtom sTopSession, String clear_tskSessionId, String dmSessionId,
            String clearRequestId, String clearDmSessionId,CurrentSmallProgramReq currentSmallProgramReq,RouterHead router_head,boolean enable_duplex,
            ArrayList<SemanticState> session_stack,int session_stack_source_type, String sequence_id)
        {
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
        this.router_head = router_head;
        this.enable_duplex = enable_duplex;
        this.session_stack = session_stack;
        this.session_stack_source_type = session_stack_source_type;
        this.sequence_id = sequence_id;
        }

    /**
     * Writes fields in ascending tag order to match readFrom. Primitive fields (tags 2, 3, 11, 21,
     * 23) are always written. Every reference field except user_profile is written only when
     * non-null, so a null field simply has no tag in the output.
     */
    @Override
    public void writeTo(JceOutputStream _os)
        {
        // Written without the null check that every other reference field has. readFrom marks tag
        // 0 as required, so a decodable message must carry it.
        _os.write(user_profile, 0);
        if (null != semantic)
            {
            _os.write(semantic, 1);
            }
        _os.write(iCmd, 2);
        _os.write(iMode, 3);

        // Tag 4 is skipped here and in readFrom, so numbering jumps from iMode at 3 to this list
        // at 5.
        if (null != custom_ext_info)
            {
            _os.write(custom_ext_info, 5);
            }
        if (null != suggestion_semantic_list)
            {
            _os.write(suggestion_semantic_list, 6);
            }
        // The check only filters null. The default empty string passes it and is encoded, so
        // callers must set null to omit tag 7.
        if (null != strRequestId)
            {
            _os.write(strRequestId, 7);
            }

        if (null != extra_info)
            {
            _os.write(extra_info, 8);
            }
        if (null != tskSessionId)
            {
            _os.write(tskSessionId, 9);
            }

        if (null != currentSceneReq)
            {
            _os.write(currentSceneReq, 10);
            }
        // islinkType has no null check because it is an int, so tag 11 is present even at its
        // default 0.
        _os.write(islinkType, 11);

        if (null != linkSkillname)
            {
            _os.write(linkSkillname, 12);
            }

        if (null != linkServerJson)
            {
            _os.write(linkServerJson, 13);
            }

        // Nested SessionAtom under tag 14; readFrom rebuilds it using cache_sTopSession as the
        // type sample.
        if (null != sTopSession)
            {
            _os.write(sTopSession, 14);
            }
        if (null != clear_tskSessionId)
            {
            _os.write(clear_tskSessionId, 15);
            }

        if (null != dmSessionId)
            {
            _os.write(dmSessionId, 16);
            }
        if (null != clearRequestId)
            {
            _os.write(clearRequestId, 17);
            }

        if (null != clearDmSessionId)
            {
            _os.write(clearDmSessionId, 18);
            }
        
        if (null != currentSmallProgramReq)
            {
            _os.write(currentSmallProgramReq, 19);
            }
        
        if( null != router_head )
        {
        	_os.write(router_head, 20);
        }
        // The boolean has no null check, so tag 21 appears in every encoded request.
        _os.write(enable_duplex, 21);
        
        if( null != session_stack ) {
        	_os.write(session_stack, 22);
        	}
        
        // Example: for a new SemanticRequest() with only user_profile set, the output holds tag 0,
        // ints at 2, 3 (value 1), 11 and 23, the boolean at 21, and empty strings at 7, 9, 12, 13,
        // 15 to 18 and 24. Tags 1, 5, 6, 8, 10, 14, 19, 20 and 22 are absent.
        _os.write(session_stack_source_type, 23);        	
        
        if(null != sequence_id) {
        	_os.write(sequence_id, 24);
        	}
      
        
        }

    /**
     * Default instances used only as type samples by readFrom. They are static, so one set serves
     * every request object.
     */
    static UserProfile cache_user_profile = new UserProfile();
    static Semantic cache_semantic = new Semantic();
    /**
     * Fills the custom_ext_info sample declared near the top of the class with one default
     * element, giving readFrom the element type for tag 5.
     */
    static
        {
            cache_custom_ext_info = new ArrayList<SemanticCustomInfo>();
            SemanticCustomInfo _tmp_cache_custom_ext_info0 = new SemanticCustomInfo();
            cache_custom_ext_info.add(_tmp_cache_custom_ext_info0);

        }
    static SemanticRequestExtraInfo cache_extra_info = new SemanticRequestExtraInfo();
    static CurrentSceneReq cache_currentSceneReq = new CurrentSceneReq();
    static SessionAtom cache_sTopSession = new SessionAtom();
    static CurrentSmallProgramReq cache_currentSmallProgramReq = new CurrentSmallProgramReq();
    static RouterHead cache_router_head = new RouterHead();
    static int cache_session_stack_source_type = 0;

    /**
     * Reads the same tags that writeTo emits. Only tag 0 is required. For the optional ints and
     * the boolean, the current field value is passed as the fallback for a missing tag, so a
     * message lacking tag 3 leaves iMode at 1 on a fresh object.
     */
    @Override
    public void readFrom(JceInputStream _is)
        {
        // The stream builds the struct from the sample's type; the cast restores the static type.
        user_profile = (UserProfile) _is.read(cache_user_profile, 0, true);
        semantic = (Semantic) _is.read(cache_semantic, 1, false);
        iCmd = _is.read(iCmd, 2, false);
        iMode = _is.read(iMode, 3, false);

        // Both lists are decoded against their one-element cache lists, which supply the element
        // type.
        custom_ext_info = _is.read(cache_custom_ext_info, 5, false);
        suggestion_semantic_list = _is.read(cache_suggestion_semantic_list, 6, false);
        strRequestId = _is.readString(7, false);

        extra_info = (SemanticRequestExtraInfo) _is.read(
                cache_extra_info, 8, false);
        tskSessionId = _is.readString(9, false);

        currentSceneReq = (CurrentSceneReq) _is.read(cache_currentSceneReq, 10, false);
        // As with iCmd and iMode, passing islinkType keeps its prior value when tag 11 is missing.
        islinkType = _is.read(islinkType, 11, false);
        linkSkillname = _is.readString(12, false);
        linkServerJson = _is.readString(13, false);

        sTopSession = (SessionAtom) _is.read(cache_sTopSession, 14, false);
        clear_tskSessionId = _is.readString(15, false);
        dmSessionId = _is.readString(16, false);
        clearRequestId = _is.readString(17, false);
        clearDmSessionId = _is.readString(18, false);
        
        currentSmallProgramReq = (CurrentSmallProgramReq) _is.read(cache_currentSmallProgramReq, 19, false);
        router_head = (RouterHead) _is.read(cache_router_head, 20, false);
        enable_duplex = _is.read(enable_duplex, 21, false);
        // Decoded against cache_session_stack; the following int read keeps the current value when
        // tag 23 is missing.
        session_stack = _is.read(cache_session_stack, 22, false);
        session_stack_source_type = _is.read(session_stack_source_type, 23, false);
        sequence_id = _is.readString(24, false);
        
        
        
        }

    /**
     * Appends every field with its name to _os at nesting level _level through JceDisplayer, in
     * the same order as the tags.
     */
    @Override
    public void display(StringBuilder _os, int _level)
        {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(user_profile, "user_profile");
        _ds.display(semantic, "semantic");
        _ds.display(iCmd, "iCmd");
        _ds.display(iMode, "iMode");

        _ds.display(custom_ext_info, "custom_ext_info");
        _ds.display(suggestion_semantic_list, "suggestion_semantic_list");
        _ds.display(strRequestId, "strRequestId");

        _ds.display(extra_info, "extra_info");
        _ds.display(tskSessionId, "tskSessionId");
        _ds.display(currentSceneReq, "currentSceneReq");
        _ds.display(islinkType, "islinkType");
        _ds.display(linkSkillname, "linkSkillname");
        _ds.display(linkServerJson, "linkServerJson");
        _ds.display(sTopSession, "sTopSession");
        _ds.display(clear_tskSessionId, "clear_tskSessionId");
        _ds.display(dmSessionId, "dmSessionId");
        _ds.display(clearRequestId, "clearRequestId");
        _ds.display(clearDmSessionId, "clearDmSessionId");
        _ds.display(currentSmallProgramReq, "currentSmallProgramReq");
        
        _ds.display(router_head, "router_head");
        _ds.display(enable_duplex, "enable_duplex");
        _ds.display(session_stack, "session_stack");
        _ds.display(session_stack_source_type, "session_stack_source_type");
        _ds.display(sequence_id, "sequence_id");
      
        
        }
    
    /**
     * Same field order as display but without names. The boolean flag is true for every field
     * except the final sequence_id.
     */
    public void displaySimple(StringBuilder _os, int _level)
        {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(user_profile, true);
        _ds.displaySimple(semantic, true);
        _ds.displaySimple(iCmd, true);
        _ds.displaySimple(iMode, true);
        _ds.displaySimple(custom_ext_info, true);
        _ds.displaySimple(suggestion_semantic_list, true);
        _ds.displaySimple(strRequestId, true);
        _ds.displaySimple(extra_info, true);
        _ds.displaySimple(tskSessionId, true);
        
        _ds.displaySimple(currentSceneReq, true);
        _ds.displaySimple(islinkType, true);
        _ds.displaySimple(linkSkillname, true);
        _ds.displaySimple(linkServerJson, true);
        
        _ds.displaySimple(sTopSession, true);
        _ds.displaySimple(clear_tskSessionId, true);
        _ds.displaySimple(dmSessionId, true);
        _ds.displaySimple(clearRequestId, true);
        _ds.displaySimple(clearDmSessionId, true);
        
        _ds.displaySimple(currentSmallProgramReq, true);
        _ds.displaySimple(router_head,true);
        _ds.displaySimple(enable_duplex,true);
        
       
        
        _ds.displaySimple(session_stack,true);
        _ds.displaySimple(session_stack_source_type,true);
        _ds.displaySimple(sequence_id,false);
        
        }

    /**
     * Compares all 24 fields pairwise through JceUtil.equals and is true only when every pair
     * matches; a null argument gives false.
     */
    public boolean equals(Object o)
        {
        if (o == null)
            return false;
        SemanticRequest t = (SemanticRequest) o;
        return (JceUtil.equals(user_profile, t.user_profile)
                && JceUtil.equals(semantic, t.semantic)
                && JceUtil.equals(iCmd, t.iCmd)
                && JceUtil.equals(iMode, t.iMode)
                && JceUtil.equals(custom_ext_info, t.custom_ext_info)
                && JceUtil.equals(suggestion_semantic_list, t.suggestion_semantic_list)
                && JceUtil.equals(strRequestId, t.strRequestId)
                && JceUtil.equals(extra_info, t.extra_info)
                && JceUtil.equals(tskSessionId, t.tskSessionId)
                && JceUtil.equals(currentSceneReq, t.currentSceneReq)
                && JceUtil.equals(islinkType, t.islinkType) 
                && JceUtil.equals(linkSkillname, t.linkSkillname)
                && JceUtil.equals(linkServerJson, t.linkServerJson)
                && JceUtil.equals(sTopSession, t.sTopSession)
                && JceUtil.equals(clear_tskSessionId, t.clear_tskSessionId)
                && JceUtil.equals(dmSessionId, t.dmSessionId)
                && JceUtil.equals(clearRequestId, t.clearRequestId)
                && JceUtil.equals(clearDmSessionId, t.clearDmSessionId)
                && JceUtil.equals(currentSmallProgramReq, t.currentSmallProgramReq)
                && JceUtil.equals(router_head, t.router_head)
                && JceUtil.equals(enable_duplex, t.enable_duplex)
                && JceUtil.equals(session_stack, t.session_stack)
                && JceUtil.equals(session_stack_source_type, t.session_stack_source_type)
                && JceUtil.equals(sequence_id, t.sequence_id)
                );
        
        }
    
    /**
     * Returns 0 for every instance, after printing the stack trace of an exception it throws and
     * catches itself.
     */
    public int hashCode()
        {
        try
            {
            throw new Exception("Need define key first!");
            }
        catch (Exception ex)
            {
            ex.printStackTrace();
            }
        return 0;
        }

    /**
     * Returns whatever super.clone() produces. If CloneNotSupportedException is thrown, it is
     * swallowed and null is returned.
     */
    public Object clone()
        {
        Object o = null;
        try
            {
            o = super.clone();
            }
        catch (CloneNotSupportedException ex)
            {
            }
        return o;
        }

    /**
     * Name without the Java package prefix; fullClassName returns the package-qualified form.
     */
    public String className()
        {
        return "SmartAssistant.SemanticRequest";
        }

    public String fullClassName()
        {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticRequest";
        }

    public UserProfile getUser_profile()
        {
        return user_profile;
        }

    public void setUser_profile(UserProfile user_profile)
        {
        this.user_profile = user_profile;
        }

    public Semantic getSemantic()
        {
        return semantic;
        }

    public void setSemantic(Semantic semantic)
        {
        this.semantic = semantic;
        }

    public int getICmd()
        {
        return iCmd;
        }

    public void setICmd(int iCmd)
        {
        this.iCmd = iCmd;
        }

    public int getIMode()
        {
        return iMode;
        }

    public void setIMode(int iMode)
        {
        this.iMode = iMode;
        }

    /**
     * Returns the live list rather than a copy, so edits to it change what writeTo sends under tag
     * 5.
     */
    public ArrayList<SemanticCustomInfo> getCustom_ext_info()
        {
        return custom_ext_info;
        }

    public void setCustom_ext_info(
            ArrayList<SemanticCustomInfo> custom_ext_info)
        {
        this.custom_ext_info = custom_ext_info;
        }

    public ArrayList<Semantic> getSuggestion_semantic_list()
        {
        return suggestion_semantic_list;
        }

    /**
     * Stores the caller's list as is; passing null removes tag 6 from later output.
     */
    public void setSuggestion_semantic_list(
            ArrayList<Semantic> suggestion_semantic_list)
        {
        this.suggestion_semantic_list = suggestion_semantic_list;
        }

    public String getStrRequestId()
        {
        return strRequestId;
        }

    /**
     * Setting null removes tag 7 from the output, while an empty string is still sent.
     */
    public void setStrRequestId(String strRequestId)
        {
        this.strRequestId = strRequestId;
        }

    public SemanticRequestExtraInfo getExtra_info()
        {
        return extra_info;
        }

    public void setExtra_info(SemanticRequestExtraInfo extra_info)
        {
        this.extra_info = extra_info;
        }

    public String getTskSessionId() {
    	return this.tskSessionId;
    }
    
    public void setTskSessionId(String tskSessionId) {
    	this.tskSessionId = tskSessionId;
    }
    
    public CurrentSceneReq getCurrentSceneReq() {
    	return this.currentSceneReq;
    }
    
    public void setCurrentSceneReq(CurrentSceneReq currentSceneReq){
    	this.currentSceneReq = currentSceneReq;
    }
    
    public int getIslinkType() {
    	return this.islinkType;
    }
    
    public void setIslinkType(int islinkType) {
    	this.islinkType = islinkType;
    }

    public String getLinkSkillname() {
    	return this.linkSkillname;
    }
    
    public void setLinkSkillname(String linkSkillname){
    	this.linkSkillname = linkSkillname;
    }
    
    public String getLinkServerJson(){
    	return this.linkServerJson;
    }
    
    public void setLinkServerJson(String linkServerJson){
    	this.linkServerJson = linkServerJson;
    }
    
    /**
     * Returns the nested struct itself, so changes to it appear in the next writeTo.
     */
    public SessionAtom getSTopSession() {
    	return this.sTopSession;
    }
    
    /**
     * A null value makes writeTo omit tag 14.
     */
    public void setSTopSession(SessionAtom sTopSession) {
    	this.sTopSession = sTopSession;
    }
    
    public String getClear_tskSessionId() {
		return clear_tskSessionId;
	}

	public void setClear_tskSessionId(String clear_tskSessionId) {
		this.clear_tskSessionId = clear_tskSessionId;
	}

	public String getDmSessionId() {
		return dmSessionId;
	}

	public void setDmSessionId(String dmSessionId) {
		this.dmSessionId = dmSessionId;
	}

	public String getClearRequestId() {
		return clearRequestId;
	}

	public void setClearRequestId(String clearRequestId) {
		this.clearRequestId = clearRequestId;
	}

	public String getClearDmSessionId() {
		return clearDmSessionId;
	}

	public void setClearDmSessionId(String clearDmSessionId) {
		this.clearDmSessionId = clearDmSessionId;
	}
    
    public CurrentSmallProgramReq getCurrentSmallProgramReq(){
    	return this.currentSmallProgramReq;
    }
    
    public void setCurrentSmallProgramReq(CurrentSmallProgramReq currentSmallProgramReq){
    	this.currentSmallProgramReq = currentSmallProgramReq;
    }
    
    public RouterHead getRouter_head(){
    	return this.router_head;
    }
    
    public void setRouter_head(RouterHead router_head){
    	this.router_head = router_head;
    }
    
    /**
     * Plain read of the boolean that writeTo always emits under tag 21.
     */
    public boolean getEnable_duplex() {
        return enable_duplex;
    }

    public void setEnable_duplex(boolean enable_duplex) {
        this.enable_duplex = enable_duplex;
    }

    /**
     * Returns the live list; changes to it are serialized under tag 22 on the next writeTo.
     */
    public ArrayList<SemanticState> getSession_stack()
    {
    	return session_stack;
    }
    
    /**
     * Passing null drops tag 22 from the encoded request.
     */
    public void setSession_stack(ArrayList<SemanticState> session_stack)
    	{
    	this.session_stack = session_stack;
    	}
    
    public int getSession_stack_source_type() {
    	return session_stack_source_type;
    }
    
    public void setSession_stack_source_type(int session_stack_source_type) {
    	this.session_stack_source_type = session_stack_source_type;
    }
    
    /**
     * Encoded under tag 24 unless null; it is also the field that displaySimple prints with a
     * false flag.
     */
    public String getSequence_id(){
    	return sequence_id;
    }
    
    /**
     * Setting null removes tag 24 from the output.
     */
    public void setSequence_id(String sequence_id){
    	this.sequence_id = sequence_id;
    }
}
