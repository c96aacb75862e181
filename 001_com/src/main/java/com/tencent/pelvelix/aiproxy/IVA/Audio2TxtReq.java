/*
 * Describes one speech-to-text request: user info, engine choice, an audio chunk with its
 * Audio2TxtParam, session and ordering data, and noise-reduction, VAD and microphone settings. It
 * also carries wakeup settings, a VAD end-policy map and a list of Context entries, and converts
 * all of it to and from JCE tags 0 to 22. writeTo emits the tags in ascending order and readFrom
 * reads them back in the same order, so each field's tag must stay identical in both.
 * Reference-typed fields are left out on write when null and decoded against static templates
 * shared by all instances, while primitives are always written.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Audio2Txt请求协议
 */
public final class Audio2TxtReq extends JceStruct implements Cloneable {
	/**
	 * User信息
	 */
	public UserInfo stUserInfo = null;
	/**
	 * 指定引擎类型
	 */
	public int eEngineType;
	/**
	 * 音频数据
	 */
	public byte[] vcData;
	/**
	 * 算法控制参数
	 */
	public Audio2TxtParam stParam;
	/**
	 * 序列号
	 */
	public int iOrder;
	/**
	 * sessionid
	 */
	public String sSessionId;
	/**
	 * 命令字
	 */
	public String sCmd;
	/**
	 * 音频偏移
	 */
	public int iOffset;
	/**
	 * asr领域选择
	 */
	public int iAsrDomain;
	/**
	 * 回带数据
	 */
	public byte[] vcBringbackData;
	/**
	 * 引擎控制选项
	 */
	public EngineOptions stEngineOptions;
	/**
	 * 是否进行前端预处理, 默认不需要前端预处理
	 */
	public boolean bNeedNoiseReduction;
	/**
	 * 降噪器类型
	 */
	public int iNoiseReducer;
	/**
	 * 是否返回原始音频
	 */
	public boolean bGetbackRawAudio;
	/**
	 * 是否需要使用云端vad，默认为0，不使用云端vad
	 */
	public boolean bUseCloudVad;
	/**
	 * 麦阵的拾音方向
	 */
	public float fTheta;
	/**
	 * 解码图解码偏移时间
	 */
	public int iDecodeGraphTimeOffset;
	/**
	 * 麦克风之间的间距
	 */
	public float fMicDistance;
	/**
	 * vad前端检测能量门限
	 */
	public int iVadThreshold;
	/**
	 * 会话结束类型
	 */
	public int iSessionEndType;
	/**
	 * 唤醒参数
	 */
	public WakeupParam stWakeupParam;
	/**
	 * vad结束策略
	 */
	public Map<Integer, Integer> mVadEndPolicy;
	/**
	 * 上下文列表
	 */
	public ArrayList<Context> vContexts;
	
