package com.tencent.wecarnavi;

// This file is an excerpt of the larger R$drawable class. It declares a run of
// drawable resource identifiers for route guidance lane icons. The other parts of
// the class hold the remaining resource identifiers.
public final class R$drawable {
    /**
     * Each value follows the Android resource identifier layout 0xPPTTEEEE. 0x7f is the
     * application package, 0x08 is the type slot that holds drawables in this build, and the low
     * 16 bits are the entry index, so 0x0995 here is entry 2453. The resource build tool assigns
     * the type slot and the index, and both can shift when drawables are added or removed. Code
     * must therefore refer to the field, never to the literal number, and nothing such as a saved
     * preference should store the number across builds.
     */
    public static final int map_route_guide_ic_lane_0_a_g = 0x7f080995;

    /**
     * The identifiers rise by exactly one in the same order as the names sort: 0_a_g takes 0x0995
     * and 0_z_0 takes 0x0996. Adding a drawable whose name sorts inside this run therefore
     * renumbers every later entry, which is another reason never to hard-code a value.
     */
    public static final int map_route_guide_ic_lane_0_z_0 = 0x7f080996;

    public static final int map_route_guide_ic_lane_0_z_1 = 0x7f080997;

    public static final int map_route_guide_ic_lane_0_z_5 = 0x7f080998;

    public static final int map_route_guide_ic_lane_0_z_c = 0x7f080999;

    public static final int map_route_guide_ic_lane_0_z_g = 0x7f08099a;

    /**
     * These fields are static final ints set from constants, so javac copies the number into every
     * class that reads them. A class compiled against an older copy of this file keeps the old
     * number and would show the wrong icon, so this file and every class that uses it must be
     * rebuilt together. Being compile-time constants, the fields can also serve as case labels in
     * a switch.
     */
    public static final int map_route_guide_ic_lane_1_0_0 = 0x7f08099b;

    public static final int map_route_guide_ic_lane_1_0_1 = 0x7f08099c;

    public static final int map_route_guide_ic_lane_1_0_5 = 0x7f08099d;

    public static final int map_route_guide_ic_lane_1_0_c = 0x7f08099e;

    public static final int map_route_guide_ic_lane_1_0_g = 0x7f08099f;

    public static final int map_route_guide_ic_lane_1_0_z = 0x7f0809a0;

    public static final int map_route_guide_ic_lane_1_d_0 = 0x7f0809a1;

    public static final int map_route_guide_ic_lane_1_d_1 = 0x7f0809a2;

    public static final int map_route_guide_ic_lane_1_d_5 = 0x7f0809a3;

    public static final int map_route_guide_ic_lane_1_d_c = 0x7f0809a4;

    public static final int map_route_guide_ic_lane_1_d_g = 0x7f0809a5;

    public static final int map_route_guide_ic_lane_1_z_0 = 0x7f0809a6;

    public static final int map_route_guide_ic_lane_1_z_1 = 0x7f0809a7;

    public static final int map_route_guide_ic_lane_1_z_5 = 0x7f0809a8;

    public static final int map_route_guide_ic_lane_1_z_c = 0x7f0809a9;

    public static final int map_route_guide_ic_lane_1_z_g = 0x7f0809aa;

    public static final int map_route_guide_ic_lane_2_0_0 = 0x7f0809ab;

    public static final int map_route_guide_ic_lane_2_0_1 = 0x7f0809ac;

    public static final int map_route_guide_ic_lane_2_0_5 = 0x7f0809ad;

    public static final int map_route_guide_ic_lane_2_0_c = 0x7f0809ae;

    public static final int map_route_guide_ic_lane_2_0_g = 0x7f0809af;

    public static final int map_route_guide_ic_lane_2_0_z = 0x7f0809b0;

    public static final int map_route_guide_ic_lane_2_a_0 = 0x7f0809b1;

    public static final int map_route_guide_ic_lane_2_a_1 = 0x7f0809b2;

    public static final int map_route_guide_ic_lane_2_a_5 = 0x7f0809b3;

    public static final int map_route_guide_ic_lane_2_a_c = 0x7f0809b4;

    public static final int map_route_guide_ic_lane_2_a_g = 0x7f0809b5;

    public static final int map_route_guide_ic_lane_2_d_0 = 0x7f0809b6;

    public static final int map_route_guide_ic_lane_2_d_1 = 0x7f0809b7;

    public static final int map_route_guide_ic_lane_2_d_5 = 0x7f0809b8;

    public static final int map_route_guide_ic_lane_2_d_c = 0x7f0809b9;

    public static final int map_route_guide_ic_lane_2_d_g = 0x7f0809ba;

    public static final int map_route_guide_ic_lane_2_z_0 = 0x7f0809bb;

    public static final int map_route_guide_ic_lane_2_z_1 = 0x7f0809bc;

