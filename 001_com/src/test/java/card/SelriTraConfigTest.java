package card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The host's bundle job: with log level 2 (as the map's card init sets it) a template made by
 * SelriTraConfig loads its cards through the TDF bundle of that root directory.
 */
@RunWith(RobolectricTestRunner.class)
public class SelriTraConfigTest {

    @Test
    public void templateLoadsCardsFromItsRootDirAndMissingCardGivesNull() throws Exception {
        File root = new File(System.getProperty("java.io.tmpdir"), "card-bundle");
        root.mkdirs();
        SelriTraConfig.setLogLevel(2);
        CardBundle bundle = SelriTraConfig.getInstance().createTemplate(root.getAbsolutePath());

        assertEquals(root.getAbsolutePath() + "/", bundle.getBundleUrl());
        assertNull(bundle.getCard("absent/card.vl"));
        bundle.release();
    }
}
