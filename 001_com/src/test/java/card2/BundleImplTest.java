/*
 * Builds a card bundle over a folder in the system temp directory, then asks the bundle's delegate
 * for a card path that nothing in that folder provides. A latch makes the test thread wait for the
 * listener, which runs separately. The test then checks that the callback named the same bundle
 * and carried a null card.
 */
package card2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import card.Card;
import card.CardBundle;
import card.SelriTraConfig;

/**
 * Loading a card with a callback: the bundle reports the card it loaded, or null with its code.
 */
@RunWith(RobolectricTestRunner.class)
public class BundleImplTest {

    @Test
    public void getCardWithListenerReportsTheLoadedCard() throws Exception {
        File root = new File(System.getProperty("java.io.tmpdir"), "card-bundle-impl");
        // The return value of mkdirs is ignored, so a folder left by an earlier run is reused as
        // is.
        root.mkdirs();
        SelriTraConfig.setLogLevel(1);
        CardBundle bundle = SelriTraConfig.getInstance().createTemplate(root.getAbsolutePath());
        final CountDownLatch created = new CountDownLatch(1);
        final AtomicReference<CardBundle> reported = new AtomicReference<>();
        final AtomicReference<Card> card = new AtomicReference<>();

        // The listener stores what it receives before counting down, so once await returns the
        // references are already filled.
        bundle.delegate.getCard("absent/card.vl", new CardBundle.BundleCardListener() {
            @Override
            public void onCardCreated(CardBundle b, String cardType, Card c, int cost) {
                reported.set(b);
                card.set(c);
                created.countDown();
            }
        });

        // await returns false after 60 seconds, so a listener that is never called fails the test
        // instead of hanging it.
        assertTrue(created.await(60, TimeUnit.SECONDS));
        assertSame(bundle, reported.get());
        assertNull(card.get());
        bundle.release();
    }
}
