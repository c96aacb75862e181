/*
 * Carries the audio settings for one conversion request: sample rate, compression kind,
 * compression parameter bytes and channel count. It encodes them under JCE tags 0 to 3, and
 * writeTo and readFrom must list those tags in the same order. Audio2TxtReq holds one of these
 * under its own tag 3 and decodes it against a shared static default instance. display gives a
 * labelled text form and displaySimple a compact one.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

/**
 * Audio2Txt算法控制参数
 */
public final class Audio2TxtParam extends JceStruct implements Cloneable {
	/**
	 * 采样率
	 */
	public int iAudioSampleRate;
	/**
	 * 音频压缩格式
	 */
	public int eAudioCompress;
	/**
	 * 音频压缩编码参数
	 */
	public byte[] vcAudioParm;
	/**
	 * 通道数
	 */
	public int iChannels;
	
	public String className() {
		return "IVA.Audio2TxtParam";
	}
	
	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.IVA.Audio2TxtParam";
	}
	
	/**
	 * Leaves vcAudioParm null and sets iChannels to 1. When readFrom runs on such an instance and
	 * tag 3 is absent from the stream, iChannels stays 1.
	 */
	public Audio2TxtParam() {
		this.iAudioSampleRate = 0;
		this.eAudioCompress = 0;
		this.vcAudioParm = null;
		this.iChannels = 1;
	}
	
	public Audio2TxtParam(int iAudioSampleRate, int eAudioCompress, byte[] vcAudioParm, int iChannels) {
		this.iAudioSampleRate = iAudioSampleRate;
		this.eAudioCompress = eAudioCompress;
		this.vcAudioParm = vcAudioParm;
		this.iChannels = iChannels;
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iAudioSampleRate, "iAudioSampleRate");
		_ds.display(eAudioCompress, "eAudioCompress");
		_ds.display(vcAudioParm, "vcAudioParm");
		_ds.display(iChannels, "iChannels");
	}
	
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iAudioSampleRate, true);
		_ds.displaySimple(eAudioCompress, true);
		_ds.displaySimple(vcAudioParm, true);
		_ds.displaySimple(iChannels, false);
	}
	
	/**
	 * A non-null argument of another type throws ClassCastException. Comparing vcAudioParm goes
	 * through JceUtil rather than array identity.
	 */
	public boolean equals(Object _o) {
		if (null == _o) {
			return false;
		}
		
		Audio2TxtParam _t = (Audio2TxtParam) _o;
		return (JceUtil.equals(iAudioSampleRate, _t.iAudioSampleRate)) && (JceUtil.equals(eAudioCompress, _t.eAudioCompress)) && (JceUtil.equals(vcAudioParm, _t.vcAudioParm)) && (JceUtil.equals(iChannels, _t.iChannels));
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
	
	public int getIAudioSampleRate() {
		return iAudioSampleRate;
	}
	
	public void setIAudioSampleRate(int iAudioSampleRate) {
		this.iAudioSampleRate = iAudioSampleRate;
	}
	
	public int getEAudioCompress() {
		return eAudioCompress;
	}
	
	public void setEAudioCompress(int eAudioCompress) {
		this.eAudioCompress = eAudioCompress;
	}
	
	public byte[] getVcAudioParm() {
		return vcAudioParm;
	}
	
	/**
	 * Stores the caller's array itself, so later changes to that array show up in this object and
	 * in its next encoding.
	 */
	public void setVcAudioParm(byte[] vcAudioParm) {
		this.vcAudioParm = vcAudioParm;
	}
	
	public int getIChannels() {
		return iChannels;
	}
	
	public void setIChannels(int iChannels) {
		this.iChannels = iChannels;
	}
	/**
	 * The scalars are always written, but vcAudioParm is skipped when null. With a null array the
	 * stream carries only tags 0, 1 and 3.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(iAudioSampleRate, 0);
		_os.write(eAudioCompress, 1);
		if (null != vcAudioParm) {
			_os.write(vcAudioParm, 2);
		}
		_os.write(iChannels, 3);
	}
	
	/**
	 * Static values shared by every instance. cache_vcAudioParm is a one-byte array handed to the
	 * reader for tag 2 in place of the field's own value, so any change to it is seen by every
	 * later readFrom call.
	 */
	static int cache_eAudioCompress;
	static byte[] cache_vcAudioParm;
	static {
		cache_vcAudioParm = new byte[1];
		cache_vcAudioParm[0] = (byte) 0;
	}
	
	/**
	 * Reads the tags in writeTo's order. Scalar reads pass their current values, so missing tags
	 * leave them unchanged. For tag 2 the shared template is passed rather than the current
	 * vcAudioParm, so the old array plays no part in the result.
	 */
	public void readFrom(JceInputStream _is) {
		this.iAudioSampleRate = _is.read(this.iAudioSampleRate, 0, false);
		this.eAudioCompress = _is.read(this.eAudioCompress, 1, false);
		this.vcAudioParm = _is.read(this.cache_vcAudioParm, 2, false);
		this.iChannels = _is.read(this.iChannels, 3, false);
	}
}
