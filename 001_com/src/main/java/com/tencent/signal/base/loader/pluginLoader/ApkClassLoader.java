/*
 * Class loader for a plugin APK that reverses the usual parent-first order for most classes.
 * Classes in a white-listed interface package go through normal delegation to the parent, so host
 * and plugin share one copy of those types. All other classes are looked up in the APK first and
 * only then in an ancestor of the parent.
 */
package com.tencent.signal.base.loader.pluginLoader;

import com.tencent.tai.pal.apiholder.pluginLoader.InstalledApk;

import dalvik.system.DexClassLoader;

public class ApkClassLoader extends DexClassLoader {

    private final String[] mInterfacePackageNames;
    private ClassLoader mGrandParent;

    public ApkClassLoader(InstalledApk installedApk, ClassLoader parent, String[] interfacePackageNames, int ancestorDepth) {
        super(installedApk.apkFilePath, installedApk.oDexPath, installedApk.libraryPath, parent);
        // Walks up ancestorDepth levels from the given parent; with depth 1 the fallback is the
        // parent's own parent, skipping the parent itself.
        for (int i = 0; i < ancestorDepth; i++) {
            parent = parent.getParent();
        }
        mGrandParent = parent;
        mInterfacePackageNames = interfacePackageNames;
    }

    /**
     * Loads implClass through this loader, creates it with its no-argument constructor and casts
     * it to the interface, wrapping reflective failures in a plain Exception.
     */
    public <T> T getInterface(Class<T> interfaceClass, String implClass) throws Exception {
        try {
            Class<?> targetClass = loadClass(implClass);
            Object object = targetClass.newInstance();
            return interfaceClass.cast(object);
        } catch (ClassNotFoundException | InstantiationException | ClassCastException | IllegalAccessException e) {
            throw new Exception(e);
        }
    }

    @Override
    public Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        boolean isWhiteList = false;
        int lastPoint = className.lastIndexOf('.');
        // Only an exact package match counts: a class in a subpackage of a listed package is
        // white-listed only if that subpackage is listed too.
        String packageName = lastPoint != -1 ? className.substring(0, lastPoint) : "";

        for (String item : mInterfacePackageNames) {
            if (packageName.equals(item)) {
                isWhiteList = true;
                break;
            }
        }

        if (isWhiteList) {
            return super.loadClass(className, resolve);
        } else {
            Class<?> clz = findLoadedClass(className);
            if (clz == null) {
                ClassNotFoundException ee = null;
                try {
                    clz = findClass(className);
                } catch (ClassNotFoundException e) {
                    ee = e;
                }
                if (clz == null) {
                    try {
                        clz = mGrandParent.loadClass(className);
                    } catch (ClassNotFoundException e) {
                        e.addSuppressed(ee);
                        throw e;
                    }
                }
            }
            return clz;
        }

    }

}
