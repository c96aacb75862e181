/*
 * Contract for initializing a player backend, then creating its views and VideoPlayer instances.
 */
package app.player;

import android.content.Context;
import android.view.View;

public interface PlayerFactory {
    void init(Context context);
    VideoPlayer createPlayer(Context context, View view);
    View createView(Context context);
}
