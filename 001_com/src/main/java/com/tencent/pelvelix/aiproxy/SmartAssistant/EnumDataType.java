/*
 * A closed set of two data-kind constants, each holding a code and a name. Either value is looked
 * up by a linear scan of the static table that the constructor fills.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import java.io.Serializable;

public final class EnumDataType implements Serializable{
	public final static int _DATA_TEXT = 0;
	public final static int _DATA_SLOT = 1;

	private static EnumDataType[] values = new EnumDataType[2];

	public final static EnumDataType DATA_TEXT = new EnumDataType(_DATA_TEXT, 0, "DATA_TEXT");
	public final static EnumDataType DATA_SLOT = new EnumDataType(_DATA_SLOT, 1, "DATA_SLOT");

	private String name;
	private int code;

	private EnumDataType(int value, int code, String name) {
		this.name = new String();
		this.name = name;
		this.code = code;
		// The first argument picks the slot, so DATA_SLOT lands at index 1; a slot past the array
		// length would fail class initialization.
		values[value] = this;
	}

	/**
	 * Returns null when no constant has the code; for example, convert(2) returns null.
	 */
	public static EnumDataType convert(int code) {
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

	public static EnumDataType convert(String name) {
		int i;
		for (i = 0; i < values.length; ++i) {
			if (values[i].toString().equals(name)) {
				return values[i];
			}
		}
		return null;
	}
}
