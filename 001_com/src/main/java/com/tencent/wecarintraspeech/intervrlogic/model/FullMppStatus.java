package com.tencent.wecarintraspeech.intervrlogic.model;

import androidx.annotation.Keep;

/**
 * Which mini programs are in front and playing now, and which were last.
 */
@Keep
public class FullMppStatus {
    public MppInfo mFrontMiniApp;
    public MppInfo mPlayingMiniApp;
    public MppInfo mLastFrontMiniApp;
    public MppInfo mLastPlayingMiniApp;
}
