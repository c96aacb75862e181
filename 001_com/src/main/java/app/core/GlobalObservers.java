/*
 * Global paused flag, initially true so isActive returns false until it is cleared, plus a shared
 * weak observer registry.
 */
package app.core;

/**
 * 全局状态标记与观察者集合
 */
public class GlobalObservers {

    public static boolean paused = true;
    public static boolean isActive() {
        return !paused;
    }

    /**
     * 全局的观察者集合
     */
    public static WeakListenerRegistry<Object> observers = new WeakListenerRegistry<>();

}
