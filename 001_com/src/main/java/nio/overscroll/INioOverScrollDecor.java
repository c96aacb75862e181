package nio.overscroll;

/**
 * A bounce effect attached to one view: dragging past an edge moves the view, releasing it
 * springs it back.
 */
public interface INioOverScrollDecor {

    void attach();

    void detach();

    void setOverScrollStateListener(INioOverScrollStateListener listener);

    void setOverScrollUpdateListener(INioOverScrollUpdateListener listener);
}
