package nio.overscroll;

import android.view.View;

/**
 * A bounce effect attached to one view: dragging past an edge moves the view, releasing it
 * springs it back.
 */
public interface INioOverScrollDecor {

    View getView();

    int getCurrentState();

    void attach();

    void detach();

    void setOverScrollStateListener(INioOverScrollStateListener listener);

    void setOverScrollUpdateListener(INioOverScrollUpdateListener listener);
}
