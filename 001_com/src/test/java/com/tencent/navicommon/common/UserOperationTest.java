package com.tencent.navicommon.common;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/** Each user operation is reported with a code of its own, so statistics can tell them apart. */
public class UserOperationTest {
    @Test
    public void everyOperationHasItsOwnCode() {
        Set<Integer> codes = new HashSet<>();
        for (UserOperation op : UserOperation.values()) {
            assertTrue(op + " reuses code " + op.type, codes.add(op.type));
        }
    }
}
