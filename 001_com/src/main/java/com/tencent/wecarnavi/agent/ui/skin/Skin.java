/*
 * Represents a skin by nothing but a resource-name suffix, which SkinResources appends to base
 * resource names to find a skinned variant. Outside this package, instances come from SkinFactory,
 * which builds the fixed skins or one with any suffix. The default is the pelvelix skin.
 * getLogoType maps the suffix to one of the two logo constants.
 */
package com.tencent.wecarnavi.agent.ui.skin;

import android.support.annotation.Keep;
import android.text.TextUtils;

@Keep
public class Skin {
    public static final int LOGO_PELVELIX = 1;
    public static final int LOGO_MIC = 2;

    public static final long SKIN_ANIM_DURATION = 600L;
    private String suffix = "";

    protected Skin(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is reference identity, so two skins built by separate factory calls with the
        // same suffix are not equal.
        return super.equals(obj);
    }

    public String getSuffix() {
        return suffix;
    }

    /**
     * A null or "_pelvelix" suffix gets the pelvelix logo. Every other suffix, such as "_daji" or
     * "_libai", gets the mic logo.
     */
    public int getLogoType() {
        if (TextUtils.isEmpty(suffix) || "_pelvelix".equals(suffix)) {
            return LOGO_PELVELIX;
        } else {
            return LOGO_MIC;
        }

    }


    public static class SkinFactory {

        public static Skin createSkin(String suffix) {
            return new Skin(suffix);
        }

        public static Skin defaultSkin() {
            return createPelvelixSkin();
        }

        public static Skin createDajiSkin() {
            return new Skin("_daji");
        }

        public static Skin createPelvelixSkin() {
            return new Skin("_pelvelix");
        }

        public static Skin createLibaiSkin() {
            return new Skin("_libai");
        }

    }

}
