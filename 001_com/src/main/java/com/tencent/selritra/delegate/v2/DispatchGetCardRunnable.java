/*
 * Captures a bundle, a card id and a listener so that a card fetch can be deferred and then
 * performed by the static TDFBundleInternal.dispatchGetCard when run.
 */
package com.tencent.selritra.delegate.v2;

import card.CardBundle;

/**
 * Runnable that hands a card lookup to TDFBundleInternal later.
 */
public final class DispatchGetCardRunnable implements Runnable{
    public final TDFBundleInternal bundle;
    public final String cardId;
    public final CardBundle.BundleCardListener listener;
    public DispatchGetCardRunnable(TDFBundleInternal bundle, String cardId, CardBundle.BundleCardListener listener) {
        this.bundle = bundle;
        this.cardId = cardId;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The captured fields are passed on exactly as given, and nothing here checks them for
        // null.
        TDFBundleInternal.dispatchGetCard(bundle, cardId, listener);
    }
}
