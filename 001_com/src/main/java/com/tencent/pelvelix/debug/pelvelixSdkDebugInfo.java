/*
 * Collects string constants named as keys for debug detail entries, grouped into wake-up details
 * and recognition/decoding details. The class has no methods and no state; each constant is a
 * fixed snake_case name, and no two values are the same.
 */
package com.tencent.pelvelix.debug;

/**
 * Every member is a public static final String, so the class is never needed as an instance.
 */
public class pelvelixSdkDebugInfo {
	
	///////////////////////////////////////////////////////////////////////////////
	//唤醒Details参数
	///////////////////////////////////////////////////////////////////////////////
	public static final String  DEBUG_WAKEUP_EXTRA_KEY_RP_INFO = "wk_rp_info";
	/**
	 * Like the key above, its value starts with the wk_ prefix used only by the wake-up group.
	 */
	public static final String  DEBUG_WAKEUP_EXTRA_KEY_RSP_AUDIO_TIME= "wk_rsp_time_for_audio";
	
	///////////////////////////////////////////////////////////////////////////////
	//识别解码Details参数
	///////////////////////////////////////////////////////////////////////////////
	public static final String  DEBUG_DETAIL_INFO_KEY_VAD_START_ID = "vad_start_id";
	/**
	 * The VAD start keys come in pairs, data_flg and frame_pos, once for the plain start and once
	 * for mdl_real start.
	 */
	public static final String  DEBUG_DETAIL_INFO_KEY_VAD_START_DATA_FLG = "vad_start_data_flg";
	public static final String  DEBUG_DETAIL_INFO_KEY_VAD_START_FRAME_POS = "vad_start_frame_pos";
	public static final String  DEBUG_DETAIL_INFO_KEY_VAD_MDL_REAL_START_DATA_FLG = "vad_mdl_real_start_data_flg";
	public static final String  DEBUG_DETAIL_INFO_KEY_VAD_MDL_REAL_START_FRAME_POS = "vad_mdl_real_start_frame_pos";
	public static final String  DEBUG_DETAIL_INFO_KEY_VAD_DECT_1ST_DATA_FLG = "vad_dect_1st_data_flg";  
	/**
	 * The end pair has data_flg and mode, with no frame_pos key.
	 */
	public static final String  DEBUG_DETAIL_INFO_KEY_VAD_END_DATA_FLG = "vad_end_data_flg";
	public static final String  DEBUG_DETAIL_INFO_KEY_VAD_END_MODE = "vad_end_mode";
	/**
	 * The value is the full name session_id.
	 */
	public static final String  DEBUG_DETAIL_INFO_KEY_SID = "session_id";  
	public static final String  DEBUG_DETAIL_INFO_KEY_VTT_IS_DECODER_VAD_END = "is_decoder_vad_end";
	/**
	 * From here the values have no shared prefix, unlike the wk_ and vad_ keys above.
	 */
	public static final String  DEBUG_TETAIL_INFO_KEY_SEMANTIC_ORDER = "semantic_order";
	public static final String  DEBUG_TETAIL_INFO_KEY_SEQ_ID = "seq_id";
	public static final String  DEBUG_TETAIL_INFO_KEY_REQ_ID = "req_id";  
	public static final String  DEBUG_TETAIL_INFO_KEY_SERVICE_STAT = "service_stat";
	/**
	 * vtt_conf and vts_conf differ by a single letter, so take care to pick the right one.
	 */
	public static final String  DEBUG_TETAIL_INFO_KEY_VTT_CONF = "vtt_conf";  
	public static final String  DEBUG_TETAIL_INFO_KEY_VTS_CONF = "vts_conf";
	public static final String  DEBUG_TETAIL_INFO_KEY_IS_LOCAL_ENTITY = "is_local_entity";
	/**
	 * Only this value carries a debug_ prefix.
	 */
	public static final String  DEBUG_DETAIL_INFO_KEY_DECODE_FILE_PATH = "debug_decode_file_path";
	public static final String  DEBUG_TETAIL_INFO_KEY_DOMAIN = "domain";
	public static final String  DEBUG_TETAIL_INFO_KEY_INTENT = "intent";
	public static final String  DEBUG_TETAIL_INFO_KEY_RESULT_MODE = "result_mode";
	public static final String  DEBUG_TETAIL_INFO_KEY_SEMANTIC_STATUS = "semantic_status";
}
