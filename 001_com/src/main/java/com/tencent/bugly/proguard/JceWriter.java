/*
 * Writer whose write method does nothing with its arguments.
 */
package com.tencent.bugly.proguard;

import java.util.Map;

public class JceWriter {
    public void write(Map<Integer,byte[]> map, int arg1) {
    }
}
