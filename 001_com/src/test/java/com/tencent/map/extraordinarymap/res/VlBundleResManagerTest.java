package com.tencent.map.extraordinarymap.res;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.tencent.selritra.vnutil.tool.ThreadManager2;

import kotlin.Unit;

/**
 * Loading a special-map card from a downloaded zip: a zip that fails to unpack (cut short by the
 * download) fails the load, and once the zip is downloaded again the next load unpacks it instead
 * of reusing the failed folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VlBundleResManagerTest {

    @Test
    public void zipThatFailedToUnpackIsUnpackedAfterFreshDownload() throws Exception {
        // Robolectric's class loading needs more than the 64 KB stacks of the default I/O threads.
        ThreadManager2.setIoExecutor(Executors.newCachedThreadPool());
        File zip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download/traffic.zip");
        zip.getParentFile().mkdirs();
        byte[] whole = cardZip();
        Files.write(zip.toPath(), Arrays.copyOf(whole, whole.length / 2));

        final BlockingQueue<String> outcomes = new LinkedBlockingQueue<>();
        load(zip, outcomes);
        assertNotNull(outcomes.poll(10, TimeUnit.SECONDS));

        // The zip is downloaded again, whole this time.
        Files.write(zip.toPath(), whole);
        load(zip, outcomes);
        String outcome = outcomes.poll(10, TimeUnit.SECONDS);

        // The card is read from the unpacked bundle; the failed folder no longer stands in the way.
        assertNotNull(outcome);
        assertFalse(outcome, outcome.startsWith("invalid vl bundle path"));
        File unpacked = new File(VlBundleResManager.Companion.getUnZipResPathByZipPath(zip.getPath()), "traffic.card");
        assertTrue(unpacked.isFile());
    }

    private static void load(File zip, final BlockingQueue<String> outcomes) {
        VlBundleResManager.getCardFromLocal(zip.getPath(), listener -> {
            listener.onFail(e -> {
                outcomes.add(String.valueOf(e.getMessage()));
                return Unit.INSTANCE;
            });
            listener.onSuccess((bundle, card) -> {
                outcomes.add("loaded");
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    /** A card bundle as the server packs it: one .card file, deflated. */
    private static byte[] cardZip() throws Exception {
        StringBuilder card = new StringBuilder();
        for (int i = 0; i < 2000; i++) {
            card.append("<view id=\"row").append(i).append("\" text=\"").append(i * 7919 % 10007).append("\"/>\n");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("traffic.card"));
            out.write(card.toString().getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }
}
