/*
 * Adds no behaviour to the key-path data model; its type marks the child that VLBundleDataSource
 * routes "vlbundle" paths to.
 */
package jallera;

import observable.ObserverRegistry;
import vl.data.json.KeyPathDataSource;

public class VLChildDataSource extends JalleRa {

    public VLChildDataSource(ObserverRegistry registry, KeyPathDataSource dataSource) {
        super(registry, dataSource);
    }
}
