package app.script;

import android.os.Looper;

/**
 * 脚本运行时，负责创建脚本上下文。
 */

public interface ScriptRuntime {

    /**
     * 创建新的脚本上下文。
     * @return 新的脚本上下文
     */
    ScriptContext createContext();

    /**
     * 获取运行时所在线程的Looper。
     */
    Looper getLooper();

    /**
     * 连接到调试服务器。
     * @param debuggerName 调试服务器名称
     * @return 连接是否成功
     */
    boolean debuggerConnect(String debuggerName);

    /**
     * 检查运行时是否已被释放。
     */
    boolean isReleased();
}
