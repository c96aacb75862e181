/*
 * Holds one message of 31 tagged fields, with tags 0 to 30, that carry recognition results: texts,
 * scores, raw bytes, nested structs, lists and maps. readFrom decodes each field by its tag from a
 * JceInputStream, and writeTo encodes the same fields under the same tags in ascending order, so
 * the two methods must stay in step. The static cache_ prototypes at the end of the class tell the
 * input stream which element, key and value types to build when it decodes containers and nested
 * structs. display and displaySimple render the fields as text for logging, and equals compares
 * every field through JceUtil.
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
 * Every field is public and mutable, and the getters and setters below are plain field access, so
 * the fields and accessors are two interchangeable ways to reach the same state.
 */
public final class Audio2TxtRsp extends JceStruct implements Cloneable {
	/**
	 * Tag 0. A default of 0 also serves as the fallback in readFrom, because the current value is
	 * passed to the stream as the value to keep when the tag is absent.
	 */
	public int iRet = 0;

	public String sErrMsg = "";

	public int eEngineType = 0;

	/**
	 * Starts as null, unlike the string fields. writeTo leaves out tag 3 while it stays null, and
	 * the stream builds the list from cache_vResult when it decodes.
	 */
	public ArrayList<String> vResult = null;

	public String sSessionId = "";

	/**
	 * Raw bytes under tag 5. Like every array, list and map here, the class stores and returns
	 * this reference without copying it.
	 */
	public byte[] vcBringbackData = null;

	public int iResultSeq = 0;

	/**
	 * Defaults to true, the only field whose default is not zero, empty or null. A fresh instance
	 * that is never decoded therefore reports true.
	 */
	public boolean bFinalResult = true;

	public double dConfidence = 0;

	public double dSilenceTime = 0;

	public String sModelName = "";

	public String sVersionInfo = "";

	public int eAudioCompress = 0;

	public byte[] vAudioData = null;

	public double dParticalDecodedTime = 0;

	public double dGraphWeight = 0;

	public double dAcousticWeight = 0;

	public String sPreItnResult = "";

	public String sPreRescoreResult = "";

	public ArrayList<RecoTextInfo> vRecoTextInfos = null;

	public String sSegmentText = "";

	public ArrayList<RecoTextInfo> vPreRescoreRecoInfos = null;

	public ArrayList<String> vTransitionPhones = null;

	public ArrayList<String> vWordAlignments = null;

	public String sElapsedInfo = "";

	public int iSemanticDomain = 0;

	/**
	 * Nested struct under tag 26. readFrom decodes it by using cache_stRecoFlags as the type
	 * template.
	 */
	public RecoFlags stRecoFlags = null;

	public ArrayList<SemanticEntity> vEntities = null;

	/**
	 * Map from a string key to a list of items, under tag 28. Both the key type and the list
	 * element type come from the one entry in cache_mClassifierItems.
	 */
	public Map<String, ArrayList<AsrClassifierItem>> mClassifierItems = null;

	public RecoUserInfo stRecoUserInfo = null;

	public Map<String, String> mExtraInfos = null;

	/**
	 * Used before readFrom. Any tag that is missing from the input leaves the field initializer's
	 * value in place, for example bFinalResult stays true.
	 */
	public Audio2TxtRsp() {
	}

