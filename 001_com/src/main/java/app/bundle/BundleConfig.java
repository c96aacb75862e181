/*
 * Contract for reading a bundle's name, root directory and type-to-class map.
 */
package app.bundle;

import java.util.Map;

import nativecomponent.BaseCustomNode;

public interface BundleConfig {

    // getBundle name
    String getBundleName();

    // getBundle rootDir
    String getRootDir();


    Map<String, Class<? extends BaseCustomNode>> getClassMap();
}
