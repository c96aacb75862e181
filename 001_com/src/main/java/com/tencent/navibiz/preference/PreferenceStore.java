/*
 * Abstracts route-preference storage: a smart-recommendation switch, six boolean flags with
 * getters and setters, a bit-mask form of the same flags with decode and merge helpers, asset
 * loading, and cloud pull, sync and sync-switch control. The mask methods take and return ints in
 * which 0 means smart recommendation and each flag is one bit. Callers can therefore move between
 * the mask and the flags without touching storage directly.
 */
package com.tencent.navibiz.preference;

public interface PreferenceStore {
    /**
     * 是否启用智能推荐（面向 UI/业务的对外接口）
     */
    boolean isRecommendEnabled();

    /**
     * 设置智能推荐开关（面向 UI/业务的对外接口）
     */
    void setRecommendEnabled(boolean enabled, boolean commitNow);

    // ===== 偏好查询接口 =====
    boolean isNoHighWay();

    boolean isAvoidBusy();

    boolean isAvoidFee();

    boolean isHighWayFirst();

    boolean isBigRoad();

    boolean isShortTime();

    /**
     * 从云端拉取数据
     */
    void pullFromCloud();

    /**
     * 同步数据
     * 开启同步时拉取云端资产，并执行 syncAssets 将本地数据入队
     */
    void syncData();

    // ===== 原子级偏好修改接口 =====
    void setBigRoad(boolean bigRoad, boolean commitNow);

    void setHighWayFirst(boolean highWayFirst, boolean commitNow);

    void setNoHighWay(boolean noHighWay, boolean commitNow);

    void setAvoidFee(boolean avoidFee, boolean commitNow);

    void setAvoidBusy(boolean avoidBusy, boolean commitNow);

    void setShortTime(boolean shortTime, boolean commitNow);

    // ===== 批量修改接口 =====
    /**
     * 批量保存所有偏好，默认逐项调用单项设置方法
     */
    default void saveAllPreferences(boolean avoidBusy, boolean noHighWay, boolean avoidFee,
                                    boolean highWayFirst, boolean bigRoad, boolean shortTime) {
        // The default makes six separate setter calls with commitNow false, so an implementation
        // that saves in each setter saves six times. PreferenceModel overrides this with a single
        // save.
        setAvoidBusy(avoidBusy, false);
        setNoHighWay(noHighWay, false);
        setAvoidFee(avoidFee, false);
        setHighWayFirst(highWayFirst, false);
        setBigRoad(bigRoad, false);
        setShortTime(shortTime, false);
    }

    // ===== 组合类型接口 =====
    /**
     * 获取偏好类型
     */
    int getPreferenceType();

    /**
     * 应用偏好类型选择
     *
     * @param preferenceType 选择的偏好类型标志位
     */
    int applyPreferenceType(int preferenceType);

    /**
     * 加载用户资产
     */
    void loadAssets();

    /**
     * 判断偏好类型是否为无具体偏好（即智能推荐）
     *
     * @param signal 偏好类型
     * @return 返回true代表智能推荐
     */
    boolean isNoPreference(int signal);

    /**
     * 是否避开高速
     */
    boolean hasNoHighWay(int signal);

    /**
     * 是否避开拥堵
     */
    boolean hasAvoidBusy(int signal);

    /**
     * 是否避开收费
     */
    boolean hasAvoidFee(int signal);

    /**
     * 是否高速优先
     */
    boolean hasHighWayFirst(int signal);

    /**
     * 是否大路优先
     */
    boolean hasBigRoad(int signal);

    /**
     * 是否短时优先
     */
    boolean hasShortTime(int signal);

    /**
     * 合并偏好组合
     */
    int combinePreferenceType(int originalCombination, int preferenceType);

    /**
     * 是否是开启了云端的同步功能
     * @return true开启了，false没有
     */
    boolean isSyncEnabled();

    /**
     * 设置云端同步是否开启
     */
    void setSyncEnabled(boolean enabled);
}
