/*
 * Carries one slot linked to earlier context: the text that was mentioned and its offset, plus the
 * text and slot value it resolved to. It converts that slot to and from JCE tagged binary. Every
 * field is optional on the wire: readFrom marks tags 0 to 3 as not required, and writeTo skips any
 * string that is null. Both sides must therefore keep the same tag order (0 mention_text, 1
 * mention_offset, 2 coref_text, 3 coref_value). No static state is shared; each instance owns only
 * its four fields.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

// 被链接到上下文的槽位
public final class NluCorefLinkedSlot extends JceStruct implements Cloneable {
	/**
	 * Strings start empty rather than null, so a default instance writes all four tags.
	 */
	public NluCorefLinkedSlot() {
		mention_text = "";
		mention_offset = 0;
		coref_text = "";
		coref_value = "";
	}

	// 实际被外链的文本
	public String	mention_text;
	// 被外链的偏移值
	public int		mention_offset;
	// 外链解析到的文本
	public String	coref_text;
	// 外链的槽位值
	public String	coref_value;

	@Override
	public Object clone() {
		Object o = null;
		// Object.clone gives a shallow copy; the fields are strings and an int, so the copy and
		// the original can be changed independently.
		try {
			o = (NluCorefLinkedSlot) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public boolean equals(Object o) {
		if (null == o) return false;
		NluCorefLinkedSlot t = (NluCorefLinkedSlot) o;
		return (JceUtil.equals(mention_text, t.mention_text))
				&& (JceUtil.equals(mention_offset, t.mention_offset))
				&& (JceUtil.equals(coref_text, t.coref_text))
				&& (JceUtil.equals(coref_value, t.coref_value));
	}

	@Override
	public void readFrom(JceInputStream inputStream) {
		mention_text = inputStream.readString(0, false);
		// The current mention_offset is the fallback when tag 1 is missing, so a fresh instance
		// reads back 0 in that case.
		mention_offset = inputStream.read(mention_offset, 1, false);
		coref_text = inputStream.readString(2, false);
		coref_value = inputStream.readString(3, false);
	}

	@Override
	public void writeTo(JceOutputStream outputStream) {
		if (null != mention_text) outputStream.write(mention_text, 0);
		// The int offset has no null case and is written on every call, unlike the three string
		// fields.
		outputStream.write(mention_offset, 1);
		if (null != coref_text) outputStream.write(coref_text, 2);
		if (null != coref_value) outputStream.write(coref_value, 3);
	}

	@Override
	public void display(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(mention_text, "mention_text");
		displayer.display(mention_offset, "mention_offset");
		displayer.display(coref_text, "coref_text");
		displayer.display(coref_value, "coref_value");
	}

	@Override
	public void displaySimple(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		// Values are written without labels, with a separator after each one except coref_value.
		displayer.displaySimple(mention_text, true);
		displayer.displaySimple(mention_offset, true);
		displayer.displaySimple(coref_text, true);
		displayer.displaySimple(coref_value, false);
	}

	public String className() {
		return "SmartAssistant.NluCorefLinkedSlot";
	}

	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.SmartAssistant.NluCorefLinkedSlot";
	}

	/**
	 * References are stored as given; a null string is allowed and is then dropped by writeTo.
	 */
	public NluCorefLinkedSlot(String mention_text, int mention_offset, String coref_text, String coref_value) {
		this.mention_text = mention_text;
		this.mention_offset = mention_offset;
		this.coref_text = coref_text;
		this.coref_value = coref_value;
	}

	public String getMention_text() {
		return this.mention_text;
	}

	public void setMention_text(String mention_text) {
		this.mention_text = mention_text;
	}

	public int getMention_offset() {
		return this.mention_offset;
	}

	public void setMention_offset(int mention_offset) {
		this.mention_offset = mention_offset;
	}

	public String getCoref_text() {
		return this.coref_text;
	}

	public void setCoref_text(String coref_text) {
		this.coref_text = coref_text;
	}

	public String getCoref_value() {
		return this.coref_value;
	}

	public void setCoref_value(String coref_value) {
		this.coref_value = coref_value;
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
}
