package com.tencent.wecarnavi.agent.skill.base;

import static org.junit.Assert.assertEquals;

import com.tencent.wecarnavi.agent.skill.parser.QuerySpeedLimitSRParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A speed limit query whose semantic payload is empty is answered with an empty tip. */
@RunWith(RobolectricTestRunner.class)
public class BaseSRParserTest {

    @Test
    public void emptyPayloadGivesEmptyAnswer() {
        ParseResult result = (ParseResult) new QuerySpeedLimitSRParser().parseSemantic("");
        assertEquals("", result.param.getString("speed_limit_tip"));
    }
}
