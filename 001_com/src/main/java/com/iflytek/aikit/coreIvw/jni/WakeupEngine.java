package com.iflytek.aikit.coreIvw.jni;

/**
 * 唤醒引擎JNI接口类
 */
public class WakeupEngine {
    
    private static final String TAG = "WakeupEngine";
    
    static {
        // 先加载miniesr库，失败时仅记录警告
        try {
            // Loaded before aikit_wakeup so any symbols it provides are already present; a failure
            // here is logged and ignored.
            System.loadLibrary("miniesr");
            android.util.Log.d(TAG, "加载miniesr库成功");
        } catch (UnsatisfiedLinkError e) {
            android.util.Log.w(TAG, "加载miniesr库失败（可能不需要）", e);
        }
        
        try {
            // Unlike miniesr, a failure here is rethrown, so the class fails to initialize and
            // every native method becomes unusable.
            System.loadLibrary("aikit_wakeup");
            android.util.Log.d(TAG, "加载唤醒引擎库成功");
        } catch (UnsatisfiedLinkError e) {
            android.util.Log.e(TAG, "加载唤醒引擎库失败，请确保测试使用 project(':aikit-lib') 以包含 libaikit_wakeup.so", e);
            throw e;
        }
    }
    
    /**
     * 唤醒监听器接口
     * 传给Native层的回调对象类型
     */
    public interface WakeupListener {
    }
    
    /**
     * 初始化引擎
     * @param appId 应用ID
     * @param version 版本号
     * @return 错误码
     */
    public static native int nativeInit(String appId, String version);
    
    /**
     * 反初始化引擎
     * @param appId 应用ID
     * @return 错误码
     */
    public static native int nativeFini(String appId);
    
    /**
     * 获取版本码
     * @return 版本码字符串
     */
    public static native String nativeGetVersion();
    
    /**
     * 获取错误码描述
     * @param errorCode 错误码
     * @return 错误描述字符串
     */
    public static native String nativeGetError(int errorCode);
    
    /**
     * 生成上下文
     * @param strConfig 配置信息
     * @param strResPath 资源文件路径
     * @return 唤醒实例句柄
     */
    public static native long nativeGenerateContext(String strConfig, String strResPath);
    
    /**
     * 设置上下文
     * @param handle 唤醒实例句柄
     * @param listener 监听器
     * @return 错误码
     */
    public static native int nativeSetContext(long handle, WakeupListener listener);
    
    /**
     * 启动唤醒
     * @param handle 唤醒实例句柄
     * @return 错误码
     */
    public static native int nativeStart(long handle);
    
    /**
     * 写入音频数据
     * @param handle 唤醒实例句柄
     * @param audioData 音频数据（字节数组）
     * @param audioSize 音频数据大小
     * @param option 附加参数
     * @return 错误码
     */
    public static native int nativeWrite(long handle, byte[] audioData, int audioSize, int option);
    
    /**
     * 停止唤醒
     * @param handle 唤醒实例句柄
     * @return 错误码
     */
    public static native int nativeStop(long handle);
    
    /**
     * 销毁实例
     * @param handle 唤醒实例句柄
     * @return 错误码
     */
    public static native int nativeDestroy(long handle);
    
    /**
     * 创建唤醒实例（带完整参数）
     * @param strConfig 配置信息
     * @param sampleRate 采样率
     * @param channelCount 通道数
     * @param sampleBytes 采样字节数
     * @param frameLength 帧长度
     * @param hoppingFrames 跳帧数
     * @param returnType 返回类型
     * @param listener 监听器
     * @return 实例句柄
     */
    public static native long nativeCreateInstance(String strConfig, int sampleRate, int channelCount, 
                                                   int sampleBytes, int frameLength, int hoppingFrames, 
                                                   int returnType, WakeupListener listener);

    /**
     * 加载唤醒资源
     * @param strConfig 配置信息
     * @param resPath 资源文件路径
     * @param version 版本号
     * @param handle 唤醒实例句柄
     * @return 错误码
     */
    public static native int nativeLoadRes(String strConfig, String resPath, String version, int handle);
}
