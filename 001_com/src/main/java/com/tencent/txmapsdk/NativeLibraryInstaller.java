package com.tencent.txmapsdk;

import android.os.Build;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Puts a folder at the front of the class loader's native library search path, so libraries in it
 * win over the existing directories.
 */
public class NativeLibraryInstaller {
    final static String TAG = "LoadLibrary";

    public static void installNativeLibraryPath(ClassLoader classLoader, File folder) throws Throwable {
        // A null or missing folder is logged and ignored rather than thrown.
        if (folder == null  || !folder.exists()) {
            Log.e(TAG, "installNativeLibraryPath, folder is illegal");
            return;
        }

        // SDK 25 with a nonzero preview value is treated like a newer release, so previews of the
        // next release take the V25 path.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 && Build.VERSION.PREVIEW_SDK_INT != 0) ||
                Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // Each path falls back one layout older if reflection fails; a failure in the fallback
            // is thrown to the caller.
            try {
                NativeLibraryInstallerV25.install(classLoader, folder);
            } catch (Throwable e) {
                Log.e(TAG, String.format("installNativeLibraryPath, v25 fail, sdk: %d, error: %s, try to fallback to V23",
                        Build.VERSION.SDK_INT, e.getMessage()));
                NativeLibraryInstallerV23.install(classLoader, folder);
            }
        } else {
            try {
                NativeLibraryInstallerV23.install(classLoader, folder);
            } catch (Throwable e) {
                Log.e(TAG, String.format("installNativeLibraryPath, v23 fail, sdk: %d, error: %s, try to fallback to V14",
                        Build.VERSION.SDK_INT, e.getMessage()));
                NativeLibraryInstallerV14.install(classLoader, folder);
            }
        }
    }

    public final static class NativeLibraryInstallerV25 {

        public static void install(ClassLoader classLoader, File folder) throws Throwable {
            addNativeLibraryDirV25(classLoader, folder);
        }

        /**
         * Layout where makePathElements takes only the directory list.
         */
        public static void addNativeLibraryDirV25(ClassLoader classLoader, File folder) throws Throwable {
            Field pathListField = ReflectUtil.findField(classLoader, "pathList");
            Object dexPathList = pathListField.get(classLoader);

            // update nativeLibraryDirectories
            Field nativeLibraryDirectoriesField = ReflectUtil.findField(dexPathList, "nativeLibraryDirectories");
            List<File> nativeLibraryDirectories = (List<File>) nativeLibraryDirectoriesField.get(dexPathList);
            if (nativeLibraryDirectories == null) {
                nativeLibraryDirectories = new ArrayList<>(2);
            }
            // Removes an existing entry for the folder so re-installing moves it to the front
            // instead of listing it twice.
            for (Iterator<File> i = nativeLibraryDirectories.iterator(); i.hasNext(); ) {
                File directory = i.next();
                if (folder.equals(directory)) {
                    i.remove();
                    break;
                }
            }
            // Index 0 makes this folder searched before all app and system directories.
            nativeLibraryDirectories.add(0, folder);

            // merge with systemNativeLibraryDirectories
            Field systemNativeLibraryDirectoriesField = ReflectUtil.findField(dexPathList, "systemNativeLibraryDirectories");
            List<File> systemNativeLibraryDirectories = (List<File>) systemNativeLibraryDirectoriesField.get(dexPathList);
            if (systemNativeLibraryDirectories == null) {
                systemNativeLibraryDirectories = new ArrayList<>(2);
            }

            // Mirrors the loader's own order: app directories first, then system directories. The
            // extra slot leaves room for one more entry.
            List<File> allNativeLibraryDirectories = new ArrayList<>(
                    nativeLibraryDirectories.size() + systemNativeLibraryDirectories.size() + 1);
            allNativeLibraryDirectories.addAll(nativeLibraryDirectories);
            allNativeLibraryDirectories.addAll(systemNativeLibraryDirectories);

            Method makePathElementsMethod = ReflectUtil.findMethod(dexPathList, "makePathElements", List.class);
            Object[] elements = (Object[]) makePathElementsMethod.invoke(dexPathList, allNativeLibraryDirectories);
            Field nativeLibraryPathElementsField = ReflectUtil.findField(dexPathList, "nativeLibraryPathElements");
            // Lookup uses nativeLibraryPathElements, so it must be rebuilt; changing the directory
            // list alone would not affect loading.
            nativeLibraryPathElementsField.set(dexPathList, elements);
        }
    }

    public final static class NativeLibraryInstallerV23 {

        public static void install(ClassLoader classLoader, File folder) throws Throwable {
            addNativeLibraryDirV23(classLoader, folder);
        }

        /**
         * Same steps as V25, but makePathElements takes a list, a File and a suppressed-exceptions
         * list.
         */
        public static void addNativeLibraryDirV23(ClassLoader classLoader, File folder) throws Throwable {
            Field pathListField = ReflectUtil.findField(classLoader, "pathList");
            Object dexPathList = pathListField.get(classLoader);

            // update nativeLibraryDirectories
            Field nativeLibraryDirectoriesField = ReflectUtil.findField(dexPathList, "nativeLibraryDirectories");
            List<File> nativeLibraryDirectories = (List<File>) nativeLibraryDirectoriesField.get(dexPathList);
            if (nativeLibraryDirectories == null) {
                nativeLibraryDirectories = new ArrayList<>(2);
            }
            for (Iterator<File> i = nativeLibraryDirectories.iterator(); i.hasNext(); ) {
                File directory = i.next();
                if (folder.equals(directory)) {
                    i.remove();
                    break;
                }
            }
            nativeLibraryDirectories.add(0, folder);

            // merge with systemNativeLibraryDirectories
            Field systemNativeLibraryDirectoriesField = ReflectUtil.findField(dexPathList, "systemNativeLibraryDirectories");
            List<File> systemNativeLibraryDirectories = (List<File>) systemNativeLibraryDirectoriesField.get(dexPathList);
            if (systemNativeLibraryDirectories == null) {
                systemNativeLibraryDirectories = new ArrayList<>(2);
            }

            List<File> allNativeLibraryDirectories = new ArrayList<>(
                    nativeLibraryDirectories.size() + systemNativeLibraryDirectories.size() + 1);
            allNativeLibraryDirectories.addAll(nativeLibraryDirectories);
            allNativeLibraryDirectories.addAll(systemNativeLibraryDirectories);

            Method makePathElementsMethod = ReflectUtil.findMethod(dexPathList, "makePathElements", List.class, File.class, List.class);
            // Null for the File argument and a fresh list to collect suppressed exceptions.
            Object[] elements = (Object[]) makePathElementsMethod.invoke(dexPathList, allNativeLibraryDirectories, null, new ArrayList<>());
            Field nativeLibraryPathElementsField = ReflectUtil.findField(dexPathList, "nativeLibraryPathElements");
            nativeLibraryPathElementsField.set(dexPathList, elements);
        }
    }

    public final static class NativeLibraryInstallerV14 {

        public static void install(ClassLoader classLoader, File folder) throws Throwable {
            addNativeLibraryDirV14(classLoader, folder);
        }

        /**
         * Oldest layout: nativeLibraryDirectories is a File array and is replaced whole; no path
         * elements to rebuild.
         */
        public static void addNativeLibraryDirV14(ClassLoader classLoader, File folder) throws Throwable {
            /*
             * The runtime searches for the referenced shared library by iterating over this list of paths.
             */
            Field pathListField = ReflectUtil.findField(classLoader, "pathList");
            Object dexPathList = pathListField.get(classLoader);

            Field nativeLibraryDirectoriesField = ReflectUtil.findField(dexPathList, "nativeLibraryDirectories");
            File[] nativeLibraryDirectories = (File[]) nativeLibraryDirectoriesField.get(dexPathList);
            // The new folder goes first and any old copy of it is skipped, so it appears exactly
            // once.
            List<File> newNativeLibraryDirectories = new ArrayList<>(nativeLibraryDirectories.length + 1);
            newNativeLibraryDirectories.add(folder);
            for (File nativeLibraryDirectory : nativeLibraryDirectories) {
                if (!folder.equals(nativeLibraryDirectory)) {
                    newNativeLibraryDirectories.add(nativeLibraryDirectory);
                }
            }

            nativeLibraryDirectoriesField.set(dexPathList, newNativeLibraryDirectories.toArray(new File[0]));
        }
    }
}
