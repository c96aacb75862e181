/*
 * Three multi-turn version constants whose codes run from 1 to 3 and are stored at table slots 0
 * to 2. The convert overloads resolve a code or a name by scanning that table.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import java.io.Serializable;

public final class EnumMultiTurnVersion implements Serializable{
	public final static int _MT_VERSION_OLD = 1;
	public final static int _MT_VERSION_INITIATIVE = 2;
	public final static int _MT_VERSION_TMPL = 3;

	private static EnumMultiTurnVersion[] values = new EnumMultiTurnVersion[3];

	/**
	 * The slot is offset from the code: index 0 holds code 1, index 1 holds code 2, and index 2
	 * holds code 3.
	 */
	public final static EnumMultiTurnVersion MT_VERSION_OLD = new EnumMultiTurnVersion(0, 1, "MT_VERSION_OLD");
	public final static EnumMultiTurnVersion MT_VERSION_INITIATIVE = new EnumMultiTurnVersion(1, 2,
			"MT_VERSION_INITIATIVE");
	public final static EnumMultiTurnVersion MT_VERSION_TMPL = new EnumMultiTurnVersion(2, 3, "MT_VERSION_TMPL");

	private String name;
	private int code;

	private EnumMultiTurnVersion(int value, int code, String name) {
		this.name = new String();
		this.name = name;
		this.code = code;
		values[value] = this;
	}

	/**
	 * For example, convert(3) returns MT_VERSION_TMPL, while convert(0) returns null because no
	 * constant has code 0.
	 */
	public static EnumMultiTurnVersion convert(int code) {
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

	public static EnumMultiTurnVersion convert(String name) {
		int i;
		for (i = 0; i < values.length; ++i) {
			if (values[i].toString().equals(name)) {
				return values[i];
			}
		}
		return null;
	}
}
