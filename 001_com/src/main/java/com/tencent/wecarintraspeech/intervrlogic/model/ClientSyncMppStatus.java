package com.tencent.wecarintraspeech.intervrlogic.model;

import androidx.annotation.Keep;

/**
 * The mini program state a client syncs: the one in front and the one playing.
 */
@Keep
public class ClientSyncMppStatus {
    public MppInfo mFrontMiniApp;
    public MppInfo mPlayingMiniApp;
}
