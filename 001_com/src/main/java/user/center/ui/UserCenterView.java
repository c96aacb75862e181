/*
 * Marker interface: a FragmentHost with no members of its own.
 */
package user.center.ui;

import app.host.FragmentHost;

public interface UserCenterView extends FragmentHost {
}
