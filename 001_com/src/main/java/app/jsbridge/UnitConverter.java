package app.jsbridge;

import com.tencent.selritra.css.CssContext;

/**
 * Backs the script "common" module's convertUnit: converts a CSS length such as "12rpx" into the
 * given unit with the card's CSS context; 0 when it can't be converted.
 */
public class UnitConverter implements script.api.UnitConverter {
    public final CssContext cssContext;

    public UnitConverter(CssContext cssContext) {
        this.cssContext = cssContext;
    }

    @Override
    public float convertUnit(String num, String unit) {
        Float value = cssContext.toPixels(num, unit);
        return value != null ? value : 0f;
    }
}
