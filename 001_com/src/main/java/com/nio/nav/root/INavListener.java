/*
 * Empty marker type that listeners register and unregister through INavService.
 */
package com.nio.nav.root;

public interface INavListener {
}
