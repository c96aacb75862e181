package speech;

import effect.EffectPlayer;

/**
 * Stand-in for the car speech SDK's TTS player (BTS / BYD engines): keeps the sound-effect player
 * it is given. The engines themselves are not here.
 */
public abstract class SpeechPlayer {
    protected EffectPlayer effectPlayer;

    public void setEffectPlayer(EffectPlayer effectPlayer) {
        this.effectPlayer = effectPlayer;
    }
}
