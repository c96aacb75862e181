/*
 * Plain data holder for a voice or semantic result given to onResultCallback. It carries raw JSON
 * strings next to parsed objects, plus status, timing and request fields. Several ints start at
 * -1, so a field that is never set reads -1 rather than 0.
 */
package com.tencent.pelvelix;

import com.tencent.pelvelix.tss.PelvelixDebugInfo;
import com.tencent.pelvelix.tss.PelvelixSemanticSerial;
import com.tencent.pelvelix.tss.PelvelixVoiceSerial;

public class PelvelixVoiceSemantRsp
{
    public String pelvelix_voice_rsp_json;
    public PelvelixVoiceSerial voiceRspPtr;
    public String pelvelix_semantic_rsp_json;
    public PelvelixSemanticSerial semanticRspPtr;
    public int type = -1;
    public int dst_semantic_status;
    public int dst_decode_data_time;
    public boolean bCloud = false;
    public boolean bEnd = false;
    public int reqId = -1;
    public int dst_semantic_order;
    public int resultMode = -1;
    public int reqExtraFlg = -1;
    public PelvelixDebugInfo debugInfo;
    public int rspModuleId = -1;
    public int decode_audio_time_ms = 0;
    public int vts_filter_flag = 0;
    public int vts_rsp_type = -1;
}
