/*
 * Three-step lifecycle contract for views: create, load data, destroy.
 */
package servicearea;

public interface ViewLifecycle {
    void onCreate();

    public void initData();

    public void onDestroy();

}