    public static final int map_route_guide_ic_lane_2_z_5 = 0x7f0809bd;

    public static final int map_route_guide_ic_lane_2_z_c = 0x7f0809be;

    public static final int map_route_guide_ic_lane_2_z_g = 0x7f0809bf;

    public static final int map_route_guide_ic_lane_3_0_0 = 0x7f0809c0;

    public static final int map_route_guide_ic_lane_3_0_1 = 0x7f0809c1;

    public static final int map_route_guide_ic_lane_3_0_5 = 0x7f0809c2;

    public static final int map_route_guide_ic_lane_3_0_c = 0x7f0809c3;

    public static final int map_route_guide_ic_lane_3_0_g = 0x7f0809c4;

    public static final int map_route_guide_ic_lane_3_0_z = 0x7f0809c5;

    public static final int map_route_guide_ic_lane_3_b_0 = 0x7f0809c6;

    public static final int map_route_guide_ic_lane_3_b_1 = 0x7f0809c7;

    public static final int map_route_guide_ic_lane_3_b_5 = 0x7f0809c8;

    public static final int map_route_guide_ic_lane_3_b_c = 0x7f0809c9;

    public static final int map_route_guide_ic_lane_3_b_g = 0x7f0809ca;

    public static final int map_route_guide_ic_lane_3_z_0 = 0x7f0809cb;

    public static final int map_route_guide_ic_lane_3_z_1 = 0x7f0809cc;

    public static final int map_route_guide_ic_lane_3_z_5 = 0x7f0809cd;

    public static final int map_route_guide_ic_lane_3_z_c = 0x7f0809ce;

    public static final int map_route_guide_ic_lane_3_z_g = 0x7f0809cf;

    /**
     * Each leading group does not hold the same set of middle letters. The 4 group has a, b and z,
     * while the 3 group has only b and z. Code that builds a field name from parts, or picks one
     * through reflection, must cope with a combination for which no drawable exists here.
     */
    public static final int map_route_guide_ic_lane_4_0_0 = 0x7f0809d0;

    public static final int map_route_guide_ic_lane_4_0_1 = 0x7f0809d1;

    public static final int map_route_guide_ic_lane_4_0_5 = 0x7f0809d2;

    public static final int map_route_guide_ic_lane_4_0_c = 0x7f0809d3;

    public static final int map_route_guide_ic_lane_4_0_g = 0x7f0809d4;

    public static final int map_route_guide_ic_lane_4_0_z = 0x7f0809d5;

    public static final int map_route_guide_ic_lane_4_a_0 = 0x7f0809d6;

    public static final int map_route_guide_ic_lane_4_a_1 = 0x7f0809d7;

    public static final int map_route_guide_ic_lane_4_a_5 = 0x7f0809d8;

    public static final int map_route_guide_ic_lane_4_a_c = 0x7f0809d9;

    public static final int map_route_guide_ic_lane_4_a_g = 0x7f0809da;

    public static final int map_route_guide_ic_lane_4_b_0 = 0x7f0809db;

    public static final int map_route_guide_ic_lane_4_b_1 = 0x7f0809dc;

    public static final int map_route_guide_ic_lane_4_b_5 = 0x7f0809dd;

    public static final int map_route_guide_ic_lane_4_b_c = 0x7f0809de;

    public static final int map_route_guide_ic_lane_4_b_g = 0x7f0809df;

    public static final int map_route_guide_ic_lane_4_z_0 = 0x7f0809e0;

    public static final int map_route_guide_ic_lane_4_z_1 = 0x7f0809e1;

    public static final int map_route_guide_ic_lane_4_z_5 = 0x7f0809e2;

    public static final int map_route_guide_ic_lane_4_z_c = 0x7f0809e3;

    public static final int map_route_guide_ic_lane_4_z_g = 0x7f0809e4;

    public static final int map_route_guide_ic_lane_5_0_0 = 0x7f0809e5;

    public static final int map_route_guide_ic_lane_5_0_1 = 0x7f0809e6;

    public static final int map_route_guide_ic_lane_5_0_5 = 0x7f0809e7;

    public static final int map_route_guide_ic_lane_5_0_c = 0x7f0809e8;

    public static final int map_route_guide_ic_lane_5_0_g = 0x7f0809e9;

    public static final int map_route_guide_ic_lane_5_0_z = 0x7f0809ea;

    public static final int map_route_guide_ic_lane_5_c_0 = 0x7f0809eb;

    public static final int map_route_guide_ic_lane_5_c_1 = 0x7f0809ec;

    public static final int map_route_guide_ic_lane_5_c_5 = 0x7f0809ed;

    public static final int map_route_guide_ic_lane_5_c_c = 0x7f0809ee;

