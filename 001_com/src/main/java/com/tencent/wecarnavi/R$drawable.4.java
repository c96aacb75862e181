package com.tencent.wecarnavi;

/**
 * Integer constants that map drawable resource names to their resource ids.
 */
public final class R$drawable {

    /**
     * Each id follows the platform's 0xPPTTEEEE layout: package byte 0x7f, type byte 0x08 shared
     * by every constant in this class, then a 16-bit entry index. For this first constant the
     * entry is 0x0aab, which is 2731. The ids are produced by the resource compiler from the
     * resource files, so a value edited by hand here no longer matches the compiled resource
     * table, and lookups with it fail or return a different drawable. Because each field is a
     * static final int set to a constant, javac copies the number into every class that reads it.
     * Code compiled against an older copy of this class keeps the old number until it is rebuilt
     * too.
     */
    public static final int map_route_guide_ic_lane_f_c_c = 0x7f080aab;

    /**
     * Entry indices rise by exactly one per constant, in the same order as the names. This one is
     * 0x0aac, one above the previous 0x0aab. Adding or removing any drawable whose name sorts
     * earlier shifts every later id. Ids are therefore not stable across builds and must not be
     * stored or sent outside the app as raw numbers.
     */
    public static final int map_route_guide_ic_lane_f_c_g = 0x7f080aac;

    public static final int map_route_guide_ic_lane_f_d_0 = 0x7f080aad;

    public static final int map_route_guide_ic_lane_f_d_1 = 0x7f080aae;

    /**
     * The sort is by character code, and digits come before letters, so the "_5" entry follows
     * "_1" and precedes "_c".
     */
    public static final int map_route_guide_ic_lane_f_d_5 = 0x7f080aaf;

    public static final int map_route_guide_ic_lane_f_d_c = 0x7f080ab0;

    public static final int map_route_guide_ic_lane_f_d_g = 0x7f080ab1;

    public static final int map_route_guide_ic_lane_f_z_0 = 0x7f080ab2;

    public static final int map_route_guide_ic_lane_f_z_1 = 0x7f080ab3;

    public static final int map_route_guide_ic_lane_f_z_5 = 0x7f080ab4;

    public static final int map_route_guide_ic_lane_f_z_c = 0x7f080ab5;

    public static final int map_route_guide_ic_lane_f_z_g = 0x7f080ab6;

    /**
     * The step from 0x0ab6 to 0x0ab7 continues the run without a gap. No entry index is skipped
     * anywhere in this class, so the count of constants equals the span of entries.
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

    public static final int map_route_guide_ic_lane_p_0_0 = 0x7f080b70;

    public static final int map_route_guide_ic_lane_p_0_1 = 0x7f080b71;

    /**
     * The "_5" variant is present in only some groups here. Code that builds these names from
     * parts must not assume every group has the same set of suffixes.
     */
    public static final int map_route_guide_ic_lane_p_0_5 = 0x7f080b72;

    public static final int map_route_guide_ic_lane_p_0_c = 0x7f080b73;

    public static final int map_route_guide_ic_lane_p_0_g = 0x7f080b74;

    public static final int map_route_guide_ic_lane_p_0_z = 0x7f080b75;

    public static final int map_route_guide_ic_lane_p_d_0 = 0x7f080b76;

    public static final int map_route_guide_ic_lane_p_d_1 = 0x7f080b77;

    public static final int map_route_guide_ic_lane_p_d_5 = 0x7f080b78;

    public static final int map_route_guide_ic_lane_p_d_c = 0x7f080b79;

    public static final int map_route_guide_ic_lane_p_d_g = 0x7f080b7a;

    public static final int map_route_guide_ic_lane_p_e_0 = 0x7f080b7b;

    public static final int map_route_guide_ic_lane_p_e_1 = 0x7f080b7c;

    public static final int map_route_guide_ic_lane_p_e_5 = 0x7f080b7d;

    public static final int map_route_guide_ic_lane_p_e_c = 0x7f080b7e;

    public static final int map_route_guide_ic_lane_p_e_g = 0x7f080b7f;

    public static final int map_route_guide_ic_lane_p_z_0 = 0x7f080b80;

    public static final int map_route_guide_ic_lane_p_z_1 = 0x7f080b81;

    public static final int map_route_guide_ic_lane_p_z_5 = 0x7f080b82;

    public static final int map_route_guide_ic_lane_p_z_c = 0x7f080b83;

    public static final int map_route_guide_ic_lane_p_z_g = 0x7f080b84;

    /**
     * These three names end in "_f" instead of following the pattern of the neighbouring groups.
     * They are still ordered by name, so they sit between the last "p_" entry (0x0b84) and the
     * first "r_" entry (0x0b88).
     */
    public static final int map_route_guide_ic_lane_q_0_f = 0x7f080b85;

    public static final int map_route_guide_ic_lane_q_1_f = 0x7f080b86;

    public static final int map_route_guide_ic_lane_q_z_f = 0x7f080b87;

    public static final int map_route_guide_ic_lane_r_1_0 = 0x7f080b88;

    public static final int map_route_guide_ic_lane_r_1_1 = 0x7f080b89;

    public static final int map_route_guide_ic_lane_r_3_0 = 0x7f080b8a;

    public static final int map_route_guide_ic_lane_r_3_1 = 0x7f080b8b;

