// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

/** Tracing hooks; a provided Systrace receives the sections. */
public final class ComponentsSystrace {
    /**
     * Starts null, so sections are dropped until provide is called; Litho instead starts with a
     * default that writes to Android's Trace.
     */
    private static volatile Systrace instance;

    private ComponentsSystrace() {
    }

    public static void provide(Systrace systrace) {
        instance = systrace;
    }

    public static void beginSection(String name) {
        Systrace s = instance;
        if (s != null) {
            s.beginSection(name);
        }
    }

    public static void endSection() {
        Systrace s = instance;
        if (s != null) {
            s.endSection();
        }
    }

    public interface Systrace {
        void beginSection(String name);

        void beginSectionAsync(String name);

        void beginSectionAsync(String name, int cookie);

        ArgsBuilder beginSectionWithArgs(String name);

        void endSection();

        void endSectionAsync(String name);

        void endSectionAsync(String name, int cookie);

        boolean isTracing();
    }

    public interface ArgsBuilder {
        ArgsBuilder arg(String key, Object value);

        ArgsBuilder arg(String key, int value);

        ArgsBuilder arg(String key, long value);

        ArgsBuilder arg(String key, double value);

        void flush();
    }
}
