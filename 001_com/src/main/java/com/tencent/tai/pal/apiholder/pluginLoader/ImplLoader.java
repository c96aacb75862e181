/*
 * Subclasses supply extra package names, and loadWhiteList places them after the fixed common
 * package.
 */
package com.tencent.tai.pal.apiholder.pluginLoader;

/**
 * 插件实现加载器：白名单中的包从插件中加载，其余类交给宿主
 */
public abstract class ImplLoader {

    /**
     * 插件与宿主共用的接口包，始终在白名单中
     */
    private static final String[] COMMON_WHITE_LIST = {"com.tencent.tai.pal.api"};

    public abstract String[] getCustomWhiteList();

    /**
     * Builds a fresh array with the common entries first, then the custom ones; one custom entry
     * gives a two-element result. A null custom list throws NullPointerException.
     */
    public String[] loadWhiteList(InstalledApk installedApk) {
        String[] custom = getCustomWhiteList();
        String[] whiteList = new String[COMMON_WHITE_LIST.length + custom.length];
        System.arraycopy(COMMON_WHITE_LIST, 0, whiteList, 0, COMMON_WHITE_LIST.length);
        System.arraycopy(custom, 0, whiteList, COMMON_WHITE_LIST.length, custom.length);
        return whiteList;
    }
}