    /**
     * Placement follows character order, not naming pattern. Underscore (0x5f) sorts before 'e'
     * (0x65), so "r_3_1" comes before "recommended_lane_bg". "recommended" in turn sorts before
     * "text", which puts this entry at 0x0b8c, between the last "r_" id and the first "text_" id.
     */
    public static final int map_route_guide_ic_lane_recommended_lane_bg = 0x7f080b8c;

    public static final int map_route_guide_ic_lane_text_0_1 = 0x7f080b8d;

    public static final int map_route_guide_ic_lane_text_0_5 = 0x7f080b8e;

    public static final int map_route_guide_ic_lane_text_0_c = 0x7f080b8f;

    public static final int map_route_guide_ic_lane_text_0_g = 0x7f080b90;

    public static final int map_route_guide_ic_lane_text_0_z = 0x7f080b91;

    public static final int map_route_guide_ic_lane_text_1_1 = 0x7f080b92;

    public static final int map_route_guide_ic_lane_text_1_5 = 0x7f080b93;

    public static final int map_route_guide_ic_lane_text_1_c = 0x7f080b94;

    public static final int map_route_guide_ic_lane_text_1_g = 0x7f080b95;

    public static final int map_route_guide_ic_lane_text_z_1 = 0x7f080b96;

    public static final int map_route_guide_ic_lane_text_z_5 = 0x7f080b97;

    public static final int map_route_guide_ic_lane_text_z_c = 0x7f080b98;

    public static final int map_route_guide_ic_lane_text_z_g = 0x7f080b99;

    public static final int map_route_guide_ic_road_condition_pos = 0x7f080b9a;

    public static final int map_route_guide_ic_toll_pay_type_etc = 0x7f080b9b;

    public static final int map_route_guide_ic_toll_pay_type_manual = 0x7f080b9c;

    public static final int map_route_guide_ic_toll_pay_type_manual_and_etc = 0x7f080b9d;

    public static final int map_setting_carplate_char_item_selector = 0x7f080b9e;

    public static final int map_setting_carplate_new_energy_bg = 0x7f080b9f;

    /**
     * "fendaren_" follows every "map_" name because underscore (0x5f) sorts before 'b' (0x62). The
     * prefix is compared character by character, not as a word.
     */
    public static final int fendaren_guide_area = 0x7f080ba0;

    public static final int fendaren_guide_area_stroke_default_day = 0x7f080ba1;

    public static final int fendaren_guide_area_stroke_default_night = 0x7f080ba2;

    public static final int fendaren_guide_area_stroke_highlight_day = 0x7f080ba3;

    public static final int fendaren_guide_area_stroke_highlight_night = 0x7f080ba4;

    /**
     * Only the day variant of this arrow has a constant here. A day/night lookup that derives a
     * "_night" name from this one will not find a matching id.
     */
    public static final int fendaren_guide_line_arrow_day = 0x7f080ba5;

    public static final int fendaren_guide_line_default = 0x7f080ba6;

    public static final int fendaren_guide_line_stroke_default = 0x7f080ba7;

    public static final int fendaren_indoor_route_line_area_arrow = 0x7f080ba8;

    public static final int fendaren_recommend_lane_arrow = 0x7f080ba9;

    public static final int fendaren_recommend_lane_text = 0x7f080baa;

    public static final int fendaren_recommend_lane_traffic = 0x7f080bab;

    public static final int fendaren_route_line_area_arrow_day = 0x7f080bac;

    public static final int fendaren_route_line_area_arrow_night = 0x7f080bad;

    /**
     * The "marker_" names start right after the last "fendaren_" entry. 'r' sorts after 'p', so the
     * run continues at 0x0bae with no gap.
     */
    public static final int marker_activity = 0x7f080bae;

    public static final int marker_anim_default = 0x7f080baf;

    public static final int marker_no_straight = 0x7f080bb0;

    public static final int marker_no_turn_left = 0x7f080bb1;

    public static final int marker_no_turn_right = 0x7f080bb2;

    public static final int marker_no_turn_round = 0x7f080bb3;

    public static final int marker_truck = 0x7f080bb4;

    /**
     * "material_" sorts after "marker_" because 't' follows 'r' at the fourth character. The
     * library-style icons are interleaved with app drawables purely by name.
     */
    public static final int material_cursor_drawable = 0x7f080bb5;

    public static final int material_ic_calendar_black_24dp = 0x7f080bb6;

    public static final int material_ic_clear_black_24dp = 0x7f080bb7;

    public static final int material_ic_edit_black_24dp = 0x7f080bb8;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080bb9;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080bba;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080bbb;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080bbc;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080bbd;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080bbe;

    /**
     * 'e' sorts after 'a', so "men_avatar" follows the "material_" run. The same rule places
     * "mini_" next at 0x0bc0, and then "mtrl_".
     */
    public static final int men_avatar = 0x7f080bbf;

    public static final int mini_app_image_place_holder = 0x7f080bc0;

    public static final int mtrl_dialog_background = 0x7f080bc1;

    public static final int mtrl_dropdown_arrow = 0x7f080bc2;

    public static final int mtrl_ic_arrow_drop_down = 0x7f080bc3;

    public static final int mtrl_ic_arrow_drop_up = 0x7f080bc4;

    public static final int mtrl_ic_cancel = 0x7f080bc5;

    /**
     * This is the highest entry shown: 0x0bc6. From 0x0aab to 0x0bc6 is 0x11b, which is 283 steps,
     * so this class holds 284 consecutive ids. A new drawable whose name sorts after this one
     * would take 0x0bc7 in the next build.
     */
    public static final int mtrl_ic_error = 0x7f080bc6;
}
