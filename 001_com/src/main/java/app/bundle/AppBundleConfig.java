/*
 * Bundle configuration that adds a bundle name and a root directory to the inherited class map,
 * normalising the directory once in the constructor so it ends in a separator.
 */
package app.bundle;

import java.io.File;
import java.util.Map;

import nativecomponent.BaseCustomNode;

public class AppBundleConfig extends AbstractBundleConfig {

    public final String bundleName;
    public final String rootDir;

    public AppBundleConfig(String bundleName, String bundleRootDir,
                           Map<String, Class<? extends BaseCustomNode>> classMap) {
        super(classMap);
        this.bundleName = bundleName;
        // bundleRootDir must be non-null; "res/app" becomes "res/app" plus File.separator, while
        // "res/app/" is kept as is, so the separator is not doubled.
        if (!bundleRootDir.endsWith("/")) {
            this.rootDir = bundleRootDir + File.separator;
        } else {
            this.rootDir = bundleRootDir;
        }
    }

    @Override
    public String getBundleName() {
        return bundleName;
    }

    @Override
    public String getRootDir() {
        return rootDir;
    }

    @Override
    public String toString() {
        return "BundleName = " + bundleName
                + ", BundleRootDir = " + rootDir;
    }
}
