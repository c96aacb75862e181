/*
 * Holds screen metrics and unit ratios used to convert CSS lengths, plus the variable map that
 * var() references resolve against. A shared DEFAULT_CONTEXT is built once from the app's display
 * metrics and marked immutable. Callers take mutable copies with copyDefault, whose clone clears
 * the flag. setScreenSize derives the rpx ratios from the width on a 750-unit design width, and
 * updateScreenMetrics reports which metrics changed as bit flags. toPixels parses a length through
 * the rich-CSS parsers against this context, then converts the pixel result into dp, rpx or pt.
 */
package com.tencent.selritra.css;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.units.ContextHolder2;
import com.tencent.selritra.css.attri.impl.VNRichCssAttrParsers;

import java.util.Collections;
import java.util.Map;

/**
 * CssContext 持有 screen 信息，同时存储 _variables 变量
 */
public class CssContext implements Cloneable, CssTarget {
    /**
     * Built in the static block when the class loads, so ContextHolder2.getContext() must return a
     * usable Context at that point.
     */
    public static final CssContext DEFAULT_CONTEXT;

    static {
        DEFAULT_CONTEXT = createDefault();
    }

    public int screenWidth;
    public int screenHeight;
    public float density;
    public float pxPerRpx;
    public float rpxPerPx;
    public float pxPerPt;
    /**
     * Starts as the shared empty immutable map; setVariables replaces it, and VLCss points it at
     * its own _variables map.
     */
    public Map<String, String> variables = Collections.EMPTY_MAP;
    public Map<String, String> customVariables;
    public String contextId;
    public String contextTag;
    /**
     * createDefault sets it on the default instance; setScreenSize throws while it is true, and
     * clone resets it to false.
     */
    public transient boolean immutable;

    public String getContextTag() {
        return contextTag;
    }

    /**
     * Divides the diagonal pixel count by the diagonal length in inches to get pixels per inch,
     * then by 72 points per inch. Example: 1080x1920 at 480 dpi both ways gives a 2202.9 px
     * diagonal over 4.589 in, about 480 px per inch, so about 6.67 px per point.
     */
    public static float computePxPerPt(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        float wInch = w / dm.xdpi;
        float hInch = h / dm.ydpi;
        double dInch = Math.sqrt(Math.pow(wInch, 2) + Math.pow(hInch, 2));
        double dPx = Math.sqrt(Math.pow(w, 2) + Math.pow(h, 2));
        return (float) (dPx / dInch / 72.0);
    }

    public static CssContext createDefault() {
        Context context = ContextHolder2.getContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width takes the shorter side and height the longer, so the default has portrait
        // proportions whatever the current rotation.
        int width = Math.min(dm.widthPixels, dm.heightPixels);
        int height = Math.max(dm.widthPixels, dm.heightPixels);
        CssContext ret = new CssContext();
        ret.updateScreenMetrics(width, height, dm.density, computePxPerPt(context));
        // Marked immutable only after updateScreenMetrics has run, since setScreenSize would
        // otherwise throw.
        ret.immutable = true;
        return ret;
    }

    public static CssContext copyDefault() {
        // Object.clone is shallow, so the copy shares the default's variables and customVariables
        // map references until setVariables or setCustomVariables replaces them.
        return DEFAULT_CONTEXT.clone();
    }

    public int getScreenWidth() {
        return this.screenWidth;
    }

