package com.tencent.selritra;

/**
 * Holds mipmap resource IDs. The bitmap behind each one is chosen per screen density when it is
 * loaded.
 */
public final class R$mipmap {
    public static final int selritra_component_res__qq_refresh_success = 2131624050;
    public static final int selritra_component_res__twitter_pull_arrow = 2131624051;
    public static final int selritra_component_res__twitter_pull_arrow_white = 2131624052;

    /**
     * The private constructor blocks instantiation.
     */
    private R$mipmap() {
    }
}
