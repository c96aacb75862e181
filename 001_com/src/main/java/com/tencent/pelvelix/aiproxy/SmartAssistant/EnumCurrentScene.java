/*
 * A closed set of scene constants, each pairing an integer code with a name. The private
 * constructor registers every instance in a shared static table, and the two convert methods
 * search that table by code or by name.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import java.io.Serializable;

public final class EnumCurrentScene  implements Serializable{
	public final static int _CURRENT_SCENE_AUDIO = 0;
	public final static int _CURRENT_SCENE_VIDEO = 1;

	/**
	 * This table must be declared before the constants because their initializers write into it,
	 * and its length must equal the number of constants.
	 */
	private static EnumCurrentScene[] values = new EnumCurrentScene[2];

	public final static EnumCurrentScene CURRENT_SCENE_AUDIO = new EnumCurrentScene(_CURRENT_SCENE_AUDIO, 0, "CURRENT_SCENE_AUDIO");
	public final static EnumCurrentScene CURRENT_SCENE_VIDEO = new EnumCurrentScene(_CURRENT_SCENE_VIDEO, 1, "CURRENT_SCENE_VIDEO");

	private String name;
	private int code;

	private EnumCurrentScene(int value, int code, String name) {
		this.name = new String();
		this.name = name;
		this.code = code;
		values[value] = this;
	}

	public static EnumCurrentScene convert(int code) {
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

	public static EnumCurrentScene convert(String name) {
		int i;
		for (i = 0; i < values.length; ++i) {
			if (values[i].toString().equals(name)) {
				return values[i];
			}
		}
		return null;
	}
}
