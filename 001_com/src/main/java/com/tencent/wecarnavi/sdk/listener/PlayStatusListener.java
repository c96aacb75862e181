/*
 * Playback callbacks for begin, completion, cancel, or error with a code and description.
 */
package com.tencent.wecarnavi.sdk.listener;

public interface PlayStatusListener {

    void onPlayBegin();

    void onPlayCompete();

    void onPlayError(int errorCode, String description);

    void onPlayCancel();

}
