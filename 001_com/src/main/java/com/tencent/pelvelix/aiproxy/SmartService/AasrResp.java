/*
 * Holds one response record whose fields include text lists, scores, timings, a JSON string,
 * response items, nested semantic and common response structs, cost-time entries and an error
 * status, and converts it to and from the JCE tagged binary format. writeTo encodes the 25 fields
 * under fixed numeric tags grouped as 0–2, 20–30, 50–57 and 80–82, and readFrom decodes the same
 * tags in the same order, so any added or renamed field needs matching edits in both. The static
 * cache_ objects are shared read templates that tell the input stream which struct, list or map
 * type to build. display and displaySimple render the record as text, and equals compares it field
 * by field.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AasrResp extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and created once at class load; readFrom only passes them to the
     * input stream as type templates, and no method here reassigns them afterwards.
     */
    static CommonRspData cache_commRspData = new CommonRspData();
    static ErrCodeStatus cache_sRet = new ErrCodeStatus();
    static SemanticResponse cache_semanticRspData = new SemanticResponse();
    static SmartResult cache_result = new SmartResult();
    static ArrayList<AIResponseDataItem> cache_vectResponseData = new ArrayList();
    static ArrayList<CostTimeInfo> cache_vecCostTime = new ArrayList();
    /**
     * These three have no initializer because the static block below builds them together with
     * their sample entries.
     */
    static Map<String, String> cache_nomadicContext;
    static ArrayList<String> cache_asrResult;
    static ArrayList<String> cache_wordAlignments;
    /**
     * The public fields are listed alphabetically, but their wire identity is the tag number used
     * in writeTo and readFrom, not their declaration order.
     */
    public int asrCode;
    public double asrConfidence;
    public boolean asrFinalResult;
    public String asrModelName;
    public ArrayList<String> asrResult;
    public int asrResultSeq;
    public double asrSilenceTime;
    public String asrVersionInfo;
    public CommonRspData commRspData;
    public int dataType;
    public String jsonResponseData;
    public Map<String, String> nomadicContext;
    public double particalDecodedTime;
    public String reqMode;
    public SmartResult result;
    public ErrCodeStatus sRet;
    public SemanticResponse semanticRspData;
    public String sessionId;
    public String strJsonToSemantic;
    public String strSpeakTipsText;
    public String strTipsText;
    public boolean tailForAsr;
    public ArrayList<CostTimeInfo> vecCostTime;
    public ArrayList<AIResponseDataItem> vectResponseData;
    public ArrayList<String> wordAlignments;

    // Sample elements that tell the input stream which element types to read.
    static {
        cache_nomadicContext = new HashMap();
        cache_nomadicContext.put("", "");
        cache_asrResult = new ArrayList();
        cache_asrResult.add("");
        cache_wordAlignments = new ArrayList();
        cache_wordAlignments.add("");
        cache_vectResponseData.add(new AIResponseDataItem());
        cache_vecCostTime.add(new CostTimeInfo());
    }

    /**
     * Strings default to empty, numbers and tailForAsr to zero or false, and nested structs, lists
     * and the map to null; asrFinalResult is the one field that starts true.
     */
    public AasrResp() {
        this.result = null;
        this.sessionId = "";
        this.nomadicContext = null;
        this.asrCode = 0;
        this.asrResult = null;
        this.asrResultSeq = 0;
        this.asrFinalResult = true;
        this.asrConfidence = 0.0d;
        this.asrSilenceTime = 0.0d;
        this.asrModelName = "";
        this.asrVersionInfo = "";
        this.tailForAsr = false;
        this.particalDecodedTime = 0.0d;
        this.wordAlignments = null;
        this.strTipsText = "";
        this.strSpeakTipsText = "";
        this.jsonResponseData = "";
        this.vectResponseData = null;
        this.dataType = 0;
        this.semanticRspData = null;
        this.commRspData = null;
        this.strJsonToSemantic = "";
        this.vecCostTime = null;
        this.sRet = null;
        this.reqMode = "";
    }

    /**
     * Takes its arguments in tag order and stores each reference as given, with no copying or null
     * checks, so a caller's later changes to a passed list or map show up here.
     */
    public AasrResp(SmartResult result, String sessionId, Map<String, String> nomadicContext, int asrCode, ArrayList<String> asrResult, int asrResultSeq, boolean asrFinalResult, double asrConfidence, double asrSilenceTime, String asrModelName, String asrVersionInfo, boolean tailForAsr, double particalDecodedTime, ArrayList<String> wordAlignments, String strTipsText, String strSpeakTipsText, String jsonResponseData, ArrayList<AIResponseDataItem> vectResponseData, int dataType, SemanticResponse semanticRspData, CommonRspData commRspData, String strJsonToSemantic, ArrayList<CostTimeInfo> vecCostTime, ErrCodeStatus sRet, String reqMode) {
        this.result = result;
        this.sessionId = sessionId;
        this.nomadicContext = nomadicContext;
        this.asrCode = asrCode;
        this.asrResult = asrResult;
        this.asrResultSeq = asrResultSeq;
        this.asrFinalResult = asrFinalResult;
        this.asrConfidence = asrConfidence;
        this.asrSilenceTime = asrSilenceTime;
        this.asrModelName = asrModelName;
        this.asrVersionInfo = asrVersionInfo;
        this.tailForAsr = tailForAsr;
        this.particalDecodedTime = particalDecodedTime;
        this.wordAlignments = wordAlignments;
        this.strTipsText = strTipsText;
        this.strSpeakTipsText = strSpeakTipsText;
        this.jsonResponseData = jsonResponseData;
        this.vectResponseData = vectResponseData;
        this.dataType = dataType;
        this.semanticRspData = semanticRspData;
        this.commRspData = commRspData;
        this.strJsonToSemantic = strJsonToSemantic;
        this.vecCostTime = vecCostTime;
        this.sRet = sRet;
        this.reqMode = reqMode;
    }

    /**
     * Gives the package-qualified type name, while className returns a shorter form without the
     * leading package prefix.
     */
    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.AasrResp";
    }

    public String className() {
        return "SmartService.AasrResp";
    }

    /**
     * Each setter and getter stores or returns the field's reference directly, so changing a
     * returned list or map changes this record too.
     */
    public void setResult(SmartResult result) {
        this.result = result;
    }

    public SmartResult getResult() {
        return this.result;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setNomadicContext(Map<String, String> nomadicContext) {
        this.nomadicContext = nomadicContext;
    }

    public Map<String, String> getNomadicContext() {
        return this.nomadicContext;
    }

    public void setAsrCode(int asrCode) {
        this.asrCode = asrCode;
    }

    public int getAsrCode() {
        return this.asrCode;
    }

    public void setAsrResult(ArrayList<String> asrResult) {
        this.asrResult = asrResult;
    }

    public ArrayList<String> getAsrResult() {
        return this.asrResult;
    }

    public void setAsrResultSeq(int asrResultSeq) {
        this.asrResultSeq = asrResultSeq;
    }

    public int getAsrResultSeq() {
        return this.asrResultSeq;
    }

    public void setAsrFinalResult(boolean asrFinalResult) {
        this.asrFinalResult = asrFinalResult;
    }

    public boolean getAsrFinalResult() {
        return this.asrFinalResult;
    }

    public void setAsrConfidence(double asrConfidence) {
        this.asrConfidence = asrConfidence;
    }

    public double getAsrConfidence() {
        return this.asrConfidence;
    }

    public void setAsrSilenceTime(double asrSilenceTime) {
        this.asrSilenceTime = asrSilenceTime;
    }

    public double getAsrSilenceTime() {
        return this.asrSilenceTime;
    }

    public void setAsrModelName(String asrModelName) {
        this.asrModelName = asrModelName;
    }

    public String getAsrModelName() {
        return this.asrModelName;
    }

    public void setAsrVersionInfo(String asrVersionInfo) {
        this.asrVersionInfo = asrVersionInfo;
    }

    public String getAsrVersionInfo() {
        return this.asrVersionInfo;
    }

    public void setTailForAsr(boolean tailForAsr) {
        this.tailForAsr = tailForAsr;
    }

    public boolean getTailForAsr() {
        return this.tailForAsr;
    }

    public void setParticalDecodedTime(double particalDecodedTime) {
        this.particalDecodedTime = particalDecodedTime;
    }

    public double getParticalDecodedTime() {
        return this.particalDecodedTime;
    }

    public void setWordAlignments(ArrayList<String> wordAlignments) {
        this.wordAlignments = wordAlignments;
    }

    public ArrayList<String> getWordAlignments() {
        return this.wordAlignments;
    }

    public void setStrTipsText(String strTipsText) {
        this.strTipsText = strTipsText;
    }

    public String getStrTipsText() {
        return this.strTipsText;
    }

    public void setStrSpeakTipsText(String strSpeakTipsText) {
        this.strSpeakTipsText = strSpeakTipsText;
    }

    public String getStrSpeakTipsText() {
        return this.strSpeakTipsText;
    }

    public void setJsonResponseData(String jsonResponseData) {
        this.jsonResponseData = jsonResponseData;
    }

    public String getJsonResponseData() {
        return this.jsonResponseData;
    }

    public void setVectResponseData(ArrayList<AIResponseDataItem> vectResponseData) {
        this.vectResponseData = vectResponseData;
    }

    public ArrayList<AIResponseDataItem> getVectResponseData() {
        return this.vectResponseData;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return this.dataType;
    }

    public void setSemanticRspData(SemanticResponse semanticRspData) {
        this.semanticRspData = semanticRspData;
    }

    public SemanticResponse getSemanticRspData() {
        return this.semanticRspData;
    }

    public void setCommRspData(CommonRspData commRspData) {
        this.commRspData = commRspData;
    }

    public CommonRspData getCommRspData() {
        return this.commRspData;
    }

    public void setStrJsonToSemantic(String strJsonToSemantic) {
        this.strJsonToSemantic = strJsonToSemantic;
    }

    public String getStrJsonToSemantic() {
        return this.strJsonToSemantic;
    }

    public void setVecCostTime(ArrayList<CostTimeInfo> vecCostTime) {
        this.vecCostTime = vecCostTime;
    }

    public ArrayList<CostTimeInfo> getVecCostTime() {
        return this.vecCostTime;
    }

    public void setSRet(ErrCodeStatus sRet) {
        this.sRet = sRet;
    }

    public ErrCodeStatus getSRet() {
        return this.sRet;
    }

    public void setReqMode(String reqMode) {
        this.reqMode = reqMode;
    }

    public String getReqMode() {
        return this.reqMode;
    }

    /**
     * Writes fields in ascending tag order. All primitives are always written; strings, the map,
     * wordAlignments and most nested objects are skipped when null, so a null sessionId produces
     * no tag 1 at all.
     */
    public void writeTo(JceOutputStream _os) {
        // result, asrResult and vectResponseData are written without a null guard; these are the
        // same three tags (0, 21, 53) that readFrom marks as required.
        _os.write(this.result, 0);
        if (this.sessionId != null) {
            _os.write(this.sessionId, 1);
        }
        if (this.nomadicContext != null) {
            _os.write(this.nomadicContext, 2);
        }
        // The tag numbers jump from 2 to 20 here, and later to 50 and 80; a new field must take an
        // unused number and use it in both writeTo and readFrom.
        _os.write(this.asrCode, 20);
        _os.write(this.asrResult, 21);
        _os.write(this.asrResultSeq, 22);
        _os.write(this.asrFinalResult, 23);
        _os.write(this.asrConfidence, 24);
        _os.write(this.asrSilenceTime, 25);
        if (this.asrModelName != null) {
            _os.write(this.asrModelName, 26);
        }
        if (this.asrVersionInfo != null) {
            _os.write(this.asrVersionInfo, 27);
        }
        _os.write(this.tailForAsr, 28);
        _os.write(this.particalDecodedTime, 29);
        if (this.wordAlignments != null) {
            _os.write(this.wordAlignments, 30);
        }
        if (this.strTipsText != null) {
            _os.write(this.strTipsText, 50);
        }
        if (this.strSpeakTipsText != null) {
            _os.write(this.strSpeakTipsText, 51);
        }
        if (this.jsonResponseData != null) {
            _os.write(this.jsonResponseData, 52);
        }
        _os.write(this.vectResponseData, 53);
        _os.write(this.dataType, 54);
        if (this.semanticRspData != null) {
            _os.write(this.semanticRspData, 55);
        }
        if (this.commRspData != null) {
            _os.write(this.commRspData, 56);
        }
        if (this.strJsonToSemantic != null) {
            _os.write(this.strJsonToSemantic, 57);
        }
        if (this.vecCostTime != null) {
            _os.write(this.vecCostTime, 80);
        }
        if (this.sRet != null) {
            _os.write(this.sRet, 81);
        }
        if (this.reqMode != null) {
            _os.write(this.reqMode, 82);
        }
    }

    /**
     * Reads the same tags in the same order writeTo uses; the last argument is true only for tags
     * 0, 21 and 53. For primitives the current field value is passed as the fallback, so a stream
     * without tag 23 leaves asrFinalResult at the true set by the no-argument constructor.
     */
    public void readFrom(JceInputStream _is) {
        // cache_result tells the reader to decode a SmartResult, and the cast restores the static
        // type of the returned object.
        this.result = (SmartResult) _is.read(cache_result, 0, true);
        // String fields are replaced by whatever readString returns; the constructor's
        // empty-string default is not passed in the way the primitives' values are.
        this.sessionId = _is.readString(1, false);
        // The raw Map and ArrayList casts rely on the templates' sample entries, which fix the
        // element types as String keys and values, String items, AIResponseDataItem or
        // CostTimeInfo.
        this.nomadicContext = (Map) _is.read(cache_nomadicContext, 2, false);
        this.asrCode = _is.read(this.asrCode, 20, false);
        this.asrResult = (ArrayList) _is.read(cache_asrResult, 21, true);
        this.asrResultSeq = _is.read(this.asrResultSeq, 22, false);
        this.asrFinalResult = _is.read(this.asrFinalResult, 23, false);
        this.asrConfidence = _is.read(this.asrConfidence, 24, false);
        this.asrSilenceTime = _is.read(this.asrSilenceTime, 25, false);
        this.asrModelName = _is.readString(26, false);
        this.asrVersionInfo = _is.readString(27, false);
        this.tailForAsr = _is.read(this.tailForAsr, 28, false);
        this.particalDecodedTime = _is.read(this.particalDecodedTime, 29, false);
        this.wordAlignments = (ArrayList) _is.read(cache_wordAlignments, 30, false);
        this.strTipsText = _is.readString(50, false);
        this.strSpeakTipsText = _is.readString(51, false);
        this.jsonResponseData = _is.readString(52, false);
        // A second required tag in the 50 group; decoding uses the single AIResponseDataItem
        // sample as its item template.
        this.vectResponseData = (ArrayList) _is.read(cache_vectResponseData, 53, true);
        this.dataType = _is.read(this.dataType, 54, false);
        this.semanticRspData = (SemanticResponse) _is.read(cache_semanticRspData, 55, false);
        this.commRspData = (CommonRspData) _is.read(cache_commRspData, 56, false);
        this.strJsonToSemantic = _is.readString(57, false);
        this.vecCostTime = (ArrayList) _is.read(cache_vecCostTime, 80, false);
        this.sRet = (ErrCodeStatus) _is.read(cache_sRet, 81, false);
        this.reqMode = _is.readString(82, false);
    }

    /**
     * Appends one labelled entry per field, in tag order, at the indentation given by _level; null
     * fields are passed through to JceDisplayer unchanged.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.result, "result");
        _ds.display(this.sessionId, "sessionId");
        _ds.display(this.nomadicContext, "nomadicContext");
        _ds.display(this.asrCode, "asrCode");
        _ds.display(this.asrResult, "asrResult");
        _ds.display(this.asrResultSeq, "asrResultSeq");
        _ds.display(this.asrFinalResult, "asrFinalResult");
        _ds.display(this.asrConfidence, "asrConfidence");
        _ds.display(this.asrSilenceTime, "asrSilenceTime");
        _ds.display(this.asrModelName, "asrModelName");
        _ds.display(this.asrVersionInfo, "asrVersionInfo");
        _ds.display(this.tailForAsr, "tailForAsr");
        _ds.display(this.particalDecodedTime, "particalDecodedTime");
        _ds.display(this.wordAlignments, "wordAlignments");
        _ds.display(this.strTipsText, "strTipsText");
        _ds.display(this.strSpeakTipsText, "strSpeakTipsText");
        _ds.display(this.jsonResponseData, "jsonResponseData");
        _ds.display(this.vectResponseData, "vectResponseData");
        _ds.display(this.dataType, "dataType");
        _ds.display(this.semanticRspData, "semanticRspData");
        _ds.display(this.commRspData, "commRspData");
        _ds.display(this.strJsonToSemantic, "strJsonToSemantic");
        _ds.display(this.vecCostTime, "vecCostTime");
        _ds.display(this.sRet, "sRet");
        _ds.display(this.reqMode, "reqMode");
    }

    /**
     * Same field order as display but without labels; every call passes true except the last, so
     * reqMode is the value marked as final.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.result, true);
        _ds.displaySimple(this.sessionId, true);
        _ds.displaySimple(this.nomadicContext, true);
        _ds.displaySimple(this.asrCode, true);
        _ds.displaySimple(this.asrResult, true);
        _ds.displaySimple(this.asrResultSeq, true);
        _ds.displaySimple(this.asrFinalResult, true);
        _ds.displaySimple(this.asrConfidence, true);
        _ds.displaySimple(this.asrSilenceTime, true);
        _ds.displaySimple(this.asrModelName, true);
        _ds.displaySimple(this.asrVersionInfo, true);
        _ds.displaySimple(this.tailForAsr, true);
        _ds.displaySimple(this.particalDecodedTime, true);
        _ds.displaySimple(this.wordAlignments, true);
        _ds.displaySimple(this.strTipsText, true);
        _ds.displaySimple(this.strSpeakTipsText, true);
        _ds.displaySimple(this.jsonResponseData, true);
        _ds.displaySimple(this.vectResponseData, true);
        _ds.displaySimple(this.dataType, true);
        _ds.displaySimple(this.semanticRspData, true);
        _ds.displaySimple(this.commRspData, true);
        _ds.displaySimple(this.strJsonToSemantic, true);
        _ds.displaySimple(this.vecCostTime, true);
        _ds.displaySimple(this.sRet, true);
        _ds.displaySimple(this.reqMode, false);
    }

    /**
     * Returns false for null, otherwise casts and compares all 25 fields pairwise with
     * JceUtil.equals, stopping at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        AasrResp other = (AasrResp) o;
        if (JceUtil.equals(this.result, other.result) && JceUtil.equals(this.sessionId, other.sessionId) && JceUtil.equals(this.nomadicContext, other.nomadicContext) && JceUtil.equals(this.asrCode, other.asrCode) && JceUtil.equals(this.asrResult, other.asrResult) && JceUtil.equals(this.asrResultSeq, other.asrResultSeq) && JceUtil.equals(this.asrFinalResult, other.asrFinalResult) && JceUtil.equals(this.asrConfidence, other.asrConfidence) && JceUtil.equals(this.asrSilenceTime, other.asrSilenceTime) && JceUtil.equals(this.asrModelName, other.asrModelName) && JceUtil.equals(this.asrVersionInfo, other.asrVersionInfo) && JceUtil.equals(this.tailForAsr, other.tailForAsr) && JceUtil.equals(this.particalDecodedTime, other.particalDecodedTime) && JceUtil.equals(this.wordAlignments, other.wordAlignments) && JceUtil.equals(this.strTipsText, other.strTipsText) && JceUtil.equals(this.strSpeakTipsText, other.strSpeakTipsText) && JceUtil.equals(this.jsonResponseData, other.jsonResponseData) && JceUtil.equals(this.vectResponseData, other.vectResponseData) && JceUtil.equals(this.dataType, other.dataType) && JceUtil.equals(this.semanticRspData, other.semanticRspData) && JceUtil.equals(this.commRspData, other.commRspData) && JceUtil.equals(this.strJsonToSemantic, other.strJsonToSemantic) && JceUtil.equals(this.vecCostTime, other.vecCostTime) && JceUtil.equals(this.sRet, other.sRet) && JceUtil.equals(this.reqMode, other.reqMode)) {
            return true;
        }
        return false;
    }

    /**
     * Every call creates and catches an exception, prints its stack trace and returns 0, so all
     * instances hash to the same value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone makes a shallow copy: the lists, the map and the nested structs are shared
     * between the copy and the original, and only primitives and string references are copied.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
