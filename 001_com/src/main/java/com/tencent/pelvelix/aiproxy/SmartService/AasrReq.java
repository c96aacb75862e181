/*
 * Holds one request that can carry an audio byte payload, a header, account data, voice, wake-up,
 * bot, semantic, context and scene parts, and a mode string, encoded as a JCE struct. writeTo
 * encodes each field under a fixed numeric tag and skips null references. readFrom decodes the
 * same tags back into the fields, using the static prototype objects to choose each value's type.
 * display and displaySimple print the fields in that same order, and equals compares all sixteen
 * fields. Callers fill the public fields directly or through the getters and setters before
 * writeTo, and read them after readFrom.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;
import com.tencent.pelvelix.aiproxy.IVA.Context;
import com.tencent.pelvelix.aiproxy.SmartAssistant.ChatBot;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticRequestExtraInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AasrReq extends JceStruct implements Cloneable {
    /**
     * Static prototypes like this one are shared by every instance and are only read by readFrom.
     * The header and accountInfo prototypes are built here at declaration; the rest are built in
     * the static block below.
     */
    static SmartHeader cache_header = new SmartHeader();
    /**
     * Tag 0 is the only field readFrom decodes as required, so a stream lacking it fails to decode
     * rather than leaving header null.
     */
    public SmartHeader header = null;
    static AIAccountInfo cache_accountInfo = new AIAccountInfo();
    public AIAccountInfo accountInfo = null;
    /**
     * The one-entry map and the one-element lists built in the static block give readFrom a sample
     * key, value or element type, because generic types are erased at run time.
     */
    static Map<String, String> cache_nomadicContext;
    public Map<String, String> nomadicContext = null;
    static byte[] cache_audioData;
    public byte[] audioData = null;
    static AIVoiceMeta cache_voiceMeta;
    public AIVoiceMeta voiceMeta = null;
    static AIVoiceUserInfo cache_voiceUserInfo;
    public AIVoiceUserInfo voiceUserInfo = null;
    /**
     * Being a primitive, this field is always emitted at tag 23 by writeTo, even at its default of
     * 0.
     */
    public int sessionEndType = 0;
    static WakeupParam cache_wakeupParam;
    public WakeupParam wakeupParam = null;
    /**
     * Like sessionEndType, this field is always written, here at tag 41, since a primitive has no
     * null to skip.
     */
    public boolean tailDoubleReq = false;
    static ChatBot cache_botType;
    public ChatBot botType = null;
    static AISemanticMeta cache_semanticMeta;
    public AISemanticMeta semanticMeta = null;
    static ArrayList<Context> cache_contextVec;
    public ArrayList<Context> contextVec = null;
    static ArrayList<AISDKContent> cache_vecData;
    public ArrayList<AISDKContent> vecData = null;
    static SemanticRequestExtraInfo cache_semanticExtraInfo;
    public SemanticRequestExtraInfo semanticExtraInfo = null;
    static CurrentSceneRequest cache_currentSceneReq;
    public CurrentSceneRequest currentSceneReq = null;
    /**
     * Defaults to the empty string rather than null, unlike the other reference fields, so tag 80
     * is sent even on a fresh instance.
     */
    public String reqMode = "";

    // Prototype values that tell readFrom which type to decode for each tag
    static {
        cache_nomadicContext = new HashMap<>();
        cache_nomadicContext.put("", "");
        cache_audioData = new byte[1];
        cache_audioData[0] = 0;
        cache_voiceMeta = new AIVoiceMeta();
        cache_voiceUserInfo = new AIVoiceUserInfo();
        cache_wakeupParam = new WakeupParam();
        cache_botType = new ChatBot();
        cache_semanticMeta = new AISemanticMeta();
        cache_contextVec = new ArrayList<>();
        cache_contextVec.add(new Context());
        cache_vecData = new ArrayList<>();
        cache_vecData.add(new AISDKContent());
        cache_semanticExtraInfo = new SemanticRequestExtraInfo();
        cache_currentSceneReq = new CurrentSceneRequest();
    }

    /**
     * Used before readFrom. Every reference field starts null except reqMode, which starts empty.
     */
    public AasrReq() {
    }

    /**
     * Stores each argument by reference without copying, so later changes to the passed map, array
     * or lists show up in what writeTo encodes.
     */
    public AasrReq(SmartHeader header, AIAccountInfo accountInfo, Map<String, String> nomadicContext, byte[] audioData, AIVoiceMeta voiceMeta, AIVoiceUserInfo voiceUserInfo, int sessionEndType, WakeupParam wakeupParam, boolean tailDoubleReq, ChatBot botType, AISemanticMeta semanticMeta, ArrayList<Context> contextVec, ArrayList<AISDKContent> vecData, SemanticRequestExtraInfo semanticExtraInfo, CurrentSceneRequest currentSceneReq, String reqMode) {
        this.header = header;
        this.accountInfo = accountInfo;
        this.nomadicContext = nomadicContext;
        this.audioData = audioData;
        this.voiceMeta = voiceMeta;
        this.voiceUserInfo = voiceUserInfo;
        this.sessionEndType = sessionEndType;
        this.wakeupParam = wakeupParam;
        this.tailDoubleReq = tailDoubleReq;
        this.botType = botType;
        this.semanticMeta = semanticMeta;
        this.contextVec = contextVec;
        this.vecData = vecData;
        this.semanticExtraInfo = semanticExtraInfo;
        this.currentSceneReq = currentSceneReq;
        this.reqMode = reqMode;
    }

    /**
     * Returns the short module-qualified name; fullClassName below returns the Java
     * package-qualified name.
     */
    public String className() {
        return "SmartService.AasrReq";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.AasrReq";
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The header goes out unconditionally at tag 0, which pairs with the required read of tag
        // 0 in readFrom.
        jceOutputStream.write(this.header, 0);
        // Each reference field is copied to a local, null-checked and written only when present,
        // so an unset optional part has no tag in the output at all.
        AIAccountInfo accountInfo = this.accountInfo;
        if (accountInfo != null) {
            jceOutputStream.write(accountInfo, 1);
        }
        Map<String, String> nomadicContext = this.nomadicContext;
        if (nomadicContext != null) {
            jceOutputStream.write(nomadicContext, 2);
        }
        byte[] audioData = this.audioData;
        if (audioData != null) {
            // Tags jump from 2 to 20, from 24 to 41, from 41 to 50 and from 55 to 80. The numbers,
            // not the field order, link each value to its field, so each tag here must match its
            // counterpart in readFrom.
            jceOutputStream.write(audioData, 20);
        }
        AIVoiceMeta voiceMeta = this.voiceMeta;
        if (voiceMeta != null) {
            jceOutputStream.write(voiceMeta, 21);
        }
        AIVoiceUserInfo voiceUserInfo = this.voiceUserInfo;
        if (voiceUserInfo != null) {
            jceOutputStream.write(voiceUserInfo, 22);
        }
        jceOutputStream.write(this.sessionEndType, 23);
        WakeupParam wakeupParam = this.wakeupParam;
        if (wakeupParam != null) {
            jceOutputStream.write(wakeupParam, 24);
        }
        jceOutputStream.write(this.tailDoubleReq, 41);
        ChatBot botType = this.botType;
        if (botType != null) {
            jceOutputStream.write(botType, 50);
        }
        AISemanticMeta semanticMeta = this.semanticMeta;
        if (semanticMeta != null) {
            jceOutputStream.write(semanticMeta, 51);
        }
        ArrayList<Context> contextVec = this.contextVec;
        if (contextVec != null) {
            jceOutputStream.write(contextVec, 52);
        }
        ArrayList<AISDKContent> vecData = this.vecData;
        if (vecData != null) {
            jceOutputStream.write(vecData, 53);
        }
        SemanticRequestExtraInfo semanticExtraInfo = this.semanticExtraInfo;
        if (semanticExtraInfo != null) {
            jceOutputStream.write(semanticExtraInfo, 54);
        }
        CurrentSceneRequest currentSceneReq = this.currentSceneReq;
        if (currentSceneReq != null) {
            jceOutputStream.write(currentSceneReq, 55);
        }
        String reqMode = this.reqMode;
        if (reqMode != null) {
            jceOutputStream.write(reqMode, 80);
        }
    }

    @Override
    public void display(StringBuilder sb, int i) {
        // Prints each field with its name label at indent level i, in the same order as the tags.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.header, "header");
        jceDisplayer.display(this.accountInfo, "accountInfo");
        jceDisplayer.display(this.nomadicContext, "nomadicContext");
        jceDisplayer.display(this.audioData, "audioData");
        jceDisplayer.display(this.voiceMeta, "voiceMeta");
        jceDisplayer.display(this.voiceUserInfo, "voiceUserInfo");
        jceDisplayer.display(this.sessionEndType, "sessionEndType");
        jceDisplayer.display(this.wakeupParam, "wakeupParam");
        jceDisplayer.display(this.tailDoubleReq, "tailDoubleReq");
        jceDisplayer.display(this.botType, "botType");
        jceDisplayer.display(this.semanticMeta, "semanticMeta");
        jceDisplayer.display(this.contextVec, "contextVec");
        jceDisplayer.display(this.vecData, "vecData");
        jceDisplayer.display(this.semanticExtraInfo, "semanticExtraInfo");
        jceDisplayer.display(this.currentSceneReq, "currentSceneReq");
        jceDisplayer.display(this.reqMode, "reqMode");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.header, true);
        jceDisplayer.displaySimple(this.accountInfo, true);
        jceDisplayer.displaySimple(this.nomadicContext, true);
        jceDisplayer.displaySimple(this.audioData, true);
        jceDisplayer.displaySimple(this.voiceMeta, true);
        jceDisplayer.displaySimple(this.voiceUserInfo, true);
        jceDisplayer.displaySimple(this.sessionEndType, true);
        jceDisplayer.displaySimple(this.wakeupParam, true);
        jceDisplayer.displaySimple(this.tailDoubleReq, true);
        jceDisplayer.displaySimple(this.botType, true);
        jceDisplayer.displaySimple(this.semanticMeta, true);
        jceDisplayer.displaySimple(this.contextVec, true);
        jceDisplayer.displaySimple(this.vecData, true);
        jceDisplayer.displaySimple(this.semanticExtraInfo, true);
        jceDisplayer.displaySimple(this.currentSceneReq, true);
        // The flag differs only on this last call, so the output ends without the separator that
        // follows each of the other values.
        jceDisplayer.displaySimple(this.reqMode, false);
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument gives false. Otherwise the argument is cast to AasrReq and every field,
        // primitives included, is compared with JceUtil.equals.
        if (obj == null) {
            return false;
        }
        AasrReq aasrReq = (AasrReq) obj;
        return JceUtil.equals(this.header, aasrReq.header) && JceUtil.equals(this.accountInfo, aasrReq.accountInfo) && JceUtil.equals(this.nomadicContext, aasrReq.nomadicContext) && JceUtil.equals(this.audioData, aasrReq.audioData) && JceUtil.equals(this.voiceMeta, aasrReq.voiceMeta) && JceUtil.equals(this.voiceUserInfo, aasrReq.voiceUserInfo) && JceUtil.equals(this.sessionEndType, aasrReq.sessionEndType) && JceUtil.equals(this.wakeupParam, aasrReq.wakeupParam) && JceUtil.equals(this.tailDoubleReq, aasrReq.tailDoubleReq) && JceUtil.equals(this.botType, aasrReq.botType) && JceUtil.equals(this.semanticMeta, aasrReq.semanticMeta) && JceUtil.equals(this.contextVec, aasrReq.contextVec) && JceUtil.equals(this.vecData, aasrReq.vecData) && JceUtil.equals(this.semanticExtraInfo, aasrReq.semanticExtraInfo) && JceUtil.equals(this.currentSceneReq, aasrReq.currentSceneReq) && JceUtil.equals(this.reqMode, aasrReq.reqMode);
    }

    @Override
    public int hashCode() {
        // Returns 0 for every instance after printing the stack trace of an exception it throws
        // and catches itself, so equal and unequal instances share one hash value.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares the header, map, byte array,
            // lists and nested structs with this instance.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads go in ascending tag order, the same order writeTo uses. The true flag makes tag 0
        // mandatory, while every other read passes false.
        this.header = (SmartHeader) jceInputStream.read(cache_header, 0, true);
        this.accountInfo = (AIAccountInfo) jceInputStream.read(cache_accountInfo, 1, false);
        this.nomadicContext = (Map) jceInputStream.read(cache_nomadicContext, 2, false);
        this.audioData = jceInputStream.read(cache_audioData, 20, false);
        this.voiceMeta = (AIVoiceMeta) jceInputStream.read(cache_voiceMeta, 21, false);
        this.voiceUserInfo = (AIVoiceUserInfo) jceInputStream.read(cache_voiceUserInfo, 22, false);
        // For the two primitives the current field value is passed as the fallback, so a missing
        // tag keeps it: 0 and false on a fresh instance, or whatever was set before decoding.
        this.sessionEndType = jceInputStream.read(this.sessionEndType, 23, false);
        this.wakeupParam = (WakeupParam) jceInputStream.read(cache_wakeupParam, 24, false);
        this.tailDoubleReq = jceInputStream.read(this.tailDoubleReq, 41, false);
        this.botType = (ChatBot) jceInputStream.read(cache_botType, 50, false);
        this.semanticMeta = (AISemanticMeta) jceInputStream.read(cache_semanticMeta, 51, false);
        this.contextVec = (ArrayList) jceInputStream.read(cache_contextVec, 52, false);
        this.vecData = (ArrayList) jceInputStream.read(cache_vecData, 53, false);
        this.semanticExtraInfo = (SemanticRequestExtraInfo) jceInputStream.read(cache_semanticExtraInfo, 54, false);
        this.currentSceneReq = (CurrentSceneRequest) jceInputStream.read(cache_currentSceneReq, 55, false);
        // A string needs no prototype, so tag 80 is read by its number alone.
        this.reqMode = jceInputStream.readString(80, false);
    }

    /**
     * The getters return the live references and the setters store them as given. Changing a
     * returned map, array or list therefore changes this request directly.
     */
    public SmartHeader getHeader() {
        return this.header;
    }

    public void setHeader(SmartHeader header) {
        this.header = header;
    }

    public AIAccountInfo getAccountInfo() {
        return this.accountInfo;
    }

    public void setAccountInfo(AIAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public Map<String, String> getNomadicContext() {
        return this.nomadicContext;
    }

    public void setNomadicContext(Map<String, String> nomadicContext) {
        this.nomadicContext = nomadicContext;
    }

    /**
     * audioData is encoded whole at tag 20 as one byte array. Setting it to null leaves tag 20 out
     * of the output.
     */
    public byte[] getAudioData() {
        return this.audioData;
    }

    public void setAudioData(byte[] audioData) {
        this.audioData = audioData;
    }

    public AIVoiceMeta getVoiceMeta() {
        return this.voiceMeta;
    }

    public void setVoiceMeta(AIVoiceMeta voiceMeta) {
        this.voiceMeta = voiceMeta;
    }

    public AIVoiceUserInfo getVoiceUserInfo() {
        return this.voiceUserInfo;
    }

    public void setVoiceUserInfo(AIVoiceUserInfo voiceUserInfo) {
        this.voiceUserInfo = voiceUserInfo;
    }

    public int getSessionEndType() {
        return this.sessionEndType;
    }

    public void setSessionEndType(int sessionEndType) {
        this.sessionEndType = sessionEndType;
    }

    public WakeupParam getWakeupParam() {
        return this.wakeupParam;
    }

    public void setWakeupParam(WakeupParam wakeupParam) {
        this.wakeupParam = wakeupParam;
    }

    public boolean getTailDoubleReq() {
        return this.tailDoubleReq;
    }

    public void setTailDoubleReq(boolean tailDoubleReq) {
        this.tailDoubleReq = tailDoubleReq;
    }

    public ChatBot getBotType() {
        return this.botType;
    }

    public void setBotType(ChatBot botType) {
        this.botType = botType;
    }

    public AISemanticMeta getSemanticMeta() {
        return this.semanticMeta;
    }

    public void setSemanticMeta(AISemanticMeta semanticMeta) {
        this.semanticMeta = semanticMeta;
    }

    /**
     * The returned list goes out at tag 52 as it is. An empty list is still written, whereas a
     * null list omits the tag.
     */
    public ArrayList<Context> getContextVec() {
        return this.contextVec;
    }

    public void setContextVec(ArrayList<Context> contextVec) {
        this.contextVec = contextVec;
    }

    public ArrayList<AISDKContent> getVecData() {
        return this.vecData;
    }

    public void setVecData(ArrayList<AISDKContent> vecData) {
        this.vecData = vecData;
    }

    public SemanticRequestExtraInfo getSemanticExtraInfo() {
        return this.semanticExtraInfo;
    }

    public void setSemanticExtraInfo(SemanticRequestExtraInfo semanticExtraInfo) {
        this.semanticExtraInfo = semanticExtraInfo;
    }

    public CurrentSceneRequest getCurrentSceneReq() {
        return this.currentSceneReq;
    }

    public void setCurrentSceneReq(CurrentSceneRequest currentSceneReq) {
        this.currentSceneReq = currentSceneReq;
    }

    public String getReqMode() {
        return this.reqMode;
    }

    /**
     * Passing null here is the only way to leave tag 80 out of writeTo's output.
     */
    public void setReqMode(String reqMode) {
        this.reqMode = reqMode;
    }
}
