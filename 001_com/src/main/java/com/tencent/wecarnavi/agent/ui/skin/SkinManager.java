package com.tencent.wecarnavi.agent.ui.skin;

/**
 * Holds the skin whose suffix selects the skin-specific resources.
 */
public class SkinManager {
    private static final SkinManager sInstance = new SkinManager();

    private Skin mSkin = Skin.SkinFactory.defaultSkin();

    public static SkinManager getInstance() {
        return sInstance;
    }

    public Skin getSkin() {
        return mSkin;
    }
}
