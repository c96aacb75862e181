/*
 * Character span that paints text with an android LinearGradient built from a CSS-like
 * linear-gradient(angle, colors...) string. parse reads an optional leading angle, snapped to 0,
 * 90, 180 or 270, and at least two colors resolved by the given parser. updateDrawState picks the
 * shader endpoints from the angle. Vertical gradients span the text size, and horizontal ones span
 * the measured width of the text set through setText, which is cached after the first measurement.
 */
package app.richtext;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;

import com.tencent.tdf.css.ITDFHtmlTextStyleParser;
import com.tencent.selritra.vnutil.tool.LogUtil;

public class LinearGradientSpan extends CharacterStyle {
    public final int[] colors;
    public final int angle;
    public CharSequence text;
    public float cachedWidth = -1;

    public LinearGradientSpan(@NonNull int[] colors, int deg) {
        this.colors = colors;
        this.angle = deg;
    }

    /**
     * linear-gradient(0deg,#53CE53, #53CE53)
     */
    public static LinearGradientSpan parse(String str, ITDFHtmlTextStyleParser parser)  {
        if (str == null) return null;
        str = str.trim();
        if (str.startsWith("linear-gradient(") && str.endsWith(")")) {
            int start = "linear-gradient(".length();
            str = str.substring(start, str.length() - 1);
            String[] arr = str.split(",");
            if (arr.length < 2) {
                return null;
            }
            // Without a leading angle the default is 180 and every part is read as a color.
            int deg = 180;
            int idx = 0;
            String firstColor = arr[0].trim();
            if (firstColor.endsWith("deg")) {
                idx = 1;
                firstColor = firstColor.substring(0, firstColor.length() - "deg".length());
                try {
                    deg = Integer.parseInt(firstColor);
                    // Integer division snaps toward zero to a multiple of 90 before wrapping: 135
                    // gives 90, 450 gives 90, and -90 stays -90 then becomes 270 below.
                    deg = deg / 90 * 90 % 360;
                    if (deg < 0) {
                        deg += 360;
                    }
                } catch (Exception e) {
                    // An angle that is not an integer falls back to the default 180.
                    deg = 180;
                }
            }
            // With an angle, "0deg,#53CE53,#53CE53" yields two colors; a lone angle plus one color
            // yields null, since a gradient needs at least two colors.
            if (arr.length - idx < 2) {
                return null;
            }
            int[] colors = new int[arr.length - idx];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = parser.parseColor(arr[i + idx].trim());
            }
            return new LinearGradientSpan(colors, deg);
        }
        return null;
    }

    public final float measureWidth(TextPaint paint) {
        // cachedWidth starts at -1 and is filled on the first call with text present, and setText
        // does not reset it. With no text the result stays -1.
        if (text != null && cachedWidth < 0) {
            cachedWidth = paint.measureText(text, 0, text.length());
        }
        return cachedWidth;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        float x0, x1, y0, y1;
        x0 = 0;
        x1 = 0;
        y0 = 0;
        y1 = 0;
        switch (angle) {
            case 0:
                // 0deg runs bottom to top, from y equal to the text size up to y 0.
                y0 = tp.getTextSize();
                break;
            case 90:
                y0 = 0;
                // 90deg runs left to right across the measured text width, and 270 reverses it.
                x1 = measureWidth(tp);
                break;
            case 270:
                x0 = measureWidth(tp);
                break;
            default:
                // 180 and any other angle run top to bottom over the text size.
                y1 = tp.getTextSize();
                break;
        }
        LogUtil.debug("LinearGradientSpan", "x0=" + x0 + ", x1=" + x1
                + ", y0=" + y0 + ", y1=" + y1 + ", deg=" + angle
                + "; str=" + text);
        // Null positions spread the colors evenly, and CLAMP extends the end colors beyond the
        // endpoints.
        LinearGradient shader = new LinearGradient(x0, y0, x1, y1, colors, null, Shader.TileMode.CLAMP);
        tp.setShader(shader);
    }
}
