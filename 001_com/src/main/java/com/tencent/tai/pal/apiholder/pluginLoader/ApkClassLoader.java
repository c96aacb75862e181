/*
 * Loads classes from a plugin APK with the host loader as parent, but reverses the usual lookup
 * order for most names. Classes in whitelisted packages go parent-first, so interface types
 * resolve to the host's copy when it has one, letting getInterface's cast match the caller's
 * Class. Every other class is looked up in the APK first and then in an ancestor of the host
 * loader, skipping the host itself.
 */
package com.tencent.tai.pal.apiholder.pluginLoader;

import dalvik.system.DexClassLoader;

/**
 * 加载远程插件中的一段代码
 *
 * @see #getInterface(Class, String)
 */
public class ApkClassLoader extends DexClassLoader {

    /**
     * Matched exactly against a class's package, so subpackages of an entry are not covered.
     */
    private final String[] mInterfacePackageNames;


    private ClassLoader mGrandParent;

    public ApkClassLoader(InstalledApk installedApk, ClassLoader hostClassLoader, String[] interfacePackageNames, int grandParentTraceBackLevel) {

        super(
                installedApk.apkFilePath,
                installedApk.oDexPath,
                installedApk.libraryPath,
                hostClassLoader
        );
        // Walks up the host loader's parents this many times: 0 keeps the host loader, and 1 (as
        // BaseImplLoader passes) uses its parent.
        for (int i = 0; i < grandParentTraceBackLevel; i++) {
            hostClassLoader = hostClassLoader.getParent();
        }
        mGrandParent = hostClassLoader;
        mInterfacePackageNames = interfacePackageNames;
    }

    /**
     * 获取插件中实现了某个接口的类的实例对象，并转型为该接口类型。
     *
     * @param interfaceClass            要转型的目标接口的Class
     * @param implementedInterfaceClass 要实例化的，必须在插件中实现了{@code interfaceClass}接口
     * @param <T>                       要转型的接口类型
     * @return 实例对象
     */
    public <T> T getInterface(Class<T> interfaceClass, String implementedInterfaceClass) throws Exception {
        // Needs a public no-argument constructor; the listed reflective failures are wrapped in a
        // plain Exception.
        try {
            Class<?> cl = loadClass(implementedInterfaceClass);
            Object interfaceInstance = cl.newInstance();
            return interfaceClass.cast(interfaceInstance);
        } catch (ClassNotFoundException | InstantiationException | ClassCastException | IllegalAccessException e) {
            throw new Exception(e);
        }
    }

    @Override
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        int i = name.lastIndexOf('.');
        // Example: "com.tencent.tai.pal.api.audio.IAudioApi" yields the package
        // "com.tencent.tai.pal.api.audio", and a name without a dot yields "".
        String packageName = i != -1 ? name.substring(0, i) : "";
        boolean isInWhiteList = false;
        for (String s : mInterfacePackageNames) {
            if (packageName.equals(s)) {
                isInWhiteList = true;
                break;
            }
        }
        if (isInWhiteList) {
            return super.loadClass(name, resolve);
        }
        Class<?> c = findLoadedClass(name);
        if (c == null) {
            ClassNotFoundException exception = null;
            try {
                c = findClass(name);
            } catch (ClassNotFoundException e) {
                exception = e;
            }
            if (c == null) {
                try {
                    c = mGrandParent.loadClass(name);
                } catch (ClassNotFoundException e) {
                    // The APK lookup failure is attached to the ancestor's exception before it is
                    // rethrown.
                    e.addSuppressed(exception);
                    throw e;
                }
            }
        }
        return c;
    }
}
