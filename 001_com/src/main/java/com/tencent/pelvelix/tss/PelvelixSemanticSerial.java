/*
 * Carries 25 tagged fields as a JCE struct and moves them to and from a JCE byte stream. writeTo
 * puts each field under a fixed tag and readFrom reads the same tags back, so the two must stay in
 * step. display, displaySimple and equals walk the fields in that same tag order. Three static
 * sample objects are built once at class load and handed to the input stream so it can decode the
 * list and the two nested structs. Int and boolean fields are always written, while String, list
 * and struct fields are written only when non-null.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PelvelixSemanticSerial extends JceStruct implements Cloneable {
    /**
     * Sample list holding one default entry, handed to the stream when reading tag 11 so it can
     * decode the list's element type; being static, it is shared by every instance.
     */
    static ArrayList<PelvelixTmpSemanticResponseSerial> cache_templates;
    /**
     * Sample struct handed to the stream when reading tag 14, so it knows which struct type to
     * decode.
     */
    static PelvelixCommonRspDataImageTextSerial cache_common_card;
    /**
     * Sample struct handed to the stream when reading tag 15, in the same way as the tag 14
     * sample.
     */
    static PelvelixCommonRspDataTravelOptionSerial cache_common_card_trval_option;
    /**
     * Fields are declared grouped by type, but their wire tags follow the order used in readFrom
     * and writeTo, from result_mode at tag 0 to vts_rsp_type at tag 30; declaration order has no
     * effect on encoding.
     */
    public int content_type;
    public int req_extra_flg;
    public int req_id;
    public int result_mode;
    public int rsp_module_id;
    public int select_case;
    public int semantic_order;
    public int txt_seq_id;
    /**
     * Encoded under tag 30, so tags 24 to 29 are not used by this struct.
     */
    public int vts_rsp_type;
    /**
     * This and bVoice2Semantic start as true in the no-argument constructor, unlike the int
     * fields, which start at 0.
     */
    public boolean bCloudResult;
    public boolean bVoice2Semantic;
    public String answer;
    public String data_json;
    public String noscreen_answer;
    public String operation;
    public String semantic;
    public String semantic_json;
    public String service;
    public String sid;
    public String speak_tips;
    public String text;
    public String tips;
    /**
     * Null until set or decoded, and writeTo leaves tag 11 out while it stays null.
     */
    public ArrayList<PelvelixTmpSemanticResponseSerial> templates;
    public PelvelixCommonRspDataImageTextSerial common_card;
    public PelvelixCommonRspDataTravelOptionSerial common_card_trval_option;

    static {
        // The static block runs once, before the first readFrom can use the samples; the single
        // default entry is what gives the stream the element type of the tag 11 list.
        PelvelixSemanticSerial.cache_templates = new ArrayList<PelvelixTmpSemanticResponseSerial>();
        PelvelixSemanticSerial.cache_templates.add(new PelvelixTmpSemanticResponseSerial());
        PelvelixSemanticSerial.cache_common_card = new PelvelixCommonRspDataImageTextSerial();
        PelvelixSemanticSerial.cache_common_card_trval_option = new PelvelixCommonRspDataTravelOptionSerial();
    }

    /**
     * Sets every String to "", every int to 0, both booleans to true and the list and both structs
     * to null. Writing such a fresh instance emits 22 tags: 0 to 10, 12, 13, 16 to 23 and 30,
     * skipping the null tags 11, 14 and 15.
     */
    public PelvelixSemanticSerial() {
        this.result_mode = 0;
        this.service = "";
        this.operation = "";
        this.speak_tips = "";
        this.text = "";
        this.tips = "";
        this.noscreen_answer = "";
        this.answer = "";
        this.content_type = 0;
        this.bCloudResult = true;
        this.bVoice2Semantic = true;
        this.templates = null;
        this.semantic_json = "";
        this.semantic = "";
        this.common_card = null;
        this.common_card_trval_option = null;
        this.data_json = "";
        this.rsp_module_id = 0;
        this.req_id = 0;
        this.req_extra_flg = 0;
        this.select_case = 0;
        this.semantic_order = 0;
        this.txt_seq_id = 0;
        this.sid = "";
        this.vts_rsp_type = 0;
    }

    /**
     * Returns the short name with only the last package segment; fullClassName below returns the
     * complete package path.
     */
    public String className() {
        return "tss.PelvelixSemanticSerial";
    }

    @Override
    public Object clone() {
        // super.clone makes a shallow copy, so the clone and the source share the same templates
        // list and the same two struct objects.
        Object o = null;
        try {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex) {}
        return o;
    }

    @Override
    public void display(StringBuilder sb, int n) {
        // Writes every field with its name label in tag order; n is passed to JceDisplayer as its
        // starting level.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.result_mode, "result_mode");
        jceDisplayer.display(this.service, "service");
        jceDisplayer.display(this.operation, "operation");
        jceDisplayer.display(this.speak_tips, "speak_tips");
        jceDisplayer.display(this.text, "text");
        jceDisplayer.display(this.tips, "tips");
        jceDisplayer.display(this.noscreen_answer, "noscreen_answer");
        jceDisplayer.display(this.answer, "answer");
        jceDisplayer.display(this.content_type, "content_type");
        jceDisplayer.display(this.bCloudResult, "bCloudResult");
        jceDisplayer.display(this.bVoice2Semantic, "bVoice2Semantic");
        jceDisplayer.display(this.templates, "templates");
        jceDisplayer.display(this.semantic_json, "semantic_json");
        jceDisplayer.display(this.semantic, "semantic");
        jceDisplayer.display(this.common_card, "common_card");
        jceDisplayer.display(this.common_card_trval_option, "common_card_trval_option");
        jceDisplayer.display(this.data_json, "data_json");
        jceDisplayer.display(this.rsp_module_id, "rsp_module_id");
        jceDisplayer.display(this.req_id, "req_id");
        jceDisplayer.display(this.req_extra_flg, "req_extra_flg");
        jceDisplayer.display(this.select_case, "select_case");
        jceDisplayer.display(this.semantic_order, "semantic_order");
        jceDisplayer.display(this.txt_seq_id, "txt_seq_id");
        jceDisplayer.display(this.sid, "sid");
        jceDisplayer.display(this.vts_rsp_type, "vts_rsp_type");
    }

    @Override
    public void displaySimple(StringBuilder sb, int n) {
        // Writes the bare values in tag order; each call passes true except the one for the last
        // field, so no separator follows vts_rsp_type.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.displaySimple(this.result_mode, true);
        jceDisplayer.displaySimple(this.service, true);
        jceDisplayer.displaySimple(this.operation, true);
        jceDisplayer.displaySimple(this.speak_tips, true);
        jceDisplayer.displaySimple(this.text, true);
        jceDisplayer.displaySimple(this.tips, true);
        jceDisplayer.displaySimple(this.noscreen_answer, true);
        jceDisplayer.displaySimple(this.answer, true);
        jceDisplayer.displaySimple(this.content_type, true);
        jceDisplayer.displaySimple(this.bCloudResult, true);
        jceDisplayer.displaySimple(this.bVoice2Semantic, true);
        jceDisplayer.displaySimple(this.templates, true);
        jceDisplayer.displaySimple(this.semantic_json, true);
        jceDisplayer.displaySimple(this.semantic, true);
        jceDisplayer.displaySimple(this.common_card, true);
        jceDisplayer.displaySimple(this.common_card_trval_option, true);
        jceDisplayer.displaySimple(this.data_json, true);
        jceDisplayer.displaySimple(this.rsp_module_id, true);
        jceDisplayer.displaySimple(this.req_id, true);
        jceDisplayer.displaySimple(this.req_extra_flg, true);
        jceDisplayer.displaySimple(this.select_case, true);
        jceDisplayer.displaySimple(this.semantic_order, true);
        jceDisplayer.displaySimple(this.txt_seq_id, true);
        jceDisplayer.displaySimple(this.sid, true);
        jceDisplayer.displaySimple(this.vts_rsp_type, false);
    }

    @Override
    public boolean equals(Object o) {
        // A null argument gives false before any field is read.
        if(o == null) {
            return false;
        }
        // Compares all 25 fields in tag order with JceUtil.equals; the && chain stops at the first
        // field that differs.
        PelvelixSemanticSerial pelvelixSemanticSerial = (PelvelixSemanticSerial)o;
        return JceUtil.equals(this.result_mode, pelvelixSemanticSerial.result_mode) && JceUtil.equals(this.service, pelvelixSemanticSerial.service) && JceUtil.equals(this.operation, pelvelixSemanticSerial.operation) && JceUtil.equals(this.speak_tips, pelvelixSemanticSerial.speak_tips) && JceUtil.equals(this.text, pelvelixSemanticSerial.text) && JceUtil.equals(this.tips, pelvelixSemanticSerial.tips) && JceUtil.equals(this.noscreen_answer, pelvelixSemanticSerial.noscreen_answer) && JceUtil.equals(this.answer, pelvelixSemanticSerial.answer) && JceUtil.equals(this.content_type, pelvelixSemanticSerial.content_type) && JceUtil.equals(this.bCloudResult, pelvelixSemanticSerial.bCloudResult) && JceUtil.equals(this.bVoice2Semantic, pelvelixSemanticSerial.bVoice2Semantic) && JceUtil.equals(this.templates, pelvelixSemanticSerial.templates) && JceUtil.equals(this.semantic_json, pelvelixSemanticSerial.semantic_json) && JceUtil.equals(this.semantic, pelvelixSemanticSerial.semantic) && JceUtil.equals(this.common_card, pelvelixSemanticSerial.common_card) && JceUtil.equals(this.common_card_trval_option, pelvelixSemanticSerial.common_card_trval_option) && JceUtil.equals(this.data_json, pelvelixSemanticSerial.data_json) && JceUtil.equals(this.rsp_module_id, pelvelixSemanticSerial.rsp_module_id) && JceUtil.equals(this.req_id, pelvelixSemanticSerial.req_id) && JceUtil.equals(this.req_extra_flg, pelvelixSemanticSerial.req_extra_flg) && JceUtil.equals(this.select_case, pelvelixSemanticSerial.select_case) && JceUtil.equals(this.semantic_order, pelvelixSemanticSerial.semantic_order) && JceUtil.equals(this.txt_seq_id, pelvelixSemanticSerial.txt_seq_id) && JceUtil.equals(this.sid, pelvelixSemanticSerial.sid) && JceUtil.equals(this.vts_rsp_type, pelvelixSemanticSerial.vts_rsp_type);
    }

    /**
     * Full package-qualified name, in contrast to the short form from className.
     */
    public String fullClassName() {
        return "com.tencent.pelvelix.tss.PelvelixSemanticSerial";
    }

    public String getAnswer() {
        return this.answer;
    }

    public boolean getBCloudResult() {
        return this.bCloudResult;
    }

    public boolean getBVoice2Semantic() {
        return this.bVoice2Semantic;
    }

    public PelvelixCommonRspDataImageTextSerial getCommon_card() {
        return this.common_card;
    }

    public PelvelixCommonRspDataTravelOptionSerial getCommon_card_trval_option() {
        return this.common_card_trval_option;
    }

    public int getContent_type() {
        return this.content_type;
    }

    public String getData_json() {
        return this.data_json;
    }

    public String getNoscreen_answer() {
        return this.noscreen_answer;
    }

    public String getOperation() {
        return this.operation;
    }

    public int getReq_extra_flg() {
        return this.req_extra_flg;
    }

    public int getReq_id() {
        return this.req_id;
    }

    public int getResult_mode() {
        return this.result_mode;
    }

    public int getRsp_module_id() {
        return this.rsp_module_id;
    }

    public int getSelect_case() {
        return this.select_case;
    }

    public String getSemantic() {
        return this.semantic;
    }

    public String getSemantic_json() {
        return this.semantic_json;
    }

    public int getSemantic_order() {
        return this.semantic_order;
    }

    public String getService() {
        return this.service;
    }

    public String getSid() {
        return this.sid;
    }

    public String getSpeak_tips() {
        return this.speak_tips;
    }

    /**
     * Returns the held list itself rather than a copy, so changes made through it show up in this
     * object and in the next writeTo.
     */
    public ArrayList<PelvelixTmpSemanticResponseSerial> getTemplates() {
        return this.templates;
    }

    public String getText() {
        return this.text;
    }

    public String getTips() {
        return this.tips;
    }

    public int getTxt_seq_id() {
        return this.txt_seq_id;
    }

    public int getVts_rsp_type() {
        return this.vts_rsp_type;
    }

    @Override
    public int hashCode() {
        // Every call builds an exception, prints its stack trace and returns 0, so all instances
        // give the same hash value.
        try {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each int and boolean read passes the field's current value as the fallback for an absent
        // tag, and every read passes false so no tag is required.
        this.result_mode = jceInputStream.read(this.result_mode, 0, false);
        // Tags 1 to 7 are read as strings in the same order writeTo writes them; changing a tag
        // here without changing writeTo breaks the round trip.
        this.service = jceInputStream.readString(1, false);
        this.operation = jceInputStream.readString(2, false);
        this.speak_tips = jceInputStream.readString(3, false);
        this.text = jceInputStream.readString(4, false);
        this.tips = jceInputStream.readString(5, false);
        this.noscreen_answer = jceInputStream.readString(6, false);
        this.answer = jceInputStream.readString(7, false);
        this.content_type = jceInputStream.read(this.content_type, 8, false);
        this.bCloudResult = jceInputStream.read(this.bCloudResult, 9, false);
        this.bVoice2Semantic = jceInputStream.read(this.bVoice2Semantic, 10, false);
        // The static sample tells the stream how to decode the list, and the result is cast back
        // to the list type of the field.
        this.templates = (ArrayList<PelvelixTmpSemanticResponseSerial>)jceInputStream.read(PelvelixSemanticSerial.cache_templates, 11, false);
        this.semantic_json = jceInputStream.readString(12, false);
        this.semantic = jceInputStream.readString(13, false);
        // Tags 14 and 15 are decoded as nested structs using the matching static samples as the
        // type to build.
        this.common_card = (PelvelixCommonRspDataImageTextSerial)jceInputStream.read(PelvelixSemanticSerial.cache_common_card, 14, false);
        this.common_card_trval_option = (PelvelixCommonRspDataTravelOptionSerial)jceInputStream.read(PelvelixSemanticSerial.cache_common_card_trval_option, 15, false);
        this.data_json = jceInputStream.readString(16, false);
        this.rsp_module_id = jceInputStream.read(this.rsp_module_id, 17, false);
        this.req_id = jceInputStream.read(this.req_id, 18, false);
        this.req_extra_flg = jceInputStream.read(this.req_extra_flg, 19, false);
        this.select_case = jceInputStream.read(this.select_case, 20, false);
        this.semantic_order = jceInputStream.read(this.semantic_order, 21, false);
        this.txt_seq_id = jceInputStream.read(this.txt_seq_id, 22, false);
        this.sid = jceInputStream.readString(23, false);
        // vts_rsp_type is read from tag 30, matching the gap that writeTo also leaves after tag
        // 23.
        this.vts_rsp_type = jceInputStream.read(this.vts_rsp_type, 30, false);
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setBCloudResult(boolean bCloudResult) {
        this.bCloudResult = bCloudResult;
    }

    public void setBVoice2Semantic(boolean bVoice2Semantic) {
        this.bVoice2Semantic = bVoice2Semantic;
    }

    /**
     * Passing null here makes writeTo leave tag 14 out; the same holds for the other struct setter
     * and tag 15.
     */
    public void setCommon_card(PelvelixCommonRspDataImageTextSerial common_card) {
        this.common_card = common_card;
    }

    public void setCommon_card_trval_option(PelvelixCommonRspDataTravelOptionSerial common_card_trval_option) {
        this.common_card_trval_option = common_card_trval_option;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setData_json(String data_json) {
        this.data_json = data_json;
    }

    public void setNoscreen_answer(String noscreen_answer) {
        this.noscreen_answer = noscreen_answer;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setReq_extra_flg(int req_extra_flg) {
        this.req_extra_flg = req_extra_flg;
    }

    public void setReq_id(int req_id) {
        this.req_id = req_id;
    }

    public void setResult_mode(int result_mode) {
        this.result_mode = result_mode;
    }

    public void setRsp_module_id(int rsp_module_id) {
        this.rsp_module_id = rsp_module_id;
    }

    public void setSelect_case(int select_case) {
        this.select_case = select_case;
    }

    public void setSemantic(String semantic) {
        this.semantic = semantic;
    }

    public void setSemantic_json(String semantic_json) {
        this.semantic_json = semantic_json;
    }

    public void setSemantic_order(int semantic_order) {
        this.semantic_order = semantic_order;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSpeak_tips(String speak_tips) {
        this.speak_tips = speak_tips;
    }

    /**
     * The list is stored by reference, not copied; passing null removes tag 11 from the next
     * writeTo.
     */
    public void setTemplates(ArrayList<PelvelixTmpSemanticResponseSerial> templates) {
        this.templates = templates;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTxt_seq_id(int txt_seq_id) {
        this.txt_seq_id = txt_seq_id;
    }

    public void setVts_rsp_type(int vts_rsp_type) {
        this.vts_rsp_type = vts_rsp_type;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Int and boolean fields are written unconditionally, so tags 0, 8 to 10, 17 to 22 and 30
        // are present in every encoding.
        jceOutputStream.write(this.result_mode, 0);
        // Each reference field is written only when non-null; a null leaves its tag out of the
        // stream entirely.
        if(this.service != null) {
            jceOutputStream.write(this.service, 1);
        }
        if(this.operation != null) {
            jceOutputStream.write(this.operation, 2);
        }
        if(this.speak_tips != null) {
            jceOutputStream.write(this.speak_tips, 3);
        }
        if(this.text != null) {
            jceOutputStream.write(this.text, 4);
        }
        if(this.tips != null) {
            jceOutputStream.write(this.tips, 5);
        }
        if(this.noscreen_answer != null) {
            jceOutputStream.write(this.noscreen_answer, 6);
        }
        if(this.answer != null) {
            jceOutputStream.write(this.answer, 7);
        }
        jceOutputStream.write(this.content_type, 8);
        jceOutputStream.write(this.bCloudResult, 9);
        jceOutputStream.write(this.bVoice2Semantic, 10);
        // The templates list goes out as a whole under tag 11, entries included, only when the
        // field is non-null.
        if(this.templates != null) {
            jceOutputStream.write(this.templates, 11);
        }
        if(this.semantic_json != null) {
            jceOutputStream.write(this.semantic_json, 12);
        }
        if(this.semantic != null) {
            jceOutputStream.write(this.semantic, 13);
        }
        // Nested structs at tags 14 and 15 are written only when set, which a default instance
        // never is.
        if(this.common_card != null) {
            jceOutputStream.write(this.common_card, 14);
        }
        if(this.common_card_trval_option != null) {
            jceOutputStream.write(this.common_card_trval_option, 15);
        }
        if(this.data_json != null) {
            jceOutputStream.write(this.data_json, 16);
        }
        jceOutputStream.write(this.rsp_module_id, 17);
        jceOutputStream.write(this.req_id, 18);
        jceOutputStream.write(this.req_extra_flg, 19);
        jceOutputStream.write(this.select_case, 20);
        jceOutputStream.write(this.semantic_order, 21);
        jceOutputStream.write(this.txt_seq_id, 22);
        if(this.sid != null) {
            jceOutputStream.write(this.sid, 23);
        }
        // The last field goes out under tag 30, the same tag readFrom expects, not under tag 24.
        jceOutputStream.write(this.vts_rsp_type, 30);
    }

    /**
     * Stores every argument as given with no replacement of nulls; any null String, list or struct
     * passed here makes its tag absent when writeTo runs.
     */
    public PelvelixSemanticSerial(int result_mode, String service, String operation, String speak_tips, String text, String tips, String noscreen_answer, String answer, int content_type, boolean bCloudResult, boolean bVoice2Semantic, ArrayList<PelvelixTmpSemanticResponseSerial> templates, String semantic_json, String semantic, PelvelixCommonRspDataImageTextSerial common_card, PelvelixCommonRspDataTravelOptionSerial common_card_trval_option, String data_json, int rsp_module_id, int req_id, int req_extra_flg, int select_case, int semantic_order, int txt_seq_id, String sid, int vts_rsp_type) {
        this.result_mode = result_mode;
        this.service = service;
        this.operation = operation;
        this.speak_tips = speak_tips;
        this.text = text;
        this.tips = tips;
        this.noscreen_answer = noscreen_answer;
        this.answer = answer;
        this.content_type = content_type;
        this.bCloudResult = bCloudResult;
        this.bVoice2Semantic = bVoice2Semantic;
        this.templates = templates;
        this.semantic_json = semantic_json;
        this.semantic = semantic;
        this.common_card = common_card;
        this.common_card_trval_option = common_card_trval_option;
        this.data_json = data_json;
        this.rsp_module_id = rsp_module_id;
        this.req_id = req_id;
        this.req_extra_flg = req_extra_flg;
        this.select_case = select_case;
        this.semantic_order = semantic_order;
        this.txt_seq_id = txt_seq_id;
        this.sid = sid;
        this.vts_rsp_type = vts_rsp_type;
    }
}
