/*
 * Carries one speech-recognition result together with its semantic context as a JCE struct, and
 * converts it to and from tagged binary form. The tags fall into three groups: header and account
 * at 0 and 1, recognition output at 20 to 31, and semantic and scene data at 50 to 55. writeTo and
 * readFrom must use the same tag for each field. Only the header is required on both sides: it is
 * written without a null check and read with the required flag set. The other fields are optional.
 * Object and collection fields are skipped when null, while primitive fields are always written.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;
import com.tencent.pelvelix.aiproxy.IVA.SemanticEntity;
import com.tencent.pelvelix.aiproxy.IVA.Context;
import com.tencent.pelvelix.aiproxy.SmartAssistant.ChatBot;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticRequestExtraInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DuplexNlpReq extends JceStruct implements Cloneable{
    /**
     * Shared prototypes, filled once in the static block, that readFrom hands to the decoder so it
     * knows the struct, element, key and value types to build for each tag; they are never
     * assigned to instances directly.
     */
    static SmartHeader cache_header;
    static AIAccountInfo cache_accountInfo;
    static ArrayList<String> cache_results;
    static ArrayList<com.tencent.pelvelix.aiproxy.IVA.RecoTextInfo> cache_recoTextInfos;
    static ArrayList<SemanticEntity> cache_entities;
    static ArrayList<String> cache_wordAlignments;
    static Map<String, String> cache_extraInfos;
    static ChatBot cache_botType;
    static AISemanticMeta cache_semanticMeta;
    static ArrayList<Context> cache_contextVec;
    static ArrayList<AISDKContent> cache_vecData;
    static SemanticRequestExtraInfo cache_semanticExtraInfo;
    static CurrentSceneRequest cache_currentSceneReq;
    public SmartHeader header;
    public AIAccountInfo accountInfo;
    public ArrayList<String> results;
    /**
     * Defaults to true rather than false, so a stream without tag 21 decodes as a final result.
     */
    public boolean finalResult;
    public double confidence;
    public double silenceTime;
    public String preItnResult;
    public ArrayList<com.tencent.pelvelix.aiproxy.IVA.RecoTextInfo> recoTextInfos;
    /**
     * Plain int with no range check here; a value of 0 is still written, because primitives are
     * never skipped.
     */
    public int semanticDomain;
    public ArrayList<SemanticEntity> entities;
    public ArrayList<String> wordAlignments;
    /**
     * Written at tag 29 on every writeTo, even when it is 0.
     */
    public int resultSeq;
    public double particalDecodedTime;
    public Map<String, String> extraInfos;
    public ChatBot botType;
    public AISemanticMeta semanticMeta;
    public ArrayList<Context> contextVec;
    public ArrayList<AISDKContent> vecData;
    public SemanticRequestExtraInfo semanticExtraInfo;
    public CurrentSceneRequest currentSceneReq;

    static {
        // Each collection prototype gets exactly one sample element, so the decoder can tell the
        // element type of the list. For example, cache_results holds one empty string, which marks
        // tag 20 as a list of strings.
        cache_header = new SmartHeader();
        cache_accountInfo = new AIAccountInfo();
        cache_results = new ArrayList<>();
        cache_results.add("");
        cache_recoTextInfos = new ArrayList<>();
        cache_recoTextInfos.add(new com.tencent.pelvelix.aiproxy.IVA.RecoTextInfo());
        cache_entities = new ArrayList<>();
        cache_entities.add(new SemanticEntity());
        cache_wordAlignments = new ArrayList<>();
        cache_wordAlignments.add("");
        cache_extraInfos = new HashMap<>();
        // A single empty key mapped to an empty value tells the decoder that tag 31 is a
        // String-to-String map.
        cache_extraInfos.put("", "");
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
     * Object fields start null and preItnResult starts as an empty string, so a fresh instance
     * writes tags 21 to 24, 26, 29 and 30 but no collections. header is also null, so it must be
     * set before writeTo, which writes tag 0 unconditionally.
     */
    public DuplexNlpReq() {
        this.header = null;
        this.accountInfo = null;
        this.results = null;
        this.finalResult = true;
        this.confidence = 0.0d;
        this.silenceTime = 0.0d;
        this.preItnResult = "";
        this.recoTextInfos = null;
        this.semanticDomain = 0;
        this.entities = null;
        this.wordAlignments = null;
        this.resultSeq = 0;
        this.particalDecodedTime = 0.0d;
        this.extraInfos = null;
        this.botType = null;
        this.semanticMeta = null;
        this.contextVec = null;
        this.vecData = null;
        this.semanticExtraInfo = null;
        this.currentSceneReq = null;
    }

    /**
     * First assigns the same defaults as the no-argument constructor, then overwrites every one
     * with its argument, so the result depends only on the arguments. A null preItnResult passed
     * here stays null, and writeTo then omits tag 24.
     */
    public DuplexNlpReq(SmartHeader header, AIAccountInfo accountInfo, ArrayList<String> results, boolean finalResult, double confidence, double silenceTime, String preItnResult, ArrayList<com.tencent.pelvelix.aiproxy.IVA.RecoTextInfo> recoTextInfos, int semanticDomain, ArrayList<SemanticEntity> entities, ArrayList<String> wordAlignments, int resultSeq, double particalDecodedTime, Map<String, String> extraInfos, ChatBot botType, AISemanticMeta semanticMeta, ArrayList<Context> contextVec, ArrayList<AISDKContent> vecData, SemanticRequestExtraInfo semanticExtraInfo, CurrentSceneRequest currentSceneReq) {
        this.header = null;
        this.accountInfo = null;
        this.results = null;
        this.finalResult = true;
        this.confidence = 0.0d;
        this.silenceTime = 0.0d;
        this.preItnResult = "";
        this.recoTextInfos = null;
        this.semanticDomain = 0;
        this.entities = null;
        this.wordAlignments = null;
        this.resultSeq = 0;
        this.particalDecodedTime = 0.0d;
        this.extraInfos = null;
        this.botType = null;
        this.semanticMeta = null;
        this.contextVec = null;
        this.vecData = null;
        this.semanticExtraInfo = null;
        this.currentSceneReq = null;
        this.header = header;
        this.accountInfo = accountInfo;
        this.results = results;
        this.finalResult = finalResult;
        this.confidence = confidence;
        this.silenceTime = silenceTime;
        this.preItnResult = preItnResult;
        this.recoTextInfos = recoTextInfos;
        this.semanticDomain = semanticDomain;
        this.entities = entities;
        this.wordAlignments = wordAlignments;
        this.resultSeq = resultSeq;
        this.particalDecodedTime = particalDecodedTime;
        this.extraInfos = extraInfos;
        this.botType = botType;
        this.semanticMeta = semanticMeta;
        this.contextVec = contextVec;
        this.vecData = vecData;
        this.semanticExtraInfo = semanticExtraInfo;
        this.currentSceneReq = currentSceneReq;
    }

    /**
     * Skips null object fields but always writes the booleans, doubles and ints. For example, a
     * default instance with only header set writes tags 0, 21, 22, 23, 24, 26, 29 and 30.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        // No null guard here, unlike every other object field; the header must be present for
        // readFrom on the other side, which requires tag 0.
        jceOutputStream.write(this.header, 0);
        AIAccountInfo accountInfo = this.accountInfo;
        if (accountInfo != null) {
            jceOutputStream.write(accountInfo, 1);
        }
        ArrayList<String> results = this.results;
        if (results != null) {
            // Tags jump from 1 to 20 here; the gaps are never written, and readFrom does not read
            // them.
            jceOutputStream.write(results, 20);
        }
        // Primitive fields have no null state, so they are always emitted, and a receiver cannot
        // tell a default 0 or true from a value that was set deliberately.
        jceOutputStream.write(this.finalResult, 21);
        jceOutputStream.write(this.confidence, 22);
        jceOutputStream.write(this.silenceTime, 23);
        String preItnResult = this.preItnResult;
        if (preItnResult != null) {
            jceOutputStream.write(preItnResult, 24);
        }
        ArrayList<com.tencent.pelvelix.aiproxy.IVA.RecoTextInfo> recoTextInfos = this.recoTextInfos;
        if (recoTextInfos != null) {
            jceOutputStream.write(recoTextInfos, 25);
        }
        jceOutputStream.write(this.semanticDomain, 26);
        ArrayList<SemanticEntity> entities = this.entities;
        if (entities != null) {
            jceOutputStream.write(entities, 27);
        }
        ArrayList<String> wordAlignments = this.wordAlignments;
        if (wordAlignments != null) {
            jceOutputStream.write(wordAlignments, 28);
        }
        jceOutputStream.write(this.resultSeq, 29);
        jceOutputStream.write(this.particalDecodedTime, 30);
        Map<String, String> extraInfos = this.extraInfos;
        if (extraInfos != null) {
            jceOutputStream.write(extraInfos, 31);
        }
        ChatBot chatBot = this.botType;
        if (chatBot != null) {
            // The semantic and scene block starts at tag 50 and runs through 55 in the order the
            // fields are declared.
            jceOutputStream.write(chatBot, 50);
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
        SemanticRequestExtraInfo semanticRequestExtraInfo = this.semanticExtraInfo;
        if (semanticRequestExtraInfo != null) {
            jceOutputStream.write(semanticRequestExtraInfo, 54);
        }
        CurrentSceneRequest currentSceneRequest = this.currentSceneReq;
        if (currentSceneRequest != null) {
            jceOutputStream.write(currentSceneRequest, 55);
        }
    }

    /**
     * Reading tag 0 with the required flag set makes a stream without a header fail to decode;
     * every other tag is optional.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.header = (SmartHeader) jceInputStream.read(cache_header, 0, true);
        this.accountInfo = (AIAccountInfo) jceInputStream.read(cache_accountInfo, 1, false);
        // The raw casts rely on the decoder building a list whose element type matches the single
        // sample element in the cache prototype.
        this.results = (ArrayList) jceInputStream.read(cache_results, 20, false);
        // The current field value is passed as the fallback, so a missing tag keeps whatever the
        // instance already held. On a fresh instance, a stream without tag 21 leaves finalResult
        // true and one without tag 26 leaves semanticDomain 0.
        this.finalResult = jceInputStream.read(this.finalResult, 21, false);
        this.confidence = jceInputStream.read(this.confidence, 22, false);
        this.silenceTime = jceInputStream.read(this.silenceTime, 23, false);
        // Unlike the primitive reads, this call passes no current value as a fallback.
        this.preItnResult = jceInputStream.readString(24, false);
        this.recoTextInfos = (ArrayList) jceInputStream.read(cache_recoTextInfos, 25, false);
        this.semanticDomain = jceInputStream.read(this.semanticDomain, 26, false);
        this.entities = (ArrayList) jceInputStream.read(cache_entities, 27, false);
        this.wordAlignments = (ArrayList) jceInputStream.read(cache_wordAlignments, 28, false);
        this.resultSeq = jceInputStream.read(this.resultSeq, 29, false);
        this.particalDecodedTime = jceInputStream.read(this.particalDecodedTime, 30, false);
        // The key and value types come from the single empty-string entry in cache_extraInfos.
        this.extraInfos = (Map) jceInputStream.read(cache_extraInfos, 31, false);
        this.botType = (ChatBot) jceInputStream.read(cache_botType, 50, false);
        this.semanticMeta = (AISemanticMeta) jceInputStream.read(cache_semanticMeta, 51, false);
        this.contextVec = (ArrayList) jceInputStream.read(cache_contextVec, 52, false);
        this.vecData = (ArrayList) jceInputStream.read(cache_vecData, 53, false);
        this.semanticExtraInfo = (SemanticRequestExtraInfo) jceInputStream.read(cache_semanticExtraInfo, 54, false);
        this.currentSceneReq = (CurrentSceneRequest) jceInputStream.read(cache_currentSceneReq, 55, false);
    }

    /**
     * Prints every field under its own name in writeTo's order, including null fields, which the
     * encoder would skip.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((JceStruct) this.header, "header");
        jceDisplayer.display((JceStruct) this.accountInfo, "accountInfo");
        jceDisplayer.display(this.results, "results");
        jceDisplayer.display(this.finalResult, "finalResult");
        jceDisplayer.display(this.confidence, "confidence");
        jceDisplayer.display(this.silenceTime, "silenceTime");
        jceDisplayer.display(this.preItnResult, "preItnResult");
        jceDisplayer.display(this.recoTextInfos, "recoTextInfos");
        jceDisplayer.display(this.semanticDomain, "semanticDomain");
        jceDisplayer.display(this.entities, "entities");
        jceDisplayer.display(this.wordAlignments, "wordAlignments");
        jceDisplayer.display(this.resultSeq, "resultSeq");
        jceDisplayer.display(this.particalDecodedTime, "particalDecodedTime");
        jceDisplayer.display(this.extraInfos, "extraInfos");
        jceDisplayer.display((JceStruct) this.botType, "botType");
        jceDisplayer.display((JceStruct) this.semanticMeta, "semanticMeta");
        jceDisplayer.display(this.contextVec, "contextVec");
        jceDisplayer.display(this.vecData, "vecData");
        jceDisplayer.display((JceStruct) this.semanticExtraInfo, "semanticExtraInfo");
        jceDisplayer.display((JceStruct) this.currentSceneReq, "currentSceneReq");
    }

    /**
     * Writes the fields on one line in declaration order; the final false leaves no separator
     * after currentSceneReq.
     */
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple((JceStruct) this.header, true);
        jceDisplayer.displaySimple((JceStruct) this.accountInfo, true);
        jceDisplayer.displaySimple(this.results, true);
        jceDisplayer.displaySimple(this.finalResult, true);
        jceDisplayer.displaySimple(this.confidence, true);
        jceDisplayer.displaySimple(this.silenceTime, true);
        jceDisplayer.displaySimple(this.preItnResult, true);
        jceDisplayer.displaySimple(this.recoTextInfos, true);
        jceDisplayer.displaySimple(this.semanticDomain, true);
        jceDisplayer.displaySimple(this.entities, true);
        jceDisplayer.displaySimple(this.wordAlignments, true);
        jceDisplayer.displaySimple(this.resultSeq, true);
        jceDisplayer.displaySimple(this.particalDecodedTime, true);
        jceDisplayer.displaySimple(this.extraInfos, true);
        jceDisplayer.displaySimple((JceStruct) this.botType, true);
        jceDisplayer.displaySimple((JceStruct) this.semanticMeta, true);
        jceDisplayer.displaySimple(this.contextVec, true);
        jceDisplayer.displaySimple(this.vecData, true);
        jceDisplayer.displaySimple((JceStruct) this.semanticExtraInfo, true);
        jceDisplayer.displaySimple((JceStruct) this.currentSceneReq, false);
    }

    /**
     * Casts without a type check, so a foreign type throws ClassCastException. The double fields
     * are compared through JceUtil, not with ==.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        DuplexNlpReq duplexNlpReq = (DuplexNlpReq) obj;
        // Stops at the first field that differs, checking header first, so a header mismatch skips
        // the remaining nineteen comparisons.
        return JceUtil.equals(this.header, duplexNlpReq.header) && JceUtil.equals(this.accountInfo, duplexNlpReq.accountInfo) && JceUtil.equals(this.results, duplexNlpReq.results) && JceUtil.equals(this.finalResult, duplexNlpReq.finalResult) && JceUtil.equals(this.confidence, duplexNlpReq.confidence) && JceUtil.equals(this.silenceTime, duplexNlpReq.silenceTime) && JceUtil.equals(this.preItnResult, duplexNlpReq.preItnResult) && JceUtil.equals(this.recoTextInfos, duplexNlpReq.recoTextInfos) && JceUtil.equals(this.semanticDomain, duplexNlpReq.semanticDomain) && JceUtil.equals(this.entities, duplexNlpReq.entities) && JceUtil.equals(this.wordAlignments, duplexNlpReq.wordAlignments) && JceUtil.equals(this.resultSeq, duplexNlpReq.resultSeq) && JceUtil.equals(this.particalDecodedTime, duplexNlpReq.particalDecodedTime) && JceUtil.equals(this.extraInfos, duplexNlpReq.extraInfos) && JceUtil.equals(this.botType, duplexNlpReq.botType) && JceUtil.equals(this.semanticMeta, duplexNlpReq.semanticMeta) && JceUtil.equals(this.contextVec, duplexNlpReq.contextVec) && JceUtil.equals(this.vecData, duplexNlpReq.vecData) && JceUtil.equals(this.semanticExtraInfo, duplexNlpReq.semanticExtraInfo) && JceUtil.equals(this.currentSceneReq, duplexNlpReq.currentSceneReq);
    }

    /**
     * Every instance hashes to 0, and each call prints the stack trace of the exception it throws
     * and catches itself.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone copies fields shallowly, so the clone shares its lists, map and nested structs
     * with the original; mutating one list changes both. Null is returned only if cloning is
     * refused.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Gives the short module-qualified name, while fullClassName gives the Java package path.
     */
    public String className() {
        return "SmartService.DuplexNlpReq";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.DuplexNlpReq";
    }

    public AIAccountInfo getAccountInfo() {
        return this.accountInfo;
    }

    public ChatBot getBotType() {
        return this.botType;
    }

    public double getConfidence() {
        return this.confidence;
    }

    public ArrayList<Context> getContextVec() {
        return this.contextVec;
    }

    public CurrentSceneRequest getCurrentSceneReq() {
        return this.currentSceneReq;
    }

    public ArrayList<SemanticEntity> getEntities() {
        return this.entities;
    }

    public Map<String, String> getExtraInfos() {
        return this.extraInfos;
    }

    /**
     * Uses the get prefix rather than is for this boolean, so it lines up with the other getters.
     */
    public boolean getFinalResult() {
        return this.finalResult;
    }

    public SmartHeader getHeader() {
        return this.header;
    }

    public double getParticalDecodedTime() {
        return this.particalDecodedTime;
    }

    public String getPreItnResult() {
        return this.preItnResult;
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up in the next writeTo.
     */
    public ArrayList<com.tencent.pelvelix.aiproxy.IVA.RecoTextInfo> getRecoTextInfos() {
        return this.recoTextInfos;
    }

    public int getResultSeq() {
        return this.resultSeq;
    }

    public ArrayList<String> getResults() {
        return this.results;
    }

    public int getSemanticDomain() {
        return this.semanticDomain;
    }

    public SemanticRequestExtraInfo getSemanticExtraInfo() {
        return this.semanticExtraInfo;
    }

    public AISemanticMeta getSemanticMeta() {
        return this.semanticMeta;
    }

    public double getSilenceTime() {
        return this.silenceTime;
    }

    public ArrayList<AISDKContent> getVecData() {
        return this.vecData;
    }

    public ArrayList<String> getWordAlignments() {
        return this.wordAlignments;
    }

    /**
     * Like every setter here, it stores the reference as given without a copy or null check.
     */
    public void setAccountInfo(AIAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setBotType(ChatBot chatBot) {
        this.botType = chatBot;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setContextVec(ArrayList<Context> contextVec) {
        this.contextVec = contextVec;
    }

    public void setCurrentSceneReq(CurrentSceneRequest currentSceneRequest) {
        this.currentSceneReq = currentSceneRequest;
    }

    public void setEntities(ArrayList<SemanticEntity> entities) {
        this.entities = entities;
    }

    public void setExtraInfos(Map<String, String> extraInfos) {
        this.extraInfos = extraInfos;
    }

    public void setFinalResult(boolean finalResult) {
        this.finalResult = finalResult;
    }

    /**
     * Setting null here makes the next writeTo fail, because tag 0 is written without a guard.
     */
    public void setHeader(SmartHeader smartHeader) {
        this.header = smartHeader;
    }

    public void setParticalDecodedTime(double particalDecodedTime) {
        this.particalDecodedTime = particalDecodedTime;
    }

    /**
     * A null value makes writeTo omit tag 24, while an empty string is still written.
     */
    public void setPreItnResult(String preItnResult) {
        this.preItnResult = preItnResult;
    }

    public void setRecoTextInfos(ArrayList<com.tencent.pelvelix.aiproxy.IVA.RecoTextInfo> recoTextInfos) {
        this.recoTextInfos = recoTextInfos;
    }

    public void setResultSeq(int resultSeq) {
        this.resultSeq = resultSeq;
    }

    /**
     * The list is encoded at tag 20 as a list of strings; an empty list is still written, and only
     * null is skipped.
     */
    public void setResults(ArrayList<String> results) {
        this.results = results;
    }

    public void setSemanticDomain(int semanticDomain) {
        this.semanticDomain = semanticDomain;
    }

    public void setSemanticExtraInfo(SemanticRequestExtraInfo semanticRequestExtraInfo) {
        this.semanticExtraInfo = semanticRequestExtraInfo;
    }

    public void setSemanticMeta(AISemanticMeta semanticMeta) {
        this.semanticMeta = semanticMeta;
    }

    public void setSilenceTime(double silenceTime) {
        this.silenceTime = silenceTime;
    }

    public void setVecData(ArrayList<AISDKContent> vecData) {
        this.vecData = vecData;
    }

    public void setWordAlignments(ArrayList<String> wordAlignments) {
        this.wordAlignments = wordAlignments;
    }
}
