package com.tencent.wecarnavi.plugin.base;

/**
 * 插件接口
 */
public interface IPlugin {

    /**
     * 插件初始化
     *
     * @param context 上下文
     */
    void init(IPluginContext context);

    /**
     * 定制插件是否生效
     *
     * @return 是否生效
     */
    boolean enable();

    /**
     * 定制插件名字
     */
    String getName();

}
