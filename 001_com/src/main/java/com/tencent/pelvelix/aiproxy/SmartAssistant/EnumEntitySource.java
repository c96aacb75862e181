/*
 * Six constants that record where an entity value came from, each with an integer code and a name.
 * The constructor fills the static table as the constants are initialized, in declaration order.
 * Lookups by code or by name scan that table and fall back to null.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import java.io.Serializable;

public final class EnumEntitySource implements Serializable{
	public final static int _ENTITY_NOT_IN_DICT = 0;
	public final static int _ENTITY_IN_DB_DICT = 1;
	public final static int _ENTITY_IN_USER_DICT = 2;
	public final static int _ENTITY_IN_DB_DICT_AFTER_CORRECT = 3;
	public final static int _ENTITY_IN_USER_DICT_AFTER_CORRECT = 4;
	public final static int _ENTITY_IN_COREF_LINKED_SLOT = 5;

	/**
	 * This table is declared ahead of the constants because each constructor call writes into it;
	 * if it came after them, the first write would hit a null array.
	 */
	private static EnumEntitySource[] values = new EnumEntitySource[6];

	public final static EnumEntitySource ENTITY_NOT_IN_DICT = new EnumEntitySource(_ENTITY_NOT_IN_DICT, 0, "ENTITY_NOT_IN_DICT");
	public final static EnumEntitySource ENTITY_IN_DB_DICT = new EnumEntitySource(_ENTITY_IN_DB_DICT, 1, "ENTITY_IN_DB_DICT");
	public final static EnumEntitySource ENTITY_IN_USER_DICT = new EnumEntitySource(_ENTITY_IN_USER_DICT, 2, "ENTITY_IN_USER_DICT");
	public final static EnumEntitySource ENTITY_IN_DB_DICT_AFTER_CORRECT = new EnumEntitySource(_ENTITY_IN_DB_DICT_AFTER_CORRECT, 3, "ENTITY_IN_DB_DICT_AFTER_CORRECT");
	public final static EnumEntitySource ENTITY_IN_USER_DICT_AFTER_CORRECT = new EnumEntitySource(_ENTITY_IN_USER_DICT_AFTER_CORRECT, 4, "ENTITY_IN_USER_DICT_AFTER_CORRECT");
	public final static EnumEntitySource ENTITY_IN_COREF_LINKED_SLOT = new EnumEntitySource(_ENTITY_IN_COREF_LINKED_SLOT, 5, "ENTITY_IN_COREF_LINKED_SLOT");

	private String name;
	private int code;

	private EnumEntitySource(int value, int code, String name) {
		this.name = new String();
		this.name = name;
		this.code = code;
		values[value] = this;
	}

	/**
	 * For example, convert(4) returns ENTITY_IN_USER_DICT_AFTER_CORRECT, and any code outside 0 to
	 * 5 returns null.
	 */
	public static EnumEntitySource convert(int code) {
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
	 * Matching is exact and case-sensitive against the stored name, and a null argument matches
	 * nothing, so it returns null.
	 */
	public static EnumEntitySource convert(String name) {
		int i;
		for (i = 0; i < values.length; ++i) {
			if (values[i].toString().equals(name)) {
				return values[i];
			}
		}
		return null;
	}
}