    public int getScreenHeight() {
        return this.screenHeight;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setContextTag(String contextTag) {
        this.contextTag = contextTag;
    }

    public Map<String, String> getCustomVariables() {
        return customVariables;
    }

    public void setCustomVariables(Map<String, String> customVariables) {
        this.customVariables = customVariables;
    }

    public void setVariables(Map<String, String> variables) {
        // A null argument is ignored, leaving the current map in place.
        if (variables != null) {
            this.variables = variables;
        }
    }

    /**
     * Only strings starting with "var(" are resolved; anything else comes back unchanged. The name
     * runs from index 4 to the first comma, or to the last ")" when there is no comma. Example:
     * "var(--gap, 8px)" with no "--gap" entry recurses on the fallback "8px" and returns it; the
     * fallback may itself be a var() expression. A missing variable without a fallback, an empty
     * name or a missing ")" yields "".
     */
    public String resolveVariables(@NonNull String source) {
        if (source.startsWith("var(")) {
            int pi = source.indexOf(',', 4);
            String name;
            if (pi > 0) {
                name = source.substring(4, pi).trim();
            } else {
                pi = source.lastIndexOf(')');
                if (pi > 0) {
                    name = source.substring(4, pi).trim();
                } else {
                    name = null;
                }
            }

            if (name != null && name.length() > 0) {
                String res = variables.get(name);
                if (res != null) {
                    return res;
                } else if (pi > 0) {
                    int ps = source.lastIndexOf(')');
                    if (ps > pi) {
                        return resolveVariables(source.substring(pi + 1, ps).trim());
                    }
                }
            }
            return "";
        }

        return source;
    }

    /**
     * Returns a bit mask of what changed: 0x01 width, 0x02 density, 0x04 pxPerPt. Non-positive
     * arguments leave the matching value as it was. A changed height with an unchanged width is
     * written directly and not reported. Example: same width and a new density of 3 returns 0x02.
     */
    public int updateScreenMetrics(int screenWidth0, int screenHeight0, float density0, float pxPerPt) {
        int ret = 0;
        // Width changes go through setScreenSize so pxPerRpx and rpxPerPx are recomputed; on an
        // immutable instance this throws.
        if (screenWidth0 > 0 && screenWidth != screenWidth0) {
            ret |= 0x01;
            setScreenSize(screenWidth0, screenHeight0);
        } else if (screenHeight0 > 0) {
            screenHeight = screenHeight0;
        }
        if (density0 > 0 && Float.compare(density, density0) != 0) {
            ret |= 0x02;
            density = density0;
        }
        if (pxPerPt > 0 && Float.compare(this.pxPerPt, pxPerPt) != 0) {
            ret |= 0x04;
            this.pxPerPt = pxPerPt;
        }

        return ret;
    }

    @Override
    public CssContext clone() {
        CssContext ret = null;
        try {
            ret = (CssContext) super.clone();
            ret.immutable = false;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof CssContext)) {
            return false;
        }

        CssContext o = (CssContext) obj;

        // Only density and screen width take part; height, pxPerPt and variables do not affect
        // equality.
        return density == o.density &&
                screenWidth == o.screenWidth;
    }

    /**
     * density is 0 until a positive value is set, so float division then gives infinity or NaN.
     */
    public float pxToDp(float px) {
        return px / density;
    }

    public float pxToRpx(float px) {
        return rpxPerPx * px;
    }

    public float pxToPt(float px) {
        return px / pxPerPt;
    }

    @Override
    public float getPxPerPt() {
        return pxPerPt;
    }

    @Override
    public float getPxPerRpx() {
        return pxPerRpx;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Nullable
    public Float toPixels(@NonNull String s, @NonNull String unit) {
        Float px = null;
        switch (unit.toLowerCase()) {
            case "pt":
            case "dp":
            case "px":
            case "rpx":
                String sValue = s.toLowerCase();
                if (VNRichCssAttrParsers.hasLengthUnit(sValue)) {
                    CssLength lengthPx = VNRichCssAttrParsers.lengthWithFallback.parse(sValue, this);
                    float v = lengthPx.getResolvedValue();
                    switch (unit.toLowerCase()) {
                        case "dp":
                            px = pxToDp(v);
                            break;
                        case "rpx":
                            px = pxToRpx(v);
                            break;
                        case "pt":
                            px = pxToPt(v);
                            break;
                        case "px":
                            px = v;
                            break;
                    }
                }
                break;
        }

        return px;
    }

    /**
     * Adds 0.5 before truncating, rounding non-negative results to the nearest integer: at a 1080
     * px width pxPerRpx is 1.44, so 100 rpx gives 144.0 + 0.5, truncated to 144.
     */
    public int rpxToPixel(float rpx) {
        return (int) (pxPerRpx * rpx + 0.5f);
    }

    /**
     * Rpx assumes a 750-unit design width: at width 1080, pxPerRpx is 1.44 and rpxPerPx about
     * 0.694. The width is applied only if it is positive and different; a positive height is
     * always stored.
     */
    public void setScreenSize(int screenWidth, int screenHeight) {
        if (immutable) {
            throw new IllegalStateException("This VNRichCssContext instance is immutable!");
        }

        if (screenWidth > 0 && this.screenWidth != screenWidth) {
            this.screenWidth = screenWidth;
            pxPerRpx = screenWidth / 750.f;
            rpxPerPx = 750.f / screenWidth;
        }
        if (screenHeight > 0) {
            this.screenHeight = screenHeight;
        }
    }
}
