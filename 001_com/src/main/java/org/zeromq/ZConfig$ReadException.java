/*
 * Unchecked config-read error whose message joins location, line number and line, e.g. "file 3:
 * text", and which keeps the number and line as fields.
 */
package org.zeromq;

import java.util.concurrent.atomic.AtomicInteger;

public class ZConfig$ReadException extends RuntimeException {
   private static final long serialVersionUID = 1L;
   public final int currentLineNumber;
   public final String currentLine;

   public ZConfig$ReadException(String locationInfo, String currentLine, AtomicInteger currentLineNumber) {
      super(String.format("%s %s: %s", new Object[]{locationInfo, currentLineNumber, currentLine}));
      this.currentLine = currentLine;
      this.currentLineNumber = currentLineNumber.get();
   }
}
