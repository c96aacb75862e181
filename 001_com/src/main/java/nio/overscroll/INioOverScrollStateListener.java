/*
 * Callback told of every state change of a bounce decor.
 */
package nio.overscroll;

public interface INioOverScrollStateListener {

    void onOverScrollStateChange(INioOverScrollDecor decor, int oldState, int newState);
}
