/*
 * Converts style attribute text into typed values and writes shorthand properties onto style
 * nodes. Each ValueConverter field pairs a parse method with a format method. Parse usually trims
 * the text, resolves variables through the CssContext and often lowercases it before mapping it to
 * an int code, enum, length, colour or data object; format turns the value back into text. Unknown
 * or malformed input mostly falls back to a fixed default instead of throwing. The StyleBinder
 * fields and BorderStyler take one shorthand value, expand it, and put the resulting properties on
 * every given StyleNode, with lengths going through parseLength and four-sided shorthands through
 * splitArrayValues.
 */
package com.tencent.selritra.css.attri.impl;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaDirection;
import com.facebook.vlyoga.YogaFlexDirection;
import com.facebook.vlyoga.YogaJustify;
import com.facebook.vlyoga.YogaPositionType;
import com.facebook.vlyoga.YogaUnit;
import com.facebook.vlyoga.YogaWrap;
import com.tencent.selritra.css.CssContext;
import com.tencent.selritra.css.CssLength;
import com.tencent.selritra.css.attri.data.VLBorderData;
import com.tencent.selritra.css.calc.CalcValue;
import com.tencent.selritra.vnutil.tool.FloatUtil;
import com.tencent.selritra.vnutil.tool.LogUtil;

import app.units.Fraction;

import lorvorix.CssProperty;
import lorvorix.StyleBinder;
import lorvorix.StyleNode;
import lorvorix.ValueConverter;

import exposure.ExposureFlags;

import policy.RouteShareApi;

import render.style.BoxShadowOptions;
import render.style.ImageStretchData;
import render.style.InterpolatorData;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every member is static. The converter and binder fields are single shared instances whose parse
 * and format read only their arguments and final fields, so one instance serves all callers.
 */
public class VNRichCssAttrParsers {

    // exposure: 0 none, 1 first, 2 all; end exposure and click: 0 none, 1 all
    public static int parseExposureFlags(String exposures) {
        // Null or empty input returns 0 directly, without going through ExposureFlags.pack.
        if (TextUtils.isEmpty(exposures)) {
            return 0;
        }
        String[] splits = exposures.split("\\|");
        int exposureAllFlag = 0;
        int endExposureAllFlag = 0;
        int clickFlag = 0;

        for (String s : splits) {
            // A break inside the switch leaves only the switch, so this flag carries the request
            // to leave the for loop as well.
            boolean breakFlag = false;
            switch (s) {
                case "none":
                    exposureAllFlag = 0;
                    endExposureAllFlag = 0;
                    clickFlag = 0;
                    breakFlag = true;
                    break;
                case "all":
                    exposureAllFlag = 2;
                    endExposureAllFlag = 1;
                    clickFlag = 1;
                    breakFlag = true;
                    break;
                case "exposure_none":
                    exposureAllFlag = 0;
                    break;
                case "exposure_all":
                    exposureAllFlag = 2;
                    break;
                case "exposure_first":
                    exposureAllFlag = 1;
                    break;
                case "end_exposure_none":
                    endExposureAllFlag = 0;
                    break;
                case "end_exposure_all":
                    endExposureAllFlag = 1;
                    break;
                case "click_all":
                    clickFlag = 1;
                    break;
                case "click_none":
                    clickFlag = 0;
                    break;
            }
            if (breakFlag) {
                break;
            }
        }
        // The three values are combined by ExposureFlags.pack; formatExposure reads them back
        // through getExposure, getEndExposure and getClick.
        return ExposureFlags.pack(exposureAllFlag, endExposureAllFlag, clickFlag);
    }

    /**
     * Turns a packed flag value back into the token form parseExposureFlags accepts. Null and 0
     * both give 'none' and ExposureFlags.ALL gives 'all'. Any other value yields three tokens
     * joined by '|', one per flag; for example, exposure 1, end 0 and click 1 format as
     * 'exposure_first|end_exposure_none|click_all'.
     */
    public static String formatExposure(Integer value) {
        if (value == null) {
            return "none";
        }
        if (value == 0) {
            return "none";
        }
        if (value == ExposureFlags.ALL) {
            return "all";
        }
        int exposure = ExposureFlags.getExposure(value);
        StringBuilder builder = new StringBuilder();

        // An exposure level other than 1 or 2 is written as 'exposure_none'.
        if (exposure == 1) {
            builder.append("exposure_first");
        } else if (exposure == 2) {
            builder.append("exposure_all");
        } else {
            builder.append("exposure_none");
        }

        builder.append("|");

        if (ExposureFlags.getEndExposure(value) == 1) {
            builder.append("end_exposure_all");
        } else {
            builder.append("end_exposure_none");
        }

        builder.append("|");

        if (ExposureFlags.getClick(value) == 1) {
            builder.append("click_all");
        } else {
            builder.append("click_none");
        }

        return builder.toString();
    }

