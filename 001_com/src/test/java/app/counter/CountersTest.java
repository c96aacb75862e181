package app.counter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Each next call advances its own counter and returns the new value.
 */
public class CountersTest {

    static void assertAdvances(AtomicLong counter, long delta, java.util.function.LongSupplier call) {
        long before = counter.get();
        assertEquals(before + delta, call.getAsLong());
        assertEquals(before + delta, counter.get());
    }

    @Test
    public void nextPendingAdvancesPendingCount() {
        long frame = Counters.frameSequence.get();
        assertAdvances(Counters.pendingCount, 1, Counters::nextPending);
        assertEquals(frame, Counters.frameSequence.get());
    }
}
