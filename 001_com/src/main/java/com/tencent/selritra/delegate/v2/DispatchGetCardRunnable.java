package com.tencent.selritra.delegate.v2;

import card.CardBundle;

/**
 * Runnable that hands a card lookup to TDFBundleInternal later; the listener argument is not
 * stored.
 */
public final class DispatchGetCardRunnable implements Runnable{
    public final TDFBundleInternal bundle;
    public final String cardId;
    public DispatchGetCardRunnable(TDFBundleInternal bundle, String cardId, CardBundle.BundleCardListener listener) {
        this.bundle = bundle;
        this.cardId = cardId;
    }

    @Override
    public final void run() {
        // Passes null as the listener, so the constructor's listener never reaches the dispatch.
        TDFBundleInternal.dispatchGetCard(bundle, cardId, null);
    }
}