    public static final int map_route_guide_ic_lane_5_c_g = 0x7f0809ef;

    public static final int map_route_guide_ic_lane_5_z_0 = 0x7f0809f0;

    public static final int map_route_guide_ic_lane_5_z_1 = 0x7f0809f1;

    public static final int map_route_guide_ic_lane_5_z_5 = 0x7f0809f2;

    public static final int map_route_guide_ic_lane_5_z_c = 0x7f0809f3;

    public static final int map_route_guide_ic_lane_5_z_g = 0x7f0809f4;

    public static final int map_route_guide_ic_lane_6_0_0 = 0x7f0809f5;

    public static final int map_route_guide_ic_lane_6_0_1 = 0x7f0809f6;

    public static final int map_route_guide_ic_lane_6_0_5 = 0x7f0809f7;

    public static final int map_route_guide_ic_lane_6_0_c = 0x7f0809f8;

    public static final int map_route_guide_ic_lane_6_0_g = 0x7f0809f9;

    public static final int map_route_guide_ic_lane_6_0_z = 0x7f0809fa;

    public static final int map_route_guide_ic_lane_6_b_0 = 0x7f0809fb;

    public static final int map_route_guide_ic_lane_6_b_1 = 0x7f0809fc;

    public static final int map_route_guide_ic_lane_6_b_5 = 0x7f0809fd;

    public static final int map_route_guide_ic_lane_6_b_c = 0x7f0809fe;

    public static final int map_route_guide_ic_lane_6_b_g = 0x7f0809ff;

    /**
     * The entry index carries from 0x09ff to 0x0a00 here without a gap, so the run is one unbroken
     * block of consecutive entries. Still, look up an icon by its name rather than by adding an
     * offset to a neighbouring field, since the spacing depends on which names exist at build
     * time.
     */
    public static final int map_route_guide_ic_lane_6_d_0 = 0x7f080a00;

    public static final int map_route_guide_ic_lane_6_d_1 = 0x7f080a01;

    public static final int map_route_guide_ic_lane_6_d_5 = 0x7f080a02;

    public static final int map_route_guide_ic_lane_6_d_c = 0x7f080a03;

    public static final int map_route_guide_ic_lane_6_d_g = 0x7f080a04;

    public static final int map_route_guide_ic_lane_6_z_0 = 0x7f080a05;

    public static final int map_route_guide_ic_lane_6_z_1 = 0x7f080a06;

    public static final int map_route_guide_ic_lane_6_z_5 = 0x7f080a07;

    public static final int map_route_guide_ic_lane_6_z_c = 0x7f080a08;

    public static final int map_route_guide_ic_lane_6_z_g = 0x7f080a09;

    public static final int map_route_guide_ic_lane_7_0_0 = 0x7f080a0a;

    public static final int map_route_guide_ic_lane_7_0_1 = 0x7f080a0b;

    public static final int map_route_guide_ic_lane_7_0_5 = 0x7f080a0c;

    public static final int map_route_guide_ic_lane_7_0_c = 0x7f080a0d;

    public static final int map_route_guide_ic_lane_7_0_g = 0x7f080a0e;

    public static final int map_route_guide_ic_lane_7_0_z = 0x7f080a0f;

    public static final int map_route_guide_ic_lane_7_a_0 = 0x7f080a10;

    public static final int map_route_guide_ic_lane_7_a_1 = 0x7f080a11;

    public static final int map_route_guide_ic_lane_7_a_5 = 0x7f080a12;

    public static final int map_route_guide_ic_lane_7_a_c = 0x7f080a13;

    public static final int map_route_guide_ic_lane_7_a_g = 0x7f080a14;

    public static final int map_route_guide_ic_lane_7_b_0 = 0x7f080a15;

    public static final int map_route_guide_ic_lane_7_b_1 = 0x7f080a16;

    public static final int map_route_guide_ic_lane_7_b_5 = 0x7f080a17;

    public static final int map_route_guide_ic_lane_7_b_c = 0x7f080a18;

    public static final int map_route_guide_ic_lane_7_b_g = 0x7f080a19;

    public static final int map_route_guide_ic_lane_7_d_0 = 0x7f080a1a;

    public static final int map_route_guide_ic_lane_7_d_1 = 0x7f080a1b;

    public static final int map_route_guide_ic_lane_7_d_5 = 0x7f080a1c;

    public static final int map_route_guide_ic_lane_7_d_c = 0x7f080a1d;

    public static final int map_route_guide_ic_lane_7_d_g = 0x7f080a1e;

    public static final int map_route_guide_ic_lane_7_z_0 = 0x7f080a1f;

    public static final int map_route_guide_ic_lane_7_z_1 = 0x7f080a20;

    public static final int map_route_guide_ic_lane_7_z_5 = 0x7f080a21;

