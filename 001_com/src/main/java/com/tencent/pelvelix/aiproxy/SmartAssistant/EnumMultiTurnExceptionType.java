/*
 * Seven multi-turn outcome constants, each carrying an integer code and a name. Static
 * initialization creates them in order, and each one registers itself in the shared table. Callers
 * map a raw code or a name string back to the shared instance through the convert overloads, which
 * return null for unknown input.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import java.io.Serializable;

public final class EnumMultiTurnExceptionType implements Serializable{
	public final static int _MT_EXPECTION_OK = 0;
	public final static int _MT_EXCEPTION_NO_INPUT_NOISE = 1;
	public final static int _MT_EXCEPTION_NO_INPUT_EMPTY = 2;
	public final static int _MT_EXCEPTION_NO_INPUT_ASR_ERROR = 3;
	public final static int _MT_EXCEPTION_NO_SEMANTIC_DEFAULT = 4;
	public final static int _MT_EXCEPTION_NO_SEMANTIC_ERROR = 5;
	public final static int _MT_EXCEPTION_EXCEED_DURATION = 6;

	/**
	 * This table needs exactly one slot for each of the seven constants that follow, since both
	 * convert loops read every slot.
	 */
	private static EnumMultiTurnExceptionType[] values = new EnumMultiTurnExceptionType[7];

	public final static EnumMultiTurnExceptionType MT_EXPECTION_OK = new EnumMultiTurnExceptionType(_MT_EXPECTION_OK,
			0, "MT_EXPECTION_OK");
	public final static EnumMultiTurnExceptionType MT_EXCEPTION_NO_INPUT_NOISE = new EnumMultiTurnExceptionType(
			_MT_EXCEPTION_NO_INPUT_NOISE, 1, "MT_EXCEPTION_NO_INPUT_NOISE");
	public final static EnumMultiTurnExceptionType MT_EXCEPTION_NO_INPUT_EMPTY = new EnumMultiTurnExceptionType(
			_MT_EXCEPTION_NO_INPUT_EMPTY, 2, "MT_EXCEPTION_NO_INPUT_EMPTY");
	public final static EnumMultiTurnExceptionType MT_EXCEPTION_NO_INPUT_ASR_ERROR = new EnumMultiTurnExceptionType(
			_MT_EXCEPTION_NO_INPUT_ASR_ERROR, 3, "MT_EXCEPTION_NO_INPUT_ASR_ERROR");
	public final static EnumMultiTurnExceptionType MT_EXCEPTION_NO_SEMANTIC_DEFAULT = new EnumMultiTurnExceptionType(
			_MT_EXCEPTION_NO_SEMANTIC_DEFAULT, 4, "MT_EXCEPTION_NO_SEMANTIC_DEFAULT");
	public final static EnumMultiTurnExceptionType MT_EXCEPTION_NO_SEMANTIC_ERROR = new EnumMultiTurnExceptionType(
			_MT_EXCEPTION_NO_SEMANTIC_ERROR, 5, "MT_EXCEPTION_NO_SEMANTIC_ERROR");
	public final static EnumMultiTurnExceptionType MT_EXCEPTION_EXCEED_DURATION = new EnumMultiTurnExceptionType(
			_MT_EXCEPTION_EXCEED_DURATION, 6, "MT_EXCEPTION_EXCEED_DURATION");

	private String name;
	private int code;

	/**
	 * The value argument is the table index and code is what value() reports; the two are equal
	 * for every constant in this type.
	 */
	private EnumMultiTurnExceptionType(int value, int code, String name) {
		this.name = new String();
		this.name = name;
		this.code = code;
		values[value] = this;
	}

	/**
	 * The first constant whose code matches wins; for example, convert(6) returns
	 * MT_EXCEPTION_EXCEED_DURATION and convert(9) returns null.
	 */
	public static EnumMultiTurnExceptionType convert(int code) {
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

	/**
	 * The names must match exactly as stored, so convert("MT_EXPECTION_OK") finds slot 0, while
	 * convert("MT_EXCEPTION_OK") returns null.
	 */
	public static EnumMultiTurnExceptionType convert(String name) {
		int i;
		for (i = 0; i < values.length; ++i) {
			if (values[i].toString().equals(name)) {
				return values[i];
			}
		}
		return null;
	}
}
