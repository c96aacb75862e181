/*
 * Five multi-turn template constants whose codes start at 1 while their table slots start at 0.
 * Lookups therefore compare the stored code rather than indexing the table directly.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import java.io.Serializable;

public final class EnumMultiTurnTmplType implements Serializable{
	/**
	 * These underscore constants hold codes, not table slots, so pass them to convert(int) and
	 * never use them as array indexes.
	 */
	public final static int _MT_TMPL_BASE = 1;
	public final static int _MT_TMPL_ELICIT_SLOT = 2;
	public final static int _MT_TMPL_NBEST_SELECT = 3;
	public final static int _MT_TMPL_OK_CANCEL_CONFIRM = 4;
	public final static int _MT_TMPL_MULTI_INTENT_CLARIFY = 5;

	private static EnumMultiTurnTmplType[] values = new EnumMultiTurnTmplType[5];

	/**
	 * Each slot is one less than its code: MT_TMPL_BASE sits at index 0 with code 1, up to
	 * MT_TMPL_MULTI_INTENT_CLARIFY at index 4 with code 5.
	 */
	public final static EnumMultiTurnTmplType MT_TMPL_BASE = new EnumMultiTurnTmplType(0, 1, "MT_TMPL_BASE");
	public final static EnumMultiTurnTmplType MT_TMPL_ELICIT_SLOT = new EnumMultiTurnTmplType(1, 2,
			"MT_TMPL_ELICIT_SLOT");
	public final static EnumMultiTurnTmplType MT_TMPL_NBEST_SELECT = new EnumMultiTurnTmplType(2, 3,
			"MT_TMPL_NBEST_SELECT");
	public final static EnumMultiTurnTmplType MT_TMPL_OK_CANCEL_CONFIRM = new EnumMultiTurnTmplType(3,
			4, "MT_TMPL_OK_CANCEL_CONFIRM");
	public final static EnumMultiTurnTmplType MT_TMPL_MULTI_INTENT_CLARIFY = new EnumMultiTurnTmplType(
			4, 5, "MT_TMPL_MULTI_INTENT_CLARIFY");

	private String name;
	private int code;

	private EnumMultiTurnTmplType(int value, int code, String name) {
		this.name = new String();
		this.name = name;
		this.code = code;
		values[value] = this;
	}

	/**
	 * Matching is on codes, so convert(1) returns MT_TMPL_BASE and convert(0) returns null.
	 */
	public static EnumMultiTurnTmplType convert(int code) {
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

	public static EnumMultiTurnTmplType convert(String name) {
		int i;
		for (i = 0; i < values.length; ++i) {
			if (values[i].toString().equals(name)) {
				return values[i];
			}
		}
		return null;
	}
}
