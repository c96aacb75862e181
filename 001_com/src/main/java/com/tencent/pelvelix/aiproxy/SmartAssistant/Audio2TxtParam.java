/*
 * Carries audio format settings as a JCE struct: a sample rate, a compression code, an opaque
 * parameter byte block and a channel count. writeTo and readFrom map these fields to the fixed
 * tags 0 to 3, so the peer decodes them by tag. display and displaySimple render the same fields
 * in the same order for logging. AudioStreamData nests an instance of this struct at its tag 1.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Audio2TxtParam extends JceStruct implements Cloneable {

	public Audio2TxtParam() {
		this.iAudioSampleRate = 0;
		this.eAudioCompress = 0;
		this.vcAudioParm = null;
		// Channel count is the only field with a non-zero default. Because readFrom passes the
		// current value as its fallback, a stream without tag 3 leaves iChannels at 1 on a default
		// instance.
		this.iChannels = 1;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException cnse) {
		}
		return o;
	}

	public Audio2TxtParam(int iAudioSampleRate, int eAudioCompress,
			byte[] vcAudioParm, int iChannels) {
		this.iAudioSampleRate = iAudioSampleRate;
		this.eAudioCompress = eAudioCompress;
		this.vcAudioParm = vcAudioParm;
		this.iChannels = iChannels;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;

		Audio2TxtParam zt = (Audio2TxtParam) o;

		return JceUtil.equals(this.iAudioSampleRate, zt.iAudioSampleRate)
				&& JceUtil.equals(this.eAudioCompress, zt.eAudioCompress)
				&& JceUtil.equals(this.vcAudioParm, zt.vcAudioParm)
				&& JceUtil.equals(this.iChannels, zt.iChannels);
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
		return "SmartAssistant.Audio2TxtParam";
	}

	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.SmartAssistant.Audio2TxtParam";
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.iAudioSampleRate, 0);
		_os.write(this.eAudioCompress, 1);
		// The byte block is written only when non-null, so a null array leaves tag 2 out of the
		// stream entirely. The two ints before it and the channel count after it are always
		// written, even when 0.
		if (null != this.vcAudioParm) {
			_os.write(this.vcAudioParm, 2);
		}
		_os.write(this.iChannels, 3);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iAudioSampleRate, "iAudioSampleRate");
		_ds.display(this.eAudioCompress, "eAudioCompress");
		_ds.display(this.vcAudioParm, "vcAudioParm");
		_ds.display(this.iChannels, "iChannels");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true for every field except the last, so a separator follows each field but
		// the final one.
		_ds.displaySimple(this.iAudioSampleRate, true);
		_ds.displaySimple(this.eAudioCompress, true);
		_ds.displaySimple(this.vcAudioParm, true);
		_ds.displaySimple(this.iChannels, false);
	}

	public int getIAudioSampleRate() {
		return this.iAudioSampleRate;
	}

	public void setIAudioSampleRate(int iAudioSampleRate) {
		this.iAudioSampleRate = iAudioSampleRate;
	}

	public int getEAudioCompress() {
		return this.eAudioCompress;
	}

	public void setEAudioCompress(int eAudioCompress) {
		this.eAudioCompress = eAudioCompress;
	}

	public byte[] getVcAudioParm() {
		return this.vcAudioParm;
	}

	public void setVcAudioParm(byte[] vcAudioParm) {
		this.vcAudioParm = vcAudioParm;
	}

	public int getIChannels() {
		return this.iChannels;
	}

	public void setIChannels(int iChannels) {
		this.iChannels = iChannels;
	}

	public void readFrom(JceInputStream _is) {
		// Tags are read in the same ascending order writeTo emits them. Each primitive read passes
		// the current field as the value to keep when that optional tag is absent.
		this.iAudioSampleRate = _is.read(this.iAudioSampleRate, 0, false);

		this.eAudioCompress = _is.read(this.eAudioCompress, 1, false);

		// The static cache array is passed only as a type template for a byte-array tag. The
		// decoded result replaces the field.
		this.vcAudioParm = _is.read(cache_vcAudioParm, 2, false);

		this.iChannels = _is.read(this.iChannels, 3, false);
	}

	public int iAudioSampleRate;
	public int eAudioCompress;
	public byte vcAudioParm[];
	public int iChannels;
	static byte[] cache_vcAudioParm;

	static {
		// The one-element template is built once when the class loads and is shared by every
		// readFrom call.
		cache_vcAudioParm = new byte[1];
		cache_vcAudioParm[0] = 0;
	}
}
