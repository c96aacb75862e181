/*
 * Callback that DCLEventManager invokes under its lock on each status change.
 */
package nio.dcl;

public interface DCLEventConnectListener {
    public void onConnectStatusChanged(DCLEventManager.ConnectStatus status);
}
