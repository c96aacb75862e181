/*
 * Models two scene kinds as singleton objects, each holding an int value and its constant name,
 * registered into __values by the private constructor. The convert methods map an int or a name
 * back to its instance by scanning that array and yield null when nothing matches.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import java.io.Serializable;

public final class ECurrentScene implements Serializable {
    public static final int _ECURRENT_SCENE_AUDIO = 0;
    public static final int _ECURRENT_SCENE_VIDEO = 1;
    // Must be created before the constants below, whose constructors register into it
    private static ECurrentScene[] __values = new ECurrentScene[2];
    /**
     * Here the slot index and the value are the same (0 and 1), unlike in types where the two
     * differ.
     */
    public static final ECurrentScene ECURRENT_SCENE_AUDIO = new ECurrentScene(0, 0, "ECURRENT_SCENE_AUDIO");
    public static final ECurrentScene ECURRENT_SCENE_VIDEO = new ECurrentScene(1, 1, "ECURRENT_SCENE_VIDEO");
    private String __T;
    private int __value;
    private ECurrentScene(int index, int value, String name) {
        this.__T = new String();
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }
    /**
     * convert(1) skips the audio entry in slot 0 and returns ECURRENT_SCENE_VIDEO; any value other
     * than 0 or 1 yields null.
     */
    public static ECurrentScene convert(int i) {
        int index = 0;
        while (true) {
            ECurrentScene[] eCurrentSceneArr = __values;
            if (index >= eCurrentSceneArr.length) {
                return null;
            }
            if (eCurrentSceneArr[index].value() == i) {
                return __values[index];
            }
            index++;
        }
    }
    @Override
    public String toString() {
        return this.__T;
    }
    public int value() {
        return this.__value;
    }
    /**
     * Compares against each exact constant name via toString, so an unknown name, a differently
     * cased name or null returns null.
     */
    public static ECurrentScene convert(String str) {
        int i = 0;
        while (true) {
            ECurrentScene[] eCurrentSceneArr = __values;
            if (i >= eCurrentSceneArr.length) {
                return null;
            }
            if (eCurrentSceneArr[i].toString().equals(str)) {
                return __values[i];
            }
            i++;
        }
    }
}
