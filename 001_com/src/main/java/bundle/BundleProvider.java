/*
 * Resolves a bundle name to its CardContext; the lookup rules belong to implementations.
 */
package bundle;

import card.CardContext;

public interface BundleProvider {

    CardContext getBundle(String bundleName);
}
