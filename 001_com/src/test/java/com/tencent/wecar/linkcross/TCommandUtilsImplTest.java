/*
 * Runs seq 1 100000 through TCommandUtilsImpl, which returns a positive index naming the kept
 * output. The test reads the first two lines back by that index and closes the reader. The 60 s
 * timeout turns a hang on large output into a failure.
 */
package com.tencent.wecar.linkcross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The car-link library's shell commands: a command's output is kept and read back line by line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TCommandUtilsImplTest {

    @Test(timeout = 60000)
    public void commandWithMoreOutputThanThePipeHoldsFinishesAndIsReadBack() {
        // seq 1 100000 writes 588,895 bytes (488,895 digits plus 100,000 newlines), more than the
        // test name says the pipe holds, so the command finishes only if its output is drained
        // while it runs.
        long index = TCommandUtilsImpl.executeCommandWithResult("seq 1 100000");
        assertTrue(index > 0);
        assertEquals("1", new String(TCommandUtilsImpl.getCommandLine(index)));
        assertEquals("2", new String(TCommandUtilsImpl.getCommandLine(index)));
        // Releases the output kept under this index.
        TCommandUtilsImpl.closeCommandBufferReader(index);
    }
}
