/*
 * Holds one token from text segmentation, with its text, part-of-speech tag, candidate keyword
 * list and offset, and moves it to and from the JCE tagged binary format. writeTo and readFrom
 * must keep the same tag numbers (0 text, 1 pos, 2 keyword_cand, 3 offset) so that a written token
 * reads back field for field. The static one-element list is shared by every instance and is
 * handed to the input stream only when decoding tag 2. display and displaySimple render the same
 * four fields in tag order.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NlpTokenOccurence extends JceStruct implements Cloneable {
	/**
	 * Template list for decoding tag 2: its single default element tells the input stream which
	 * element type to build. It is built once in the static block and shared by all instances.
	 */
	static ArrayList<NlpKeywordOccurence>	cache_keyword_cand	= null;

	static {
		cache_keyword_cand = new ArrayList<NlpKeywordOccurence>();
		NlpKeywordOccurence keywordOccurence = new NlpKeywordOccurence();
		cache_keyword_cand.add(keywordOccurence);
	}

	/**
	 * keyword_cand starts null, so writeTo leaves tag 2 out for a default token.
	 */
	public NlpTokenOccurence() {
		text = "";
		pos = "";
		keyword_cand = null;
		offset = 0;
	}

	// 分词文本
	public String									text;
	// 词性
	public String									pos;
	// 可能的关键词
	public ArrayList<NlpKeywordOccurence>			keyword_cand;
	// 偏移值
	public int										offset;

	@Override
	public Object clone() {
		// Object.clone is shallow, so the copy shares the keyword_cand list with this token.
		Object o = null;
		try {
			o = (NlpTokenOccurence) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public boolean equals(Object o) {
		if (null == o) return false;
		NlpTokenOccurence t = (NlpTokenOccurence) o;
		return (JceUtil.equals(text, t.text)) && (JceUtil.equals(pos, t.pos))
				&& (JceUtil.equals(keyword_cand, t.keyword_cand)) && (JceUtil.equals(offset, t.offset));
	}

	@Override
	public void readFrom(JceInputStream inputStream) {
		// Tags 0 and 1 are read as required, so a stream without text or pos fails to decode; tags
		// 2 and 3 are optional.
		text = inputStream.readString(0, true);
		pos = inputStream.readString(1, true);
		keyword_cand = inputStream.read(cache_keyword_cand, 2, false);
		// The current offset is passed as the fallback for a missing tag 3, so a token built with
		// the no-arg constructor keeps 0.
		offset = inputStream.read(offset, 3, false);
	}

	@Override
	public void writeTo(JceOutputStream outputStream) {
		outputStream.write(text, 0);
		outputStream.write(pos, 1);
		// Only keyword_cand is guarded against null; text, pos and offset are written on every
		// call.
		if (null != keyword_cand) outputStream.write(keyword_cand, 2);
		outputStream.write(offset, 3);
	}

	@Override
	public void display(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(text, "text");
		displayer.display(pos, "pos");
		displayer.display(keyword_cand, "keyword_cand");
		displayer.display(offset, "offset");
	}

	@Override
	public void displaySimple(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		// The true flag puts a separator after each value; only the last field, offset, passes
		// false.
		displayer.displaySimple(text, true);
		displayer.displaySimple(pos, true);
		displayer.displaySimple(keyword_cand, true);
		displayer.displaySimple(offset, false);
	}

	public String className() {
		return "SmartAssistant.NlpTokenOccurence";
	}

	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.SmartAssistant.NlpTokenOccurence";
	}

	public NlpTokenOccurence(String text, String pos, ArrayList<NlpKeywordOccurence> keyword_cand, int offset) {
		this.text = text;
		this.pos = pos;
		this.keyword_cand = keyword_cand;
		this.offset = offset;
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getPos() {
		return this.pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public ArrayList<NlpKeywordOccurence> getKeyword_cand() {
		return this.keyword_cand;
	}

	public void setKeyword_cand(ArrayList<NlpKeywordOccurence> keyword_cand) {
		this.keyword_cand = keyword_cand;
	}

	public int getOffset() {
		return this.offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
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
