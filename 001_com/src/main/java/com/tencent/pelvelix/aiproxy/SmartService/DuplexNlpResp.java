/*
 * Holds the fields of one response message and converts it to and from the Jce tagged binary
 * format. writeTo emits each field under a fixed tag, and readFrom reads the same tags back,
 * decoding nested structs into static prototype instances set up when the class loads. Tag 0
 * carries result and tags 50 through 59 carry the rest, so both methods must keep the same tag
 * numbers for each field. display and displaySimple render the same eleven fields in that tag
 * order, and equals compares all of them through JceUtil.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticResponse;

import java.util.ArrayList;

public final class DuplexNlpResp extends JceStruct implements Cloneable {
    static ErrCodeStatus cache_sRet;
    static CommonRspData cache_commRspData;
    static SemanticResponse cache_semanticRspData;
    /**
     * Gets one placeholder element in the static block so that the list prototype passed to
     * readFrom has an entry type for decoding tag 53.
     */
    static ArrayList<AIResponseDataItem> cache_vectResponseData = new ArrayList<>();
    static SmartResult cache_result = new SmartResult();
    public SmartResult result;
    public String strTipsText;
    public String strSpeakTipsText;
    public String jsonResponseData;
    public ArrayList<AIResponseDataItem> vectResponseData;
    public int dataType;
    public SemanticResponse semanticRspData;
    public CommonRspData commRspData;
    public String strJsonToSemantic;
    public String strSpeakText;
    public ErrCodeStatus sRet;
    /**
     * Strings start empty and structs start null, so writeTo emits the empty string tags but
     * leaves out tags 55, 56 and 59 until they are set; result and the list also start null.
     */
    public DuplexNlpResp() {
        this.result = null;
        this.strTipsText = "";
        this.strSpeakTipsText = "";
        this.jsonResponseData = "";
        this.vectResponseData = null;
        this.dataType = 0;
        this.semanticRspData = null;
        this.commRspData = null;
        this.strJsonToSemantic = "";
        this.strSpeakText = "";
        this.sRet = null;
    }
    public String className() {
        return "SmartService.DuplexNlpResp";
    }
    @Override
    public Object clone() {
        // Object.clone makes a shallow copy, so the nested structs, the response list and the
        // strings are shared with the original rather than duplicated.
        try {
            return (DuplexNlpResp) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
    @Override
    public void display(StringBuilder sb, int i) {
        // Prints each field with its name label at level i, in the same order as the tags written
        // by writeTo.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.result, "result");
        jceDisplayer.display(this.strTipsText, "strTipsText");
        jceDisplayer.display(this.strSpeakTipsText, "strSpeakTipsText");
        jceDisplayer.display(this.jsonResponseData, "jsonResponseData");
        jceDisplayer.display(this.vectResponseData, "vectResponseData");
        jceDisplayer.display(this.dataType, "dataType");
        jceDisplayer.display(this.semanticRspData, "semanticRspData");
        jceDisplayer.display(this.commRspData, "commRspData");
        jceDisplayer.display(this.strJsonToSemantic, "strJsonToSemantic");
        jceDisplayer.display(this.strSpeakText, "strSpeakText");
        jceDisplayer.display(this.sRet, "sRet");
    }
    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.result, true);
        jceDisplayer.displaySimple(this.strTipsText, true);
        jceDisplayer.displaySimple(this.strSpeakTipsText, true);
        jceDisplayer.displaySimple(this.jsonResponseData, true);
        jceDisplayer.displaySimple(this.vectResponseData, true);
        jceDisplayer.displaySimple(this.dataType, true);
        jceDisplayer.displaySimple(this.semanticRspData, true);
        jceDisplayer.displaySimple(this.commRspData, true);
        jceDisplayer.displaySimple(this.strJsonToSemantic, true);
        jceDisplayer.displaySimple(this.strSpeakText, true);
        // The false on this last field stops a separator from being appended after it, while every
        // earlier field passes true.
        jceDisplayer.displaySimple(this.sRet, false);
    }
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        DuplexNlpResp duplexNlpResp = (DuplexNlpResp) obj;
        // All eleven fields must match under JceUtil.equals; the first difference returns false.
        if (!JceUtil.equals(this.result, duplexNlpResp.result) || !JceUtil.equals(this.strTipsText, duplexNlpResp.strTipsText) || !JceUtil.equals(this.strSpeakTipsText, duplexNlpResp.strSpeakTipsText) || !JceUtil.equals(this.jsonResponseData, duplexNlpResp.jsonResponseData) || !JceUtil.equals(this.vectResponseData, duplexNlpResp.vectResponseData) || !JceUtil.equals(this.dataType, duplexNlpResp.dataType) || !JceUtil.equals(this.semanticRspData, duplexNlpResp.semanticRspData) || !JceUtil.equals(this.commRspData, duplexNlpResp.commRspData) || !JceUtil.equals(this.strJsonToSemantic, duplexNlpResp.strJsonToSemantic) || !JceUtil.equals(this.strSpeakText, duplexNlpResp.strSpeakText) || !JceUtil.equals(this.sRet, duplexNlpResp.sRet)) {
            return false;
        }
        return true;
    }
    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.DuplexNlpResp";
    }
    public CommonRspData getCommRspData() {
        return this.commRspData;
    }
    public int getDataType() {
        return this.dataType;
    }
    public String getJsonResponseData() {
        return this.jsonResponseData;
    }
    public SmartResult getResult() {
        return this.result;
    }
    public ErrCodeStatus getSRet() {
        return this.sRet;
    }
    public SemanticResponse getSemanticRspData() {
        return this.semanticRspData;
    }
    public String getStrJsonToSemantic() {
        return this.strJsonToSemantic;
    }
    public String getStrSpeakText() {
        return this.strSpeakText;
    }
    public String getStrSpeakTipsText() {
        return this.strSpeakTipsText;
    }
    public String getStrTipsText() {
        return this.strTipsText;
    }
    public ArrayList<AIResponseDataItem> getVectResponseData() {
        return this.vectResponseData;
    }
    @Override
    public int hashCode() {
        // No key fields are defined, so hashing only reports the problem and yields 0
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    // Prototype instances that readFrom decodes nested values into
    static {
        // This single placeholder entry is what gives the list prototype for tag 53 its element
        // type.
        cache_vectResponseData.add(new AIResponseDataItem());
        cache_semanticRspData = new SemanticResponse();
        cache_commRspData = new CommonRspData();
        cache_sRet = new ErrCodeStatus();
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 53 are read with the required flag set, so the stream must contain result and
        // the response list; every other tag is read as optional.
        this.result = (SmartResult) jceInputStream.read(cache_result, 0, true);
        this.strTipsText = jceInputStream.readString(50, false);
        this.strSpeakTipsText = jceInputStream.readString(51, false);
        this.jsonResponseData = jceInputStream.readString(52, false);
        this.vectResponseData = (ArrayList) jceInputStream.read(cache_vectResponseData, 53, true);
        // The current dataType is passed as the default, so when tag 54 is absent the field keeps
        // its prior value, which is 0 on a fresh instance.
        this.dataType = jceInputStream.read(this.dataType, 54, false);
        this.semanticRspData = (SemanticResponse) jceInputStream.read(cache_semanticRspData, 55, false);
        this.commRspData = (CommonRspData) jceInputStream.read(cache_commRspData, 56, false);
        this.strJsonToSemantic = jceInputStream.readString(57, false);
        this.strSpeakText = jceInputStream.readString(58, false);
        this.sRet = (ErrCodeStatus) jceInputStream.read(cache_sRet, 59, false);
    }
    public void setCommRspData(CommonRspData commRspData) {
        this.commRspData = commRspData;
    }
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
    public void setJsonResponseData(String jsonResponseData) {
        this.jsonResponseData = jsonResponseData;
    }
    public void setResult(SmartResult result) {
        this.result = result;
    }
    public void setSRet(ErrCodeStatus sRet) {
        this.sRet = sRet;
    }
    public void setSemanticRspData(SemanticResponse semanticRspData) {
        this.semanticRspData = semanticRspData;
    }
    public void setStrJsonToSemantic(String strJsonToSemantic) {
        this.strJsonToSemantic = strJsonToSemantic;
    }
    public void setStrSpeakText(String strSpeakText) {
        this.strSpeakText = strSpeakText;
    }
    public void setStrSpeakTipsText(String strSpeakTipsText) {
        this.strSpeakTipsText = strSpeakTipsText;
    }
    public void setStrTipsText(String strTipsText) {
        this.strTipsText = strTipsText;
    }
    public void setVectResponseData(ArrayList<AIResponseDataItem> vectResponseData) {
        this.vectResponseData = vectResponseData;
    }
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // result and vectResponseData are written with no null check, in line with readFrom
        // treating tags 0 and 53 as required.
        jceOutputStream.write(this.result, 0);
        String strTipsText = this.strTipsText;
        // A null string is left out of the output entirely, so a reader sees its tag as absent
        // rather than as an empty value.
        if (strTipsText != null) {
            jceOutputStream.write(strTipsText, 50);
        }
        String strSpeakTipsText = this.strSpeakTipsText;
        if (strSpeakTipsText != null) {
            jceOutputStream.write(strSpeakTipsText, 51);
        }
        String jsonResponseData = this.jsonResponseData;
        if (jsonResponseData != null) {
            jceOutputStream.write(jsonResponseData, 52);
        }
        jceOutputStream.write(this.vectResponseData, 53);
        // An int has no null case, so tag 54 is present in every output, even when dataType is 0.
        jceOutputStream.write(this.dataType, 54);
        SemanticResponse semanticResponse = this.semanticRspData;
        if (semanticResponse != null) {
            jceOutputStream.write(semanticResponse, 55);
        }
        CommonRspData commonRspData = this.commRspData;
        if (commonRspData != null) {
            jceOutputStream.write(commonRspData, 56);
        }
        String strJsonToSemantic = this.strJsonToSemantic;
        if (strJsonToSemantic != null) {
            jceOutputStream.write(strJsonToSemantic, 57);
        }
        String strSpeakText = this.strSpeakText;
        if (strSpeakText != null) {
            jceOutputStream.write(strSpeakText, 58);
        }
        ErrCodeStatus errCodeStatus = this.sRet;
        if (errCodeStatus != null) {
            jceOutputStream.write(errCodeStatus, 59);
        }
    }
    /**
     * Stores the arguments as given, with no copying or null checks; nulls passed for optional
     * fields are later skipped by writeTo.
     */
    public DuplexNlpResp(SmartResult smartResult, String strTipsText, String strSpeakTipsText, String jsonResponseData, ArrayList<AIResponseDataItem> vectResponseData, int dataType, SemanticResponse semanticResponse, CommonRspData commonRspData, String strJsonToSemantic, String strSpeakText, ErrCodeStatus errCodeStatus) {
        this.result = smartResult;
        this.strTipsText = strTipsText;
        this.strSpeakTipsText = strSpeakTipsText;
        this.jsonResponseData = jsonResponseData;
        this.vectResponseData = vectResponseData;
        this.dataType = dataType;
        this.semanticRspData = semanticResponse;
        this.commRspData = commonRspData;
        this.strJsonToSemantic = strJsonToSemantic;
        this.strSpeakText = strSpeakText;
        this.sRet = errCodeStatus;
    }
}
