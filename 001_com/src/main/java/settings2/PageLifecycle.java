/*
 * Start and destroy callbacks for a page-level object.
 */
package settings2;

public interface PageLifecycle {

    void onStart();

    void onDestroy();

}