	public String className() {
		return "IVA.Audio2TxtReq";
	}
	
	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.IVA.Audio2TxtReq";
	}
	
	/**
	 * Every reference field except the two strings starts null, so writeTo skips those tags for a
	 * bare instance. sSessionId and sCmd start empty and are therefore always written. The
	 * non-zero numbers set here become the values readFrom keeps when the stream lacks their tags;
	 * for example, iAsrDomain stays 10 if tag 8 is missing.
	 */
	public Audio2TxtReq() {
		this.stUserInfo = null;
		this.eEngineType = E_Engine_Type.EEngine_YIYA.value();
		this.vcData = null;
		this.stParam = null;
		this.iOrder = 0;
		this.sSessionId = "";
		this.sCmd = "";
		this.iOffset = 0;
		this.iAsrDomain = 10;
		this.vcBringbackData = null;
		this.stEngineOptions = null;
		this.bNeedNoiseReduction = false;
		this.iNoiseReducer = 0;
		this.bGetbackRawAudio = false;
		this.bUseCloudVad = false;
		this.fTheta = 220.0f;
		this.iDecodeGraphTimeOffset = 0;
		this.fMicDistance = 0.09f;
		this.iVadThreshold = 500;
		this.iSessionEndType = 0;
		this.stWakeupParam = null;
		this.mVadEndPolicy = null;
		this.vContexts = null;
	}
	
	/**
	 * Assigns every field straight from its argument, with no null checks and no copies. Passing
	 * null for a string or any other reference leaves that tag out of writeTo's output.
	 */
	public Audio2TxtReq(UserInfo stUserInfo, int eEngineType, byte[] vcData, Audio2TxtParam stParam, int iOrder, String sSessionId, String sCmd, int iOffset, int iAsrDomain, byte[] vcBringbackData, EngineOptions stEngineOptions, boolean bNeedNoiseReduction, int iNoiseReducer, boolean bGetbackRawAudio, boolean bUseCloudVad, float fTheta, int iDecodeGraphTimeOffset, float fMicDistance, int iVadThreshold, int iSessionEndType, WakeupParam stWakeupParam, Map<Integer, Integer> mVadEndPolicy, ArrayList<Context> vContexts) {
		E_Engine_Type.EEngine_YIYA.value();
		this.stUserInfo = stUserInfo;
		this.eEngineType = eEngineType;
		this.vcData = vcData;
		this.stParam = stParam;
		this.iOrder = iOrder;
		this.sSessionId = sSessionId;
		this.sCmd = sCmd;
		this.iOffset = iOffset;
		this.iAsrDomain = iAsrDomain;
		this.vcBringbackData = vcBringbackData;
		this.stEngineOptions = stEngineOptions;
		this.bNeedNoiseReduction = bNeedNoiseReduction;
		this.iNoiseReducer = iNoiseReducer;
		this.bGetbackRawAudio = bGetbackRawAudio;
		this.bUseCloudVad = bUseCloudVad;
		this.fTheta = fTheta;
		this.iDecodeGraphTimeOffset = iDecodeGraphTimeOffset;
		this.fMicDistance = fMicDistance;
		this.iVadThreshold = iVadThreshold;
		this.iSessionEndType = iSessionEndType;
		this.stWakeupParam = stWakeupParam;
		this.mVadEndPolicy = mVadEndPolicy;
		this.vContexts = vContexts;
	}
	
	/**
	 * Gives a labelled form in the same field order as writeTo. Nested structs, the map and the
	 * list are handed to JceDisplayer as whole objects.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stUserInfo, "stUserInfo");
		_ds.display(eEngineType, "eEngineType");
		_ds.display(vcData, "vcData");
		_ds.display(stParam, "stParam");
		_ds.display(iOrder, "iOrder");
		_ds.display(sSessionId, "sSessionId");
		_ds.display(sCmd, "sCmd");
		_ds.display(iOffset, "iOffset");
		_ds.display(iAsrDomain, "iAsrDomain");
		_ds.display(vcBringbackData, "vcBringbackData");
		_ds.display(stEngineOptions, "stEngineOptions");
		_ds.display(bNeedNoiseReduction, "bNeedNoiseReduction");
		_ds.display(iNoiseReducer, "iNoiseReducer");
		_ds.display(bGetbackRawAudio, "bGetbackRawAudio");
		_ds.display(bUseCloudVad, "bUseCloudVad");
		_ds.display(fTheta, "fTheta");
		_ds.display(iDecodeGraphTimeOffset, "iDecodeGraphTimeOffset");
		_ds.display(fMicDistance, "fMicDistance");
		_ds.display(iVadThreshold, "iVadThreshold");
		_ds.display(iSessionEndType, "iSessionEndType");
		_ds.display(stWakeupParam, "stWakeupParam");
		_ds.display(mVadEndPolicy, "mVadEndPolicy");
		_ds.display(vContexts, "vContexts");
	}
	
	/**
	 * Gives a compact form in which each field is passed true except vContexts, the last, which is
	 * passed false.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(stUserInfo, true);
		_ds.displaySimple(eEngineType, true);
		_ds.displaySimple(vcData, true);
		_ds.displaySimple(stParam, true);
		_ds.displaySimple(iOrder, true);
		_ds.displaySimple(sSessionId, true);
		_ds.displaySimple(sCmd, true);
		_ds.displaySimple(iOffset, true);
		_ds.displaySimple(iAsrDomain, true);
		_ds.displaySimple(vcBringbackData, true);
		_ds.displaySimple(stEngineOptions, true);
		_ds.displaySimple(bNeedNoiseReduction, true);
		_ds.displaySimple(iNoiseReducer, true);
		_ds.displaySimple(bGetbackRawAudio, true);
		_ds.displaySimple(bUseCloudVad, true);
		_ds.displaySimple(fTheta, true);
		_ds.displaySimple(iDecodeGraphTimeOffset, true);
		_ds.displaySimple(fMicDistance, true);
		_ds.displaySimple(iVadThreshold, true);
		_ds.displaySimple(iSessionEndType, true);
		_ds.displaySimple(stWakeupParam, true);
		_ds.displaySimple(mVadEndPolicy, true);
		_ds.displaySimple(vContexts, false);
	}
	
	/**
	 * Compares all 23 fields through JceUtil in tag order and stops at the first mismatch. A null
	 * argument returns false, and a non-Audio2TxtReq argument throws ClassCastException at the
	 * cast.
	 */
	public boolean equals(Object _o) {
		if (null == _o) {
			return false;
		}
		
		Audio2TxtReq _t = (Audio2TxtReq) _o;
		return (JceUtil.equals(stUserInfo, _t.stUserInfo)) && (JceUtil.equals(eEngineType, _t.eEngineType)) && (JceUtil.equals(vcData, _t.vcData)) && (JceUtil.equals(stParam, _t.stParam)) && (JceUtil.equals(iOrder, _t.iOrder)) && (JceUtil.equals(sSessionId, _t.sSessionId)) && (JceUtil.equals(sCmd, _t.sCmd)) && (JceUtil.equals(iOffset, _t.iOffset)) && (JceUtil.equals(iAsrDomain, _t.iAsrDomain)) && (JceUtil.equals(vcBringbackData, _t.vcBringbackData)) && (JceUtil.equals(stEngineOptions, _t.stEngineOptions)) && (JceUtil.equals(bNeedNoiseReduction, _t.bNeedNoiseReduction)) && (JceUtil.equals(iNoiseReducer, _t.iNoiseReducer)) && (JceUtil.equals(bGetbackRawAudio, _t.bGetbackRawAudio)) && (JceUtil.equals(bUseCloudVad, _t.bUseCloudVad)) && (JceUtil.equals(fTheta, _t.fTheta)) && (JceUtil.equals(iDecodeGraphTimeOffset, _t.iDecodeGraphTimeOffset)) && (JceUtil.equals(fMicDistance, _t.fMicDistance)) && (JceUtil.equals(iVadThreshold, _t.iVadThreshold)) && (JceUtil.equals(iSessionEndType, _t.iSessionEndType)) && (JceUtil.equals(stWakeupParam, _t.stWakeupParam)) && (JceUtil.equals(mVadEndPolicy, _t.mVadEndPolicy)) && (JceUtil.equals(vContexts, _t.vContexts));
	}
	
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	public Object clone() {
		Object _o = null;
		try {
			_o = super.clone();
		}
		catch (CloneNotSupportedException e) {
		}
		
		return _o;
	}
	
	public UserInfo getStUserInfo() {
		return stUserInfo;
	}
	
	public void setStUserInfo(UserInfo stUserInfo) {
		this.stUserInfo = stUserInfo;
	}
	
	public int getEEngineType() {
		return eEngineType;
	}
	
	public void setEEngineType(int eEngineType) {
		this.eEngineType = eEngineType;
	}
	
	public byte[] getVcData() {
		return vcData;
	}
	
	/**
	 * Keeps the caller's array itself, so changes made later to that array are what writeTo
	 * encodes under tag 2.
	 */
	public void setVcData(byte[] vcData) {
		this.vcData = vcData;
	}
	
	public Audio2TxtParam getStParam() {
		return stParam;
	}
	
	/**
	 * Stored by reference; setting null drops tag 3 from the encoding.
	 */
	public void setStParam(Audio2TxtParam stParam) {
		this.stParam = stParam;
	}
	
	public int getIOrder() {
		return iOrder;
	}
	
	public void setIOrder(int iOrder) {
		this.iOrder = iOrder;
	}
	
	public String getSSessionId() {
		return sSessionId;
	}
	
	public void setSSessionId(String sSessionId) {
		this.sSessionId = sSessionId;
	}
	
	public String getSCmd() {
		return sCmd;
	}
	
	public void setSCmd(String sCmd) {
		this.sCmd = sCmd;
	}
	
	public int getIOffset() {
		return iOffset;
	}
	
	public void setIOffset(int iOffset) {
		this.iOffset = iOffset;
	}
	
	public int getIAsrDomain() {
		return iAsrDomain;
	}
	
	public void setIAsrDomain(int iAsrDomain) {
		this.iAsrDomain = iAsrDomain;
	}
	
	public byte[] getVcBringbackData() {
		return vcBringbackData;
	}
	
	/**
	 * Like vcData, this array is stored by reference and written under tag 9 only when non-null.
	 */
	public void setVcBringbackData(byte[] vcBringbackData) {
		this.vcBringbackData = vcBringbackData;
	}
	
	public EngineOptions getStEngineOptions() {
		return stEngineOptions;
	}
	
	public void setStEngineOptions(EngineOptions stEngineOptions) {
		this.stEngineOptions = stEngineOptions;
	}
	
	public boolean getBNeedNoiseReduction() {
		return bNeedNoiseReduction;
	}
	
	public void setBNeedNoiseReduction(boolean bNeedNoiseReduction) {
		this.bNeedNoiseReduction = bNeedNoiseReduction;
	}
	
	public int getINoiseReducer() {
		return iNoiseReducer;
	}
	
	public void setINoiseReducer(int iNoiseReducer) {
		this.iNoiseReducer = iNoiseReducer;
	}
	
	public boolean getBGetbackRawAudio() {
		return bGetbackRawAudio;
	}
	
	public void setBGetbackRawAudio(boolean bGetbackRawAudio) {
		this.bGetbackRawAudio = bGetbackRawAudio;
	}
	
	public boolean getBUseCloudVad() {
		return bUseCloudVad;
	}
	
	public void setBUseCloudVad(boolean bUseCloudVad) {
		this.bUseCloudVad = bUseCloudVad;
	}
	
	public float getFTheta() {
		return fTheta;
	}
	
	public void setFTheta(float fTheta) {
		this.fTheta = fTheta;
	}
	
	public int getIDecodeGraphTimeOffset() {
		return iDecodeGraphTimeOffset;
	}
	
	public void setIDecodeGraphTimeOffset(int iDecodeGraphTimeOffset) {
		this.iDecodeGraphTimeOffset = iDecodeGraphTimeOffset;
	}
	
	public float getFMicDistance() {
		return fMicDistance;
	}
	
	public void setFMicDistance(float fMicDistance) {
		this.fMicDistance = fMicDistance;
	}
	
	public int getIVadThreshold() {
		return iVadThreshold;
	}
	
	public void setIVadThreshold(int iVadThreshold) {
		this.iVadThreshold = iVadThreshold;
	}
	
	public int getISessionEndType() {
		return iSessionEndType;
	}
	
	public void setISessionEndType(int iSessionEndType) {
		this.iSessionEndType = iSessionEndType;
	}
	
	public WakeupParam getStWakeupParam() {
		return stWakeupParam;
	}
	
	public void setStWakeupParam(WakeupParam stWakeupParam) {
		this.stWakeupParam = stWakeupParam;
	}
	
	/**
	 * Returns the live map, so edits made through it change what the next writeTo encodes.
	 */
	public Map<Integer, Integer> getMVadEndPolicy() {
		return mVadEndPolicy;
	}
	
	/**
	 * Stores the map reference as given. writeTo encodes whatever the map holds at write time, and
	 * null drops tag 21.
	 */
	public void setMVadEndPolicy(Map<Integer, Integer> mVadEndPolicy) {
		this.mVadEndPolicy = mVadEndPolicy;
	}
	
	public ArrayList<Context> getVContexts() {
		return vContexts;
	}
	
	/**
	 * Stores the list reference as given; null drops tag 22.
	 */
	public void setVContexts(ArrayList<Context> vContexts) {
		this.vContexts = vContexts;
	}
	/**
	 * Reference fields are written only when non-null, and primitives are written unconditionally.
	 * For example, a default-constructed request emits tags 1, 4 to 8 and 11 to 19 only, with tags
	 * 5 and 6 carrying empty strings.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != stUserInfo) {
			_os.write(stUserInfo, 0);
		}
		_os.write(eEngineType, 1);
		if (null != vcData) {
			_os.write(vcData, 2);
		}
		if (null != stParam) {
			_os.write(stParam, 3);
		}
		_os.write(iOrder, 4);
		if (null != sSessionId) {
			_os.write(sSessionId, 5);
		}
		if (null != sCmd) {
			_os.write(sCmd, 6);
		}
		_os.write(iOffset, 7);
		_os.write(iAsrDomain, 8);
		if (null != vcBringbackData) {
			_os.write(vcBringbackData, 9);
		}
		if (null != stEngineOptions) {
			_os.write(stEngineOptions, 10);
		}
		_os.write(bNeedNoiseReduction, 11);
		_os.write(iNoiseReducer, 12);
		_os.write(bGetbackRawAudio, 13);
		_os.write(bUseCloudVad, 14);
		_os.write(fTheta, 15);
		_os.write(iDecodeGraphTimeOffset, 16);
		_os.write(fMicDistance, 17);
		_os.write(iVadThreshold, 18);
		_os.write(iSessionEndType, 19);
		if (null != stWakeupParam) {
			_os.write(stWakeupParam, 20);
		}
		if (null != mVadEndPolicy) {
			_os.write(mVadEndPolicy, 21);
		}
		if (null != vContexts) {
			_os.write(vContexts, 22);
		}
	}
	
	/**
	 * Static templates used by readFrom, one per reference-typed tag. They are created once per
	 * class and shared by all instances, so any change to one is seen by every later readFrom
	 * call.
	 */
	static UserInfo cache_stUserInfo;
	static {
		cache_stUserInfo = new UserInfo();
	}
	static int cache_eEngineType = 0;
	static byte[] cache_vcData;
	static {
		cache_vcData = new byte[1];
		cache_vcData[0] = (byte) 0;
	}
	static Audio2TxtParam cache_stParam;
	static {
		cache_stParam = new Audio2TxtParam();
	}
	static byte[] cache_vcBringbackData;
	static {
		cache_vcBringbackData = new byte[1];
		cache_vcBringbackData[0] = (byte) 0;
	}
	static EngineOptions cache_stEngineOptions;
	static {
		cache_stEngineOptions = new EngineOptions();
	}
	static WakeupParam cache_stWakeupParam;
	static {
		cache_stWakeupParam = new WakeupParam();
	}
	/**
	 * The map template holds a single 0 to 0 entry, giving the reader an Integer key and an
	 * Integer value for tag 21.
	 */
	static Map<Integer, Integer> cache_mVadEndPolicy;
	static {
		cache_mVadEndPolicy = new HashMap<Integer, Integer>();
		Integer _mk_mVadEndPolicy_0 = 0;
		Integer _mv_mVadEndPolicy_0 = 0;
		cache_mVadEndPolicy.put(_mk_mVadEndPolicy_0, _mv_mVadEndPolicy_0);
	}
	/**
	 * The list template likewise holds one default Context as the element template for tag 22.
	 */
	static ArrayList<Context> cache_vContexts;
	static {
		cache_vContexts = new ArrayList<Context>();
		Context _tmp_cache_vContexts_0 = new Context();
		cache_vContexts.add(_tmp_cache_vContexts_0);
	}
	
	/**
	 * Decodes tags 0 to 22 in the order writeTo emits them. Scalars pass their current values, so
	 * on a fresh instance a missing tag 8 leaves iAsrDomain at 10. Structs, arrays, the map and
	 * the list are read against the static templates and cast back to the field types. The current
	 * field value is not passed for those, so it cannot survive as a fallback; the two strings use
	 * readString, which takes no fallback either.
	 */
	public void readFrom(JceInputStream _is) {
		// read returns a JceStruct built from the template, hence the cast to UserInfo.
		this.stUserInfo = (UserInfo) _is.read(cache_stUserInfo, 0, false);
		this.eEngineType = _is.read(this.eEngineType, 1, false);
		this.vcData = _is.read(this.cache_vcData, 2, false);
		this.stParam = (Audio2TxtParam) _is.read(cache_stParam, 3, false);
		this.iOrder = _is.read(this.iOrder, 4, false);
		this.sSessionId = _is.readString(5, false);
		this.sCmd = _is.readString(6, false);
		this.iOffset = _is.read(this.iOffset, 7, false);
		this.iAsrDomain = _is.read(this.iAsrDomain, 8, false);
		this.vcBringbackData = _is.read(this.cache_vcBringbackData, 9, false);
		this.stEngineOptions = (EngineOptions) _is.read(cache_stEngineOptions, 10, false);
		this.bNeedNoiseReduction = _is.read(this.bNeedNoiseReduction, 11, false);
		this.iNoiseReducer = _is.read(this.iNoiseReducer, 12, false);
		this.bGetbackRawAudio = _is.read(this.bGetbackRawAudio, 13, false);
		this.bUseCloudVad = _is.read(this.bUseCloudVad, 14, false);
		this.fTheta = _is.read(this.fTheta, 15, false);
		this.iDecodeGraphTimeOffset = _is.read(this.iDecodeGraphTimeOffset, 16, false);
		this.fMicDistance = _is.read(this.fMicDistance, 17, false);
		this.iVadThreshold = _is.read(this.iVadThreshold, 18, false);
		this.iSessionEndType = _is.read(this.iSessionEndType, 19, false);
		this.stWakeupParam = (WakeupParam) _is.read(cache_stWakeupParam, 20, false);
		// The map and the list come back untyped from read, so these casts are unchecked.
		this.mVadEndPolicy = (Map<Integer, Integer>) _is.read(cache_mVadEndPolicy, 21, false);
		this.vContexts = (ArrayList<Context>) _is.read(cache_vContexts, 22, false);
	}
}
