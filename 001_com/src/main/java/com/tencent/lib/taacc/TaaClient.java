/*
 * Presents a network client with one shared instance, library-wide static calls (initialize,
 * cleanup, log, work and config paths) and per-instance settings for timeouts, retries, SSL,
 * certificates and host resolution. As written, each method either has an empty body or returns a
 * fixed value: status calls give 0 or -1, getErrMessage gives an empty string, and getCPtr gives
 * 0. No setting is stored, so the calls do not depend on one another or on their order.
 */
package com.tencent.lib.taacc;

public class TaaClient {

    /**
     * The shared instance is built when this holder class is first initialized, which happens on
     * the first read of instance, for example through create or gClient; the JVM runs that
     * initialization once and serializes it across threads.
     */
    public static class ClientHolder {
        public static TaaClient instance = new TaaClient();
    }

    /**
     * create and gClient return the same object, while the public constructors can still make
     * separate instances.
     */
    public static TaaClient create() {
        return ClientHolder.instance;
    }

    public static TaaClient gClient() {
        return ClientHolder.instance;
    }

    public TaaClient() {

    }

    /**
     * Takes a native pointer and an ownership flag but keeps neither, so the object matches one
     * from the no-argument constructor.
     */
    public TaaClient(long cPtr, boolean cMemoryOwn) {

    }

    /**
     * Gives 0 for any argument, null included.
     */
    public static long getCPtr(TaaClient obj) {
        return 0;
    }

    /**
     * 获取taacc对外版本号
     *
     * @return 版本信息
     */
    public static String gGetVersion() {
        return "2.3.0.368";
    }

    /**
     * 通过错误码获取错误信息
     *
     * @param code 错误码
     * @return 错误信息
     */
    public static String getErrMessage(int code) {
        return "";
    }

    /**
     * TAACC库初始化
     *
     * @return 返回错误码
     */
    public static int gInitialize() {
        return 0;
    }

    /**
     * 库释放
     */
    public static void gCleanup() {
    }

    /**
     * 释放tccaacc内部资源
     */
    synchronized public void release() {
    }

    /**
     * 回收前调用release
     */
    @Override
    public void finalize() {
        // Invoked by the garbage collector before reclaiming the object; release is synchronized,
        // so this call takes the instance's monitor like any other caller.
        release();
    }

    /**
     * 指定log文件路径
     *
     * @param logPath    文件路径
     * @param size       文件大小
     * @param countLimit 是否将文件数量写入上次log文件
     */
    public static void gSetLogPath(String logPath, int size, boolean countLimit) {
    }

    /**
     * 设置工作目录
     *
     * @param path 路径
     */
    public static void gSetWorkDir(String path) {
    }

    /**
     * 设置系统调优配置文件路径
     *
     * @param path 配置路径
     */
    public static void gSetConfigPath(String path) {
    }

    /**
     * 设置ipv6
     */
    public void setIPv6Enabled(boolean enabled) {
    }

    /**
     * 设置ssl校验类型
     */
    public void setSslVerityType(int sslVerityType) {
    }

    /***
     * 设置http请求默认超时时间
     */
    public void setDefaultTimeout(long defaultTimeout) {
    }

    /**
     * This setter and the other default timeout and retry setters below ignore the value passed
     * in.
     */
    public void setDefaultConnTimeout(long defaultConnTimeout) {
    }

    public void setDefaultSendTimeout(long defaultSendTimeout) {
    }

    public void setDefaultReadTimeout(long defaultReadTimeout) {
    }

    public void setDefaultWriteTimeout(long defaultWriteTimeout) {
    }

    public void setDefaultRecvTimeout(long defaultRecvTimeout) {
    }

    public void setDefaultRetryMax(long defaultRetryMax) {
    }

    public void setDefaultRetryInterval(long defaultRetryInterval) {
    }

    public void setDefaultRetryIntervalMax(long defaultRetryIntervalMax) {
    }

    /**
     * 设置http请求参数
     */
    public int setParameter(String key, String value) {
        // Returns -1 whatever key and value are given.
        return -1;
    }

    /**
     * 设置缓存目录
     */
    public void setCacheDir(String cacheDir) {
    }

    /**
     * 添加ssl证书
     */
    public int addCertificate(String i) {
        return -1;
    }

    /**
     * 移除所有ssl证书
     */
    public void removeAllCertificates() {
    }

    /**
     * 设置对应host的ip列表 host，ip1，ip2...
     *
     * @param host  host
     * @param key   key
     * @param value value
     */
    public int setHostConfig(String host, String key, String[] value) {
        // Returns -1 for any host, key and array, and the array is not read.
        return -1;
    }

    /**
     * 设置要解析的host和provider
     *
     * @param host     host
     * @param provider provider
     */
    public int setHost(String host, String provider) {
        return -1;
    }

    /**
     * 获取网络质量
     */
    public int getNetworkQuality() {
        return -1;
    }
}
