package com.tencent.wecarnavi.sdk;

/**
 * Drawable resource ids for the map route guide lane icons.
 */
public final class R$drawable {
    /**
     * Every field here is a static final int set to a constant. Java therefore copies the value
     * into each class that reads it, instead of loading the field at run time. Changing an id here
     * has no effect on callers that are already compiled until they are compiled again, so keep
     * these values and their callers built together. The ids run without gaps from 0x7f080a50 on
     * this field to 0x7f080b75 on the last one, one per field in declaration order: 0xb75 - 0xa50
     * + 1 = 0x126, which is 294 constants. In Android's package, type and entry layout they all
     * share the upper half 0x7f08, so they sit in one package and one resource type and differ
     * only in the low 16 bits.
     */
    public static final int map_route_guide_ic_lane_a_a_1 = 0x7f080a50;
    public static final int map_route_guide_ic_lane_a_a_5 = 0x7f080a51;
    public static final int map_route_guide_ic_lane_a_a_c = 0x7f080a52;
    public static final int map_route_guide_ic_lane_a_a_g = 0x7f080a53;
    public static final int map_route_guide_ic_lane_a_e_0 = 0x7f080a54;
    public static final int map_route_guide_ic_lane_a_e_1 = 0x7f080a55;
    public static final int map_route_guide_ic_lane_a_e_5 = 0x7f080a56;
    public static final int map_route_guide_ic_lane_a_e_c = 0x7f080a57;
    public static final int map_route_guide_ic_lane_a_e_g = 0x7f080a58;
    public static final int map_route_guide_ic_lane_a_z_0 = 0x7f080a59;
    public static final int map_route_guide_ic_lane_a_z_1 = 0x7f080a5a;
    public static final int map_route_guide_ic_lane_a_z_5 = 0x7f080a5b;
    public static final int map_route_guide_ic_lane_a_z_c = 0x7f080a5c;
    public static final int map_route_guide_ic_lane_a_z_g = 0x7f080a5d;
    /**
     * Only blocks whose middle part is 0 carry a sixth constant ending in z, as with b_0_z here.
     * The b_c, b_d and b_z blocks stop at g. The b group is 6 + 5 + 5 + 5 = 21 ids, 0x7f080a5e to
     * 0x7f080a72.
     */
    public static final int map_route_guide_ic_lane_b_0_0 = 0x7f080a5e;
    public static final int map_route_guide_ic_lane_b_0_1 = 0x7f080a5f;
    public static final int map_route_guide_ic_lane_b_0_5 = 0x7f080a60;
    public static final int map_route_guide_ic_lane_b_0_c = 0x7f080a61;
    public static final int map_route_guide_ic_lane_b_0_g = 0x7f080a62;
    public static final int map_route_guide_ic_lane_b_0_z = 0x7f080a63;
    public static final int map_route_guide_ic_lane_b_c_0 = 0x7f080a64;
    public static final int map_route_guide_ic_lane_b_c_1 = 0x7f080a65;
    public static final int map_route_guide_ic_lane_b_c_5 = 0x7f080a66;
    public static final int map_route_guide_ic_lane_b_c_c = 0x7f080a67;
    public static final int map_route_guide_ic_lane_b_c_g = 0x7f080a68;
    public static final int map_route_guide_ic_lane_b_d_0 = 0x7f080a69;
    public static final int map_route_guide_ic_lane_b_d_1 = 0x7f080a6a;
    public static final int map_route_guide_ic_lane_b_d_5 = 0x7f080a6b;
    public static final int map_route_guide_ic_lane_b_d_c = 0x7f080a6c;
    public static final int map_route_guide_ic_lane_b_d_g = 0x7f080a6d;
    public static final int map_route_guide_ic_lane_b_z_0 = 0x7f080a6e;
    public static final int map_route_guide_ic_lane_b_z_1 = 0x7f080a6f;
    public static final int map_route_guide_ic_lane_b_z_5 = 0x7f080a70;
    public static final int map_route_guide_ic_lane_b_z_c = 0x7f080a71;
    public static final int map_route_guide_ic_lane_b_z_g = 0x7f080a72;
    /**
     * The set of middle parts differs from group to group: c uses 0, b, e and z, while b used 0,
     * c, d and z. The presence of one group's middle part says nothing about another's. The c
     * group is again 21 ids, 0x7f080a73 to 0x7f080a87.
     */
    public static final int map_route_guide_ic_lane_c_0_0 = 0x7f080a73;
    public static final int map_route_guide_ic_lane_c_0_1 = 0x7f080a74;
    public static final int map_route_guide_ic_lane_c_0_5 = 0x7f080a75;
    public static final int map_route_guide_ic_lane_c_0_c = 0x7f080a76;
    public static final int map_route_guide_ic_lane_c_0_g = 0x7f080a77;
    public static final int map_route_guide_ic_lane_c_0_z = 0x7f080a78;
    public static final int map_route_guide_ic_lane_c_b_0 = 0x7f080a79;
    public static final int map_route_guide_ic_lane_c_b_1 = 0x7f080a7a;
    public static final int map_route_guide_ic_lane_c_b_5 = 0x7f080a7b;
    public static final int map_route_guide_ic_lane_c_b_c = 0x7f080a7c;
    public static final int map_route_guide_ic_lane_c_b_g = 0x7f080a7d;
    public static final int map_route_guide_ic_lane_c_e_0 = 0x7f080a7e;
    public static final int map_route_guide_ic_lane_c_e_1 = 0x7f080a7f;
    public static final int map_route_guide_ic_lane_c_e_5 = 0x7f080a80;
    public static final int map_route_guide_ic_lane_c_e_c = 0x7f080a81;
    public static final int map_route_guide_ic_lane_c_e_g = 0x7f080a82;
    public static final int map_route_guide_ic_lane_c_z_0 = 0x7f080a83;
    public static final int map_route_guide_ic_lane_c_z_1 = 0x7f080a84;
    public static final int map_route_guide_ic_lane_c_z_5 = 0x7f080a85;
    public static final int map_route_guide_ic_lane_c_z_c = 0x7f080a86;
    public static final int map_route_guide_ic_lane_c_z_g = 0x7f080a87;
    /**
     * No group has the first part d. The sequence goes straight from c to e, and the ids stay
     * consecutive across that gap: c_z_g is 0x7f080a87 and e_0_0 is 0x7f080a88.
     */
    public static final int map_route_guide_ic_lane_e_0_0 = 0x7f080a88;
    public static final int map_route_guide_ic_lane_e_0_1 = 0x7f080a89;
    public static final int map_route_guide_ic_lane_e_0_5 = 0x7f080a8a;
    public static final int map_route_guide_ic_lane_e_0_c = 0x7f080a8b;
    public static final int map_route_guide_ic_lane_e_0_g = 0x7f080a8c;
    public static final int map_route_guide_ic_lane_e_0_z = 0x7f080a8d;
    public static final int map_route_guide_ic_lane_e_b_0 = 0x7f080a8e;
    public static final int map_route_guide_ic_lane_e_b_1 = 0x7f080a8f;
    public static final int map_route_guide_ic_lane_e_b_5 = 0x7f080a90;
    public static final int map_route_guide_ic_lane_e_b_c = 0x7f080a91;
    public static final int map_route_guide_ic_lane_e_b_g = 0x7f080a92;
    public static final int map_route_guide_ic_lane_e_c_0 = 0x7f080a93;
    public static final int map_route_guide_ic_lane_e_c_1 = 0x7f080a94;
    public static final int map_route_guide_ic_lane_e_c_5 = 0x7f080a95;
    public static final int map_route_guide_ic_lane_e_c_c = 0x7f080a96;
    public static final int map_route_guide_ic_lane_e_c_g = 0x7f080a97;
    public static final int map_route_guide_ic_lane_e_z_0 = 0x7f080a98;
    public static final int map_route_guide_ic_lane_e_z_1 = 0x7f080a99;
    public static final int map_route_guide_ic_lane_e_z_5 = 0x7f080a9a;
    public static final int map_route_guide_ic_lane_e_z_c = 0x7f080a9b;
    public static final int map_route_guide_ic_lane_e_z_g = 0x7f080a9c;
    /**
     * The f group has five middle parts (0, a, c, d, z) instead of four, so it is the largest
     * group: 6 + 4 × 5 = 26 ids, 0x7f080a9d to 0x7f080ab6.
     */
    public static final int map_route_guide_ic_lane_f_0_0 = 0x7f080a9d;
    public static final int map_route_guide_ic_lane_f_0_1 = 0x7f080a9e;
    public static final int map_route_guide_ic_lane_f_0_5 = 0x7f080a9f;
    public static final int map_route_guide_ic_lane_f_0_c = 0x7f080aa0;
    public static final int map_route_guide_ic_lane_f_0_g = 0x7f080aa1;
    public static final int map_route_guide_ic_lane_f_0_z = 0x7f080aa2;
    public static final int map_route_guide_ic_lane_f_a_0 = 0x7f080aa3;
    public static final int map_route_guide_ic_lane_f_a_1 = 0x7f080aa4;
    public static final int map_route_guide_ic_lane_f_a_5 = 0x7f080aa5;
    public static final int map_route_guide_ic_lane_f_a_c = 0x7f080aa6;
    public static final int map_route_guide_ic_lane_f_a_g = 0x7f080aa7;
    public static final int map_route_guide_ic_lane_f_c_0 = 0x7f080aa8;
    public static final int map_route_guide_ic_lane_f_c_1 = 0x7f080aa9;
    public static final int map_route_guide_ic_lane_f_c_5 = 0x7f080aaa;
    public static final int map_route_guide_ic_lane_f_c_c = 0x7f080aab;
    public static final int map_route_guide_ic_lane_f_c_g = 0x7f080aac;
    public static final int map_route_guide_ic_lane_f_d_0 = 0x7f080aad;
    public static final int map_route_guide_ic_lane_f_d_1 = 0x7f080aae;
    public static final int map_route_guide_ic_lane_f_d_5 = 0x7f080aaf;
    public static final int map_route_guide_ic_lane_f_d_c = 0x7f080ab0;
    public static final int map_route_guide_ic_lane_f_d_g = 0x7f080ab1;
    public static final int map_route_guide_ic_lane_f_z_0 = 0x7f080ab2;
    public static final int map_route_guide_ic_lane_f_z_1 = 0x7f080ab3;
    public static final int map_route_guide_ic_lane_f_z_5 = 0x7f080ab4;
    public static final int map_route_guide_ic_lane_f_z_c = 0x7f080ab5;
    public static final int map_route_guide_ic_lane_f_z_g = 0x7f080ab6;
    /**
     * No name from this g group through the o group ends in 5. g_0_5, h_a_5 and the like have no
     * constant, unlike groups a to f and p. A name assembled from first, middle and last parts can
     * therefore point to a field that does not exist, and a lookup by such a built name finds
     * nothing. The g group has four middle parts (0, c, e, z) and 17 ids, 0x7f080ab7 to
     * 0x7f080ac7: five under 0 and four under each letter.
     */
    public static final int map_route_guide_ic_lane_g_0_0 = 0x7f080ab7;
    public static final int map_route_guide_ic_lane_g_0_1 = 0x7f080ab8;
    public static final int map_route_guide_ic_lane_g_0_c = 0x7f080ab9;
    public static final int map_route_guide_ic_lane_g_0_g = 0x7f080aba;
    public static final int map_route_guide_ic_lane_g_0_z = 0x7f080abb;
    public static final int map_route_guide_ic_lane_g_c_0 = 0x7f080abc;
    public static final int map_route_guide_ic_lane_g_c_1 = 0x7f080abd;
    public static final int map_route_guide_ic_lane_g_c_c = 0x7f080abe;
    public static final int map_route_guide_ic_lane_g_c_g = 0x7f080abf;
    public static final int map_route_guide_ic_lane_g_e_0 = 0x7f080ac0;
    public static final int map_route_guide_ic_lane_g_e_1 = 0x7f080ac1;
    public static final int map_route_guide_ic_lane_g_e_c = 0x7f080ac2;
    public static final int map_route_guide_ic_lane_g_e_g = 0x7f080ac3;
    public static final int map_route_guide_ic_lane_g_z_0 = 0x7f080ac4;
    public static final int map_route_guide_ic_lane_g_z_1 = 0x7f080ac5;
    public static final int map_route_guide_ic_lane_g_z_c = 0x7f080ac6;
    public static final int map_route_guide_ic_lane_g_z_g = 0x7f080ac7;
    /**
     * From h through o, each group has the middle part 0 plus four letters. The 0 block holds five
     * constants (0, 1, c, g, z) and each letter block holds four (0, 1, c, g), giving 5 + 4 × 4 =
     * 21 ids per group. For h that is 0x7f080ac8 to 0x7f080adc.
     */
    public static final int map_route_guide_ic_lane_h_0_0 = 0x7f080ac8;
    public static final int map_route_guide_ic_lane_h_0_1 = 0x7f080ac9;
    public static final int map_route_guide_ic_lane_h_0_c = 0x7f080aca;
    public static final int map_route_guide_ic_lane_h_0_g = 0x7f080acb;
    public static final int map_route_guide_ic_lane_h_0_z = 0x7f080acc;
    public static final int map_route_guide_ic_lane_h_a_0 = 0x7f080acd;
    public static final int map_route_guide_ic_lane_h_a_1 = 0x7f080ace;
    public static final int map_route_guide_ic_lane_h_a_c = 0x7f080acf;
    public static final int map_route_guide_ic_lane_h_a_g = 0x7f080ad0;
    public static final int map_route_guide_ic_lane_h_b_0 = 0x7f080ad1;
    public static final int map_route_guide_ic_lane_h_b_1 = 0x7f080ad2;
    public static final int map_route_guide_ic_lane_h_b_c = 0x7f080ad3;
    public static final int map_route_guide_ic_lane_h_b_g = 0x7f080ad4;
    public static final int map_route_guide_ic_lane_h_c_0 = 0x7f080ad5;
    public static final int map_route_guide_ic_lane_h_c_1 = 0x7f080ad6;
    public static final int map_route_guide_ic_lane_h_c_c = 0x7f080ad7;
    public static final int map_route_guide_ic_lane_h_c_g = 0x7f080ad8;
    public static final int map_route_guide_ic_lane_h_z_0 = 0x7f080ad9;
    public static final int map_route_guide_ic_lane_h_z_1 = 0x7f080ada;
    public static final int map_route_guide_ic_lane_h_z_c = 0x7f080adb;
    public static final int map_route_guide_ic_lane_h_z_g = 0x7f080adc;
    /**
     * The letter middle parts keep shifting: i uses a, b, e and z, j uses a, c, e and z, and k
     * uses a, d, e and z. Each block has to be checked by name rather than inferred from its
     * neighbours.
     */
    public static final int map_route_guide_ic_lane_i_0_0 = 0x7f080add;
    public static final int map_route_guide_ic_lane_i_0_1 = 0x7f080ade;
    public static final int map_route_guide_ic_lane_i_0_c = 0x7f080adf;
    public static final int map_route_guide_ic_lane_i_0_g = 0x7f080ae0;
    public static final int map_route_guide_ic_lane_i_0_z = 0x7f080ae1;
    public static final int map_route_guide_ic_lane_i_a_0 = 0x7f080ae2;
    public static final int map_route_guide_ic_lane_i_a_1 = 0x7f080ae3;
    public static final int map_route_guide_ic_lane_i_a_c = 0x7f080ae4;
    public static final int map_route_guide_ic_lane_i_a_g = 0x7f080ae5;
    public static final int map_route_guide_ic_lane_i_b_0 = 0x7f080ae6;
    public static final int map_route_guide_ic_lane_i_b_1 = 0x7f080ae7;
    public static final int map_route_guide_ic_lane_i_b_c = 0x7f080ae8;
    public static final int map_route_guide_ic_lane_i_b_g = 0x7f080ae9;
    public static final int map_route_guide_ic_lane_i_e_0 = 0x7f080aea;
    public static final int map_route_guide_ic_lane_i_e_1 = 0x7f080aeb;
    public static final int map_route_guide_ic_lane_i_e_c = 0x7f080aec;
    public static final int map_route_guide_ic_lane_i_e_g = 0x7f080aed;
    public static final int map_route_guide_ic_lane_i_z_0 = 0x7f080aee;
    public static final int map_route_guide_ic_lane_i_z_1 = 0x7f080aef;
    public static final int map_route_guide_ic_lane_i_z_c = 0x7f080af0;
    public static final int map_route_guide_ic_lane_i_z_g = 0x7f080af1;
    public static final int map_route_guide_ic_lane_j_0_0 = 0x7f080af2;
    public static final int map_route_guide_ic_lane_j_0_1 = 0x7f080af3;
    public static final int map_route_guide_ic_lane_j_0_c = 0x7f080af4;
    public static final int map_route_guide_ic_lane_j_0_g = 0x7f080af5;
    public static final int map_route_guide_ic_lane_j_0_z = 0x7f080af6;
    public static final int map_route_guide_ic_lane_j_a_0 = 0x7f080af7;
    public static final int map_route_guide_ic_lane_j_a_1 = 0x7f080af8;
    public static final int map_route_guide_ic_lane_j_a_c = 0x7f080af9;
    public static final int map_route_guide_ic_lane_j_a_g = 0x7f080afa;
    public static final int map_route_guide_ic_lane_j_c_0 = 0x7f080afb;
    public static final int map_route_guide_ic_lane_j_c_1 = 0x7f080afc;
    public static final int map_route_guide_ic_lane_j_c_c = 0x7f080afd;
    public static final int map_route_guide_ic_lane_j_c_g = 0x7f080afe;
    public static final int map_route_guide_ic_lane_j_e_0 = 0x7f080aff;
    public static final int map_route_guide_ic_lane_j_e_1 = 0x7f080b00;
    public static final int map_route_guide_ic_lane_j_e_c = 0x7f080b01;
    public static final int map_route_guide_ic_lane_j_e_g = 0x7f080b02;
    public static final int map_route_guide_ic_lane_j_z_0 = 0x7f080b03;
    public static final int map_route_guide_ic_lane_j_z_1 = 0x7f080b04;
    public static final int map_route_guide_ic_lane_j_z_c = 0x7f080b05;
    public static final int map_route_guide_ic_lane_j_z_g = 0x7f080b06;
    public static final int map_route_guide_ic_lane_k_0_0 = 0x7f080b07;
    public static final int map_route_guide_ic_lane_k_0_1 = 0x7f080b08;
    public static final int map_route_guide_ic_lane_k_0_c = 0x7f080b09;
    public static final int map_route_guide_ic_lane_k_0_g = 0x7f080b0a;
    public static final int map_route_guide_ic_lane_k_0_z = 0x7f080b0b;
    public static final int map_route_guide_ic_lane_k_a_0 = 0x7f080b0c;
    public static final int map_route_guide_ic_lane_k_a_1 = 0x7f080b0d;
    public static final int map_route_guide_ic_lane_k_a_c = 0x7f080b0e;
    public static final int map_route_guide_ic_lane_k_a_g = 0x7f080b0f;
    public static final int map_route_guide_ic_lane_k_d_0 = 0x7f080b10;
    public static final int map_route_guide_ic_lane_k_d_1 = 0x7f080b11;
    public static final int map_route_guide_ic_lane_k_d_c = 0x7f080b12;
    public static final int map_route_guide_ic_lane_k_d_g = 0x7f080b13;
    public static final int map_route_guide_ic_lane_k_e_0 = 0x7f080b14;
    public static final int map_route_guide_ic_lane_k_e_1 = 0x7f080b15;
    public static final int map_route_guide_ic_lane_k_e_c = 0x7f080b16;
    public static final int map_route_guide_ic_lane_k_e_g = 0x7f080b17;
    public static final int map_route_guide_ic_lane_k_z_0 = 0x7f080b18;
    public static final int map_route_guide_ic_lane_k_z_1 = 0x7f080b19;
    public static final int map_route_guide_ic_lane_k_z_c = 0x7f080b1a;
    public static final int map_route_guide_ic_lane_k_z_g = 0x7f080b1b;
    public static final int map_route_guide_ic_lane_l_0_0 = 0x7f080b1c;
    public static final int map_route_guide_ic_lane_l_0_1 = 0x7f080b1d;
    public static final int map_route_guide_ic_lane_l_0_c = 0x7f080b1e;
    public static final int map_route_guide_ic_lane_l_0_g = 0x7f080b1f;
    public static final int map_route_guide_ic_lane_l_0_z = 0x7f080b20;
    public static final int map_route_guide_ic_lane_l_b_0 = 0x7f080b21;
    public static final int map_route_guide_ic_lane_l_b_1 = 0x7f080b22;
    public static final int map_route_guide_ic_lane_l_b_c = 0x7f080b23;
    public static final int map_route_guide_ic_lane_l_b_g = 0x7f080b24;
    public static final int map_route_guide_ic_lane_l_c_0 = 0x7f080b25;
    public static final int map_route_guide_ic_lane_l_c_1 = 0x7f080b26;
    public static final int map_route_guide_ic_lane_l_c_c = 0x7f080b27;
    public static final int map_route_guide_ic_lane_l_c_g = 0x7f080b28;
    public static final int map_route_guide_ic_lane_l_d_0 = 0x7f080b29;
    public static final int map_route_guide_ic_lane_l_d_1 = 0x7f080b2a;
    public static final int map_route_guide_ic_lane_l_d_c = 0x7f080b2b;
    public static final int map_route_guide_ic_lane_l_d_g = 0x7f080b2c;
    public static final int map_route_guide_ic_lane_l_z_0 = 0x7f080b2d;
    public static final int map_route_guide_ic_lane_l_z_1 = 0x7f080b2e;
    public static final int map_route_guide_ic_lane_l_z_c = 0x7f080b2f;
    public static final int map_route_guide_ic_lane_l_z_g = 0x7f080b30;
    public static final int map_route_guide_ic_lane_m_0_0 = 0x7f080b31;
    public static final int map_route_guide_ic_lane_m_0_1 = 0x7f080b32;
    public static final int map_route_guide_ic_lane_m_0_c = 0x7f080b33;
    public static final int map_route_guide_ic_lane_m_0_g = 0x7f080b34;
    public static final int map_route_guide_ic_lane_m_0_z = 0x7f080b35;
    public static final int map_route_guide_ic_lane_m_b_0 = 0x7f080b36;
    public static final int map_route_guide_ic_lane_m_b_1 = 0x7f080b37;
    public static final int map_route_guide_ic_lane_m_b_c = 0x7f080b38;
    public static final int map_route_guide_ic_lane_m_b_g = 0x7f080b39;
    public static final int map_route_guide_ic_lane_m_c_0 = 0x7f080b3a;
    public static final int map_route_guide_ic_lane_m_c_1 = 0x7f080b3b;
    public static final int map_route_guide_ic_lane_m_c_c = 0x7f080b3c;
    public static final int map_route_guide_ic_lane_m_c_g = 0x7f080b3d;
    public static final int map_route_guide_ic_lane_m_e_0 = 0x7f080b3e;
    public static final int map_route_guide_ic_lane_m_e_1 = 0x7f080b3f;
    public static final int map_route_guide_ic_lane_m_e_c = 0x7f080b40;
    public static final int map_route_guide_ic_lane_m_e_g = 0x7f080b41;
    public static final int map_route_guide_ic_lane_m_z_0 = 0x7f080b42;
    public static final int map_route_guide_ic_lane_m_z_1 = 0x7f080b43;
    public static final int map_route_guide_ic_lane_m_z_c = 0x7f080b44;
    public static final int map_route_guide_ic_lane_m_z_g = 0x7f080b45;
    public static final int map_route_guide_ic_lane_n_0_0 = 0x7f080b46;
    public static final int map_route_guide_ic_lane_n_0_1 = 0x7f080b47;
    public static final int map_route_guide_ic_lane_n_0_c = 0x7f080b48;
    public static final int map_route_guide_ic_lane_n_0_g = 0x7f080b49;
    public static final int map_route_guide_ic_lane_n_0_z = 0x7f080b4a;
    public static final int map_route_guide_ic_lane_n_b_0 = 0x7f080b4b;
    public static final int map_route_guide_ic_lane_n_b_1 = 0x7f080b4c;
    public static final int map_route_guide_ic_lane_n_b_c = 0x7f080b4d;
    public static final int map_route_guide_ic_lane_n_b_g = 0x7f080b4e;
    public static final int map_route_guide_ic_lane_n_d_0 = 0x7f080b4f;
    public static final int map_route_guide_ic_lane_n_d_1 = 0x7f080b50;
    public static final int map_route_guide_ic_lane_n_d_c = 0x7f080b51;
    public static final int map_route_guide_ic_lane_n_d_g = 0x7f080b52;
    public static final int map_route_guide_ic_lane_n_e_0 = 0x7f080b53;
    public static final int map_route_guide_ic_lane_n_e_1 = 0x7f080b54;
    public static final int map_route_guide_ic_lane_n_e_c = 0x7f080b55;
    public static final int map_route_guide_ic_lane_n_e_g = 0x7f080b56;
    public static final int map_route_guide_ic_lane_n_z_0 = 0x7f080b57;
    public static final int map_route_guide_ic_lane_n_z_1 = 0x7f080b58;
    public static final int map_route_guide_ic_lane_n_z_c = 0x7f080b59;
    public static final int map_route_guide_ic_lane_n_z_g = 0x7f080b5a;
    public static final int map_route_guide_ic_lane_o_0_0 = 0x7f080b5b;
    public static final int map_route_guide_ic_lane_o_0_1 = 0x7f080b5c;
    public static final int map_route_guide_ic_lane_o_0_c = 0x7f080b5d;
    public static final int map_route_guide_ic_lane_o_0_g = 0x7f080b5e;
    public static final int map_route_guide_ic_lane_o_0_z = 0x7f080b5f;
    public static final int map_route_guide_ic_lane_o_c_0 = 0x7f080b60;
    public static final int map_route_guide_ic_lane_o_c_1 = 0x7f080b61;
    public static final int map_route_guide_ic_lane_o_c_c = 0x7f080b62;
    public static final int map_route_guide_ic_lane_o_c_g = 0x7f080b63;
    public static final int map_route_guide_ic_lane_o_d_0 = 0x7f080b64;
    public static final int map_route_guide_ic_lane_o_d_1 = 0x7f080b65;
    public static final int map_route_guide_ic_lane_o_d_c = 0x7f080b66;
    public static final int map_route_guide_ic_lane_o_d_g = 0x7f080b67;
    public static final int map_route_guide_ic_lane_o_e_0 = 0x7f080b68;
    public static final int map_route_guide_ic_lane_o_e_1 = 0x7f080b69;
    public static final int map_route_guide_ic_lane_o_e_c = 0x7f080b6a;
    public static final int map_route_guide_ic_lane_o_e_g = 0x7f080b6b;
    public static final int map_route_guide_ic_lane_o_z_0 = 0x7f080b6c;
    public static final int map_route_guide_ic_lane_o_z_1 = 0x7f080b6d;
    public static final int map_route_guide_ic_lane_o_z_c = 0x7f080b6e;
    public static final int map_route_guide_ic_lane_o_z_g = 0x7f080b6f;
    /**
     * The p group has only the middle part 0 and is the one group past f that again has a 5
     * suffix. Its six constants end in 0, 1, 5, c, g and z, running from 0x7f080b70 to 0x7f080b75,
     * the highest id in this class.
     */
    public static final int map_route_guide_ic_lane_p_0_0 = 0x7f080b70;
    public static final int map_route_guide_ic_lane_p_0_1 = 0x7f080b71;
    public static final int map_route_guide_ic_lane_p_0_5 = 0x7f080b72;
    public static final int map_route_guide_ic_lane_p_0_c = 0x7f080b73;
    public static final int map_route_guide_ic_lane_p_0_g = 0x7f080b74;
    public static final int map_route_guide_ic_lane_p_0_z = 0x7f080b75;
}
