/*
 * Single-method callback that hands back one boolean result, named isCommute.
 */
package app.wechat.callback;

public interface FlagCallback {
    void onResult(boolean isCommute);
}
