/*
 * Seven emotion constants, each with an integer code and a name. As each constant is created, the
 * constructor stores it in the static table at its slot. Both convert overloads scan that table in
 * order and return the first match, or null when nothing matches.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import java.io.Serializable;

public final class EnumEmotionType implements Serializable{
	public final static int _EMOTION_OTHER = 0;
	public final static int _EMOTION_SAD = 1;
	public final static int _EMOTION_HAPPY = 2;
	public final static int _EMOTION_FEAR = 3;
	public final static int _EMOTION_DISGUST = 4;
	public final static int _EMOTION_LIKE = 5;
	public final static int _EMOTION_ANGRY = 6;

	/**
	 * There are seven slots, one for each constant below. A shorter array would throw during class
	 * initialization, and a longer one would leave null slots that both convert loops dereference.
	 */
	private static EnumEmotionType[] values = new EnumEmotionType[7];

	public final static EnumEmotionType EMOTION_OTHER = new EnumEmotionType(_EMOTION_OTHER, 0, "EMOTION_OTHER");
	public final static EnumEmotionType EMOTION_SAD = new EnumEmotionType(_EMOTION_SAD, 1, "EMOTION_SAD");
	public final static EnumEmotionType EMOTION_HAPPY = new EnumEmotionType(_EMOTION_HAPPY, 2, "EMOTION_HAPPY");
	public final static EnumEmotionType EMOTION_FEAR = new EnumEmotionType(_EMOTION_FEAR, 3, "EMOTION_FEAR");
	public final static EnumEmotionType EMOTION_DISGUST = new EnumEmotionType(_EMOTION_DISGUST, 4, "EMOTION_DISGUST");
	public final static EnumEmotionType EMOTION_LIKE = new EnumEmotionType(_EMOTION_LIKE, 5, "EMOTION_LIKE");
	public final static EnumEmotionType EMOTION_ANGRY = new EnumEmotionType(_EMOTION_ANGRY, 6, "EMOTION_ANGRY");

	private String name;
	private int code;

	private EnumEmotionType(int value, int code, String name) {
		this.name = new String();
		this.name = name;
		this.code = code;
		values[value] = this;
	}

	/**
	 * Slot and code agree for every constant here, so convert(3) returns EMOTION_FEAR, while
	 * convert(7) or convert(-1) returns null.
	 */
	public static EnumEmotionType convert(int code) {
		int i;
		for (i = 0; i < values.length; ++i) {
			if (values[i].value() == code) {
				return values[i];
			}
		}
		return null;
	}

	public String toString() {
		return this.name;
	}

	public int value() {
		return this.code;
	}

	public static EnumEmotionType convert(String name) {
		int i;
		for (i = 0; i < values.length; ++i) {
			if (values[i].toString().equals(name)) {
				return values[i];
			}
		}
		return null;
	}
}
