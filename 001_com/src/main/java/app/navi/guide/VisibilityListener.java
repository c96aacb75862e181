/*
 * One-method callback taking an int; FloatingWindowPresenter treats 0 as shown.
 */
package app.navi.guide;

public interface VisibilityListener {
    
    void onVisibilityChanged(int visibility);
}