	/**
	 * Assigns each argument directly. Lists, maps, arrays and nested structs stay shared with the
	 * caller, so later changes the caller makes to them show up in this object and in what writeTo
	 * encodes.
	 */
	public Audio2TxtRsp(int iRet, String sErrMsg, int eEngineType,
			ArrayList<String> vResult, String sSessionId,
			byte[] vcBringbackData, int iResultSeq, boolean bFinalResult,
			double dConfidence, double dSilenceTime, String sModelName,
			String sVersionInfo, int eAudioCompress, byte[] vAudioData,
			double dParticalDecodedTime, double dGraphWeight,
			double dAcousticWeight, String sPreItnResult,
			String sPreRescoreResult,
			ArrayList<RecoTextInfo> vRecoTextInfos, String sSegmentText,
			ArrayList<RecoTextInfo> vPreRescoreRecoInfos,
			ArrayList<String> vTransitionPhones,
			ArrayList<String> vWordAlignments, String sElapsedInfo,
			int iSemanticDomain, RecoFlags stRecoFlags,
			ArrayList<SemanticEntity> vEntities,
			Map<String, ArrayList<AsrClassifierItem>> mClassifierItems,
			RecoUserInfo stRecoUserInfo, Map<String, String> mExtraInfos) {
		this.iRet = iRet;
		this.sErrMsg = sErrMsg;
		this.eEngineType = eEngineType;
		this.vResult = vResult;
		this.sSessionId = sSessionId;
		this.vcBringbackData = vcBringbackData;
		this.iResultSeq = iResultSeq;
		this.bFinalResult = bFinalResult;
		this.dConfidence = dConfidence;
		this.dSilenceTime = dSilenceTime;
		this.sModelName = sModelName;
		this.sVersionInfo = sVersionInfo;
		this.eAudioCompress = eAudioCompress;
		this.vAudioData = vAudioData;
		this.dParticalDecodedTime = dParticalDecodedTime;
		this.dGraphWeight = dGraphWeight;
		this.dAcousticWeight = dAcousticWeight;
		this.sPreItnResult = sPreItnResult;
		this.sPreRescoreResult = sPreRescoreResult;
		this.vRecoTextInfos = vRecoTextInfos;
		this.sSegmentText = sSegmentText;
		this.vPreRescoreRecoInfos = vPreRescoreRecoInfos;
		this.vTransitionPhones = vTransitionPhones;
		this.vWordAlignments = vWordAlignments;
		this.sElapsedInfo = sElapsedInfo;
		this.iSemanticDomain = iSemanticDomain;
		this.stRecoFlags = stRecoFlags;
		this.vEntities = vEntities;
		this.mClassifierItems = mClassifierItems;
		this.stRecoUserInfo = stRecoUserInfo;
		this.mExtraInfos = mExtraInfos;
	}

