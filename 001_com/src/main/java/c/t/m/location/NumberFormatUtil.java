/*
 * Builds locale-specific NumberFormat instances that allow up to ten fraction digits. It also
 * formats doubles without passing NaN or infinity to the formatter.
 */
package c.t.m.location;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatUtil {
    public NumberFormatUtil() {
    }

    public static NumberFormat getDefaultFormat() {
        return getFormat(Locale.getDefault());
    }

    public static NumberFormat getFormat(Locale locale) {
        NumberFormat format = NumberFormat.getInstance(locale);
        format.setMaximumFractionDigits(10);
        return format;
    }

    public static StringBuffer formatSafe(double d, NumberFormat nf, StringBuffer buf, FieldPosition pos) {
        if(!Double.isNaN(d) && !Double.isInfinite(d)) {
            nf.format(d, buf, pos);
        } else {
            // NaN and the infinities are written in Double's own text inside parentheses, for
            // example "(NaN)" or "(Infinity)". pos is left unchanged in this branch.
            buf.append('(');
            buf.append(d);
            buf.append(')');
        }

        return buf;
    }
}
