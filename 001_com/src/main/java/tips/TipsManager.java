package tips;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tips shown over the map; dismiss closes every tip that is showing.
 */
public class TipsManager {
    public static final TipsManager INSTANCE = new TipsManager();

    public final CopyOnWriteArrayList<Runnable> dismissActions = new CopyOnWriteArrayList<>();

    public static TipsManager getInstance() {
        return INSTANCE;
    }

    public void dismiss() {
        for (Runnable action : dismissActions) {
            action.run();
        }
        dismissActions.clear();
    }
}
