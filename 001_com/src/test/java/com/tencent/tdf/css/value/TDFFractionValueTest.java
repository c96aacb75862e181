package com.tencent.tdf.css.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** A fraction written as text gives its two integers, and one with a decimal side gives null. */
public class TDFFractionValueTest {
    @Test
    public void decimalFractionGivesNull() {
        assertEquals(3, TDFFractionValue.Companion.createWithRawValue(" 2 / 3").getDenominator());
        assertNull(TDFFractionValue.Companion.createWithRawValue("1.5/2"));
    }
}
