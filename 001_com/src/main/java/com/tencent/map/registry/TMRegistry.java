/*
 * Keeps two static lookup tables from an annotation or interface class to the set of classes
 * registered under it, and runs startup hooks listed in a text file under the assets "registry"
 * folder. Both public getters share one lazy-init flag and the class lock, so init() runs at most
 * once before either table is read. runWithAssetsConfig is gated by isAssetsConfigEnable; when it
 * is on, safeRunRegistries reads the file through getTextFromFile, which caches by name, then for
 * each line loads the class by reflection and calls its static run, runWithContext and, on a
 * background thread, after10Seconds.
 */
package com.tencent.map.registry;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 注册表类
 */
public class TMRegistry {
    /**
     * Key is the annotation class; the value is a mutable set, created on first add or first
     * lookup, that the getters hand out directly.
     */
    private final static Map<Class<?>, Set<Class<?>>> annotation2Classes = new HashMap<>();
    private final static Map<Class<?>, Set<Class<?>>> interface2Classes = new HashMap<>();
    /**
     * Caches asset text by bare file name, including the empty string that readTextFromAssets
     * yields on a failed read, so a later call for that name never touches the assets again.
     */
    final static private Map<String, String> fileName2Text = new HashMap<>();
    /**
     * Public and mutable; while false, runWithAssetsConfig returns at once and no asset file is
     * read and no class is loaded.
     */
    public static boolean isAssetsConfigEnable = false; //是否使用配置文件开关
    /**
     * Shared by both getters, so whichever is called first triggers the single init() run.
     */
    private static boolean isInitialed = false;

    /**
     * 初始化，
     * 内部提供注册表的生成时机
     */
    private static void init() {
    }

    /**
     * 通过注解的类对象添加到注册表
     *
     * @param annotationClz 注解的字节码
     * @param implClz       类对象
     */
    private static void addAnnotation(Class<?> annotationClz, Class<?> implClz) {
        // Looks up or creates the set for this key; because it is a HashSet, adding the same class
        // twice has no effect.
        Set<Class<?>> classes = annotation2Classes.get(annotationClz);
        if (classes == null) {
            classes = new HashSet<>();
            annotation2Classes.put(annotationClz, classes);
        }
        classes.add(implClz);
    }

    /**
     * 通过接口类添加到注册表
     *
     * @param interfaceClass 实现的接口类
     * @param implClass      类对象
     */
    private static void addInterface(Class<?> interfaceClass, Class<?> implClass) {
        Set<Class<?>> classes = interface2Classes.get(interfaceClass);
        if (classes == null) {
            classes = new HashSet<>();
            interface2Classes.put(interfaceClass, classes);
        }
        classes.add(implClass);
    }

    /**
     * 根据注解获取所有被该注解标注的类
     *
     * @param annotationClz 注解的字节码
     * @return 类对象set集合
     */
    @NonNull
    public synchronized static Set<Class<?>> getClassesAnnotatedWith(@NonNull Class<?> annotationClz) {
        if (!isInitialed) {
            init();
            isInitialed = true;
        }
        // Returns the stored set itself, not a copy, so changes a caller makes are seen by every
        // later lookup.
        Set<Class<?>> classes = annotation2Classes.get(annotationClz);
        if (classes != null) {
            return classes;
        }
        // An unknown key gets an empty set that is stored, so later adds for that annotation land
        // in the same instance the caller already holds.
        classes = new HashSet<>();
        annotation2Classes.put(annotationClz, classes);
        return classes;
    }

    /**
     * 根据接口类获取实现该接口的类
     *
     * @param interfaceClz 接口类
     * @return 类对象set集合
     */
    @NonNull
    public synchronized static Set<Class<?>> getClassesImplements(@NonNull Class<?> interfaceClz) {
        if (!isInitialed) {
            init();
            isInitialed = true;
        }
        // Same rule as the annotation lookup: the live stored set is returned, and a miss stores a
        // new empty one.
        Set<Class<?>> classes = interface2Classes.get(interfaceClz);
        if (classes != null) {
            return classes;
        }
        classes = new HashSet<>();
        interface2Classes.put(interfaceClz, classes);
        return classes;
    }

