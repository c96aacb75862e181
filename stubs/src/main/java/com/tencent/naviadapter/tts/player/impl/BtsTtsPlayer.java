/**
 * Stand-in for the BTS speech engine's TTS player.
 */
package com.tencent.naviadapter.tts.player.impl;

import android.content.Context;

import speech.SpeechPlayer;

public class BtsTtsPlayer extends SpeechPlayer {
    protected final Context context;

    public BtsTtsPlayer(Context context) {
        this.context = context;
    }
}
