/*
 * Bundles one chunk of audio bytes with its format (an Audio2TxtParam), a session id string, an
 * integer offset and a string-to-string map of extra info. These are encoded as a JCE struct under
 * tags 0 to 4. writeTo emits every non-null field plus the always-present offset. readFrom decodes
 * the same tags in the same order, each marked optional. Static cache objects, built once in the
 * class initializer, tell the decoder what type to expect for the byte-array, nested-struct and
 * map tags.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class AudioStreamData extends JceStruct implements Cloneable {

	public AudioStreamData() {
		this.vcData = null;
		this.stParam = null;
		// Session id starts as an empty string rather than null, so a default instance still
		// writes tag 2. The other reference fields start null and are skipped by writeTo.
		this.sSessionId = "";
		this.iOffset = 0;
		this.mExtraInfos = null;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException cnse) {
		}
		return o;
	}

	public AudioStreamData(byte[] vcData, Audio2TxtParam stParam,
			String sSessionId, int iOffset, Map<String, String> mExtraInfos) {
		this.vcData = vcData;
		this.stParam = stParam;
		this.sSessionId = sSessionId;
		this.iOffset = iOffset;
		this.mExtraInfos = mExtraInfos;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;

		AudioStreamData zt = (AudioStreamData) o;

		return JceUtil.equals(this.vcData, zt.vcData)
				&& JceUtil.equals(this.stParam, zt.stParam)
				&& JceUtil.equals(this.sSessionId, zt.sSessionId)
				&& JceUtil.equals(this.iOffset, zt.iOffset)
				&& JceUtil.equals(this.mExtraInfos, zt.mExtraInfos);
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public String className() {
		return "SmartAssistant.AudioStreamData";
	}

	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.SmartAssistant.AudioStreamData";
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.vcData) {
			_os.write(this.vcData, 0);
		}
		if (null != this.stParam) {
			// The nested struct is written under tag 1, and its own tags 0 to 3 are encoded inside
			// that field.
			_os.write(this.stParam, 1);
		}
		if (null != this.sSessionId) {
			_os.write(this.sSessionId, 2);
		}
		// iOffset has no null case, so it is emitted on every write, even when it is 0.
		_os.write(this.iOffset, 3);
		if (null != this.mExtraInfos) {
			_os.write(this.mExtraInfos, 4);
		}
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vcData, "vcData");
		_ds.display(this.stParam, "stParam");
		_ds.display(this.sSessionId, "sSessionId");
		_ds.display(this.iOffset, "iOffset");
		_ds.display(this.mExtraInfos, "mExtraInfos");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.vcData, true);
		_ds.displaySimple(this.stParam, true);
		_ds.displaySimple(this.sSessionId, true);
		_ds.displaySimple(this.iOffset, true);
		_ds.displaySimple(this.mExtraInfos, false);
	}

	public byte[] getVcData() {
		return this.vcData;
	}

	public void setVcData(byte[] vcData) {
		this.vcData = vcData;
	}

	public Audio2TxtParam getStParam() {
		return this.stParam;
	}

	public void setStParam(Audio2TxtParam stParam) {
		this.stParam = stParam;
	}

	public String getSSessionId() {
		return this.sSessionId;
	}

	public void setSSessionId(String sSessionId) {
		this.sSessionId = sSessionId;
	}

	public int getIOffset() {
		return this.iOffset;
	}

	public void setIOffset(int iOffset) {
		this.iOffset = iOffset;
	}

	public Map<String, String> getMExtraInfos() {
		return this.mExtraInfos;
	}

	public void setMExtraInfos(Map<String, String> mExtraInfos) {
		this.mExtraInfos = mExtraInfos;
	}

	public void readFrom(JceInputStream _is) {
		this.vcData = _is.read(cache_vcData, 0, false);

		// The cast restores the Audio2TxtParam type that the generic struct read returns as a
		// plain object.
		this.stParam = ((Audio2TxtParam) _is.read(cache_stParam, 1, false));

		// No current value is passed here, unlike the primitive reads, so a missing tag 2 does not
		// fall back to the field's prior string.
		this.sSessionId = _is.readString(2, false);

		this.iOffset = _is.read(this.iOffset, 3, false);

		// This is an unchecked raw Map cast. The cache map's single String-to-String entry shows
		// the decoder the key and value types, and the decoded map replaces the field.
		this.mExtraInfos = ((Map) _is.read(cache_mExtraInfos, 4, false));
	}

	public byte vcData[];
	public Audio2TxtParam stParam;
	public String sSessionId;
	public int iOffset;
	public Map<String, String> mExtraInfos;
	static byte[] cache_vcData;
	static Audio2TxtParam cache_stParam;
	static Map<String, String> cache_mExtraInfos;

	static {
		cache_vcData = new byte[1];
		cache_vcData[0] = 0;

		// A default Audio2TxtParam (channels 1, other ints 0, byte block null) serves as the
		// template for the nested tag.
		cache_stParam = new Audio2TxtParam();

		cache_mExtraInfos = new HashMap();
		// The one entry exists only so the template map carries String key and value types.
		cache_mExtraInfos.put("", "");
	}
}
