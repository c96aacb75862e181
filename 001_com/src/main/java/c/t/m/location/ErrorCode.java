package c.t.m.location;

import java.util.Locale;

/**
 * A message pattern of the math exceptions, in MessageFormat syntax.
 */
public interface ErrorCode {
    String getPattern(Locale locale);
}
