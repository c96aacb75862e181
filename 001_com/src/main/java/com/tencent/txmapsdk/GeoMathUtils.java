/*
 * Small static helpers for degree-to-radian conversion, integer clamping, and a Base64 encoder
 * that works on the string's chars.
 */
package com.tencent.txmapsdk;

public class GeoMathUtils {

    /**
     * 角度转弧度
     */
    public static double toRadians(float degree) {
        // For example, 90 degrees gives about 1.5708.
        return (degree * Math.PI) / 180;
    }

    /**
     * 值域裁剪
     *
     * @param i     被裁剪值
     * @param floor 下限
     * @param top   上限
     * @return 裁剪结果
     */
    public static int clamp(int i, final int floor, final int top) {
        // clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0.
        if (i < floor) {
            i = floor;
        } else if (i > top) {
            i = top;
        }
        return i;
    }

    public static String base64Alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public static String base64Encode(String str) {

        // Inputs rejected by FileNameUtils.isNullOrEmpty return null rather than a string.
        if (FileNameUtils.isNullOrEmpty(str)) return null;
        String result = "";
        int length = str.length();
        int i = 0;
        // Each full group of three chars becomes four alphabet characters; for example, "Man"
        // becomes "TWFu".
        while (i < length - 2) {
            result += base64Alphabet.charAt((str.charAt(i) >> 2) & 0x3f);
            result += base64Alphabet.charAt(((str.charAt(i) & 0x03) << 4) | ((str.charAt(i + 1) & 0xf0) >> 4));
            result += base64Alphabet.charAt(((str.charAt(i + 1) & 0x0f) << 2) | ((str.charAt(i + 2) & 0xc0) >> 6));
            result += base64Alphabet.charAt(str.charAt(i + 2) & 0x3f);
            i += 3;
        }
        // One leftover char gets two padding signs and two leftover chars get one: "M" ends as
        // "TQ==" and "Ma" as "TWE=".
        if (i < length) {
            result += base64Alphabet.charAt((str.charAt(i) >> 2) & 0x3f);
            if (i == length - 1) { //末尾余1个
                result += base64Alphabet.charAt(((str.charAt(i) & 0x03) << 4));
                result += "=";
            } else { //末尾余2个
                result += base64Alphabet.charAt(((str.charAt(i) & 0x03) << 4) | ((str.charAt(i + 1) & 0xf0) >> 4));
                result += base64Alphabet.charAt(((str.charAt(i + 1) & 0x0f) << 2));
            }
            result += "=";

        }
        return result;


    }

}
