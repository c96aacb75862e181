/*
 * Checks the shared static counters in Counters: each next or add call must return the advanced
 * value and leave its counter at that value, and nextPending must leave frameSequence untouched.
 */
package app.counter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Each next or add call advances its own counter and returns the new value.
 */
public class CountersTest {

    /**
     * Reads the counter first, so the check holds whatever earlier tests left in these static
     * counters; for example, 41 before with delta 5 must give 46 both as the returned value and as
     * the counter afterwards.
     */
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

    @Test
    public void eachCallAdvancesItsOwnCounter() {
        assertAdvances(Counters.eventSequence, 1, Counters::nextEvent);
        assertAdvances(Counters.frameSequence, 1, Counters::nextFrame);
        assertAdvances(Counters.cycleSequence, 1, Counters::nextCycle);
        // addFileBytes is the only call here that advances by its argument rather than by one.
        assertAdvances(Counters.fileBytes, 5, () -> Counters.addFileBytes(5));
        assertAdvances(Counters.jobSequence, 1, Counters::nextJob);
        assertAdvances(Counters.sessionSequence, 1, Counters::nextSession);
        assertAdvances(Counters.taskSequence, 1, Counters::nextTask);
    }
}
