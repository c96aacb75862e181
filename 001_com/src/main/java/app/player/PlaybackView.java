/*
 * Exposes a player's View, plus attach and detach hooks.
 */
package app.player;

import android.view.View;

public interface PlaybackView {
    View getPlayerView();
    void attach();
    void detach();
}
