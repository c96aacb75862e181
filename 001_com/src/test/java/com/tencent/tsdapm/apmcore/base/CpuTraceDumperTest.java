/*
 * Records one method entry and exit with the method-beat recorder between onStart and onStop. It
 * then asks the dumper for an asynchronous trace file, waits for the file to be written, and
 * checks that a line for method id 7 appears in it.
 */
package com.tencent.tsdapm.apmcore.base;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.tsdapm.apmcore.cpu.trace.AppMethodBeat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A trace dumped after a method ran holds that method, as the long-method monitor asks for it
 * once the slow message has finished.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CpuTraceDumperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void dumpAfterAMethodRanWritesThatMethod() throws Exception {
        // onStart must come before i and o so the recorder is collecting when method 7 enters and
        // exits, and onStop closes that window before the dump.
        AppMethodBeat.getInstance().onStart();
        AppMethodBeat.i(7);
        AppMethodBeat.o(7);
        AppMethodBeat.getInstance().onStop();
        File out = new File(folder.getRoot(), "trace.txt");

        // A true result is only checked as acceptance of the request; the file content is waited
        // for separately below.
        assertTrue(CpuTraceDumper.INSTANCE.dumpTraceAsync(out.getPath()));
        // Polls at most 200 times at 10 ms, about 2 s, until the file has any bytes. If it stays
        // empty, the read below gives an empty string and the assertion fails.
        for (int i = 0; i < 200 && out.length() == 0; i++) {
            Thread.sleep(10);
        }
        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        // Accepts the id either at the very start or at the start of a later line, so other
        // recorded methods may come first; the message argument prints the whole trace on failure.
        assertTrue(text, text.startsWith("7,") || text.contains("\n7,"));
    }
}
