/*
 * Follows the same pattern for seven session-end outcomes. Each outcome is a singleton constant
 * with an int code and a name, and its constructor registers it in values. The two convert methods
 * look constants up by code or by name.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import java.io.Serializable;

public final class SessionEndType implements Serializable {
    public static final int _E_END_CANCEL = 1;

    public static final int _E_END_ENGINE_ERROR = 5;

    public static final int _E_END_NETWORK_ERROR = 4;

    public static final int _E_END_OK = 0;

    public static final int _E_END_SILENCE_TIMEOUT = 2;

    public static final int _E_END_SPEAKING_TIMEOUT = 3;

    public static final int _E_END_WAKEUP_WHILE_SPEAKING = 6;

    private int code;

    private String text;

    /**
     * Declared before the constants so that it exists when their constructors fill it. It is sized
     * to the seven constants, one slot each, with each slot equal to its code.
     */
    private static SessionEndType[] values = new SessionEndType[7];

    public static final SessionEndType E_END_CANCEL = new SessionEndType(1, _E_END_CANCEL, "E_END_CANCEL");

    public static final SessionEndType E_END_ENGINE_ERROR = new SessionEndType(5, _E_END_ENGINE_ERROR, "E_END_ENGINE_ERROR");

    public static final SessionEndType E_END_NETWORK_ERROR = new SessionEndType(4, _E_END_NETWORK_ERROR, "E_END_NETWORK_ERROR");

    public static final SessionEndType E_END_OK = new SessionEndType(0, _E_END_OK, "E_END_OK");

    public static final SessionEndType E_END_SILENCE_TIMEOUT = new SessionEndType(2, _E_END_SILENCE_TIMEOUT, "E_END_SILENCE_TIMEOUT");

    public static final SessionEndType E_END_SPEAKING_TIMEOUT = new SessionEndType(3, _E_END_SPEAKING_TIMEOUT, "E_END_SPEAKING_TIMEOUT");

    public static final SessionEndType E_END_WAKEUP_WHILE_SPEAKING = new SessionEndType(6, _E_END_WAKEUP_WHILE_SPEAKING, "E_END_WAKEUP_WHILE_SPEAKING");

    /**
     * Returns the first constant whose code equals value. For example, convert(4) gives
     * E_END_NETWORK_ERROR, and any code outside 0 to 6 gives null.
     */
    public static SessionEndType convert(int value) {
        for (int i = 0; i < values.length; ++i) {
            if (values[i].value() == value) {
                return values[i];
            }
        }
        return null;
    }

    private SessionEndType(int index, int value, String text) {
        this.text = new String();
        this.text = text;
        this.code = value;
        // Overwrites any earlier occupant of the slot, so if two constants shared an index only
        // the later one could be found.
        values[index] = this;
    }

    @Override
    public String toString() {
        return this.text;
    }

    public int value() {
        return this.code;
    }

    /**
     * Matches the exact constant name: "E_END_OK" gives E_END_OK, while lower-case or unknown
     * names give null.
     */
    public static SessionEndType convert(String text) {
        for (int i = 0; i < values.length; ++i) {
            if (values[i].toString().equals(text)) {
                return values[i];
            }
        }
        return null;
    }
}
