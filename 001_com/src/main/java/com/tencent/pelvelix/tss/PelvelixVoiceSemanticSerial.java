/*
 * Holds one combined voice and semantic response record and converts it to and from the tagged
 * binary format of the JCE library. Each field is bound to a fixed numeric tag. writeTo emits the
 * fields by tag and readFrom pulls them back by the same tags, so the two methods must change
 * together. Nested structs are decoded through three static template objects shared by every
 * instance. display and displaySimple render the same fields as text for logs, and the remaining
 * methods are plain field accessors.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class PelvelixVoiceSemanticSerial extends JceStruct implements Cloneable {

    /**
     * Static templates shared by all instances. readFrom passes them to the stream only so it
     * knows which struct type to decode at tags 2, 3 and 12. They are assigned only here and the
     * decoded result is stored in the instance field, so nothing in this class writes into them.
     */
    static PelvelixVoiceSerial cache_voice_rsp = new PelvelixVoiceSerial();
    static PelvelixSemanticSerial cache_semantic_rsp = new PelvelixSemanticSerial();
    static PelvelixDebugInfo cache_debugInfo = new PelvelixDebugInfo();
    /**
     * Each wire field defaults to 0, false, an empty string or null. For primitive fields these
     * values matter on input: readFrom passes the current value as the fallback, so it is kept
     * whenever the incoming data lacks that tag.
     */
    public int type = 0;
    public int result_mode = 0;
    /**
     * A null struct means absent. writeTo skips tags 2, 3 and 12 when the matching reference is
     * null.
     */
    public PelvelixVoiceSerial voice_rsp = null;
    public PelvelixSemanticSerial semantic_rsp = null;
    /**
     * Tags 4 and 5. Both start as an empty string rather than null, so writeTo still emits them
     * unless a caller explicitly sets null.
     */
    public String voice_rps_json = "";
    public String semantic_rsp_json = "";
    public int rsp_module_id = 0;
    public int req_id = 0;
    public int req_extra_flg = 0;
    /**
     * The only field whose default is true. On a freshly built object it stays true when the
     * sender leaves out tag 9.
     */
    public boolean bEnd = true;
    public int request_type = 0;
    public int select_case = 0;
    /**
     * Optional nested struct at tag 12. It is null by default and is then omitted from the output.
     */
    public PelvelixDebugInfo debugInfo = null; // 调试信息
    /**
     * The optional markings on these fields change nothing in the code. Every field, these
     * included, is read with the not-required flag.
     */
    public int dst_decode_data_time = 0; // 解码时候的长度，非必需
    public int dst_semantic_status = 0; // 语义状态， 非必需
    public int dst_semantic_order = 0;
    public int req_stage_flg = 0; // 阶段标志， 非必需
    public int req_user_stage_id = 0; // 阶段id,非必需
    public int vts_filter_flag = 0;
    public int decode_audio_time_ms = 0;
    public int vts_rsp_type = 0;

    public PelvelixVoiceSemanticSerial() {

    }

    /**
     * Stores each argument as given, including the references to the nested structs. Changes made
     * through the caller's reference are therefore visible here too. Null is accepted for the
     * three structs and the two strings, and writeTo then omits their tags.
     */
    public PelvelixVoiceSemanticSerial(int type, int result_mode, PelvelixVoiceSerial voice_rsp,
            PelvelixSemanticSerial semantic_rsp, String voice_rps_json, String semantic_rsp_json,
            int rsp_module_id, int req_id, int req_extra_flg, boolean bEnd, int request_type,
            int select_case, PelvelixDebugInfo debugInfo, int dst_decode_data_time,
            int dst_semantic_status, int dst_semantic_order, int req_stage_flg,
            int req_user_stage_id, int vts_filter_flag, int decode_audio_time_ms, int vts_rsp_type) {
        this.type = type;
        this.result_mode = result_mode;
        this.voice_rsp = voice_rsp;
        this.semantic_rsp = semantic_rsp;
        this.voice_rps_json = voice_rps_json;
        this.semantic_rsp_json = semantic_rsp_json;
        this.rsp_module_id = rsp_module_id;
        this.req_id = req_id;
        this.req_extra_flg = req_extra_flg;
        this.bEnd = bEnd;
        this.request_type = request_type;
        this.select_case = select_case;
        this.debugInfo = debugInfo;
        this.dst_decode_data_time = dst_decode_data_time;
        this.dst_semantic_status = dst_semantic_status;
        this.dst_semantic_order = dst_semantic_order;
        this.req_stage_flg = req_stage_flg;
        this.req_user_stage_id = req_user_stage_id;
        this.vts_filter_flag = vts_filter_flag;
        this.decode_audio_time_ms = decode_audio_time_ms;
        this.vts_rsp_type = vts_rsp_type;
    }

    /**
     * Returns a fixed literal rather than a name derived from getClass(). Moving or renaming the
     * class requires updating both this method and fullClassName by hand.
     */
    public String className() {
        return "tss.PelvelixVoiceSemanticSerial";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.tss.PelvelixVoiceSemanticSerial";
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a cast.
        if (!(o instanceof PelvelixVoiceSemanticSerial))
            return false;
        PelvelixVoiceSemanticSerial t = (PelvelixVoiceSemanticSerial) o;
        // Compares all 21 fields, the nested structs and debugInfo included, each through
        // JceUtil.equals. Two records that differ only in a timing or debug field are therefore
        // unequal.
        return (JceUtil.equals(type, t.type) && JceUtil.equals(result_mode,
                t.result_mode) && JceUtil.equals(voice_rsp, t.voice_rsp)
                && JceUtil.equals(semantic_rsp, t.semantic_rsp)
                && JceUtil.equals(voice_rps_json, t.voice_rps_json)
                && JceUtil.equals(semantic_rsp_json, t.semantic_rsp_json)
                && JceUtil.equals(rsp_module_id, t.rsp_module_id)
                && JceUtil.equals(req_id, t.req_id)
                && JceUtil.equals(req_extra_flg, t.req_extra_flg)
                && JceUtil.equals(bEnd, t.bEnd)
                && JceUtil.equals(request_type, t.request_type)
                && JceUtil.equals(select_case, t.select_case)
                && JceUtil.equals(debugInfo, t.debugInfo)
                && JceUtil.equals(dst_decode_data_time, t.dst_decode_data_time)
                && JceUtil.equals(dst_semantic_status, t.dst_semantic_status)
                && JceUtil.equals(dst_semantic_order, t.dst_semantic_order)
                && JceUtil.equals(req_stage_flg, t.req_stage_flg)
                && JceUtil.equals(req_user_stage_id, t.req_user_stage_id)
                && JceUtil.equals(vts_filter_flag, t.vts_filter_flag)
                && JceUtil.equals(decode_audio_time_ms, t.decode_audio_time_ms) && JceUtil.equals(vts_rsp_type, t.vts_rsp_type));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read names a tag and passes false, so a missing tag is not an error. For primitives
        // the current field value is the fallback. Reusing one object for several inputs therefore
        // keeps the old values of any tags the newer input omits.
        this.type = _is.read(this.type, 0, false);
        this.result_mode = _is.read(this.result_mode, 1, false);
        // The cache object only tells the stream which struct class to decode. The returned value
        // is cast to that class and stored in the field.
        this.voice_rsp = (PelvelixVoiceSerial) _is.read(cache_voice_rsp, 2, false);
        this.semantic_rsp = (PelvelixSemanticSerial) _is.read(cache_semantic_rsp, 3, false);
        this.voice_rps_json = _is.readString(4, false);
        this.semantic_rsp_json = _is.readString(5, false);
        this.rsp_module_id = _is.read(this.rsp_module_id, 6, false);
        this.req_id = _is.read(this.req_id, 7, false);
        this.req_extra_flg = _is.read(this.req_extra_flg, 8, false);
        this.bEnd = _is.read(this.bEnd, 9, false);
        this.request_type = _is.read(this.request_type, 10, false);
        this.select_case = _is.read(this.select_case, 11, false);
        this.debugInfo = (PelvelixDebugInfo) _is.read(cache_debugInfo, 12, false);
        this.dst_decode_data_time = _is.read(this.dst_decode_data_time, 13, false);
        this.dst_semantic_status = _is.read(this.dst_semantic_status, 14, false);
        this.dst_semantic_order = _is.read(this.dst_semantic_order, 15, false);
        this.req_stage_flg = _is.read(this.req_stage_flg, 16, false);
        this.req_user_stage_id = _is.read(this.req_user_stage_id, 17, false);
        this.vts_filter_flag = _is.read(this.vts_filter_flag, 18, false);
        this.decode_audio_time_ms = _is.read(this.decode_audio_time_ms, 19, false);
        // Tag 30 directly follows tag 19, leaving tags 20 to 29 unused. The tag number must match
        // writeTo and the peer's schema, not the field's position in the class.
        this.vts_rsp_type = _is.read(this.vts_rsp_type, 30, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Primitive fields are always written, even when they are 0 or false. Reference fields are
        // written only when non-null. A round trip through writeTo and readFrom therefore turns a
        // null string or struct into whatever the stream returns for a missing tag.
        _os.write(this.type, 0);
        _os.write(this.result_mode, 1);
        // The null checks matter: the stream is never handed a null reference, so each of the five
        // reference fields is either present with its tag or entirely absent.
        if (this.voice_rsp != null) {
            _os.write(this.voice_rsp, 2);
        }
        if (this.semantic_rsp != null) {
            _os.write(this.semantic_rsp, 3);
        }
        if (this.voice_rps_json != null) {
            _os.write(this.voice_rps_json, 4);
        }
        if (this.semantic_rsp_json != null) {
            _os.write(this.semantic_rsp_json, 5);
        }
        _os.write(this.rsp_module_id, 6);
        _os.write(this.req_id, 7);
        _os.write(this.req_extra_flg, 8);
        _os.write(this.bEnd, 9);
        _os.write(this.request_type, 10);
        _os.write(this.select_case, 11);
        if (this.debugInfo != null) {
            _os.write(this.debugInfo, 12);
        }
        _os.write(this.dst_decode_data_time, 13);
        _os.write(this.dst_semantic_status, 14);
        _os.write(this.dst_semantic_order, 15);
        _os.write(this.req_stage_flg, 16);
        _os.write(this.req_user_stage_id, 17);
        _os.write(this.vts_filter_flag, 18);
        _os.write(this.decode_audio_time_ms, 19);
        _os.write(this.vts_rsp_type, 30);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Multi-line form that labels each value with its field name, indented according to
        // _level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.type, "type");
        _ds.display(this.result_mode, "result_mode");
        _ds.display(this.voice_rsp, "voice_rsp");
        _ds.display(this.semantic_rsp, "semantic_rsp");
        _ds.display(this.voice_rps_json, "voice_rps_json");
        _ds.display(this.semantic_rsp_json, "semantic_rsp_json");
        _ds.display(this.rsp_module_id, "rsp_module_id");
        _ds.display(this.req_id, "req_id");
        _ds.display(this.req_extra_flg, "req_extra_flg");
        _ds.display(this.bEnd, "bEnd");
        _ds.display(this.request_type, "request_type");
        _ds.display(this.select_case, "select_case");
        _ds.display(this.debugInfo, "debugInfo");
        _ds.display(this.dst_decode_data_time, "dst_decode_data_time");
        _ds.display(this.dst_semantic_status, "dst_semantic_status");
        _ds.display(this.dst_semantic_order, "dst_semantic_order");
        _ds.display(this.req_stage_flg, "req_stage_flg");
        _ds.display(this.req_user_stage_id, "req_user_stage_id");
        _ds.display(this.vts_filter_flag, "vts_filter_flag");
        _ds.display(this.decode_audio_time_ms, "decode_audio_time_ms");
        _ds.display(this.vts_rsp_type, "vts_rsp_type");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Compact form without names. The second argument is true for every field except
        // vts_rsp_type, which gets false because it is last in the list. A new field added after
        // it must take over the false and turn this one to true.
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.result_mode, true);
        _ds.displaySimple(this.voice_rsp, true);
        _ds.displaySimple(this.semantic_rsp, true);
        _ds.displaySimple(this.voice_rps_json, true);
        _ds.displaySimple(this.semantic_rsp_json, true);
        _ds.displaySimple(this.rsp_module_id, true);
        _ds.displaySimple(this.req_id, true);
        _ds.displaySimple(this.req_extra_flg, true);
        _ds.displaySimple(this.bEnd, true);
        _ds.displaySimple(this.request_type, true);
        _ds.displaySimple(this.select_case, true);
        _ds.displaySimple(this.debugInfo, true);
        _ds.displaySimple(this.dst_decode_data_time, true);
        _ds.displaySimple(this.dst_semantic_status, true);
        _ds.displaySimple(this.dst_semantic_order, true);
        _ds.displaySimple(this.req_stage_flg, true);
        _ds.displaySimple(this.req_user_stage_id, true);
        _ds.displaySimple(this.vts_filter_flag, true);
        _ds.displaySimple(this.decode_audio_time_ms, true);
        _ds.displaySimple(this.vts_rsp_type, false);
    }

    @Override
    public Object clone() {
        // The result starts as null and stays null if super.clone throws, because the catch block
        // is empty. Callers must cast the returned Object and be ready for null.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * The accessors below read and write the public fields directly, with no checks or copies.
     * Setting a struct or string to null through them makes writeTo drop that field's tag.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResult_mode() {
        return result_mode;
    }

    public void setResult_mode(int result_mode) {
        this.result_mode = result_mode;
    }

    public PelvelixVoiceSerial getVoice_rsp() {
        return voice_rsp;
    }

    public void setVoice_rsp(PelvelixVoiceSerial voice_rsp) {
        this.voice_rsp = voice_rsp;
    }

    public PelvelixSemanticSerial getSemantic_rsp() {
        return semantic_rsp;
    }

    public void setSemantic_rsp(PelvelixSemanticSerial semantic_rsp) {
        this.semantic_rsp = semantic_rsp;
    }

    public String getVoice_rps_json() {
        return voice_rps_json;
    }

    public void setVoice_rps_json(String voice_rps_json) {
        this.voice_rps_json = voice_rps_json;
    }

    public String getSemantic_rsp_json() {
        return semantic_rsp_json;
    }

    public void setSemantic_rsp_json(String semantic_rsp_json) {
        this.semantic_rsp_json = semantic_rsp_json;
    }

    public int getRsp_module_id() {
        return rsp_module_id;
    }

    public void setRsp_module_id(int rsp_module_id) {
        this.rsp_module_id = rsp_module_id;
    }

    public int getReq_id() {
        return req_id;
    }

    public void setReq_id(int req_id) {
        this.req_id = req_id;
    }

    public int getReq_extra_flg() {
        return req_extra_flg;
    }

    public void setReq_extra_flg(int req_extra_flg) {
        this.req_extra_flg = req_extra_flg;
    }

    /**
     * Named getBEnd rather than isBEnd, matching the field name bEnd as written.
     */
    public boolean getBEnd() {
        return bEnd;
    }

    public void setBEnd(boolean bEnd) {
        this.bEnd = bEnd;
    }

    public int getRequest_type() {
        return request_type;
    }

    public void setRequest_type(int request_type) {
        this.request_type = request_type;
    }

    public int getSelect_case() {
        return select_case;
    }

    public void setSelect_case(int select_case) {
        this.select_case = select_case;
    }

    public PelvelixDebugInfo getDebugInfo() {
        return debugInfo;
    }

    public void setDebugInfo(PelvelixDebugInfo debugInfo) {
        this.debugInfo = debugInfo;
    }

    public int getDst_decode_data_time() {
        return dst_decode_data_time;
    }

    public void setDst_decode_data_time(int dst_decode_data_time) {
        this.dst_decode_data_time = dst_decode_data_time;
    }

    public int getDst_semantic_status() {
        return dst_semantic_status;
    }

    public void setDst_semantic_status(int dst_semantic_status) {
        this.dst_semantic_status = dst_semantic_status;
    }

    public int getDst_semantic_order() {
        return dst_semantic_order;
    }

    public void setDst_semantic_order(int dst_semantic_order) {
        this.dst_semantic_order = dst_semantic_order;
    }

    public int getReq_stage_flg() {
        return req_stage_flg;
    }

    public void setReq_stage_flg(int req_stage_flg) {
        this.req_stage_flg = req_stage_flg;
    }

    public int getReq_user_stage_id() {
        return req_user_stage_id;
    }

    public void setReq_user_stage_id(int req_user_stage_id) {
        this.req_user_stage_id = req_user_stage_id;
    }

    public int getVts_filter_flag() {
        return vts_filter_flag;
    }

    public void setVts_filter_flag(int vts_filter_flag) {
        this.vts_filter_flag = vts_filter_flag;
    }

    public int getDecode_audio_time_ms() {
        return decode_audio_time_ms;
    }

    public void setDecode_audio_time_ms(int decode_audio_time_ms) {
        this.decode_audio_time_ms = decode_audio_time_ms;
    }

    /**
     * Reads the field serialized at tag 30, the highest tag in this struct.
     */
    public int getVts_rsp_type() {
        return vts_rsp_type;
    }

    public void setVts_rsp_type(int vts_rsp_type) {
        this.vts_rsp_type = vts_rsp_type;
    }
}