    public static final int map_route_guide_ic_lane_7_z_c = 0x7f080a22;

    public static final int map_route_guide_ic_lane_7_z_g = 0x7f080a23;

    public static final int map_route_guide_ic_lane_8_0_0 = 0x7f080a24;

    public static final int map_route_guide_ic_lane_8_0_1 = 0x7f080a25;

    public static final int map_route_guide_ic_lane_8_0_5 = 0x7f080a26;

    public static final int map_route_guide_ic_lane_8_0_c = 0x7f080a27;

    public static final int map_route_guide_ic_lane_8_0_g = 0x7f080a28;

    public static final int map_route_guide_ic_lane_8_0_z = 0x7f080a29;

    public static final int map_route_guide_ic_lane_8_e_0 = 0x7f080a2a;

    public static final int map_route_guide_ic_lane_8_e_1 = 0x7f080a2b;

    public static final int map_route_guide_ic_lane_8_e_5 = 0x7f080a2c;

    public static final int map_route_guide_ic_lane_8_e_c = 0x7f080a2d;

    public static final int map_route_guide_ic_lane_8_e_g = 0x7f080a2e;

    public static final int map_route_guide_ic_lane_8_z_0 = 0x7f080a2f;

    public static final int map_route_guide_ic_lane_8_z_1 = 0x7f080a30;

    public static final int map_route_guide_ic_lane_8_z_5 = 0x7f080a31;

    public static final int map_route_guide_ic_lane_8_z_c = 0x7f080a32;

    public static final int map_route_guide_ic_lane_8_z_g = 0x7f080a33;

    public static final int map_route_guide_ic_lane_9_0_0 = 0x7f080a34;

    public static final int map_route_guide_ic_lane_9_0_1 = 0x7f080a35;

    public static final int map_route_guide_ic_lane_9_0_5 = 0x7f080a36;

    public static final int map_route_guide_ic_lane_9_0_c = 0x7f080a37;

    public static final int map_route_guide_ic_lane_9_0_g = 0x7f080a38;

    public static final int map_route_guide_ic_lane_9_0_z = 0x7f080a39;

    public static final int map_route_guide_ic_lane_9_a_0 = 0x7f080a3a;

    public static final int map_route_guide_ic_lane_9_a_1 = 0x7f080a3b;

    public static final int map_route_guide_ic_lane_9_a_5 = 0x7f080a3c;

    public static final int map_route_guide_ic_lane_9_a_c = 0x7f080a3d;

    public static final int map_route_guide_ic_lane_9_a_g = 0x7f080a3e;

    public static final int map_route_guide_ic_lane_9_c_0 = 0x7f080a3f;

    public static final int map_route_guide_ic_lane_9_c_1 = 0x7f080a40;

    public static final int map_route_guide_ic_lane_9_c_5 = 0x7f080a41;

    public static final int map_route_guide_ic_lane_9_c_c = 0x7f080a42;

    public static final int map_route_guide_ic_lane_9_c_g = 0x7f080a43;

    public static final int map_route_guide_ic_lane_9_z_0 = 0x7f080a44;

    public static final int map_route_guide_ic_lane_9_z_1 = 0x7f080a45;

    public static final int map_route_guide_ic_lane_9_z_5 = 0x7f080a46;

    public static final int map_route_guide_ic_lane_9_z_c = 0x7f080a47;

    public static final int map_route_guide_ic_lane_9_z_g = 0x7f080a48;

    /**
     * After 9 the leading part continues with letters, because names sort character by character.
     * Any lookup table keyed on these names has to follow the same order if it relies on position.
     */
    public static final int map_route_guide_ic_lane_a_0_0 = 0x7f080a49;

    public static final int map_route_guide_ic_lane_a_0_1 = 0x7f080a4a;

    public static final int map_route_guide_ic_lane_a_0_5 = 0x7f080a4b;

    public static final int map_route_guide_ic_lane_a_0_c = 0x7f080a4c;

    public static final int map_route_guide_ic_lane_a_0_g = 0x7f080a4d;

    public static final int map_route_guide_ic_lane_a_0_z = 0x7f080a4e;

    public static final int map_route_guide_ic_lane_a_a_0 = 0x7f080a4f;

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
     * The leading part goes straight from c to e. No drawable in this block starts with lane_d, so
     * a name built with that leading part has no field here.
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

    /**
     * With 0x0995 = 2453 at the top and 0x0aaa = 2730 here, this block covers 2730 - 2453 + 1 =
     * 278 consecutive entries, one per field. Every value carries the nonzero 0x7f package byte,
     * so none can equal 0, which Android APIs treat as "no resource". A caller that uses 0 to mean
     * "no lane icon" cannot collide with any of these.
     */
    public static final int map_route_guide_ic_lane_f_c_5 = 0x7f080aaa;
}
