/*
 * Describes one semantic slot: its name, the text as recognised, that text's offset in the
 * sentence, and a corrected value. writeTo sends the fields under tags 0 to 3, and readFrom reads
 * them back by the same tags. The display methods print the fields for logging.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

/**
 * 语义槽位信息
 */
public final class SemanticEntity extends JceStruct implements Cloneable {

	/**
	 * 槽位的名字
	 */
	public String sName = "";

	/**
	 * 槽位的原始值
	 */
	public String sOriginalText = "";

	/**
	 * 原始槽值在原句中的偏移
	 */
	public int iOriginalOffset = 0;

	/**
	 * 槽位的修正值
	 */
	public String sFixedText = "";

	public String className() {
		return "IVA.SemanticEntity";
	}

	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.IVA.SemanticEntity";
	}

	public SemanticEntity() {
	}

	/**
	 * Stores the arguments unchanged; nothing checks that the offset is non-negative or lies
	 * inside the sentence.
	 */
	public SemanticEntity(String sName, String sOriginalText,
			int iOriginalOffset, String sFixedText) {
		this.sName = sName;
		this.sOriginalText = sOriginalText;
		this.iOriginalOffset = iOriginalOffset;
		this.sFixedText = sFixedText;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Each of the three strings is skipped when null, so a reader may find only tag 2, the
		// offset, which is always written.
		if (null != this.sName) {
			_os.write(this.sName, 0);
		}
		if (null != this.sOriginalText) {
			_os.write(this.sOriginalText, 1);
		}
		_os.write(this.iOriginalOffset, 2);
		if (null != this.sFixedText) {
			_os.write(this.sFixedText, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Only the offset read supplies a fallback, its current value, for when tag 2 is absent.
		this.sName = _is.readString(0, false);
		this.sOriginalText = _is.readString(1, false);
		this.iOriginalOffset = _is.read(this.iOriginalOffset, 2, false);
		this.sFixedText = _is.readString(3, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sName, "sName");
		_ds.display(this.sOriginalText, "sOriginalText");
		_ds.display(this.iOriginalOffset, "iOriginalOffset");
		_ds.display(this.sFixedText, "sFixedText");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Adds a separator after each field except the last, sFixedText.
		_ds.displaySimple(this.sName, true);
		_ds.displaySimple(this.sOriginalText, true);
		_ds.displaySimple(this.iOriginalOffset, true);
		_ds.displaySimple(this.sFixedText, false);
	}

	@Override
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}

		SemanticEntity t = (SemanticEntity) o;
		// Equality covers all four fields, including the offset, so the same slot text at two
		// positions counts as different.
		return (JceUtil.equals(this.sName, t.sName)
				&& JceUtil.equals(this.sOriginalText, t.sOriginalText)
				&& JceUtil.equals(this.iOriginalOffset, t.iOriginalOffset) && JceUtil
					.equals(this.sFixedText, t.sFixedText));
	}

	/**
	 * Returns the constant 0 for every instance, after printing a stack trace.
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
			// Field-wise shallow copy; all fields are strings or an int, so the copy shares
			// nothing mutable with the original.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public String getSName() {
		return this.sName;
	}

	public void setSName(String sName) {
		this.sName = sName;
	}

	public String getSOriginalText() {
		return this.sOriginalText;
	}

	public void setSOriginalText(String sOriginalText) {
		this.sOriginalText = sOriginalText;
	}

	public int getIOriginalOffset() {
		return this.iOriginalOffset;
	}

	public void setIOriginalOffset(int iOriginalOffset) {
		this.iOriginalOffset = iOriginalOffset;
	}

	public String getSFixedText() {
		return this.sFixedText;
	}

	public void setSFixedText(String sFixedText) {
		this.sFixedText = sFixedText;
	}

}
