package com.tencent.mapsdk2.api.models.layers;

public class IndoorLevel {

    private String mName;

    private IndoorLevel(String name) {
        // The name is stored as given, null included; there is no setter.
        mName = name;
    }

    /**
     * 生成楼层覆盖物
     *
     * @param name 楼层名称
     * @return 楼层
     */
    public static IndoorLevel create(String name) {
        return new IndoorLevel(name);
    }

    /**
     * 返回楼层名称
     *
     * @return 楼层名称
     */
    public String getName() {
        return mName;
    }

}
