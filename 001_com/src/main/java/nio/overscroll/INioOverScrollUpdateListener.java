package nio.overscroll;

public interface INioOverScrollUpdateListener {

    /** offset: the view's current translation along the decor's axis. */
    void onOverScrollUpdate(INioOverScrollDecor decor, int state, float offset);
}