    /**
     * 从一个文件中读取内容，返回字符串
     *
     * @param context Context的实例
     * @param name    文件名
     * @return 返回文件中的字符串
     */
    @Nullable
    private static String getTextFromFile(@NonNull Context context, @NonNull String name)
            throws Exception {
        // Cached text wins before any asset access. The name is later matched exactly against
        // entries of the registry folder, so it must be a bare file name with no path.
        String text = fileName2Text.get(name); //记忆存储
        if (text != null) {
            return text;
        }
        final AssetManager assets = context.getAssets();
        if (assets == null) {
            return null;
        }
        // The folder must first appear among the assets root entries; a null or empty root
        // listing, or no "registry" entry, yields null.
        String[] rootList = assets.list("");
        if (rootList == null || rootList.length == 0) {
            return null;
        }
        boolean isContains = false;
        for (String dir : rootList) {
            if ("registry".equals(dir)) {
                isContains = true;
                break;
            }
        }
        if (!isContains) {
            return null;
        }
        // A null or empty listing of the folder falls through to the final null; otherwise a name
        // absent from the listing also returns null.
        String[] fileList = assets.list("registry");
        if (fileList != null && fileList.length != 0) {
            isContains = false;
            for (String file : fileList) {
                if (!TextUtils.isEmpty(file) && name.equals(file)) {
                    isContains = true;
                    break;
                }
            }
            if (!isContains) {
                return null;
            }
            String fullpath = "registry/" + name;
            // readTextFromAssets never returns null, so this stores a string even when the read
            // failed.
            text = readTextFromAssets(assets, fullpath);
            fileName2Text.put(name, text);
            return text;
        }
        return null;
    }


    /**
     * Reads the whole asset in 1024-byte chunks into memory and decodes it with the platform
     * default charset via toString(). A failure while reading leaves text as the empty string,
     * since it is only assigned after the loop ends; a failure in open() is caught by the outer
     * block and also returns the empty string.
     */
    @NonNull
    @SuppressWarnings("ALL")
    private static String readTextFromAssets(@NonNull AssetManager assets, @NonNull String fullpath) {
        try {
            String text = "";
            InputStream is = assets.open(fullpath);
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length;
                length = is.read(buffer);
                while (length != -1) {
                    outputStream.write(buffer, 0, length);
                    length = is.read(buffer);
                }
                text = outputStream.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return text;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 按配置文件执行注册表
     *
     * @param context  Context的实例
     * @param tmregtry 表文件名
     */
    public static void runWithAssetsConfig(@NonNull Context context, @NonNull String tmregtry) {
        if (!isAssetsConfigEnable) {
            return; //这里就是开关所在
        }
        safeRunRegistries(context, tmregtry);
    }

    /**
     * 根据类名的字符串表处理加载类以及调用其相关方法
     *
     * @param context Context的实例
     * @param name    文件名
     */
    private static void safeRunRegistries(@NonNull Context context, @NonNull String name) {
        // The whole body sits inside a Throwable catch, so nothing thrown here reaches the caller
        // of runWithAssetsConfig.
        try {
            String text = getTextFromFile(context, name);
            if (text == null || text.isEmpty()) {
                return;
            }
            // Example: the text "a.B\n\nc.D" gives three entries; the empty middle one is skipped,
            // so a.B and then c.D are processed in file order. Lines are used verbatim as class
            // names, without trimming.
            String[] strings = text.split("\n");
            for (String s : strings) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                try {
                    // 描述一个类的字符串s，将这个类加载，再调用其中的run方法
                    Class<?> clz = Class.forName(s);
                    // getDeclaredMethod throws when the class declares no parameterless run, which
                    // skips that class entirely, including its runWithContext and after10Seconds.
                    // Invoking with a null receiver requires run to be static.
                    Method runMethod = clz.getDeclaredMethod("run");
                    if (runMethod != null) {
                        runMethod.invoke(null);
                    }

                    // 再遍历该类的其他所有方法，调用runWithContext方法，并检查是否存在after10Seconds(Context)方法
                    boolean after10SecondExist = false;
                    Method[] methods = clz.getDeclaredMethods();
                    // Every declared method named runWithContext is invoked with the context; one
                    // whose parameters do not accept a single Context makes invoke throw, which
                    // ends this class's processing at that point.
                    for (Method m : methods) {
                        if ("runWithContext".equals(m.getName())) {
                            m.invoke(null, context);
                        }
                        if ("after10Seconds".equals(m.getName())) {
                            Class<?>[] parameterTypes = m.getParameterTypes();
                            if (parameterTypes != null && parameterTypes.length == 1 && parameterTypes[0] == Context.class) {
                                after10SecondExist = true;
                            }
                        }
                    }

                    // 如果存在after10Seconds方法，在后台线程调用该方法
                    if (after10SecondExist) {
                        // Looked up again by exact signature, since the scan above only confirmed
                        // that such a method exists.
                        final Method after10SecondsMethod = clz.getDeclaredMethod("after10Seconds", Context.class);
                        // Runs on a new thread that sleeps 10000 ms and then calls the static
                        // method; errors in that call are only printed.
                        Thread thread = new Thread(() -> {
                            try {
                                Thread.sleep(10000);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                            try {
                                after10SecondsMethod.invoke(null, context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        // Each class that has the hook gets its own thread, so three such lines in
                        // the file start three threads.
                        thread.setName("Core-tmregistry-safeRunRegistries");
                        thread.start();
                    }
                } catch (Exception e) {
                    // Catching per line means a bad class name or a failing hook skips only that
                    // line; later lines still run.
                    e.printStackTrace();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
