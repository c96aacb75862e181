/*
 * Holds one recognition text result with two weights and a segmented text, serialised through JCE
 * under tags 0 to 3. writeTo and readFrom must use the same tag for each field. display and
 * displaySimple format the same fields for logs.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

/**
 * 识别结果文本
 */
public final class RecoTextInfo extends JceStruct implements Cloneable {

	/**
	 * 识别文本
	 */
	public String sText = "";

	/**
	 * 声学权重
	 */
	public double dAcousticWeight = 0;

	/**
	 * 解码图权重
	 */
	public double dGraphWeight = 0;

	/**
	 * 分段文本
	 */
	public String sSegmentText = "";

	public String className() {
		return "IVA.RecoTextInfo";
	}

	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.IVA.RecoTextInfo";
	}

	public RecoTextInfo() {
	}

	/**
	 * The arguments are stored unchecked; a null string is accepted and later omitted by writeTo.
	 */
	public RecoTextInfo(String sText, double dAcousticWeight,
			double dGraphWeight, String sSegmentText) {
		this.sText = sText;
		this.dAcousticWeight = dAcousticWeight;
		this.dGraphWeight = dGraphWeight;
		this.sSegmentText = sSegmentText;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Null strings are skipped, so tag 0 or tag 3 may be absent from the stream; the two
		// doubles are always written.
		if (null != this.sText) {
			_os.write(this.sText, 0);
		}
		_os.write(this.dAcousticWeight, 1);
		_os.write(this.dGraphWeight, 2);
		if (null != this.sSegmentText) {
			_os.write(this.sSegmentText, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The string reads take no fallback argument. The double reads pass the current value, so
		// a missing weight keeps whatever the field held.
		this.sText = _is.readString(0, false);
		this.dAcousticWeight = _is.read(this.dAcousticWeight, 1, false);
		this.dGraphWeight = _is.read(this.dGraphWeight, 2, false);
		this.sSegmentText = _is.readString(3, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sText, "sText");
		_ds.display(this.dAcousticWeight, "dAcousticWeight");
		_ds.display(this.dGraphWeight, "dGraphWeight");
		_ds.display(this.sSegmentText, "sSegmentText");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The true flags put a separator after each field except the last.
		_ds.displaySimple(this.sText, true);
		_ds.displaySimple(this.dAcousticWeight, true);
		_ds.displaySimple(this.dGraphWeight, true);
		_ds.displaySimple(this.sSegmentText, false);
	}

	@Override
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}

		RecoTextInfo t = (RecoTextInfo) o;
		// Both doubles are compared through JceUtil.equals along with both strings, and all four
		// must match.
		return (JceUtil.equals(this.sText, t.sText)
				&& JceUtil.equals(this.dAcousticWeight, t.dAcousticWeight)
				&& JceUtil.equals(this.dGraphWeight, t.dGraphWeight) && JceUtil
					.equals(this.sSegmentText, t.sSegmentText));
	}

	/**
	 * Returns 0 for every instance after printing a stack trace.
	 */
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
	public Object clone() {
		Object o = null;
		try {
			// This is a shallow copy, but strings are immutable and doubles are primitives, so the
			// clone is independent in all four fields.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public String getSText() {
		return this.sText;
	}

	public void setSText(String sText) {
		this.sText = sText;
	}

	public double getDAcousticWeight() {
		return this.dAcousticWeight;
	}

	public void setDAcousticWeight(double dAcousticWeight) {
		this.dAcousticWeight = dAcousticWeight;
	}

	public double getDGraphWeight() {
		return this.dGraphWeight;
	}

	public void setDGraphWeight(double dGraphWeight) {
		this.dGraphWeight = dGraphWeight;
	}

	public String getSSegmentText() {
		return this.sSegmentText;
	}

	public void setSSegmentText(String sSegmentText) {
		this.sSegmentText = sSegmentText;
	}

}