	/**
	 * A short name made of a module prefix and the simple class name, while fullClassName gives
	 * the package-qualified one.
	 */
	public String className() {
		return "IVA.Audio2TxtRsp";
	}

	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.IVA.Audio2TxtRsp";
	}

	/**
	 * Object.clone makes a shallow copy, so the clone shares every list, map, byte array and
	 * nested struct with the original. Because the class implements Cloneable the catch branch is
	 * not reached, and the copy is returned.
	 */
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	/**
	 * Every read passes false for the required flag, so any tag may be missing. Scalar reads pass
	 * the field's current value, which the stream returns when the tag is absent, and container
	 * and struct reads pass a static prototype to choose what type to build.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		this.iRet = _is.read(this.iRet, 0, false);
		this.sErrMsg = _is.readString(1, false);
		this.eEngineType = _is.read(this.eEngineType, 2, false);
		// The prototype holds one empty string, which tells the stream that the list elements are
		// strings. The decoded list is what gets assigned, not the prototype.
		this.vResult = _is.read(cache_vResult, 3, false);
		this.sSessionId = _is.readString(4, false);
		// A one-byte prototype array selects byte-array decoding for tag 5. The same applies to
		// tag 13 below.
		this.vcBringbackData = _is.read(cache_vcBringbackData, 5, false);
		this.iResultSeq = _is.read(this.iResultSeq, 6, false);
		this.bFinalResult = _is.read(this.bFinalResult, 7, false);
		this.dConfidence = _is.read(this.dConfidence, 8, false);
		this.dSilenceTime = _is.read(this.dSilenceTime, 9, false);
		this.sModelName = _is.readString(10, false);
		this.sVersionInfo = _is.readString(11, false);
		this.eAudioCompress = _is.read(this.eAudioCompress, 12, false);
		this.vAudioData = _is.read(cache_vAudioData, 13, false);
		this.dParticalDecodedTime = _is.read(this.dParticalDecodedTime, 14, false);
		this.dGraphWeight = _is.read(this.dGraphWeight, 15, false);
		this.dAcousticWeight = _is.read(this.dAcousticWeight, 16, false);
		this.sPreItnResult = _is.readString(17, false);
		this.sPreRescoreResult = _is.readString(18, false);
		// The prototype holds one RecoTextInfo, so each element is decoded as that struct type.
		// Tag 21 uses a separate prototype with the same element type.
		this.vRecoTextInfos = _is.read(cache_vRecoTextInfos, 19, false);
		this.sSegmentText = _is.readString(20, false);
		this.vPreRescoreRecoInfos = _is.read(cache_vPreRescoreRecoInfos, 21, false);
		this.vTransitionPhones = _is.read(cache_vTransitionPhones, 22, false);
		this.vWordAlignments = _is.read(cache_vWordAlignments, 23, false);
		this.sElapsedInfo = _is.readString(24, false);
		this.iSemanticDomain = _is.read(this.iSemanticDomain, 25, false);
		// The stream's struct read returns the general struct type, so the cast restores
		// RecoFlags. Tag 29 is handled the same way with RecoUserInfo.
		this.stRecoFlags = (RecoFlags) _is.read(cache_stRecoFlags, 26, false);
		this.vEntities = _is.read(cache_vEntities, 27, false);
		// The map prototype supplies a string key and a list of AsrClassifierItem, which is enough
		// for the stream to decode nested map and list values.
		this.mClassifierItems = _is.read(cache_mClassifierItems, 28, false);
		this.stRecoUserInfo = (RecoUserInfo) _is.read(cache_stRecoUserInfo, 29, false);
		this.mExtraInfos = _is.read(cache_mExtraInfos, 30, false);
	}

	/**
	 * Writes fields in ascending tag order using the same numbers as readFrom. Primitive fields
	 * are always written, while a null reference field is skipped, so a reader sees that tag as
	 * absent and keeps its own default.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iRet, 0);
		// Skipping null here is what lets a null string or container be sent at all. Reference
		// fields are only written when they are set.
		if (null != this.sErrMsg) {
			_os.write(this.sErrMsg, 1);
		}
		_os.write(this.eEngineType, 2);
		if (null != this.vResult) {
			_os.write(this.vResult, 3);
		}
		if (null != this.sSessionId) {
			_os.write(this.sSessionId, 4);
		}
		if (null != this.vcBringbackData) {
			_os.write(this.vcBringbackData, 5);
		}
		_os.write(this.iResultSeq, 6);
		// Always encoded, even when false. This means a reader that decodes this output gets the
		// sender's value rather than its own default of true.
		_os.write(this.bFinalResult, 7);
		_os.write(this.dConfidence, 8);
		_os.write(this.dSilenceTime, 9);
		if (null != this.sModelName) {
			_os.write(this.sModelName, 10);
		}
		if (null != this.sVersionInfo) {
			_os.write(this.sVersionInfo, 11);
		}
		_os.write(this.eAudioCompress, 12);
		if (null != this.vAudioData) {
			_os.write(this.vAudioData, 13);
		}
		_os.write(this.dParticalDecodedTime, 14);
		_os.write(this.dGraphWeight, 15);
		_os.write(this.dAcousticWeight, 16);
		if (null != this.sPreItnResult) {
			_os.write(this.sPreItnResult, 17);
		}
		if (null != this.sPreRescoreResult) {
			_os.write(this.sPreRescoreResult, 18);
		}
		if (null != this.vRecoTextInfos) {
			_os.write(this.vRecoTextInfos, 19);
		}
		if (null != this.sSegmentText) {
			_os.write(this.sSegmentText, 20);
		}
		if (null != this.vPreRescoreRecoInfos) {
			_os.write(this.vPreRescoreRecoInfos, 21);
		}
		if (null != this.vTransitionPhones) {
			_os.write(this.vTransitionPhones, 22);
		}
		if (null != this.vWordAlignments) {
			_os.write(this.vWordAlignments, 23);
		}
		if (null != this.sElapsedInfo) {
			_os.write(this.sElapsedInfo, 24);
		}
		_os.write(this.iSemanticDomain, 25);
		// A nested struct is encoded through its own writeTo under tag 26 when it is present.
		if (null != this.stRecoFlags) {
			_os.write(this.stRecoFlags, 26);
		}
		if (null != this.vEntities) {
			_os.write(this.vEntities, 27);
		}
		if (null != this.mClassifierItems) {
			_os.write(this.mClassifierItems, 28);
		}
		if (null != this.stRecoUserInfo) {
			_os.write(this.stRecoUserInfo, 29);
		}
		// Tag 30 is the last tag. A new field would need a new tag here and the matching read in
		// readFrom, so that both sides agree.
		if (null != this.mExtraInfos) {
			_os.write(this.mExtraInfos, 30);
		}
	}

	/**
	 * Writes each field on its own line under its field name, indented by _level through
	 * JceDisplayer, in the same order as the tags.
	 */
	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRet, "iRet");
		_ds.display(sErrMsg, "sErrMsg");
		_ds.display(eEngineType, "eEngineType");
		_ds.display(vResult, "vResult");
		_ds.display(sSessionId, "sSessionId");
		_ds.display(vcBringbackData, "vcBringbackData");
		_ds.display(iResultSeq, "iResultSeq");
		_ds.display(bFinalResult, "bFinalResult");
		_ds.display(dConfidence, "dConfidence");
		_ds.display(dSilenceTime, "dSilenceTime");
		_ds.display(sModelName, "sModelName");
		_ds.display(sVersionInfo, "sVersionInfo");
		_ds.display(eAudioCompress, "eAudioCompress");
		_ds.display(vAudioData, "vAudioData");
		_ds.display(dParticalDecodedTime, "dParticalDecodedTime");
		_ds.display(dGraphWeight, "dGraphWeight");
		_ds.display(dAcousticWeight, "dAcousticWeight");
		_ds.display(sPreItnResult, "sPreItnResult");
		_ds.display(sPreRescoreResult, "sPreRescoreResult");
		_ds.display(vRecoTextInfos, "vRecoTextInfos");
		_ds.display(sSegmentText, "sSegmentText");
		_ds.display(vPreRescoreRecoInfos, "vPreRescoreRecoInfos");
		_ds.display(vTransitionPhones, "vTransitionPhones");
		_ds.display(vWordAlignments, "vWordAlignments");
		_ds.display(sElapsedInfo, "sElapsedInfo");
		_ds.display(iSemanticDomain, "iSemanticDomain");
		_ds.display(stRecoFlags, "stRecoFlags");
		_ds.display(vEntities, "vEntities");
		_ds.display(mClassifierItems, "mClassifierItems");
		_ds.display(stRecoUserInfo, "stRecoUserInfo");
		_ds.display(mExtraInfos, "mExtraInfos");
	}

	/**
	 * Writes the values without names in tag order. The true flag adds a separator after each
	 * value, and only the last one passes false.
	 */
	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.sErrMsg, true);
		_ds.displaySimple(this.eEngineType, true);
		_ds.displaySimple(this.vResult, true);
		_ds.displaySimple(this.sSessionId, true);
		_ds.displaySimple(this.vcBringbackData, true);
		_ds.displaySimple(this.iResultSeq, true);
		_ds.displaySimple(this.bFinalResult, true);
		_ds.displaySimple(this.dConfidence, true);
		_ds.displaySimple(this.dSilenceTime, true);
		_ds.displaySimple(this.sModelName, true);
		_ds.displaySimple(this.sVersionInfo, true);
		_ds.displaySimple(this.eAudioCompress, true);
		_ds.displaySimple(this.vAudioData, true);
		_ds.displaySimple(this.dParticalDecodedTime, true);
		_ds.displaySimple(this.dGraphWeight, true);
		_ds.displaySimple(this.dAcousticWeight, true);
		_ds.displaySimple(this.sPreItnResult, true);
		_ds.displaySimple(this.sPreRescoreResult, true);
		_ds.displaySimple(this.vRecoTextInfos, true);
		_ds.displaySimple(this.sSegmentText, true);
		_ds.displaySimple(this.vPreRescoreRecoInfos, true);
		_ds.displaySimple(this.vTransitionPhones, true);
		_ds.displaySimple(this.vWordAlignments, true);
		_ds.displaySimple(this.sElapsedInfo, true);
		_ds.displaySimple(this.iSemanticDomain, true);
		_ds.displaySimple(this.stRecoFlags, true);
		_ds.displaySimple(this.vEntities, true);
		_ds.displaySimple(this.mClassifierItems, true);
		_ds.displaySimple(this.stRecoUserInfo, true);
		// false here so that no separator trails after the final field.
		_ds.displaySimple(this.mExtraInfos, false);
	}

	/**
	 * A null argument returns false. Otherwise every field, including lists, maps, byte arrays and
	 * nested structs, is compared through JceUtil.equals, and the first mismatch ends the chain.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		Audio2TxtRsp other = (Audio2TxtRsp) o;
		return (JceUtil.equals(this.iRet, other.iRet))
				&& (JceUtil.equals(this.sErrMsg, other.sErrMsg))
				&& (JceUtil.equals(this.eEngineType, other.eEngineType))
				&& (JceUtil.equals(this.vResult, other.vResult))
				&& (JceUtil.equals(this.sSessionId, other.sSessionId))
				&& (JceUtil.equals(this.vcBringbackData, other.vcBringbackData))
				&& (JceUtil.equals(this.iResultSeq, other.iResultSeq))
				&& (JceUtil.equals(this.bFinalResult, other.bFinalResult))
				&& (JceUtil.equals(this.dConfidence, other.dConfidence))
				&& (JceUtil.equals(this.dSilenceTime, other.dSilenceTime))
				&& (JceUtil.equals(this.sModelName, other.sModelName))
				&& (JceUtil.equals(this.sVersionInfo, other.sVersionInfo))
				&& (JceUtil.equals(this.eAudioCompress, other.eAudioCompress))
				&& (JceUtil.equals(this.vAudioData, other.vAudioData))
				&& (JceUtil.equals(this.dParticalDecodedTime, other.dParticalDecodedTime))
				&& (JceUtil.equals(this.dGraphWeight, other.dGraphWeight))
				&& (JceUtil.equals(this.dAcousticWeight, other.dAcousticWeight))
				&& (JceUtil.equals(this.sPreItnResult, other.sPreItnResult))
				&& (JceUtil.equals(this.sPreRescoreResult, other.sPreRescoreResult))
				&& (JceUtil.equals(this.vRecoTextInfos, other.vRecoTextInfos))
				&& (JceUtil.equals(this.sSegmentText, other.sSegmentText))
				&& (JceUtil.equals(this.vPreRescoreRecoInfos, other.vPreRescoreRecoInfos))
				&& (JceUtil.equals(this.vTransitionPhones, other.vTransitionPhones))
				&& (JceUtil.equals(this.vWordAlignments, other.vWordAlignments))
				&& (JceUtil.equals(this.sElapsedInfo, other.sElapsedInfo))
				&& (JceUtil.equals(this.iSemanticDomain, other.iSemanticDomain))
				&& (JceUtil.equals(this.stRecoFlags, other.stRecoFlags))
				&& (JceUtil.equals(this.vEntities, other.vEntities))
				&& (JceUtil.equals(this.mClassifierItems, other.mClassifierItems))
				&& (JceUtil.equals(this.stRecoUserInfo, other.stRecoUserInfo))
				&& (JceUtil.equals(this.mExtraInfos, other.mExtraInfos));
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

	/**
	 * The accessors from here to setMExtraInfos read and assign the public fields directly, with
	 * no copying and no null checks. A setter that stores null for a reference field makes writeTo
	 * leave that tag out.
	 */
	public int getIRet() {
		return this.iRet;
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public String getSErrMsg() {
		return this.sErrMsg;
	}

	public void setSErrMsg(String sErrMsg) {
		this.sErrMsg = sErrMsg;
	}

	public int getEEngineType() {
		return this.eEngineType;
	}

	public void setEEngineType(int eEngineType) {
		this.eEngineType = eEngineType;
	}

	public ArrayList<String> getVResult() {
		return this.vResult;
	}

	public void setVResult(ArrayList<String> vResult) {
		this.vResult = vResult;
	}

	public String getSSessionId() {
		return this.sSessionId;
	}

	public void setSSessionId(String sSessionId) {
		this.sSessionId = sSessionId;
	}

	public byte[] getVcBringbackData() {
		return this.vcBringbackData;
	}

	public void setVcBringbackData(byte[] vcBringbackData) {
		this.vcBringbackData = vcBringbackData;
	}

	public int getIResultSeq() {
		return this.iResultSeq;
	}

	public void setIResultSeq(int iResultSeq) {
		this.iResultSeq = iResultSeq;
	}

	public boolean getBFinalResult() {
		return this.bFinalResult;
	}

	public void setBFinalResult(boolean bFinalResult) {
		this.bFinalResult = bFinalResult;
	}

	public double getDConfidence() {
		return this.dConfidence;
	}

	public void setDConfidence(double dConfidence) {
		this.dConfidence = dConfidence;
	}

	public double getDSilenceTime() {
		return this.dSilenceTime;
	}

	public void setDSilenceTime(double dSilenceTime) {
		this.dSilenceTime = dSilenceTime;
	}

	public String getSModelName() {
		return this.sModelName;
	}

	public void setSModelName(String sModelName) {
		this.sModelName = sModelName;
	}

	public String getSVersionInfo() {
		return this.sVersionInfo;
	}

	public void setSVersionInfo(String sVersionInfo) {
		this.sVersionInfo = sVersionInfo;
	}

	public int getEAudioCompress() {
		return this.eAudioCompress;
	}

	public void setEAudioCompress(int eAudioCompress) {
		this.eAudioCompress = eAudioCompress;
	}

	public byte[] getVAudioData() {
		return this.vAudioData;
	}

	public void setVAudioData(byte[] vAudioData) {
		this.vAudioData = vAudioData;
	}

	public double getDParticalDecodedTime() {
		return this.dParticalDecodedTime;
	}

	public void setDParticalDecodedTime(double dParticalDecodedTime) {
		this.dParticalDecodedTime = dParticalDecodedTime;
	}

	public double getDGraphWeight() {
		return this.dGraphWeight;
	}

	public void setDGraphWeight(double dGraphWeight) {
		this.dGraphWeight = dGraphWeight;
	}

	public double getDAcousticWeight() {
		return this.dAcousticWeight;
	}

	public void setDAcousticWeight(double dAcousticWeight) {
		this.dAcousticWeight = dAcousticWeight;
	}

	public String getSPreItnResult() {
		return this.sPreItnResult;
	}

	public void setSPreItnResult(String sPreItnResult) {
		this.sPreItnResult = sPreItnResult;
	}

	public String getSPreRescoreResult() {
		return this.sPreRescoreResult;
	}

	public void setSPreRescoreResult(String sPreRescoreResult) {
		this.sPreRescoreResult = sPreRescoreResult;
	}

	public ArrayList<RecoTextInfo> getVRecoTextInfos() {
		return this.vRecoTextInfos;
	}

	public void setVRecoTextInfos(ArrayList<RecoTextInfo> vRecoTextInfos) {
		this.vRecoTextInfos = vRecoTextInfos;
	}

	public String getSSegmentText() {
		return this.sSegmentText;
	}

	public void setSSegmentText(String sSegmentText) {
		this.sSegmentText = sSegmentText;
	}

	public ArrayList<RecoTextInfo> getVPreRescoreRecoInfos() {
		return this.vPreRescoreRecoInfos;
	}

	public void setVPreRescoreRecoInfos(ArrayList<RecoTextInfo> vPreRescoreRecoInfos) {
		this.vPreRescoreRecoInfos = vPreRescoreRecoInfos;
	}

	public ArrayList<String> getVTransitionPhones() {
		return this.vTransitionPhones;
	}

	public void setVTransitionPhones(ArrayList<String> vTransitionPhones) {
		this.vTransitionPhones = vTransitionPhones;
	}

	public ArrayList<String> getVWordAlignments() {
		return this.vWordAlignments;
	}

	public void setVWordAlignments(ArrayList<String> vWordAlignments) {
		this.vWordAlignments = vWordAlignments;
	}

	public String getSElapsedInfo() {
		return this.sElapsedInfo;
	}

	public void setSElapsedInfo(String sElapsedInfo) {
		this.sElapsedInfo = sElapsedInfo;
	}

	public int getISemanticDomain() {
		return this.iSemanticDomain;
	}

	public void setISemanticDomain(int iSemanticDomain) {
		this.iSemanticDomain = iSemanticDomain;
	}

	public RecoFlags getStRecoFlags() {
		return this.stRecoFlags;
	}

	public void setStRecoFlags(RecoFlags stRecoFlags) {
		this.stRecoFlags = stRecoFlags;
	}

	public ArrayList<SemanticEntity> getVEntities() {
		return this.vEntities;
	}

	public void setVEntities(ArrayList<SemanticEntity> vEntities) {
		this.vEntities = vEntities;
	}

	public Map<String, ArrayList<AsrClassifierItem>> getMClassifierItems() {
		return this.mClassifierItems;
	}

	public void setMClassifierItems(Map<String, ArrayList<AsrClassifierItem>> mClassifierItems) {
		this.mClassifierItems = mClassifierItems;
	}

	public RecoUserInfo getStRecoUserInfo() {
		return this.stRecoUserInfo;
	}

	public void setStRecoUserInfo(RecoUserInfo stRecoUserInfo) {
		this.stRecoUserInfo = stRecoUserInfo;
	}

	public Map<String, String> getMExtraInfos() {
		return this.mExtraInfos;
	}

	public void setMExtraInfos(Map<String, String> mExtraInfos) {
		this.mExtraInfos = mExtraInfos;
	}

	/**
	 * The cache_ fields are static and shared by every instance. readFrom uses them only as type
	 * templates, and the decoded values it assigns are what the stream returns.
	 */
	static int cache_eEngineType;
	/**
	 * One empty string is added in the static block so the list has an element whose type the
	 * stream can inspect. An empty list would carry no element type.
	 */
	static ArrayList<String> cache_vResult = new ArrayList<>();
	static {
		cache_vResult.add("");
	}
	/**
	 * A length-one array whose single byte is set to 0. Its array type is what selects byte-array
	 * decoding for tag 5.
	 */
	static byte[] cache_vcBringbackData = new byte[1];
	static {
		cache_vcBringbackData[0] = 0;
	}
	static int cache_eAudioCompress = 0;
	static byte[] cache_vAudioData = new byte[1];
	static {
		cache_vAudioData[0] = 0;
	}
	/**
	 * Holds one default RecoTextInfo so the element type is known. cache_vPreRescoreRecoInfos
	 * below is a separate list built the same way.
	 */
	static ArrayList<RecoTextInfo> cache_vRecoTextInfos = new ArrayList<RecoTextInfo>();
	static {
		RecoTextInfo tmp = new RecoTextInfo();
		cache_vRecoTextInfos.add(tmp);
	}
	static ArrayList<RecoTextInfo> cache_vPreRescoreRecoInfos = new ArrayList<RecoTextInfo>();
	static {
		RecoTextInfo tmp = new RecoTextInfo();
		cache_vPreRescoreRecoInfos.add(tmp);
	}
	/**
	 * cache_vTransitionPhones and cache_vWordAlignments each hold one empty string, which marks
	 * their elements as strings for tags 22 and 23.
	 */
	static ArrayList<String> cache_vTransitionPhones = new ArrayList<>();
	static {
		cache_vTransitionPhones.add("");
	}
	static ArrayList<String> cache_vWordAlignments = new ArrayList<>();
	static {
		cache_vWordAlignments.add("");
	}
	/**
	 * A default instance whose class tells the stream which struct to decode for tag 26.
	 * cache_stRecoUserInfo does the same for tag 29.
	 */
	static RecoFlags cache_stRecoFlags = new RecoFlags();
	/**
	 * Holds one default SemanticEntity, which fixes the element type of the tag 27 list.
	 */
	static ArrayList<SemanticEntity> cache_vEntities = new ArrayList<SemanticEntity>();
	static {
		SemanticEntity tmp = new SemanticEntity();
		cache_vEntities.add(tmp);
	}
	/**
	 * One entry maps an empty-string key to a list holding one AsrClassifierItem. This gives the
	 * stream the key type, the value's list type and that list's element type.
	 */
	static Map<String, ArrayList<AsrClassifierItem>> cache_mClassifierItems = new HashMap<>();
	static {
		ArrayList<AsrClassifierItem> tmp_list0 = new ArrayList<>();
		AsrClassifierItem tmp = new AsrClassifierItem();
		tmp_list0.add(tmp);
		cache_mClassifierItems.put("", tmp_list0);
	}
	static RecoUserInfo cache_stRecoUserInfo = new RecoUserInfo();
	/**
	 * One entry from an empty string to an empty string marks both the keys and the values of tag
	 * 30 as strings.
	 */
	static Map<String, String> cache_mExtraInfos = new HashMap<>();
	static {
		cache_mExtraInfos.put("", "");
	}
}
