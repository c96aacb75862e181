package com.tencent.txmapsdk;

/**
 * 渲染状态控制器，封装与 MapViewHost/MapEngineManager 的交互逻辑，
 * 统一管理渲染引擎的暂停与恢复状态。
 *
 * 职责：
 * 1、管理渲染暂停/恢复状态（RUNNING/PAUSED）。
 * 2、记录暂停原因（用户行为、Surface 生命周期）。
 * 3、在合适的线程通知引擎执行暂停/恢复逻辑。
 *
 * 线程安全：
 * - 对外方法均为同步方法，内部通过判断是否为渲染线程来决定
 *   是直接调用 MapEngineManager，还是通过 MapViewHost.queueEvent 投递到 OpenGL 线程。
 */
public class RenderStateController {

    /**
     * 渲染状态枚举
     */
    public enum State {
        /** 正常运行，可以进行渲染 */
        RUNNING,
        /** 已暂停渲染 */
        PAUSED;
    }

    /**
     * 暂停原因
     */
    public enum PauseReason {
        /** 初始化或未暂停时 */
        NONE,
        /** 用户主动暂停 */
        USER,
        /** Surface 生命周期导致的暂停 */
        SURFACE;
    }

    /** 当前渲染状态 */
    public volatile State state = State.RUNNING;

    /** 当前暂停原因 */
    public PauseReason pauseReason = PauseReason.NONE;

    /**
     * 持有的地图视图对象，用于通过 queueEvent 在 GL 线程执行暂停/恢复逻辑。
     */
    public final MapViewHost glView;

    /**
     * 渲染引擎管理器，通过它实现真正的暂停/恢复能力。
     */
    public final MapEngineManager engineManager;

    /**
     * 构造方法
     *
     * @param mapHolder     地图视图对象
     * @param engineManager 渲染引擎管理器，用于控制底层渲染
     */
    public RenderStateController(MapViewHost mapHolder, MapEngineManager engineManager) {
        if (mapHolder == null) {
            throw new IllegalArgumentException("mapHolder must not be null");
        }
        if (engineManager == null) {
            throw new IllegalArgumentException("engineManager must not be null");
        }
        this.glView = mapHolder;
        this.engineManager = engineManager;
    }

    /**
     * 恢复渲染。
     */
    public synchronized void onResume() {
        resumeEngine();
    }

    /**
     * Surface 不可用时调用，自动暂停渲染并记录为 SURFACE 原因。
     */
    public synchronized void onSurfaceLost() {
        pauseEngine(PauseReason.SURFACE);
    }

    /**
     * 接收用户暂停事件，记录为 USER 原因并暂停渲染。
     */
    public synchronized void onUserPause() {
        pauseEngine(PauseReason.USER);
    }

    /**
     * 接收用户恢复事件，清除暂停原因为 NONE 并恢复渲染。
     */
    public synchronized void onUserResume() {
        resumeEngine();
    }

    /**
     * 恢复引擎
     * - 若已处于 RUNNING 状态，直接返回（幂等）。
     * - 更新内部状态。
     * - 如果当前在渲染线程，直接调用 engineManager.resume()，否则通过 glView.queueEvent 投递到 GL 线程执行。
     */
    public final void resumeEngine() {
        // Resume is idempotent: state is already RUNNING, so the engine is not resumed a second
        // time.
        if (state == State.RUNNING) {
            return;
        }
        state = State.RUNNING;
        pauseReason = PauseReason.NONE;
        // The engine call must run on the render thread; from any other thread it is queued to the
        // GL thread, and the state changes right away.
        if(engineManager.getEngine().isRenderThread()) {
            engineManager.resume(); // 渲染线程直接调用
        } else {
            glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    engineManager.resume();
                }
            });
        }
    }

    /**
     * 暂停引擎
     * - 若已处于 PAUSED 状态，仅更新暂停原因（幂等）。
     * - 更新内部状态。
     * - 如果当前在渲染线程，直接调用 engineManager.pause()，否则通过 glView.queueEvent 投递到 GL 线程执行。
     *
     * @param reason 暂停原因
     */
    public final void pauseEngine(PauseReason reason) {
        // A repeated pause only replaces the reason and does not pause the engine again.
        if (state == State.PAUSED) {
            pauseReason = reason;
            return;
        }
        state = State.PAUSED;
        pauseReason = reason;
        if(engineManager.getEngine().isRenderThread()) {
            engineManager.pause();
        } else {
            glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    engineManager.pause();
                }
            });
        }
    }
}
