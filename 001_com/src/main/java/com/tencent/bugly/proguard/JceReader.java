/*
 * Reader whose read method returns null for any input.
 */
package com.tencent.bugly.proguard;

import java.util.Map;

public class JceReader {
    public Map read(Object arg0, int arg1, boolean arg2) {
        return null;
    }
}
