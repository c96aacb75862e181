/**
 * Stand-in for the car speech SDK's sound-effect player (the BTS engine's tone effects).
 */
package effect;

import android.content.Context;

public class EffectPlayer {
    protected final Context context;

    public EffectPlayer(Context context) {
        this.context = context;
    }
}
