/**
 * Stand-in for the car speech SDK's TTS player (BTS / BYD engines): keeps the sound-effect player
 * it is given. The engines themselves are not here.
 */
package speech;

import effect.EffectPlayer;

public abstract class SpeechPlayer {
    protected EffectPlayer effectPlayer;

    public void setEffectPlayer(EffectPlayer effectPlayer) {
        this.effectPlayer = effectPlayer;
    }
}
