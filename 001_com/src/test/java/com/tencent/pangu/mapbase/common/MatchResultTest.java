package com.tencent.pangu.mapbase.common;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Results whose link offsets differ by less than 1e-10 stay consistent between equals and hashCode.
 */
public class MatchResultTest {

    @Test
    public void nearlyEqualOffsetsKeepEqualsAndHashCodeConsistent() {
        MatchResult a = new MatchResult();
        a.setLinkOffset(12.5);
        MatchResult b = new MatchResult();
        b.setMatchPos(a.getMatchPos());
        b.setLinkOffset(12.5000000000001);

        Set<MatchResult> set = new HashSet<>();
        set.add(a);
        set.add(b);
        assertEquals(a.equals(b), a.hashCode() == b.hashCode());
        assertEquals(2, set.size());
    }
}
