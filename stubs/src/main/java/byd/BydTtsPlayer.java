/**
 * Stand-in for the BYD speech engine's TTS player.
 */
package byd;

import android.content.Context;

import speech.SpeechPlayer;

public class BydTtsPlayer extends SpeechPlayer {
    protected final Context context;

    public BydTtsPlayer(Context context) {
        this.context = context;
    }
}