    /**
     * Adapter that lets the exposure token syntax be used wherever a ValueConverter is expected.
     * It ignores the context, so no variable resolution or trimming is applied before parsing.
     */
    public final static ValueConverter<Integer> exposureFlags = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            return parseExposure(string);
        }

        @Override
        public String format(Integer value, CssContext render) {
            return exposureToString(value);
        }
    };

    /**
     * Gives the same result as parseExposureFlags; the exposureFlags converter calls this name.
     */
    public static int parseExposure(String string) {
        return parseExposureFlags(string);
    }

    public static String exposureToString(Integer value) {
        return formatExposure(value);
    }

    /**
     * Two-state switch: only 'none', in any letter case, gives 0, and every other string,
     * including empty and null, gives 1. The context is not used, so variables are not resolved.
     * Format maps 0 back to 'none' and any other value to 'default'.
     */
    public static final ValueConverter<Integer> noneOrDefault = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            if ("none".equalsIgnoreCase(string)) {
                return 0;
            }
            return 1;
        }

        @Override
        public String format(Integer value, CssContext render) {
            if (value == 0) {
                return "none";
            }
            return "default";
        }
    };


    /**
     * Colour converter parameterized by the value to return when the text is not understood. The
     * shared instances colorTransparent, colorBlack, colorGray and colorWhite differ only in that
     * fallback. Results are ARGB ints as used by android.graphics.Color.
     */
    public static class ColorParser implements ValueConverter<Integer> {
        public final int defaultColor;

        public ColorParser(int defaultColor) {
            this.defaultColor = defaultColor;
        }

        @Override
        public Integer parse(String color, CssContext render) {
            // Starts from defaultColor and overwrites it only when a branch parses successfully,
            // so malformed or unsupported text returns the fallback. Parse errors are printed, not
            // thrown. The text is trimmed before variable resolution, and resolution is skipped
            // when render is null.
            int nativeColor = defaultColor;
            color = color.trim();
            if (render != null) {
                color = render.resolveVariables(color);
            }

            final int length = color.length();
            boolean isRgb = true;
            // Forms that start with '#': nine characters are read as #RRGGBBAA, seven as #RRGGBB
            // with full alpha, and four as the short #RGB form. Any other length after '#' keeps
            // the fallback.
            if (color.startsWith("#")) {
                long colorLong;
                if (length == 9) {
                    //有透明通道
                    String rgba = color.substring(7, 9) + color.substring(1, 7);
                    try {
                        // Parsed as a long because a value with alpha above 7f exceeds
                        // Integer.MAX_VALUE. The cast to int keeps the low 32 bits, so 'ff000000'
                        // becomes 0xFF000000, which is negative as an int.
                        colorLong = Long.parseLong(rgba, 16);
                        nativeColor = (int) colorLong;
                    } catch (NumberFormatException e) { // If the color cannot be parsed.
                        e.printStackTrace();
                    }
                } else if (length == 7) {
                    // Prefixing 'ff' gives full opacity: '#1a2b3c' becomes 'ff1a2b3c'.
                    String rgb = "ff" + color.substring(1, 7);
                    try {
                        colorLong = Long.parseLong(rgb, 16);
                        nativeColor = (int) colorLong;
                    } catch (NumberFormatException e) { // If the color cannot be parsed.
                        e.printStackTrace();
                    }
                } else if (length == 4) {
                    // Each short digit is doubled and opaque alpha is added in front: '#abc'
                    // becomes 'ffaabbcc'.
                    char[] rgb = new char[8];
                    rgb[0] = 'f';
                    rgb[1] = 'f';
                    rgb[2] = color.charAt(1);
                    rgb[3] = color.charAt(1);
                    rgb[4] = color.charAt(2);
                    rgb[5] = color.charAt(2);
                    rgb[6] = color.charAt(3);
                    rgb[7] = color.charAt(3);
                    color = new String(rgb);

                    try {
                        colorLong = Long.parseLong(color, 16);
                        nativeColor = (int) colorLong;
                    } catch (NumberFormatException e) { // If the color cannot be parsed.
                        e.printStackTrace();
                    }
                }
            } else {
                // Without '#', exactly eight characters are first tried as raw AARRGGBB hex with
                // no reordering. isRgb stays true if that fails, so a word that happens to be
                // eight letters long, such as 'darkblue', still reaches the named-colour path
                // below.
                if (length == 8) {
                    try {
                        long colorLong = Long.parseLong(color, 16);
                        nativeColor = (int) colorLong;
                        isRgb = false;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (isRgb) {
                    try {
                        // 'transparent' is handled here in any letter case and gives 0. Other
                        // names and formats go to Color.parseColor, whose IllegalArgumentException
                        // for unknown input leaves the fallback. Empty text skips the call and
                        // also keeps the fallback.
                        if ("transparent".equalsIgnoreCase(color)) {
                            nativeColor = 0x00000000;
                        } else if (color.length() > 0) {
                            nativeColor = Color.parseColor(color);
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
            return nativeColor;
        }

        @Override
        public String format(Integer value, CssContext render) {
            if (value == null) {
                return "#000000FF";
            }
            return '#' + FloatUtil.toHexString(new byte[]{
                    (byte) Color.red(value),
                    (byte) Color.green(value),
                    (byte) Color.blue(value),
                    (byte) Color.alpha(value)
            });
        }
    }

    /**
     * Reads 'a/b' as a fraction and a bare integer n as n/1. On any NumberFormatException the
     * result stays Fraction.ONE and the trace is printed. Example: '16/9' gives 16/9, '2' gives
     * 2/1, and '1.5' gives ONE. A slash at index 0 is not treated as a separator, so '/2' goes to
     * the integer branch and falls back to ONE.
     */
    public static final ValueConverter<Fraction> aspectRatio = new ValueConverter<Fraction>() {
        @Override
        public Fraction parse(String string, CssContext render) {
            // Unlike ColorParser, this converter calls render without a null check, so render must
            // be non-null here.
            string = render.resolveVariables(string.trim());

            Fraction result = Fraction.ONE;
            int slashIndex = string.indexOf('/');
            if (slashIndex > 0) {
                String top = string.substring(0, slashIndex);
                String bottom = string.substring(slashIndex + 1);
                try {
                    result = Fraction.of(Integer.parseInt(top.trim()), Integer.parseInt(bottom.trim()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    result = Fraction.of(Integer.parseInt(string), 1);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            return result;
        }

        @Override
        public String format(Fraction value, CssContext render) {
            // Writes numerator and denominator as returned by Fraction, giving text in the 'a/b'
            // form that parse reads back.
            return value.getNumerator() + "/" + value.getDenominator();
        }
    };

    /**
     * Passes text through unchanged, without trimming or variable resolution; only null is
     * replaced by the empty string.
     */
    public static final ValueConverter<String> stringValue = new ValueConverter<String>() {
        @Override
        public String parse(String string, CssContext render) {
            return string == null ? "" : string;
        }

        @Override
        public String format(String value, CssContext render) {
            return value;
        }
    };

    /**
     * Resolves variables and parses a base-10 int. Anything that is not a plain integer, such as
     * '12px', '1.5' or a value beyond int range, silently gives 0.
     */
    public static final ValueConverter<Integer> intValue = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim());
            int result = 0;
            try {
                result = Integer.parseInt(string);
            } catch (NumberFormatException e) {

            }
            return result;
        }

        @Override
        public String format(Integer value, CssContext render) {
            return value.toString();
        }
    };

    /**
     * 'fill' gives 1, 'cover' gives 2, and 'contain' or any unknown word gives 0. Format maps back
     * the same way and shows unknown codes as 'contain'.
     */
    public static final ValueConverter<Integer> backgroundSize = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            switch (string) {
                case "fill":
                    return 1;
                case "cover":
                    return 2;
                default:
                case "contain":
                    return 0;
            }
        }

        @Override
        public String format(Integer value, CssContext render) {
            switch (value) {
                case 1:
                    return "fill";
                case 2:
                    return "cover";
                default:
                    return "contain";
            }
        }
    };

    /**
     * Only 'false', in any case, gives false; every other text, including '0', 'no' and the empty
     * string, gives true.
     */
    public static final ValueConverter<Boolean> booleanFlag = new ValueConverter<Boolean>() {
        @Override
        public Boolean parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            return (!string.equalsIgnoreCase("false"));
        }

        @Override
        public String format(Boolean value, CssContext render) {
            return value.toString();
        }
    };

    /**
     * Maps the keyboard action words to codes 0 to 4. Unknown words fall to 4, the same as 'done',
     * and format also shows unknown codes as 'done'.
     */
    public static final ValueConverter<Integer> imeAction = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            switch (string) {
                case "send":
                    return 0;
                case "search":
                    return 1;
                case "next":
                    return 2;
                case "go":
                    return 3;
                default:
                case "done":
                    return 4;
            }
        }

        @Override
        public String format(Integer value, CssContext render) {
            switch (value) {
                case 0:
                    return "send";
                case 1:
                    return "search";
                case 2:
                    return "next";
                case 3:
                    return "go";
                default:
                case 4:
                    return "done";
            }
        }
    };

    /**
     * Codes are 0 normal, 1 bold, 2 italic and 3 bold_italic; unknown words and unknown codes both
     * resolve to normal.
     */
    public static final ValueConverter<Integer> fontStyle = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            switch (string) {
                default:
                case "normal":
                    return 0;
                case "bold":
                    return 1;
                case "italic":
                    return 2;
                case "bold_italic":
                    return 3;
            }
        }

        @Override
        public String format(Integer value, CssContext render) {
            switch (value) {
                default:
                case 0:
                    return "normal";
                case 1:
                    return "bold";
                case 2:
                    return "italic";
                case 3:
                    return "bold_italic";
            }
        }
    };
    /**
     * Expands the padding shorthand into four properties in top, right, bottom, left order, using
     * the one-to-four-value rule of splitArrayValues. Example: '4px 8px 12px' gives top 4px, right
     * 8px, bottom 12px and left 8px. Blank input writes UNDEFINED to all four sides, replacing any
     * earlier values on the nodes.
     */
    public final static StyleBinder paddingStyle = new StyleBinder() {
        @Override
        public void bindStyles(String cssValue, CssContext render, StyleNode... styleNodes) {
            cssValue = render.resolveVariables(cssValue.trim());

            // The CssLength.class argument makes splitArrayValues build a CssLength[], so this
            // cast succeeds. Each token then goes through lengthConverter, which resolves its
            // variables again and accepts %, calc() and auto.
            CssLength[] cssLengths = (CssLength[]) parseArrayValues(cssValue, render,
                    lengthConverter, CssLength.class, new CssLength[]{
                            CssLength.UNDEFINED, CssLength.UNDEFINED,
                            CssLength.UNDEFINED, CssLength.UNDEFINED
                    }
            );

            // Null styleNodes is tolerated, although the parse above has already run.
            if (styleNodes != null) {
                for (StyleNode styleNode : styleNodes) {
                    styleNode.put(CssProperty.paddingTop, cssLengths[0]);
                    styleNode.put(CssProperty.paddingRight, cssLengths[1]);
                    styleNode.put(CssProperty.paddingBottom, cssLengths[2]);
                    styleNode.put(CssProperty.paddingLeft, cssLengths[3]);
                }
            }
        }

        @Override
        public String getTag() {
            return "padding";
        }
    };

    /**
     * Same expansion as paddingStyle but writing the margin properties; the four-value order and
     * the UNDEFINED default for blank input are identical.
     */
    public final static StyleBinder marginStyle = new StyleBinder() {
        @Override
        public void bindStyles(String cssValue, CssContext render, StyleNode... styleNodes) {
            cssValue = render.resolveVariables(cssValue.trim());

            CssLength[] cssLengths = (CssLength[]) parseArrayValues(cssValue, render,
                    lengthConverter, CssLength.class, new CssLength[]{
                            CssLength.UNDEFINED, CssLength.UNDEFINED,
                            CssLength.UNDEFINED, CssLength.UNDEFINED
                    }
            );

            if (styleNodes != null) {
                for (StyleNode styleNode : styleNodes) {
                    styleNode.put(CssProperty.marginTop, cssLengths[0]);
                    styleNode.put(CssProperty.marginRight, cssLengths[1]);
                    styleNode.put(CssProperty.marginBottom, cssLengths[2]);
                    styleNode.put(CssProperty.marginLeft, cssLengths[3]);
                }
            }
        }

        @Override
        public String getTag() {
            return "margin";
        }
    };

    /**
     * Reads comma-separated entries of the form key('value'). The key is the text before the first
     * '(' and the value is the text between the first and last single quote. The whole string is
     * lowercased first, so keys and values both come out in lower case. Example: "Color('Red'),
     * size('12')" gives {color=red, size=12}. Entries with an empty key or without a quoted value
     * are skipped, and a repeated key keeps its last value.
     */
    public static final ValueConverter<HashMap> keyValueMap = new ValueConverter<HashMap>() {
        @Override
        public HashMap<String, String> parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();

            HashMap<String, String> map = new HashMap();
            String[] rawArray = string.split(",");

            for (String raw : rawArray) {
                if (!FloatUtil.isEmpty(raw)) {
                    raw = raw.trim();
                }

                if (!FloatUtil.isEmpty(raw)) {
                    String key = raw.substring(0, raw.indexOf('('));

                    String value = null;
                    // Requires an opening quote after index 0 and a later closing quote; otherwise
                    // value stays null and the entry is skipped below.
                    if (raw.indexOf('\'') > 0 && raw.lastIndexOf('\'') > raw.indexOf('\'')) {
                        value = raw.substring(raw.indexOf('\'') + 1, raw.lastIndexOf('\''));
                    }
                    if (FloatUtil.isEmpty(key) || FloatUtil.isEmpty(value)) {
                        continue;
                    }
                    map.put(key, value);
                }
            }

            return map;
        }

        @Override
        public String format(HashMap map, CssContext render) {
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            for (Object item : map.entrySet()) {
                if (item instanceof Map.Entry<?, ?>) {
                    Map.Entry entry = (Map.Entry) item;
                    builder.append(entry.getKey());
                    builder.append(":");
                    builder.append(entry.getValue());
                    builder.append(";");
                }
            }

            builder.append("}");

            return builder.toString();
        }
    };

    /**
     * Maps scale-mode words to codes 1 to 8. Unknown words give 6, the same code as 'fit-xy', and
     * format also shows unknown codes as 'fit-xy'.
     */
    public final static ValueConverter<Integer> imageScaleType = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            switch (string) {
                case "center":
                    return 4;
                case "center-crop":
                    return 2;
                case "fit-xy":
                    return 6;
                case "fit-center":
                    return 5;
                case "center-inside":
                    return 3;
                case "focus-crop":
                    return 1;
                case "fit-start":
                    return 8;
                case "fit-end":
                    return 7;
                default:
                    return 6;
            }
        }

        @Override
        public String format(Integer value, CssContext render) {
            switch (value) {
                case 4:
                    return "center";
                case 2:
                    return "center-crop";
                case 6:
                    return "fit-xy";
                case 5:
                    return "fit-center";
                case 7:
                    return "fit-end";
                case 3:
                    return "center-inside";
                case 1:
                    return "focus-crop";
                case 8:
                    return "fit-start";
                default:
                    return "fit-xy";
            }
        }
    };
    /**
     * 'normal' maps to 0, 'circle' to 1 and 'round-corner' to 2; unknown words and unknown codes
     * resolve to normal.
     */
    public final static ValueConverter<Integer> imageShape = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            switch (string) {
                case "normal":
                    return 0;
                case "round-corner":
                    return 2;
                case "circle":
                    return 1;
                default:
                    return 0;
            }
        }

        @Override
        public String format(Integer value, CssContext render) {
            switch (value) {
                case 2:
                    return "round-corner";
                case 1:
                    return "circle";
                default:
                    return "normal";
            }
        }
    };

    /**
     * Accepts two or four integers separated by single spaces; any other count, or empty input,
     * returns ImageStretchData.DEFAULT. With two tokens 'a b' the constructor receives (b, a);
     * with four tokens 'a b c d' it receives (c, d, a, b). Each token goes through parseIntValue,
     * so a non-integer token becomes 0 without failing the whole value.
     */
    public final static ValueConverter<ImageStretchData> edgeInsets = new ValueConverter<ImageStretchData>() {
        @Override
        public ImageStretchData parse(String value, CssContext render) {
            // Variable resolution and trimming are both skipped when render is null.
            if (render != null) {
                value = render.resolveVariables(value.trim());
            }
            if (FloatUtil.isEmpty(value)) {
                return ImageStretchData.DEFAULT;
            }
            String[] paddingArray = value.split(" ");
            int length = paddingArray.length;
            if (length == 2) {
                return new ImageStretchData(parseIntValue(paddingArray[1], render), parseIntValue(paddingArray[0], render));
            } else if (length == 4) {
                return new ImageStretchData(parseIntValue(paddingArray[2], render), parseIntValue(paddingArray[3], render), parseIntValue(paddingArray[0], render), parseIntValue(paddingArray[1], render));
            } else {
                return ImageStretchData.DEFAULT;
            }
        }

        @Override
        public String format(ImageStretchData value, CssContext render) {
            // Null formats as the description of DEFAULT.
            return value == null ? ImageStretchData.DEFAULT.describe() : value.describe();
        }
    };

    /**
     * Only 'visible', in any case, gives true; 'hidden' and every other word give false.
     */
    public final static ValueConverter<Boolean> visibility = new ValueConverter<Boolean>() {
        @Override
        public Boolean parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim());
            return string.equalsIgnoreCase("visible");
        }

        @Override
        public String format(Boolean value, CssContext render) {
            if (value) {
                return "visible";
            }
            return "hidden";
        }
    };

    /**
     * The fallback 0 is fully transparent, so an unreadable colour draws nothing; BorderStyler
     * uses this converter for border colours.
     */
    public final static ValueConverter<Integer> colorTransparent = new ColorParser(0x00000000);

    /**
     * Integer parse that returns 0 and prints the trace on failure instead of throwing. With a
     * null render the text is neither trimmed nor resolved, so surrounding spaces make the parse
     * fail.
     */
    public static int parseIntValue(String value, CssContext render) {
        if (render != null) {
            value = render.resolveVariables(value.trim());
        }
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The fallback is opaque black; boxShadow reads its colour token through this instance.
     */
    public final static ValueConverter<Integer> colorBlack = new ColorParser(0xFF000000);

    /**
     * Opaque grey fallback; like colorWhite below, this instance differs from the other
     * ColorParser instances only in its fallback.
     */
    public final static ValueConverter<Integer> colorGray = new ColorParser(0xFF888888);

    public final static ValueConverter<Integer> colorWhite = new ColorParser(0xFFFFFFFF);
    public final static ValueConverter<Long> durationMs = new ValueConverter<Long>() {
        @Override
        public Long parse(String value, CssContext render) {
            value = render.resolveVariables(value.trim()).toLowerCase();
            String realValue = null;
            int type = 0;
            if (value.endsWith("ms")) {
                realValue = value.substring(0, value.length() - 2);
                type = 2;
            } else if (value.endsWith("s")) {
                realValue = value.substring(0, value.length() - 1);
                type = 1;
            }

            if (!TextUtils.isEmpty(realValue)) {
                try {
                    if (type == 2) {
                        // '300ms' returns 300 directly; fractional milliseconds such as '1.5ms'
                        // fail Long.parseLong and give 0.
                        return Long.parseLong(realValue);
                    } else {
                        if (realValue.indexOf(".") < 0) {
                            // Whole seconds are multiplied in long arithmetic: '2s' gives 2 * 1000
                            // = 2000.
                            return Integer.parseInt(realValue) * 1000L;
                        } else {
                            // Fractional seconds are built from the two sides of the dot without
                            // floating point. Digits after the dot are cut to three and scaled to
                            // milliseconds by their count: one digit times 100, two times 10,
                            // three times 1. Examples: '1.5s' gives 5*100 + 1000 = 1500, '0.25s'
                            // gives 25*10 = 250, and '2.1234s' keeps '123' and gives 2123.
                            String[] strings = realValue.split("\\.");
                            // A value like '1.' splits into a single part because split drops
                            // trailing empty strings, so it lands here and returns 0 through the
                            // catch below.
                            if (strings == null || strings.length != 2) {
                                throw new NumberFormatException("wrong number");
                            }
                            String afterDot = strings[1];
                            if (afterDot.length() > 3) {
                                afterDot = afterDot.substring(0, 3);
                            }
                            int realDivideBase = 1;
                            int len = afterDot.length();
                            if (len < 2) {
                                realDivideBase = 100;
                            } else if (len < 3) {
                                realDivideBase = 10;
                            }
                            int afterDotVal = Integer.parseInt(afterDot);
                            int secondVal = Integer.parseInt(strings[0]);
                            return afterDotVal * realDivideBase + 1000L * secondVal;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 0L;
        }

        @Override
        public String format(Long value, CssContext render) {
            return value + "ms";
        }
    };

    /**
     * 'infinite' maps to -1, and any negative code formats back as 'infinite'. Other text goes
     * through intValue, so non-integers give 0 iterations.
     */
    public final static ValueConverter<Integer> iterationCount = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            if (render.resolveVariables(string.trim()).toLowerCase().equals("infinite")) {
                return -1;
            }
            return intValue.parse(string, render);
        }

        @Override
        public String format(Integer value, CssContext render) {
            return (value < 0) ? "infinite" : String.valueOf(value);
        }
    };

    public final static ValueConverter<InterpolatorData> timingFunction = new ValueConverter<InterpolatorData>() {
        // A cubic-bezier(...) with exactly four float arguments becomes a four-value
        // InterpolatorData. Everything else goes to the string constructor as the whole lowercased
        // string: plain names such as 'ease-in', a bezier with the wrong argument count, and one
        // with an unparsable number.
        @Override
        public InterpolatorData parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            if (string.startsWith("cubic-bezier")) {
                // Arguments are taken between the first '(' and the first ')' and split on commas.
                // Each is trimmed before Float.parseFloat, so 'cubic-bezier(0.25, 0.1, 0.25, 1)'
                // gives 0.25, 0.1, 0.25 and 1.
                String[] args = string.substring(string.indexOf("(") + 1, string.indexOf(")")).split(",");
                if (args.length == 4) {
                    try {
                        return new InterpolatorData(Float.parseFloat(args[0].trim()), Float.parseFloat(args[1].trim()), Float.parseFloat(args[2].trim()), Float.parseFloat(args[3].trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return new InterpolatorData(string);
        }

        @Override
        public String format(InterpolatorData value, CssContext render) {
            return (value == null) ? "null" : value.toString();
        }
    };

    public final static ValueConverter<Integer> animationDirection = new ValueConverter<Integer>() {
        // 'normal' maps to 0, 'reverse' to 1, 'alternate' to 2 and 'alternate-reverse' to 3;
        // unknown words give 0.
        @Override
        public Integer parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            switch (string) {
                default:
                case "normal":
                    return 0;
                case "reverse":
                    return 1;
                case "alternate":
                    return 2;
                case "alternate-reverse":
                    return 3;
            }
        }

        @Override
        public String format(Integer value, CssContext render) {
            switch (value) {
                default:
                case 0:
                    return "normal";
                case 1:
                    return "reverse";
            }
        }
    };

    /**
     * 'none' maps to 0, 'forwards' to 1, 'backwards' to 2 and 'both' to 3; unknown words and
     * unknown codes map to none.
     */
    public final static ValueConverter<Integer> animationFillMode = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            switch (string) {
                default:
                case "none":
                    return 0;
                case "forwards":
                    return 1;
                case "backwards":
                    return 2;
                case "both":
                    return 3;
            }
        }

        @Override
        public String format(Integer value, CssContext render) {
            switch (value) {
                default:
                case 0:
                    return "none";
                case 1:
                    return "forwards";
                case 2:
                    return "backwards";
                case 3:
                    return "both";
            }
        }
    };

    /**
     * Only 'paused' gives 0; every other word, including unknown ones, gives 1, which formats as
     * 'running'.
     */
    public final static ValueConverter<Integer> animationPlayState = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            switch (string) {
                default:
                    return 1;
                case "paused":
                    return 0;
            }
        }

        @Override
        public String format(Integer value, CssContext render) {
            if (value == 0) {
                return "paused";
            }
            return "running";
        }
    };

    public static final StyleBinder transformStyle = new StyleBinder() {
        @Override
        public void bindStyles(String cssValue, CssContext render, StyleNode... styleNodes) {
            // Lowercasing here lets 'translateX(' match the 'x(' test in splitTransformArgs.
            cssValue = render.resolveVariables(cssValue.trim()).toLowerCase();
            // Splitting on ')' cuts the text into one piece per function. The closing parenthesis
            // is added back below because splitTransformArgs finds its arguments between '(' and
            // ')'. Example: 'translate(10px,20px) rotate(45deg)' gives 'translate(10px,20px' and '
            // rotate(45deg'.
            String[] splits = cssValue.split("\\)");
            final Map<CssProperty, Object> transformValues = new HashMap<>();
            // Reused for every function; splitTransformArgs sets both slots on each call that does
            // not throw, so no value carries over from the previous function.
            String[] xyArray = new String[2];
            for (String data : splits) {
                if (TextUtils.isEmpty(data)) {
                    continue;
                }
                data = (data + ")").trim();
                splitTransformArgs(data, xyArray);
                // Functions other than translate, scale and rotate have their arguments split but
                // are then ignored.
                if (data.startsWith("translate")) {
                    if (xyArray[0] != null) {
                        transformValues.put(CssProperty.transformTranslateX, CssProperty.transformTranslateX.parse(xyArray[0], render));
                    }

                    if (xyArray[1] != null) {
                        transformValues.put(CssProperty.transformTranslateY, CssProperty.transformTranslateY.parse(xyArray[1], render));
                    }
                } else if (data.startsWith("scale")) {
                    if (xyArray[0] != null) {
                        transformValues.put(CssProperty.transformScaleX, CssProperty.transformScaleX.parse(xyArray[0], render));
                    }

                    if (xyArray[1] != null) {
                        transformValues.put(CssProperty.transformScaleY, CssProperty.transformScaleY.parse(xyArray[1], render));
                    }
                } else if (data.startsWith("rotate")) {
                    // Rotation takes a single angle, so only the first slot is read.
                    if (xyArray[0] != null) {
                        transformValues.put(CssProperty.transformRotate, CssProperty.transformRotate.parse(xyArray[0], render));
                    }
                }
            }

            for (StyleNode styleNode : styleNodes) {
                for (Map.Entry<CssProperty, Object> entry : transformValues.entrySet()) {
                    styleNode.put(entry.getKey(), entry.getValue());
                }
            }
        }

        @Override
        public String getTag() {
            return "transform";
        }

        // Fills xyArray with the x and y arguments of a single transform function
        public final void splitTransformArgs(String cssValue, String[] xyArray) {
            // One argument fills both slots for the plain function, so 'scale(2)' sets x and y to
            // '2'; two arguments fill x and y in order. A name containing 'x(' or 'y(' targets
            // only that axis, using the first argument. Arguments are not trimmed here.
            String xyDesc = null;
            String transformDesc = cssValue.substring(cssValue.indexOf("(") + 1, cssValue.indexOf(")"));
            String[] xyz = transformDesc.split(",");
            String y = null;
            if (xyz.length == 1) {
                xyDesc = xyz[0];
            } else if (xyz.length == 2) {
                xyDesc = xyz[0];
                y = xyz[1];
            } else {
                // Zero commas give one element and one comma gives two, so three or more arguments
                // reach this throw.
                throw new IllegalArgumentException("bad transform desc");
            }

            if (cssValue.contains("x(")) {
                xyArray[0] = xyDesc;
                xyArray[1] = null;
            } else if (cssValue.contains("y(")) {
                xyArray[0] = null;
                xyArray[1] = xyDesc;
            } else {
                xyArray[0] = xyDesc;
                xyArray[1] = (y != null) ? y : xyDesc;
            }
        }
    };

    /**
     * Stores the resolved text unparsed under CssProperty.background on every node.
     */
    public static final StyleBinder backgroundImageStyle = new StyleBinder() {
        @Override
        public void bindStyles(String cssValue, CssContext render, StyleNode... styleNodes) {
            cssValue = render.resolveVariables(cssValue.trim());
            for (StyleNode styleNode : styleNodes) {
                styleNode.put(CssProperty.background, cssValue);
            }
        }

        @Override
        public String getTag() {
            return "background-image";
        }
    };


    /**
     * Format writes the bare float without 'deg', e.g. 45.0.
     */
    public final static ValueConverter<Float> rotateDegrees = new ValueConverter<Float>() {
        @Override
        public Float parse(String string, CssContext render) {
            // An angle such as "45deg", read in degrees.
            return angleDegrees.parse(string, render);
        }

        @Override
        public String format(Float value, CssContext render) {
            return Float.toString(value);
        }
    };

    /**
     * Takes the number before 'deg' after lowercasing, so '45DEG' gives 45.0. Text without 'deg',
     * such as '90' or '1turn', makes indexOf return -1 and substring throw, and the result is 0.
     */
    public final static ValueConverter<Float> angleDegrees = new ValueConverter<Float>() {
        @Override
        public Float parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            try {
                return Float.parseFloat(string.substring(0, string.indexOf("deg")));
            } catch (Exception e) {
                e.printStackTrace();
                return 0f;
            }
        }

        @Override
        public String format(Float value, CssContext render) {
            return Float.toString(value);
        }
    };

    /**
     * Binder for one border property of one side or of all sides, selected by the two final fields
     * whose comments give the codes. getTag builds the property name from the same pair, so side 2
     * with target 3 gives 'border-bottom-color'.
     */
    public static class BorderStyler implements StyleBinder {
        // 0 top, 1 right, 2 bottom, 3 left, any other value all sides
        public final int side;

        public final int target; // 0 border style, 1 border width, 2 border radius, 3 border color

        public BorderStyler(int side, int target) {
            this.side = side;
            this.target = target;
        }

        @Override
        public void bindStyles(String cssValue, CssContext render, StyleNode... styleNodes) {
            cssValue = render.resolveVariables(cssValue.trim());
            if (styleNodes != null) {
                for (StyleNode styleNode : styleNodes) {
                    // Border data is created and stored on the node before it is modified. Several
                    // BorderStylers applied to the same node, such as a width and then a colour,
                    // therefore accumulate into one object.
                    VLBorderData vlBorderData = styleNode.getOrNull(CssProperty.border);
                    if (vlBorderData == null) {
                        vlBorderData = new VLBorderData();
                        styleNode.put(CssProperty.border, vlBorderData);
                    }

                    // A single side takes the whole value as one token, with no shorthand
                    // expansion on this path. A target outside 0 to 3 changes nothing beyond
                    // creating the border data.
                    if (side == 0
                            || side == 1
                            || side == 2
                            || side == 3) {
                        switch (target) {
                            case 0:
                                int style = borderStyle.parse(cssValue, render);
                                vlBorderData.setStyle(side, style);
                                break;
                            case 1:
                                // lengthWithFallback turns anything that is not a plain number or
                                // a dp, px, rpx or pt length, such as '50%' or 'auto', into ZERO.
                                CssLength width = lengthWithFallback.parse(cssValue, render);
                                vlBorderData.setWidth(side, width);
                                break;
                            case 2:
                                // Target 2 is parsed like a width and stored through setInset.
                                CssLength inset = lengthWithFallback.parse(cssValue, render);
                                vlBorderData.setInset(side, inset);
                                break;
                            case 3:
                                // An unreadable colour gives 0 through colorTransparent, making
                                // that side transparent.
                                int color = colorTransparent.parse(cssValue, render);
                                vlBorderData.setColor(side, color);
                                break;
                        }
                    } else {
                        // All-sides shorthand: splitArrayValues expands one to four tokens in top,
                        // right, bottom, left order, so '1px 2px' gives widths 1px, 2px, 1px, 2px.
                        // Blank input uses the defaults given here: zero widths and insets, solid
                        // style and transparent colour.
                        switch (target) {
                            case 1: {
                                CssLength[] cssLengths = (CssLength[]) parseArrayValues(cssValue, render,
                                        lengthWithFallback, CssLength.class, new CssLength[]{
                                                CssLength.ZERO, CssLength.ZERO,
                                                CssLength.ZERO, CssLength.ZERO});
                                vlBorderData.setWidths(cssLengths[0], cssLengths[1], cssLengths[2], cssLengths[3]);
                                break;
                            }
                            case 2: {
                                CssLength[] cssLengths = (CssLength[]) parseArrayValues(cssValue, render,
                                        lengthWithFallback, CssLength.class, new CssLength[]{
                                                CssLength.ZERO, CssLength.ZERO,
                                                CssLength.ZERO, CssLength.ZERO});
                                vlBorderData.setInsets(cssLengths[0], cssLengths[1], cssLengths[2], cssLengths[3]);
                                break;
                            }
                            case 0: {
                                int defaultStyle = VLBorderData.BorderStyle.SOLID.ordinal();
                                // Passing Integer.class makes splitArrayValues return an
                                // Integer[], so this cast succeeds; styles are stored as
                                // BorderStyle ordinals.
                                Integer[] styles = (Integer[]) parseArrayValues(cssValue, render,
                                        borderStyle, Integer.class, new Integer[]{defaultStyle, defaultStyle, defaultStyle, defaultStyle});
                                vlBorderData.setStyles(styles[0], styles[1], styles[2], styles[3]);
                                break;
                            }
                            case 3: {
                                Integer[] colors = (Integer[]) parseArrayValues(cssValue, render,
                                        colorTransparent, Integer.class, new Integer[]{0, 0, 0, 0});
                                vlBorderData.setColors(colors[0], colors[1], colors[2], colors[3]);
                                break;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public String getTag() {
            String cssProperty = "";
            switch (target) {
                case 0: {
                    cssProperty = "-style";
                    break;
                }
                case 1: {
                    cssProperty = "-width";
                    break;
                }
                case 2: {
                    cssProperty = "-radius";
                    break;
                }
                case 3: {
                    cssProperty = "-color";
                }
            }
            switch (side) {
                case 0:
                    return "border-top" + cssProperty;
                case 1:
                    return "border-right" + cssProperty;
                case 2:
                    return "border-bottom" + cssProperty;
                case 3:
                    return "border-left" + cssProperty;
            }
            return "border" + cssProperty;
        }
    }

    /**
     * Full length parser: after resolving variables, parseLength handles calc(), %, dp, rpx, px,
     * pt, bare numbers and 'auto', and returns UNDEFINED for anything else.
     */
    public final static ValueConverter<CssLength> lengthConverter = new ValueConverter<CssLength>() {
        @Override
        public CssLength parse(String value, CssContext render) {
            value = render.resolveVariables(value.trim());
            return resolveLength(value, render);
        }

        @Override
        public String format(CssLength value, CssContext render) {
            return value.toString();
        }
    };

    /**
     * Narrower than lengthConverter: only values accepted by isLengthToken are parsed, so '%',
     * calc() and 'auto' come back as ZERO rather than as a percent, calc or AUTO value.
     */
    public final static ValueConverter<CssLength> lengthWithFallback = new ValueConverter<CssLength>() {
        @Override
        public CssLength parse(String value, CssContext render) {
            value = value.trim();
            return parseLengthOrZero(value, render);
        }

        @Override
        public String format(CssLength value, CssContext render) {
            return value.toString();
        }
    };

    public static final ValueConverter<CssLength> unitLength = new ValueConverter<CssLength>() {

        @Override
        public CssLength parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim());
            if (FloatUtil.endsWith(string, "dp")) { //dp
                return parseDpLength(string, render);
            } else if (FloatUtil.endsWith(string, "rpx")) {//rpx
                return parseRpxLength(string, render);
            } else if (FloatUtil.endsWith(string, "px")) {//px
                return parsePxLength(string);
            } else if (FloatUtil.endsWith(string, "pt")) {//pt
                return parsePtLength(string, render);
            } else if (FloatUtil.isNumber(string)) {
                float flexValue = Float.parseFloat(string);
                return new CssLength(flexValue, YogaUnit.PERCENT);
            }
            return CssLength.UNDEFINED;
        }

        @Override
        public String format(CssLength value, CssContext render) {
            return value.toString();
        }
    };


    /**
     * Resolves variables itself, so callers such as lengthWithFallback and boxShadow may pass raw
     * text. Only tokens with a dp, px, rpx or pt suffix, or a plain number, reach parseLength;
     * everything else is ZERO.
     */
    public static CssLength parseLengthOrZero(String string, CssContext render) {
        string = render.resolveVariables(string.trim());
        if (isLengthToken(string)) {
            return parseLength(string, render);
        }
        return CssLength.ZERO;
    }

    /**
     * Does no variable resolution of its own; lengthConverter resolves before calling it.
     */
    public static CssLength resolveLength(String string, CssContext render) {
        return parseLength(string, render);
    }

    /**
     * Alias for parseIntValue; lengthOrZero and isLengthValue below are aliases in the same way
     * for parseLengthOrZero and isLengthToken.
     */
    public static int parseInteger(String string, CssContext render) {
        return parseIntValue(string, render);
    }

    public static CssLength lengthOrZero(String string, CssContext render) {
        return parseLengthOrZero(string, render);
    }

    public static boolean isLengthValue(String string) {
        return isLengthToken(string);
    }

    /**
     * Entry point the binders use for shorthand expansion; it passes all arguments to
     * splitArrayValues unchanged.
     */
    public static Object[] parseArrayValues(String cssValue, CssContext render, ValueConverter converter, Class clazz, Object[] zeroPropertySet) {
        return splitArrayValues(cssValue, render, converter, clazz, zeroPropertySet);
    }

    /**
     * True for a unit suffix or a plain number: '10' and '10px' pass, while '50%', 'auto' and
     * 'calc(...)' do not.
     */
    public static boolean isLengthToken(String token) {
        return hasLengthUnit(token) || FloatUtil.isNumber(token);
    }

    /**
     * Only the suffix is checked, not the number before it, so 'abcpx' passes here and its number
     * is only rejected later by Float.parseFloat.
     */
    public static boolean hasLengthUnit(String token) {
        return FloatUtil.endsWith(token, "rpx")
                || FloatUtil.endsWith(token, "px")
                || FloatUtil.endsWith(token, "pt")
                || FloatUtil.endsWith(token, "dp");
    }

    /**
     * Order of tests matters: rpx comes before px because 'rpx' ends with 'px', and the
     * bare-number check runs only after every suffix. A value that matches a suffix but has an
     * unreadable number, such as 'abcpx', throws inside the try and is logged and returned as
     * AUTO. Text that matches nothing is UNDEFINED.
     */
    public static CssLength parseLength(String value, CssContext render) {
        try {
            if (FloatUtil.startsWith(value, "calc(")) {
                return parseCalcLength(value, render);
            }
            if (value.endsWith("%")) {
                return buildPercentValue(value);
            }
            if (FloatUtil.endsWith(value, "dp")) { //dp
                return buildDpValue(value, render);
            } else if (FloatUtil.endsWith(value, "rpx")) {//rpx
                return buildRpxValue(value, render);
            } else if (FloatUtil.endsWith(value, "px")) {//px
                return buildPxValue(value);
            } else if (FloatUtil.endsWith(value, "pt")) {//pt
                return buildPtValue(value, render);
            } else if (FloatUtil.isNumber(value)) {
                // Bare numbers use unit code 1, the same code buildRpxValue uses.
                return buildUnitlessValue(value, render);
            }
            if (value.equalsIgnoreCase("auto")) {
                return CssLength.AUTO;
            }
        } catch (Exception e) {
            LogUtil.errorWithException("VNRichCssAttrParsers", "parseYogaValueException:", e);
            return CssLength.AUTO;
        }

        return CssLength.UNDEFINED;
    }

    /**
     * '12' gives a CssLength built from 12f, unit code 1 and the context; a non-number throws
     * NumberFormatException to the caller.
     */
    public static CssLength buildUnitlessValue(String value, CssContext render) {
        float flexValue;
        flexValue = Float.parseFloat(value);
        return new CssLength(flexValue, 1, render);
    }

    /**
     * The whole 'calc(...)' text and the context are handed to CalcValue, a CssLength subtype, so
     * calc results travel through the same CssLength paths as plain lengths.
     */
    public static CssLength parseCalcLength(String value, CssContext render) {
        return new CalcValue(value, render);
    }

    /**
     * Keeps the number as written: '50%' gives 50 with YogaUnit.PERCENT, not 0.5, unlike
     * floatOrOne and its siblings, which divide by 100.
     */
    public static CssLength buildPercentValue(String value) {
        float flexValue = Float.parseFloat(value.substring(0, value.length() - 1));
        return new CssLength(flexValue, YogaUnit.PERCENT);
    }

    public static CssLength parseDpLength(String value, CssContext context) {
        return buildDpValue(value, context);
    }

    /**
     * Strips the two suffix characters: '16dp' gives 16 with unit code 3 and the context.
     */
    public static CssLength buildDpValue(String value, CssContext render) {
        float flexValue;
        flexValue = Float.parseFloat(value.substring(0, value.length() - 2));
        return new CssLength(flexValue, 3, render);
    }

    public static CssLength parseRpxLength(String value, CssContext render) {
        return buildRpxValue(value, render);
    }

    public static CssLength parsePxLength(String value) {
        return buildPxValue(value);
    }

    public static CssLength parsePtLength(String value, CssContext render) {
        return buildPtValue(value, render);
    }

    /**
     * Strips the two suffix characters: '12pt' gives 12 with unit code 2 and the context.
     */
    public static CssLength buildPtValue(String value, CssContext render) {
        float flexValue = Float.parseFloat(value.substring(0, value.length() - 2));
        return new CssLength(flexValue, 2, render);
    }

    /**
     * '10px' gives 10 as a YogaUnit.POINT value; px is the only suffix built without the context.
     */
    public static CssLength buildPxValue(String value) {
        float flexValue = Float.parseFloat(value.substring(0, value.length() - 2));
        return new CssLength(flexValue, YogaUnit.POINT);
    }

    /**
     * Strips the three suffix characters: '750rpx' gives 750 with unit code 1 and the context.
     */
    public static CssLength buildRpxValue(String value, CssContext render) {
        float flexValue = Float.parseFloat(value.substring(0, value.length() - 3));
        return new CssLength(flexValue, 1, render);
    }

    /**
     * Applies the CSS one-to-four value rule in top, right, bottom, left order. One value fills
     * all sides; two give vertical then horizontal; three give top, horizontal and bottom; four
     * are taken in order, and tokens after the fourth are ignored. Example: '1 2 3' gives [1, 2,
     * 3, 2]. Text is split on single spaces and empty pieces are dropped, so repeated spaces do
     * not add tokens.
     */
    public static Object[] splitArrayValues(String cssValue, CssContext render, ValueConverter<?> converter, Class<?> clazz, Object[] zeroPropertySet) {
        String[] array = cssValue.split(" ");
        List<String> stringList = new ArrayList<>();
        for (String str : array) {
            if (!str.isEmpty()) {
                stringList.add(str);
            }
        }
        // Array.newInstance builds an array of the requested component type, so callers can cast
        // the result to CssLength[] or Integer[]; a plain Object[] would fail that cast.
        Object[] cssLengths = (Object[]) Array.newInstance(clazz, 4);
        switch (stringList.size()) {
            case 0:
                // Blank input returns the caller's default array itself, not a copy; each caller
                // in this class passes a freshly created array.
                return zeroPropertySet;
            case 1:
                // The token is parsed once and the same object is placed on all four sides.
                Object pt1 = converter.parse(stringList.get(0), render);
                cssLengths[0] = pt1;
                cssLengths[1] = pt1;
                cssLengths[2] = pt1;
                cssLengths[3] = pt1;
                break;
            case 2:
                Object pt12 = converter.parse(stringList.get(0), render);
                Object pt2 = converter.parse(stringList.get(1), render);
                cssLengths[0] = pt12;
                cssLengths[1] = pt2;
                cssLengths[2] = pt12;
                cssLengths[3] = pt2;
                break;
            case 3:
                Object pt13 = converter.parse(stringList.get(0), render);
                Object pt21 = converter.parse(stringList.get(1), render);
                Object pt3 = converter.parse(stringList.get(2), render);
                cssLengths[0] = pt13;
                cssLengths[1] = pt21;
                cssLengths[2] = pt3;
                cssLengths[3] = pt21;
                break;
            default:
                Object length1 = converter.parse(stringList.get(0), render);
                Object length2 = converter.parse(stringList.get(1), render);
                Object length3 = converter.parse(stringList.get(2), render);
                Object length4 = converter.parse(stringList.get(3), render);
                cssLengths[0] = length1;
                cssLengths[1] = length2;
                cssLengths[2] = length3;
                cssLengths[3] = length4;
        }
        return cssLengths;
    }

    /**
     * Plain numbers are kept as written and percentages are divided by 100, so '50%' gives 0.5;
     * anything else keeps the default of 1. floatOrZero and floatOrNaN below differ only in that
     * default.
     */
    public final static ValueConverter<Float> floatOrOne = new ValueConverter<Float>() {
        @Override
        public Float parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim());
            float flexValue = 1f;
            if (FloatUtil.isNumber(string)) {
                flexValue = Float.parseFloat(string);
            } else if (string.endsWith("%")) {
                String valueTemp = string.substring(0, string.length() - 1);
                if (FloatUtil.isNumber(valueTemp)) {
                    flexValue = Float.parseFloat(valueTemp) / 100f;
                }
            }
            return flexValue;
        }

        @Override
        public String format(Float value, CssContext render) {
            return value.toString();
        }
    };

    public final static ValueConverter<Float> floatOrZero = new ValueConverter<Float>() {
        @Override
        public Float parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim());
            float flexValue = 0f;
            if (FloatUtil.isNumber(string)) {
                flexValue = Float.parseFloat(string);
            } else if (string.endsWith("%")) {
                String valueTemp = string.substring(0, string.length() - 1);
                if (FloatUtil.isNumber(valueTemp)) {
                    flexValue = Float.parseFloat(valueTemp) / 100f;
                }
            }
            return flexValue;
        }

        @Override
        public String format(Float value, CssContext render) {
            return value.toString();
        }
    };

    public final static ValueConverter<Float> floatOrNaN = new ValueConverter<Float>() {
        @Override
        public Float parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim());

            float flexValue = Float.NaN;
            if (FloatUtil.isNumber(string)) {
                flexValue = Float.parseFloat(string);
            } else if (string.endsWith("%")) {
                String valueTemp = string.substring(0, string.length() - 1);
                if (FloatUtil.isNumber(valueTemp)) {
                    flexValue = Float.parseFloat(valueTemp) / 100f;
                }
            }
            return flexValue;
        }

        @Override
        public String format(Float value, CssContext render) {
            return value.toString();
        }
    };

    /**
     * Only 'absolute' gives ABSOLUTE; 'relative' and every other word give RELATIVE.
     */
    public final static ValueConverter<YogaPositionType> positionType = new ValueConverter<YogaPositionType>() {
        @Override
        public YogaPositionType parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();

            if (string.equalsIgnoreCase("absolute")) {
                return YogaPositionType.ABSOLUTE;
            } else { // relative
                return YogaPositionType.RELATIVE;
            }
        }

        @Override
        public String format(YogaPositionType value, CssContext render) {
            switch (value) {
                case ABSOLUTE:
                    return "absolute";
                default:
                case RELATIVE:
                    return "relative";
            }
        }
    };

    /**
     * Unknown words fall to AUTO, the same as 'auto'.
     */
    public final static ValueConverter<YogaAlign> alignItems = new ValueConverter<YogaAlign>() {
        @Override
        public YogaAlign parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            switch (string) {
                default:
                case "auto":
                    return YogaAlign.AUTO;
                case "flex-start":
                    return YogaAlign.FLEX_START;
                case "center":
                    return YogaAlign.CENTER;
                case "flex-end":
                    return YogaAlign.FLEX_END;
                case "stretch":
                    return YogaAlign.STRETCH;
                case "baseline":
                    return YogaAlign.BASELINE;
                case "space-between":
                    return YogaAlign.SPACE_BETWEEN;
                case "space-around":
                    return YogaAlign.SPACE_AROUND;
            }
        }

        @Override
        public String format(YogaAlign value, CssContext render) {
            switch (value) {
                default:
                case AUTO:
                    return "auto";
                case FLEX_START:
                    return "flex-start";
                case CENTER:
                    return "center";
                case FLEX_END:
                    return "flex-end";
                case STRETCH:
                    return "stretch";
                case BASELINE:
                    return "baseline";
                case SPACE_BETWEEN:
                    return "space-between";
                case SPACE_AROUND:
                    return "space-around";
            }
        }
    };

    /**
     * Only 'ltr' and 'rtl' are recognised, and anything else returns null rather than INHERIT.
     * Format writes INHERIT and any unlisted value as 'inherit'.
     */
    public final static ValueConverter<YogaDirection> direction = new ValueConverter<YogaDirection>() {
        @Override
        public YogaDirection parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            switch (string) {
                case "ltr":
                    return YogaDirection.LTR;
                case "rtl":
                    return YogaDirection.RTL;
                default:
                    return null;
            }
        }

        @Override
        public String format(YogaDirection value, CssContext render) {
            switch (value) {
                default:
                case INHERIT:
                    return "inherit";
                case LTR:
                    return "ltr";
                case RTL:
                    return "rtl";
            }
        }
    };

    /**
     * Unknown words give COLUMN, the same as the 'column' case.
     */
    public final static ValueConverter<YogaFlexDirection> flexDirection = new ValueConverter<YogaFlexDirection>() {
        @Override
        public YogaFlexDirection parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            switch (string) {
                default:
                case "column":
                    return YogaFlexDirection.COLUMN;
                case "column-reverse":
                    return YogaFlexDirection.COLUMN_REVERSE;
                case "row":
                    return YogaFlexDirection.ROW;
                case "row-reverse":
                    return YogaFlexDirection.ROW_REVERSE;
            }
        }

        @Override
        public String format(YogaFlexDirection value, CssContext render) {
            switch (value) {
                default:
                case COLUMN:
                    return "column";
                case COLUMN_REVERSE:
                    return "column-reverse";
                case ROW:
                    return "row";
                case ROW_REVERSE:
                    return "row-reverse";
            }
        }
    };

    /**
     * Unknown words, including the spelling 'nowrap', give NO_WRAP.
     */
    public final static ValueConverter<YogaWrap> flexWrap = new ValueConverter<YogaWrap>() {
        @Override
        public YogaWrap parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            switch (string) {
                default:
                case "no-wrap":
                    return YogaWrap.NO_WRAP;
                case "wrap":
                    return YogaWrap.WRAP;
                case "wrap-reverse":
                    return YogaWrap.WRAP_REVERSE;
            }
        }

        @Override
        public String format(YogaWrap value, CssContext render) {
            switch (value) {
                default:
                case NO_WRAP:
                    return "no-wrap";
                case WRAP:
                    return "wrap";
                case WRAP_REVERSE:
                    return "wrap-reverse";
            }
        }
    };

    /**
     * Unknown words give FLEX_START, the same as 'flex-start'.
     */
    public final static ValueConverter<YogaJustify> justifyContent = new ValueConverter<YogaJustify>() {
        @Override
        public YogaJustify parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            switch (string) {
                default:
                case "flex-start":
                    return YogaJustify.FLEX_START;
                case "center":
                    return YogaJustify.CENTER;
                case "flex-end":
                    return YogaJustify.FLEX_END;
                case "space-between":
                    return YogaJustify.SPACE_BETWEEN;
                case "space-around":
                    return YogaJustify.SPACE_AROUND;
            }
        }

        @Override
        public String format(YogaJustify value, CssContext render) {
            switch (value) {
                default:
                case FLEX_START:
                    return "flex-start";
                case CENTER:
                    return "center";
                case FLEX_END:
                    return "flex-end";
                case SPACE_BETWEEN:
                    return "space-between";
                case SPACE_AROUND:
                    return "space-around";
            }
        }
    };

    /**
     * 'text' and unknown words give 0, 'number' gives 1 and 'digit' gives 2.
     */
    public final static ValueConverter<Integer> inputType = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            switch (string) {
                case "number":
                    return 1;
                case "digit":
                    return 2;
                case "text":
                    return 0;
                default:
                    return 0;
            }
        }

        @Override
        public String format(Integer value, CssContext render) {
            switch (value) {
                case 1:
                    return "number";
                case 2:
                    return "digit";
                default:
                    return "text";
            }
        }
    };

    /**
     * 'start', 'end' and 'middle' map to the matching TextUtils.TruncateAt constant; any other
     * word returns null. Format shows unlisted constants as 'start'.
     */
    public final static ValueConverter<TextUtils.TruncateAt> textOverflow = new ValueConverter<TextUtils.TruncateAt>() {
        @Override
        public TextUtils.TruncateAt parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            switch (string) {
                case "start":
                    return TextUtils.TruncateAt.START;
                case "end":
                    return TextUtils.TruncateAt.END;
                case "middle":
                    return TextUtils.TruncateAt.MIDDLE;
            }
            return null;
        }

        @Override
        public String format(TextUtils.TruncateAt value, CssContext render) {
            switch (value) {
                case START:
                    return "start";
                case MIDDLE:
                    return "middle";
                case END:
                    return "end";
                default:
                    return "start";
            }
        }
    };

    /**
     * Only 'end', compared without case, gives 1; 'start', 'center' and all other text give 0.
     */
    public final static ValueConverter<Integer> textAlign = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim());
            return string.equalsIgnoreCase("end") ? 1 : 0;
        }

        @Override
        public String format(Integer value, CssContext render) {
            switch (value) {
                case 1:
                    return "end";
                default:
                    return "start";
            }
        }
    };

    /**
     * Starts from Gravity.CENTER_VERTICAL and ORs in LEFT, CENTER or RIGHT for each recognised '|'
     * token, so this parser always keeps vertical centring. Example: 'left' gives CENTER_VERTICAL
     * | LEFT, and 'right|center' gives CENTER_VERTICAL | RIGHT | CENTER. Tokens such as 'top' or
     * 'bottom' are ignored.
     */
    public final static ValueConverter<Integer> gravity = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            int result = Gravity.CENTER_VERTICAL;
            String[] values = string.split("\\|");
            for (String value : values) {
                value = value == null ? null : value.trim();
                switch (value) {
                    case "left":
                        result |= Gravity.LEFT;
                        break;
                    case "center":
                        result |= Gravity.CENTER;
                        break;
                    case "right":
                        result |= Gravity.RIGHT;
                        break;
                }
            }
            return result;
        }

        @Override
        public String format(Integer value, CssContext render) {
            StringBuilder builder = new StringBuilder();
            Iterator<Map.Entry<Integer, String>> iterator = getGravityNames().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> item = iterator.next();
                if ((item.getKey() & value) > 0) {
                    if (builder.length() > 0) {
                        builder.append("|");
                    }
                    builder.append(item.getValue());
                }
            }
            return builder.toString();
        }
    };

    /**
     * Returns the shared map itself, not a copy. gravityNames is declared after gravity; this
     * works because the map is only read when format runs, after class initialisation has
     * finished.
     */
    public static Map getGravityNames() {
        return gravityNames;
    }

    /**
     * Built as an anonymous HashMap subclass whose instance initializer adds the Android Gravity
     * constants with their lower-case names.
     */
    public static final Map<Integer, String> gravityNames = new HashMap<Integer, String>() {{
        put(Gravity.LEFT, "left");
        put(Gravity.TOP, "top");
        put(Gravity.RIGHT, "right");
        put(Gravity.BOTTOM, "bottom");
        put(Gravity.CENTER, "center");
        put(Gravity.CENTER_HORIZONTAL, "center_horizontal");
        put(Gravity.CENTER_VERTICAL, "center_vertical");
    }};

    /**
     * 'vertical' or 'column' give 1 and every other word gives 0; format writes 1 as 'vertical'
     * and anything else as 'horizontal'.
     */
    public final static ValueConverter<Integer> stackDirection = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            return "vertical".equals(string) || "column".equals(string) ? 1 : 0;
        }

        @Override
        public String format(Integer value, CssContext render) {
            return value == 1 ? "vertical" : "horizontal";
        }
    };

    /** "a/b" gives the fraction a/b, a plain integer n gives n/1; anything else gives Fraction.ONE. */
    public final static ValueConverter<Fraction> lengthWithFallbackFraction = new ValueConverter<Fraction>() {
        @Override
        public Fraction parse(String string, CssContext render) {
            // Trims again after resolution, so spaces around a substituted value do not break the
            // integer parse.
            string = render.resolveVariables(string.trim()).trim();
            try {
                int slashIndex = string.indexOf('/');
                if (slashIndex > 0) {
                    return Fraction.of(Integer.parseInt(string.substring(0, slashIndex).trim()),
                            Integer.parseInt(string.substring(slashIndex + 1).trim()));
                }
                return Fraction.of(Integer.parseInt(string), 1);
            } catch (NumberFormatException e) {
                return Fraction.ONE;
            }
        }

        @Override
        public String format(Fraction value, CssContext render) {
            return value.getNumerator() + "/" + value.getDenominator();
        }
    };

    /** Video render mode: contain 0, fill 1, cover 2. */
    public final static ValueConverter<Integer> objectFit = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            switch (string) {
                case "fill":
                    return 1;
                case "cover":
                    return 2;
                default:
                    return 0;
            }
        }

        @Override
        public String format(Integer value, CssContext render) {
            return value == 1 ? "fill" : value == 2 ? "cover" : "contain";
        }
    };

    /**
     * The unit conversion is done by render.toPixels; a null result gives 0, and format always
     * appends 'px' to the float.
     */
    public final static ValueConverter<Float> translation = new ValueConverter<Float>() {
        @Override
        public Float parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            Float px = render.toPixels(string, "px");
            return px == null ? 0f : px;
        }

        @Override
        public String format(Float value, CssContext render) {
            return value + "px";
        }
    };

    /**
     * "exposure_first|click_all" and the like: tokens apply left to right, "none" and "all" end the
     * list, unknown tokens are skipped.
     */
    public static int parseReportPolicy(String policyValue) {
        int exposure = 0;
        boolean endExposure = false;
        boolean click = false;
        loop:
        for (String policy : policyValue.split("\\|")) {
            // Unlike parseExposureFlags, each token is trimmed, so 'exposure_first | click_all' is
            // accepted; a null policyValue is not handled here.
            switch (policy.trim()) {
                case "none":
                    exposure = 0;
                    endExposure = false;
                    click = false;
                    break loop;
                case "all":
                    exposure = 2;
                    endExposure = true;
                    click = true;
                    break loop;
                case "exposure_all":
                    exposure = 2;
                    break;
                case "exposure_none":
                    exposure = 0;
                    break;
                case "exposure_first":
                    exposure = 1;
                    break;
                case "end_exposure_all":
                    endExposure = true;
                    break;
                case "end_exposure_none":
                    endExposure = false;
                    break;
                case "click_all":
                    click = true;
                    break;
                case "click_none":
                    click = false;
                    break;
                default:
                    break;
            }
        }
        // End exposure and click are passed as booleans to RouteShareApi.buildReportPolicy, whose
        // int result is returned unchanged.
        return RouteShareApi.buildReportPolicy(exposure, endExposure, click);
    }

    /**
     * Resolves variables, then uses parseReportPolicy; format writes the packed integer as decimal
     * digits, not as tokens.
     */
    public final static ValueConverter<Integer> reportPolicy = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            return parseReportPolicy(render.resolveVariables(string.trim()));
        }

        @Override
        public String format(Integer value, CssContext render) {
            return String.valueOf(value);
        }
    };

    /**
     * Refers to the same converter object as reportPolicy, so both fields parse and format
     * identically.
     */
    public final static ValueConverter<Integer> reportPagePolicy = reportPolicy;

    /**
     * Accepts only text that starts with 'blur(' after trimming and lowercasing. The integer runs
     * up to 'px)' or, failing that, the first ')'. Examples: 'blur(8px)' and 'blur(8)' give 8,
     * 'blur(-3px)' is clamped to 0, and 'blur(1.5px)' fails to parse and gives 0.
     */
    public final static ValueConverter<Integer> blurRadius = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            int iStart = -1;
            int iEnd = -1;
            try {
                iStart = string.indexOf("blur(");
                iEnd = string.indexOf("px)");
                if (iEnd == -1) {
                    iEnd = string.indexOf(")");
                }
                // iStart must be 0, so any text with something before 'blur(', such as
                // 'grayscale(1) blur(2px)', gives 0.
                if (iStart == 0 && iStart < iEnd) {
                    int v = Integer.parseInt(string.substring(iStart + 5, iEnd));
                    return v < 0 ? 0 : v;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        public String format(Integer value, CssContext render) {
            return "blur(" + value + "px)";
        }
    };

    public final static ValueConverter<VLBorderData> borderData = new ValueConverter<VLBorderData>() {
        @Override
        public VLBorderData parse(String string, CssContext render) {
            // Ignores the input and always returns the shared DEFAULT instance.
            return VLBorderData.DEFAULT;
        }

        @Override
        public String format(VLBorderData value, CssContext render) {
            return "";
        }
    };

    /**
     * Style names are looked up by VLBorderData.BorderStyle.fromName and stored as the enum
     * ordinal, so the integer depends on the enum's declaration order; BorderStyler builds its
     * solid default from SOLID.ordinal() the same way.
     */
    public final static ValueConverter<Integer> borderStyle = new ValueConverter<Integer>() {
        @Override
        public Integer parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim()).toLowerCase();
            VLBorderData.BorderStyle style = VLBorderData.BorderStyle.fromName(string);
            return style.ordinal();
        }

        @Override
        public String format(Integer value, CssContext render) {
            return "";
        }
    };

    /**
     * Reads 'h v [blur] [spread] [color] [inset|outset]' split on single spaces; fewer than three
     * tokens returns BoxShadowOptions.DEFAULT. Example: '2px 4px 6px 1px #000000 inset' gives
     * offsets 2px and 4px, blur 6px, spread 1px, colour 0xFF000000 and inset 1.
     */
    public final static ValueConverter<BoxShadowOptions> boxShadow = new ValueConverter<BoxShadowOptions>() {
        @Override
        public BoxShadowOptions parse(String string, CssContext render) {
            string = render.resolveVariables(string.trim());
            String[] values = string.split(" ");
            if (values.length < 3) {
                return BoxShadowOptions.DEFAULT;
            }

            CssLength hOffset = parseLengthOrZero(values[0], render);
            CssLength vOffset = parseLengthOrZero(values[1], render);
            CssLength blur = CssLength.ZERO;
            CssLength spread = CssLength.ZERO;
            // Without a colour token the colour stays 0, which is transparent, not the opaque
            // black fallback of colorBlack.
            int color = 0;
            int inset = 0;

            // From the third token on, a length counts as blur only at index 2 and as spread only
            // at index 3; a length at any later position is ignored. A token that is neither a
            // length nor inset or outset is read as a colour through colorBlack, and the last such
            // token wins, so '2px 4px red' has no blur and a red colour.
            for (int i = 2; i < values.length; ++i) {
                if (isLengthValue(values[i])) {
                    if (i == 2) {
                        blur = parseLengthOrZero(values[i], render);
                    } else if (i == 3) {
                        spread = parseLengthOrZero(values[i], render);
                    }
                } else if ("inset".equalsIgnoreCase(values[i])) {
                    inset = 1;
                } else if ("outset".equalsIgnoreCase(values[i])) {
                    inset = 0;
                } else {
                    color = colorBlack.parse(values[i], render);
                }
            }

            return new BoxShadowOptions(hOffset, vOffset, blur, spread, color, inset);
        }

        @Override
        public String format(BoxShadowOptions value, CssContext render) {
            return value.toString();
        }
    };

}
