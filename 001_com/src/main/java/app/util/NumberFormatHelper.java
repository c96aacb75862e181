/*
 * Holds two static number helpers: one rounds a float half-up to a given number of decimal places,
 * and one spells 0 to 100 as Chinese numerals.
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatHelper
{

    public static float roundFloat(float original, int places)
    {
        // new BigDecimal(float) takes the float's exact binary value, so 1.25f at one place rounds
        // half-up to 1.3.
        BigDecimal bd = new BigDecimal(original);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.floatValue();
    }

    public static String toChineseNumber(int number)
    {
        // 限制数字范围在0到100之间
        if (number < 0 || number > 100)
        {
            return String.valueOf(number);
        }

        if (number == 0)
        {
            return "零";
        }

        // 汉字数字
        String[] units = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

        // 100的特殊处理
        if (number == 100)
        {
            return "一百";
        }

        // 处理十位和个位
        int tens = number / 10;
        int ones = number % 10;

        StringBuilder chineseNumber = new StringBuilder();

        // 如果有十位,加上"十"
        if (tens > 0)
        {
            if (tens == 1)
            {
                chineseNumber.append("十");
            }
            else
            {
                chineseNumber.append(units[tens]).append("十");
            }
        }

        // 如果有个位,加上对应的汉字
        if (ones > 0)
        {
            chineseNumber.append(units[ones]);
        }

        return chineseNumber.toString();
    }
}
