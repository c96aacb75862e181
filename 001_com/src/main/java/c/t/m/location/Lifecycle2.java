/*
 * Start and stop contract whose implementers also report whether they are running and ready.
 */
package c.t.m.location;

public interface Lifecycle2 {
    /**
     * 启动
     */
    void start();

    /**
     * 停止
     */
    void stop();

    /**
     * 是否已经启动
     */
    boolean isRunning();

    /**
     * 是否已经就绪
     */
    boolean isReady();

}
