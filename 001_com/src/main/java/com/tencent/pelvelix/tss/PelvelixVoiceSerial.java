/*
 * Holds one voice result record as a JCE struct: twenty public fields that readFrom fills from a
 * JceInputStream by numeric tag and writeTo emits to a JceOutputStream under the same tags, 0
 * through 18 and then 30. Both methods walk the tags in ascending order. When a tag is missing on
 * read, a primitive field keeps the value it held before the call. display and displaySimple
 * render the same fields in tag order for logging, and equals compares them all. The static map
 * cache_ext_infos is shared by every instance and serves as the type template for reading the map
 * under tag 13.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class PelvelixVoiceSerial extends JceStruct implements Cloneable {
    /**
     * Shared template, filled once in the static block below, that readFrom passes to the stream
     * for tag 13; the stream takes the key and value types it decodes from this map's single
     * entry, not from ext_infos.
     */
    static Map<String, String> cache_ext_infos;
    public String text = "";
    /**
     * A fresh instance keeps its non-zero defaults after readFrom when the stream lacks that tag:
     * true here, and -1 on result_mode and the three channel fields. For example, a stream without
     * tag 16 leaves decode_pcm_channel at -1.
     */
    public boolean isCloud = true;
    public int result_mode = -1;
    public int module_id = 0;
    public int req_id = 0;
    public int req_extra_flg = 0;
    public int seq_id = 0;
    public int select_case = 0;
    public int decode_time = 0;
    public String sid = "";
    public float vtt_conf = 0.0f;
    public float vts_conf = 0.0f;
    public int decode_stage = 0;
    public int decode_audio_time_ms = 0;
    public int vts_filter_flag = 0;
    public int decode_pcm_channel = -1;
    public int decode_module_channel = -1;
    public int decode_buf_channel = -1;
    /**
     * Starts null with the no-argument constructor; writeTo omits tag 13 for as long as it stays
     * null.
     */
    public Map<String, String> ext_infos;
    /**
     * Has no initializer, so it starts at 0; it travels under tag 30, which leaves tags 19 to 29
     * unused by this struct.
     */
    public int vts_rsp_type;

    /**
     * Shorter qualified name than the one fullClassName returns.
     */
    public String className() {
        return "tss.PelvelixVoiceSerial";
    }

    /**
     * Object.clone gives a shallow copy: primitives are duplicated, but the copy shares the same
     * ext_infos map and String references, so a change made to the map through one instance is
     * visible through the other.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    /**
     * Multi-line form: each field goes to the JceDisplayer labelled with its name, with i passed
     * through as the indent level. Fields follow tag order rather than declaration order, which is
     * why ext_infos comes right after decode_stage.
     */
    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.text, "text");
        jceDisplayer.display(this.isCloud, "isCloud");
        jceDisplayer.display(this.result_mode, "result_mode");
        jceDisplayer.display(this.module_id, "module_id");
        jceDisplayer.display(this.req_id, "req_id");
        jceDisplayer.display(this.req_extra_flg, "req_extra_flg");
        jceDisplayer.display(this.seq_id, "seq_id");
        jceDisplayer.display(this.select_case, "select_case");
        jceDisplayer.display(this.decode_time, "decode_time");
        jceDisplayer.display(this.sid, "sid");
        jceDisplayer.display(this.vtt_conf, "vtt_conf");
        jceDisplayer.display(this.vts_conf, "vts_conf");
        jceDisplayer.display(this.decode_stage, "decode_stage");
        jceDisplayer.display(this.ext_infos, "ext_infos");
        jceDisplayer.display(this.decode_audio_time_ms, "decode_audio_time_ms");
        jceDisplayer.display(this.vts_filter_flag, "vts_filter_flag");
        jceDisplayer.display(this.decode_pcm_channel, "decode_pcm_channel");
        jceDisplayer.display(this.decode_module_channel, "decode_module_channel");
        jceDisplayer.display(this.decode_buf_channel, "decode_buf_channel");
        jceDisplayer.display(this.vts_rsp_type, "vts_rsp_type");
    }

    /**
     * Compact form with values only and no labels; each true asks for a separator after the value,
     * and only the last field passes false so that none trails the record.
     */
    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.text, true);
        jceDisplayer.displaySimple(this.isCloud, true);
        jceDisplayer.displaySimple(this.result_mode, true);
        jceDisplayer.displaySimple(this.module_id, true);
        jceDisplayer.displaySimple(this.req_id, true);
        jceDisplayer.displaySimple(this.req_extra_flg, true);
        jceDisplayer.displaySimple(this.seq_id, true);
        jceDisplayer.displaySimple(this.select_case, true);
        jceDisplayer.displaySimple(this.decode_time, true);
        jceDisplayer.displaySimple(this.sid, true);
        jceDisplayer.displaySimple(this.vtt_conf, true);
        jceDisplayer.displaySimple(this.vts_conf, true);
        jceDisplayer.displaySimple(this.decode_stage, true);
        jceDisplayer.displaySimple(this.ext_infos, true);
        jceDisplayer.displaySimple(this.decode_audio_time_ms, true);
        jceDisplayer.displaySimple(this.vts_filter_flag, true);
        jceDisplayer.displaySimple(this.decode_pcm_channel, true);
        jceDisplayer.displaySimple(this.decode_module_channel, true);
        jceDisplayer.displaySimple(this.decode_buf_channel, true);
        jceDisplayer.displaySimple(this.vts_rsp_type, false);
    }

    /**
     * Compares all twenty instance fields pairwise through JceUtil.equals, the ext_infos map
     * included; a null argument yields false before the cast is reached.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        PelvelixVoiceSerial pelvelixVoiceSerial = (PelvelixVoiceSerial) obj;
        // Floats are compared through JceUtil, so any tolerance is whatever that helper
        // applies. The order of fields here does not affect the result.
        return JceUtil.equals(this.text, pelvelixVoiceSerial.text) && JceUtil.equals(this.isCloud, pelvelixVoiceSerial.isCloud) && JceUtil.equals(this.result_mode, pelvelixVoiceSerial.result_mode) && JceUtil.equals(this.module_id, pelvelixVoiceSerial.module_id) && JceUtil.equals(this.req_id, pelvelixVoiceSerial.req_id) && JceUtil.equals(this.req_extra_flg, pelvelixVoiceSerial.req_extra_flg) && JceUtil.equals(this.seq_id, pelvelixVoiceSerial.seq_id) && JceUtil.equals(this.select_case, pelvelixVoiceSerial.select_case) && JceUtil.equals(this.decode_time, pelvelixVoiceSerial.decode_time) && JceUtil.equals(this.sid, pelvelixVoiceSerial.sid) && JceUtil.equals(this.vtt_conf, pelvelixVoiceSerial.vtt_conf) && JceUtil.equals(this.vts_conf, pelvelixVoiceSerial.vts_conf) && JceUtil.equals(this.decode_stage, pelvelixVoiceSerial.decode_stage) && JceUtil.equals(this.ext_infos, pelvelixVoiceSerial.ext_infos) && JceUtil.equals(this.decode_audio_time_ms, pelvelixVoiceSerial.decode_audio_time_ms) && JceUtil.equals(this.vts_filter_flag, pelvelixVoiceSerial.vts_filter_flag) && JceUtil.equals(this.decode_pcm_channel, pelvelixVoiceSerial.decode_pcm_channel) && JceUtil.equals(this.decode_module_channel, pelvelixVoiceSerial.decode_module_channel) && JceUtil.equals(this.decode_buf_channel, pelvelixVoiceSerial.decode_buf_channel) && JceUtil.equals(this.vts_rsp_type, pelvelixVoiceSerial.vts_rsp_type);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.tss.PelvelixVoiceSerial";
    }

    public int getDecode_audio_time_ms() {
        return this.decode_audio_time_ms;
    }

    public int getDecode_buf_channel() {
        return this.decode_buf_channel;
    }

    public int getDecode_module_channel() {
        return this.decode_module_channel;
    }

    public int getDecode_pcm_channel() {
        return this.decode_pcm_channel;
    }

    public int getDecode_stage() {
        return this.decode_stage;
    }

    public int getDecode_time() {
        return this.decode_time;
    }

    /**
     * Returns the stored map itself, not a copy, so a caller that modifies it changes this record
     * and what writeTo later emits.
     */
    public Map<String, String> getExt_infos() {
        return this.ext_infos;
    }

    public boolean getIsCloud() {
        return this.isCloud;
    }

    public int getModule_id() {
        return this.module_id;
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

    public int getSelect_case() {
        return this.select_case;
    }

    public int getSeq_id() {
        return this.seq_id;
    }

    public String getSid() {
        return this.sid;
    }

    public String getText() {
        return this.text;
    }

    public float getVts_conf() {
        return this.vts_conf;
    }

    public int getVts_filter_flag() {
        return this.vts_filter_flag;
    }

    public int getVts_rsp_type() {
        return this.vts_rsp_type;
    }

    public float getVtt_conf() {
        return this.vtt_conf;
    }

    /**
     * Every call builds and catches an exception only to print its stack trace to standard error,
     * then returns 0; since the value is the same for all instances, it stays consistent with
     * equals.
     */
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
     * Each primitive read passes the field's current value as the default the stream returns when
     * the tag is absent, and false marks every tag as optional, so a missing tag raises no error.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Strings take no default argument, so text and sid receive whatever readString yields for
        // their tags instead of keeping their earlier values.
        this.text = jceInputStream.readString(0, false);
        this.isCloud = jceInputStream.read(this.isCloud, 1, false);
        this.result_mode = jceInputStream.read(this.result_mode, 2, false);
        this.module_id = jceInputStream.read(this.module_id, 3, false);
        this.req_id = jceInputStream.read(this.req_id, 4, false);
        this.req_extra_flg = jceInputStream.read(this.req_extra_flg, 5, false);
        this.seq_id = jceInputStream.read(this.seq_id, 6, false);
        this.select_case = jceInputStream.read(this.select_case, 7, false);
        this.decode_time = jceInputStream.read(this.decode_time, 8, false);
        this.sid = jceInputStream.readString(9, false);
        this.vtt_conf = jceInputStream.read(this.vtt_conf, 10, false);
        this.vts_conf = jceInputStream.read(this.vts_conf, 11, false);
        this.decode_stage = jceInputStream.read(this.decode_stage, 12, false);
        // Passes the static template, not ext_infos, so the decoded types come from that
        // template's one entry; the result is cast back to Map and replaces the field.
        this.ext_infos = (Map) jceInputStream.read(cache_ext_infos, 13, false);
        this.decode_audio_time_ms = jceInputStream.read(this.decode_audio_time_ms, 14, false);
        this.vts_filter_flag = jceInputStream.read(this.vts_filter_flag, 15, false);
        this.decode_pcm_channel = jceInputStream.read(this.decode_pcm_channel, 16, false);
        this.decode_module_channel = jceInputStream.read(this.decode_module_channel, 17, false);
        this.decode_buf_channel = jceInputStream.read(this.decode_buf_channel, 18, false);
        // Tag 30 must match the tag writeTo uses for vts_rsp_type, and reading it last keeps the
        // ascending order the other reads follow.
        this.vts_rsp_type = jceInputStream.read(this.vts_rsp_type, 30, false);
    }

    public void setDecode_audio_time_ms(int decode_audio_time_ms) {
        this.decode_audio_time_ms = decode_audio_time_ms;
    }

    public void setDecode_buf_channel(int decode_buf_channel) {
        this.decode_buf_channel = decode_buf_channel;
    }

    public void setDecode_module_channel(int decode_module_channel) {
        this.decode_module_channel = decode_module_channel;
    }

    public void setDecode_pcm_channel(int decode_pcm_channel) {
        this.decode_pcm_channel = decode_pcm_channel;
    }

    public void setDecode_stage(int decode_stage) {
        this.decode_stage = decode_stage;
    }

    public void setDecode_time(int decode_time) {
        this.decode_time = decode_time;
    }

    /**
     * Stores the caller's map reference as is, so later changes to that map show up in this record
     * and in what writeTo emits.
     */
    public void setExt_infos(Map<String, String> ext_infos) {
        this.ext_infos = ext_infos;
    }

    public void setIsCloud(boolean isCloud) {
        this.isCloud = isCloud;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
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

    public void setSelect_case(int select_case) {
        this.select_case = select_case;
    }

    public void setSeq_id(int seq_id) {
        this.seq_id = seq_id;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVts_conf(float vts_conf) {
        this.vts_conf = vts_conf;
    }

    public void setVts_filter_flag(int vts_filter_flag) {
        this.vts_filter_flag = vts_filter_flag;
    }

    public void setVts_rsp_type(int vts_rsp_type) {
        this.vts_rsp_type = vts_rsp_type;
    }

    public void setVtt_conf(float vtt_conf) {
        this.vtt_conf = vtt_conf;
    }

    /**
     * Primitives are always written, even at their defaults, but text, sid and ext_infos are
     * written only when non-null. For example, a record whose sid is null produces no tag 9, and a
     * later readFrom finds nothing there.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String text = this.text;
        if (text != null) {
            jceOutputStream.write(text, 0);
        }
        jceOutputStream.write(this.isCloud, 1);
        jceOutputStream.write(this.result_mode, 2);
        jceOutputStream.write(this.module_id, 3);
        jceOutputStream.write(this.req_id, 4);
        jceOutputStream.write(this.req_extra_flg, 5);
        jceOutputStream.write(this.seq_id, 6);
        jceOutputStream.write(this.select_case, 7);
        jceOutputStream.write(this.decode_time, 8);
        String sid = this.sid;
        if (sid != null) {
            jceOutputStream.write(sid, 9);
        }
        jceOutputStream.write(this.vtt_conf, 10);
        jceOutputStream.write(this.vts_conf, 11);
        jceOutputStream.write(this.decode_stage, 12);
        Map<String, String> extInfos = this.ext_infos;
        if (extInfos != null) {
            jceOutputStream.write(extInfos, 13);
        }
        jceOutputStream.write(this.decode_audio_time_ms, 14);
        jceOutputStream.write(this.vts_filter_flag, 15);
        jceOutputStream.write(this.decode_pcm_channel, 16);
        jceOutputStream.write(this.decode_module_channel, 17);
        jceOutputStream.write(this.decode_buf_channel, 18);
        jceOutputStream.write(this.vts_rsp_type, 30);
    }

    /**
     * Assigns every argument directly, without null checks or copies; a null string or a null map
     * is accepted and leaves that tag out of writeTo.
     */
    public PelvelixVoiceSerial(String text, boolean isCloud, int result_mode, int module_id, int req_id, int req_extra_flg, int seq_id, int select_case, int decode_time, String sid, float vtt_conf, float vts_conf, int decode_stage, Map<String, String> ext_infos, int decode_audio_time_ms, int vts_filter_flag, int decode_pcm_channel, int decode_module_channel, int decode_buf_channel, int vts_rsp_type) {
        this.text = text;
        this.isCloud = isCloud;
        this.result_mode = result_mode;
        this.module_id = module_id;
        this.req_id = req_id;
        this.req_extra_flg = req_extra_flg;
        this.seq_id = seq_id;
        this.select_case = select_case;
        this.decode_time = decode_time;
        this.sid = sid;
        this.vtt_conf = vtt_conf;
        this.vts_conf = vts_conf;
        this.decode_stage = decode_stage;
        this.ext_infos = ext_infos;
        this.decode_audio_time_ms = decode_audio_time_ms;
        this.vts_filter_flag = vts_filter_flag;
        this.decode_pcm_channel = decode_pcm_channel;
        this.decode_module_channel = decode_module_channel;
        this.decode_buf_channel = decode_buf_channel;
        this.vts_rsp_type = vts_rsp_type;
    }

    /**
     * Leaves every field at its declared initializer, so these are the defaults that readFrom
     * falls back on for absent primitive tags.
     */
    public PelvelixVoiceSerial() {
    }

    static {
        // Runs once at class load; the single entry placed here is what gives the template its key
        // and value types, and nothing else in this class changes the map afterwards.
        HashMap hashMap = new HashMap();
        cache_ext_infos = hashMap;
        hashMap.put("", "");
    }
}
