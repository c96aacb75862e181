/*
 * Lazily created singleton that hands out card ids as decimal strings from a shared counter and
 * reports the last one issued.
 */
package com.tencent.wecarnavi.agent.ui.common.util;

public class CardIdGenerator {
    private static CardIdGenerator cardIdGenerator;
    /**
     * The counter is static, so ids keep rising for every caller. getActiveCardId returns "10000"
     * before the first generate call.
     */
    private static int cardIdCount = 10000;

    private CardIdGenerator() {

    }

    public static CardIdGenerator getInstance() {
        if (cardIdGenerator == null) {
            cardIdGenerator = new CardIdGenerator();
        }
        return cardIdGenerator;
    }

    public String generateCardId() {
        // The counter is incremented before it is read, so the first id is "10001".
        cardIdCount++;
        return "" + cardIdCount;
    }

    public String getActiveCardId() {
        return "" + cardIdCount;
    }
}
