/*
 * Renders a RealMatrix as text, with configurable delimiters around the whole matrix and each row,
 * plus separators between rows and columns. Each entry is written through the held NumberFormat.
 * The format and parse-free design keep one formatter reusable for any matrix size.
 */
package c.t.m.location;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.util.Locale;

public class MatrixFormatter {
   public final String prefix;
   public final String suffix;
   public final String rowStart;
   public final String rowEnd;
   public final String rowSeparator;
   public final String columnSeparator;
   public final NumberFormat numberFormat;

   public MatrixFormatter(String prefix, String suffix, String rowStart, String rowEnd, String rowSeparator, String columnSeparator) {
      this(prefix, suffix, rowStart, rowEnd, rowSeparator, columnSeparator, NumberFormatUtil.getDefaultFormat());
   }

   /**
    * Turns off grouping on the passed NumberFormat itself, so a caller sharing that instance sees
    * the change too.
    */
   public MatrixFormatter(String prefix, String suffix, String rowStart, String rowEnd, String rowSeparator, String columnSeparator, NumberFormat numberFormat) {
      this.prefix = prefix;
      this.suffix = suffix;
      this.rowStart = rowStart;
      this.rowEnd = rowEnd;
      this.rowSeparator = rowSeparator;
      this.columnSeparator = columnSeparator;
      this.numberFormat = numberFormat;
      numberFormat.setGroupingUsed(false);
   }

   public MatrixFormatter(NumberFormat numberFormat) {
      // Defaults give "{{a,b},{c,d}}" for a 2x2 matrix, with each entry as the number format
      // renders it.
      this("{", "}", "{", "}", ",", ",", numberFormat);
   }

   public static MatrixFormatter createDefault() {
      return createForLocale(Locale.getDefault());
   }

   public static MatrixFormatter createForLocale(Locale locale) {
      return new MatrixFormatter(NumberFormatUtil.getFormat(locale));
   }

   public NumberFormat getNumberFormat() {
      return this.numberFormat;
   }

   public String format(RealMatrix m) {
      return this.formatInto(m, new StringBuffer(), new FieldPosition(0)).toString();
   }

   /**
    * The column separator goes before every column except the first, and the row separator only
    * between rows. A matrix with no rows yields just prefix then suffix, for example "{}". The
    * field position is reset to zero before any entry is written.
    */
   public StringBuffer formatInto(RealMatrix m, StringBuffer toAppendTo, FieldPosition pos) {
      pos.setBeginIndex(0);
      pos.setEndIndex(0);
      toAppendTo.append(this.prefix);
      int rows = m.getRowDimension();

      for(int row = 0; row < rows; ++row) {
         toAppendTo.append(this.rowStart);

         for(int col = 0; col < m.getColumnDimension(); ++col) {
            if (col > 0) {
               toAppendTo.append(this.columnSeparator);
            }

            double d = m.getEntry(row, col);
            NumberFormatUtil.formatSafe(d, this.numberFormat, toAppendTo, pos);
         }

         toAppendTo.append(this.rowEnd);
         if (row < rows - 1) {
            toAppendTo.append(this.rowSeparator);
         }
      }

      toAppendTo.append(this.suffix);
      return toAppendTo;
   }
}
