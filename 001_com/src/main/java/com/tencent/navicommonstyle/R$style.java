package com.tencent.navicommonstyle;

/**
 * Resource ids for style resources in this library. Every field is static final with a constant
 * value, so the compiler copies each value into any class that reads it. Code that uses these ids
 * must be recompiled whenever the values change, or it will keep the old numbers.
 */
public final class R$style {
    /**
     * Use these ids only as style references, for example in Context.obtainStyledAttributes or a
     * view constructor. The numbers carry no meaning on their own and should not be compared or
     * worked out by hand.
     */
    public static final int B1_28_400 = 2131886109;
    public static final int B1_28_400_no_padding = 2131886110;
    public static final int B1_28_500 = 2131886111;
    public static final int B1_28_500_no_padding = 2131886112;
    public static final int B1_28_500_reuse = 2131886113;
    public static final int B1_28_500_v33 = 2131886114;
    public static final int B1_28_700 = 2131886115;
    public static final int B2_24_400 = 2131886116;
    public static final int B2_24_400_no_padding = 2131886117;
    public static final int B2_24_500 = 2131886118;
    public static final int B2_24_500_no_padding = 2131886119;
    public static final int B2_24_500_v33 = 2131886120;
    public static final int B3_22_400 = 2131886121;
    public static final int B3_22_400_no_padding = 2131886122;
    public static final int B3_22_500 = 2131886123;
    public static final int B3_22_500_no_padding = 2131886124;
    public static final int B4_18_400_no_padding = 2131886125;
    public static final int B4_20_400 = 2131886126;
    public static final int B4_20_400_no_padding = 2131886127;
    public static final int B4_20_500 = 2131886128;
    public static final int B4_20_500_no_padding = 2131886129;
    /**
     * Ids grow with the names in sorted order, but not by one each time. There is a gap between
     * BackIv3 and BtnLevel1, and more further on. Code should never step from one id to the next
     * by adding one.
     */
    public static final int BackIv = 2131886130;
    public static final int BackIv2 = 2131886131;
    public static final int BackIv3 = 2131886132;
    public static final int BtnLevel1 = 2131886373;
    public static final int BtnLevel2 = 2131886374;
    public static final int BtnLevel2_2 = 2131886375;
    public static final int BtnLevel3 = 2131886376;
    public static final int Btn_highlight = 2131886378;
    public static final int Btn_highlight_search = 2131886379;
    public static final int Btn_minor = 2131886380;
    public static final int Btn_minor_txt_28 = 2131886381;
    public static final int Btn_pale = 2131886382;
    public static final int DinLevel0_92_700 = 2131886448;
    public static final int DinLevel1_72_700 = 2131886449;
    public static final int DinLevel1_72_900 = 2131886450;
    public static final int DinLevel2_48_500 = 2131886451;
    public static final int DinLevel2_48_700 = 2131886452;
    public static final int DinLevel3_24_700 = 2131886453;
    public static final int DinLevel3_36_500 = 2131886454;
    public static final int DinLevel3_36_700 = 2131886455;
    public static final int DinLevel4_24_500 = 2131886456;
    public static final int DinLevel4_26_700 = 2131886457;
    public static final int DinLevel4_28_700 = 2131886458;
    public static final int DinLevel4_32_500 = 2131886459;
    public static final int DinLevel4_32_700 = 2131886460;
    public static final int DinLevel5_22_500 = 2131886461;
    public static final int DinLevel5_24_500 = 2131886462;
    public static final int DinLevel5_36_400 = 2131886463;
    public static final int DinLevel6_26_500 = 2131886464;
    public static final int DinLevel6_28_500 = 2131886465;
    public static final int H1_huge_title_40_400 = 2131886479;
    public static final int H1_huge_title_40_500 = 2131886480;
    public static final int H1_huge_title_40_700 = 2131886481;
    public static final int H1_huge_title_42_500 = 2131886482;
    public static final int H1_huge_title_42_500_no_padding = 2131886483;
    public static final int H1_huge_title_42_500_reuse = 2131886484;
    public static final int H1_huge_title_60_500_no_padding = 2131886485;
    public static final int H2TextTitle = 2131886486;
    public static final int H2_big_title_36_400 = 2131886488;
    public static final int H2_big_title_36_500 = 2131886489;
    public static final int H2_big_title_36_500_no_padding = 2131886490;
    public static final int H2_big_title_36_500_reuse = 2131886491;
    public static final int H2_big_title_36_700 = 2131886492;
    public static final int H3_title_32_400 = 2131886493;
    public static final int H3_title_32_400_no_padding = 2131886494;
    public static final int H3_title_32_500 = 2131886495;
    public static final int H3_title_32_500_no_padding = 2131886496;
    public static final int ItemDivider2 = 2131886498;
    public static final int LabelCommonly = 2131886504;
    public static final int PolicyMainAgree = 2131886535;
    public static final int PolicyMainCancel = 2131886536;
    public static final int SettingItem = 2131886565;
    public static final int SettingItem_ScrollbarStyle = 2131886597;
    public static final int TextLevel1_30_500 = 2131886832;
    public static final int TextLevel1_32_400 = 2131886833;
    public static final int TextLevel1_32_500 = 2131886834;
    public static final int TextLevel1_32_700 = 2131886835;
    public static final int TextLevel1_36_400 = 2131886836;
    public static final int TextLevel1_42_500 = 2131886837;
    public static final int TextLevel1_42_700 = 2131886838;
    public static final int TextLevel1_48_700 = 2131886839;
    public static final int TextLevel2_24_500 = 2131886840;
    public static final int TextLevel2_28_400 = 2131886841;
    public static final int TextLevel2_28_500 = 2131886842;
    public static final int TextLevel2_28_700 = 2131886843;
    public static final int TextLevel3_20_400 = 2131886844;
    public static final int TextLevel3_22_400 = 2131886845;
    public static final int TextLevel3_22_500 = 2131886846;
    public static final int TextLevel3_22_700 = 2131886847;
    public static final int TextLevel4_24_400 = 2131886848;
    public static final int TextLevel4_24_500 = 2131886849;
    public static final int TextLevel4_24_700 = 2131886850;
    public static final int TextLevel4_28_500 = 2131886851;
    public static final int TextNotoSan_36_500 = 2131886852;
    public static final int TextNotoSan_36_700 = 2131886853;
    public static final int TextTitle = 2131886856;
    /**
     * Lower-case names sort after the upper-case ones, which is why this group has the highest
     * ids. Look up a field by its exact name, since case matters.
     */
    public static final int along_search_edittext = 2131887200;
    public static final int btn_group_search_route = 2131887201;
    public static final int btn_search_route = 2131887202;
    public static final int edittext_search = 2131887203;
    public static final int edittext_search_28 = 2131887204;
    public static final int image_common_back = 2131887205;
    public static final int label_common_bold = 2131887207;
    public static final int label_common_normal = 2131887208;
    public static final int label_common_sub_poi = 2131887209;
    public static final int navi_sans_46 = 2131887210;
    public static final int navi_sans_76 = 2131887211;
    public static final int sug_edittext_search = 2131887214;
    public static final int text_search_index = 2131887215;
    public static final int text_search_subtitle = 2131887216;
    public static final int text_search_title = 2131887217;
    public static final int text_search_title_sans = 2131887218;

    /**
     * The private constructor means this holder of constants is never instantiated.
     */
    private R$style() {
    }
}
