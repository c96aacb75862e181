/*
 * Holds two pieces of application state, whether something is showing and the name of the top
 * activity, with plain getters and setters and a toString for logging. No field is validated, and
 * topActivity stays null until it is set.
 */
package com.tencent.wecarnavi.sdk.bean.app;

public class AppStateModel {

    private boolean isShowing;

    private String topActivity;

    public String getTopActivity() {
        return topActivity;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public void setTopActivity(String topActivity) {
        this.topActivity = topActivity;
    }

    @Override
    public String toString() {
        return "AppStateModel{" +
                ", isShowing=" + isShowing +
                ", topActivity='" + topActivity + '\'' +
                "}";
    }
}
