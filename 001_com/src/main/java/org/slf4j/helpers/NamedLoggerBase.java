package org.slf4j.helpers;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.slf4j.Marker;

/**
 * Common base for named {@link org.slf4j.Logger} implementations.
 */
abstract class NamedLoggerBase implements org.slf4j.Logger, Serializable {

  /**
   * Keep this value fixed. Changing it makes streams written with it fail to deserialize with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 7535258609338176893L;

  /**
   * The name of this <code>Logger</code> instance.
   */
  protected String name;

  /**
   * Leaves name null. Subclasses must assign it, because getName and readResolve both depend on
   * it.
   */
  public NamedLoggerBase() {
  }

  /**
   * Return this <code>Logger</code> instance's name.
   * 
   * @return The name of this <code>Logger</code> instance.
   */
  @Override
  public String getName() {
    // Returns null until a subclass has set name.
    return name;
  }

  /**
   * Resolves a deserialized instance through {@link org.slf4j.LoggerFactory} by this
   * logger's name.
   */
  public Object readResolve() throws ObjectStreamException {
    // Java serialization calls this after reading the object and uses the returned value in its
    // place. Only name carries over, and state a subclass adds is replaced by whatever the factory
    // returns for that name. A null name is passed on as null. Because the method is public, it
    // also applies to every subclass.
    return org.slf4j.LoggerFactory.getLogger(this.getName());
  }

  /**
   * Is the logger instance enabled for the TRACE level?
   * 
   * @return True if this Logger is enabled for the TRACE level, false
   *         otherwise.
   */
  @Override
  public abstract boolean isTraceEnabled();

  /**
   * Log a message at the TRACE level.
   * 
   * @param msg
   *          the message string to be logged
   */
  @Override
  public abstract void trace(String msg);

  /**
   * Log a message at the TRACE level according to the specified format and
   * argument.
   * 
   * @param format
   *          the format string
   * @param arg
   *          the argument
   */
  @Override
  public abstract void trace(String format, Object arg);

  /**
   * Log a message at the TRACE level according to the specified format and
   * arguments.
   * 
   * @param format
   *          the format string
   * @param arg1
   *          the first argument
   * @param arg2
   *          the second argument
   */
  @Override
  public abstract void trace(String format, Object arg1, Object arg2);

  /**
   * Log a message at the TRACE level according to the specified format and
   * arguments.
   * 
   * @param format
   *          the format string
   * @param arguments
   *          the arguments
   */
  public abstract void trace(String format, Object... arguments);

  /**
   * Log an exception (throwable) at the TRACE level with an accompanying
   * message.
   * 
   * @param msg
   *          the message accompanying the exception
   * @param t
   *          the exception (throwable) to log
   */
  @Override
  public abstract void trace(String msg, Throwable t);

  /**
   * Is the logger instance enabled for the DEBUG level?
   * 
   * @return True if this Logger is enabled for the DEBUG level, false
   *         otherwise.
   */
  public abstract boolean isDebugEnabled();

  /**
   * Log a message at the DEBUG level.
   * 
   * @param msg
   *          the message string to be logged
   */
  public abstract void debug(String msg);

  /**
   * Log a message at the DEBUG level according to the specified format and
   * argument.
   * 
   * @param format
   *          the format string
   * @param arg
   *          the argument
   */
  public abstract void debug(String format, Object arg);

  /**
   * Log a message at the DEBUG level according to the specified format and
   * arguments.
   * 
   * @param format
   *          the format string
   * @param arg1
   *          the first argument
   * @param arg2
   *          the second argument
   */
  public abstract void debug(String format, Object arg1, Object arg2);

  /**
   * Log a message at the DEBUG level according to the specified format and
   * arguments.
   * 
   * @param format
   *          the format string
   * @param arguments
   *          the arguments
   */
  public abstract void debug(String format, Object... arguments);

  /**
   * Log an exception (throwable) at the DEBUG level with an accompanying
   * message.
   * 
   * @param msg
   *          the message accompanying the exception
   * @param t
   *          the exception (throwable) to log
   */
  public abstract void debug(String msg, Throwable t);

  /**
   * Is the logger instance enabled for the INFO level?
   * 
   * @return True if this Logger is enabled for the INFO level, false
   *         otherwise.
   */
  public abstract boolean isInfoEnabled();

  /**
   * Log a message at the INFO level.
   * 
   * @param msg
   *          the message string to be logged
   */
  public abstract void info(String msg);

  /**
   * Log a message at the INFO level according to the specified format and
   * argument.
   * 
   * @param format
   *          the format string
   * @param arg
   *          the argument
   */
  public abstract void info(String format, Object arg);

  /**
   * Log a message at the INFO level according to the specified format and
   * arguments.
   * 
   * @param format
   *          the format string
   * @param arg1
   *          the first argument
   * @param arg2
   *          the second argument
   */
  public abstract void info(String format, Object arg1, Object arg2);

  /**
   * Log a message at the INFO level according to the specified format and
   * arguments.
   * 
   * @param format
   *          the format string
   * @param arguments
   *          the arguments
   */
  public abstract void info(String format, Object... arguments);

  /**
   * Log an exception (throwable) at the INFO level with an accompanying
   * message.
   * 
   * @param msg
   *          the message accompanying the exception
   * @param t
   *          the exception (throwable) to log
   */
  public abstract void info(String msg, Throwable t);

  /**
   * Is the logger instance enabled for the WARN level?
   * 
   * @return True if this Logger is enabled for the WARN level, false otherwise.
   */
  public abstract boolean isWarnEnabled();

  /**
   * Log a message at the WARN level.
   * 
   * @param msg
   *          the message string to be logged
   */
  public abstract void warn(String msg);

  /**
   * Log a message at the WARN level according to the specified format and
   * argument.
   * 
   * @param format
   *          the format string
   * @param arg
   *          the argument
   */
  public abstract void warn(String format, Object arg);

  /**
   * Log a message at the WARN level according to the specified format and
   * arguments.
   * 
   * @param format
   *          the format string
   * @param arg1
   *          the first argument
   * @param arg2
   *          the second argument
   */
  public abstract void warn(String format, Object arg1, Object arg2);

  /**
   * Log a message at the WARN level according to the specified format and
   * arguments.
   * 
   * @param format
   *          the format string
   * @param arguments
   *          the arguments
   */
  public abstract void warn(String format, Object... arguments);

  /**
   * Log an exception (throwable) at the WARN level with an accompanying
   * message.
   * 
   * @param msg
   *          the message accompanying the exception
   * @param t
   *          the exception (throwable) to log
   */
  public abstract void warn(String msg, Throwable t);

  /**
   * Is the logger instance enabled for the ERROR level?
   * 
   * @return True if this Logger is enabled for the ERROR level, false
   *         otherwise.
   */
  public abstract boolean isErrorEnabled();

  /**
   * Log a message at the ERROR level.
   * 
   * @param msg
   *          the message string to be logged
   */
  @Override
  public abstract void error(String msg);

  /**
   * Log a message at the ERROR level according to the specified format and
   * argument.
   * 
   * @param format
   *          the format string
   * @param arg
   *          the argument
   */
  public abstract void error(String format, Object arg);

  /**
   * Log a message at the ERROR level according to the specified format and
   * arguments.
   * 
   * @param format
   *          the format string
   * @param arg1
   *          the first argument
   * @param arg2
   *          the second argument
   */
  @Override
  public abstract void error(String format, Object arg1, Object arg2);

  /**
   * Log a message at the ERROR level according to the specified format and
   * arguments.
   * 
   * @param format
   *          the format string
   * @param arguments
   *          the arguments
   */
  public abstract void error(String format, Object... arguments);

  /**
   * Log an exception (throwable) at the ERROR level with an accompanying
   * message.
   * 
   * @param msg
   *          the message accompanying the exception
   * @param t
   *          the exception (throwable) to log
   */
  @Override
  public abstract void error(String msg, Throwable t);

  // -- endof Logging API methods --

  // -- start Marker API methods --
  /**
   * Is the logger instance enabled for the TRACE level?
   * 
   * @return True if this Logger is enabled for the TRACE level, false
   *         otherwise.
   *
   * @param marker
   *          Marker instance to consider
   */
  public abstract boolean isTraceEnabled(Marker marker);

  /**
   * Is the logger instance enabled for the DEBUG level?
   * 
   * @return True if this Logger is enabled for the DEBUG level, false
   *         otherwise.
   *
   * @param marker
   *          Marker instance to consider
   */
  public abstract boolean isDebugEnabled(Marker marker);

  /**
   * Is the logger instance enabled for the INFO level?
   * 
   * @return True if this Logger is enabled for the INFO level, false
   *         otherwise.
   *
   * @param marker
   *          Marker instance to consider
   */
  public abstract boolean isInfoEnabled(Marker marker);

  /**
   * Is the logger instance enabled for the WARN level?
   * 
   * @return True if this Logger is enabled for the WARN level, false otherwise.
   */
  public abstract boolean isWarnEnabled(Marker marker);

  /**
   * Is the logger instance enabled for the ERROR level?
   * 
   * @return True if this Logger is enabled for the ERROR level, false
   *         otherwise.
   */
  public abstract boolean isErrorEnabled(Marker marker);

  // -- start Marker-dependent API methods

  public abstract void trace(Marker marker, String msg);

  /**
   * A Throwable whose static type is Object selects this overload, not the Throwable one.
   * Overloads are chosen by static argument type.
   */
  public abstract void trace(Marker marker, String format, Object arg);

  /**
   * For exactly two arguments Java prefers this fixed-arity overload over the varargs one.
   */
  public abstract void trace(Marker marker, String format, Object arg1, Object arg2);

  /**
   * Reached with three or more arguments, or with an explicit array. An Object[] passed alone is
   * taken as the whole array, not as one argument.
   */
  public abstract void trace(Marker marker, String format, Object... argArray);

  /**
   * Chosen over the single-Object overload only when the last argument's static type is Throwable.
   */
  public abstract void trace(Marker marker, String msg, Throwable t);

  public abstract void debug(Marker marker, String msg);

  public abstract void debug(Marker marker, String format, Object arg);

  public abstract void debug(Marker marker, String format, Object arg1, Object arg2);

  public abstract void debug(Marker marker, String format, Object... arguments);

  public abstract void debug(Marker marker, String msg, Throwable t);

  public abstract void info(Marker marker, String msg);

  public abstract void info(Marker marker, String format, Object arg);

  public abstract void info(Marker marker, String format, Object arg1, Object arg2);

  public abstract void info(Marker marker, String format, Object... arguments);

  public abstract void info(Marker marker, String msg, Throwable t);

  public abstract void warn(Marker marker, String msg);

  public abstract void warn(Marker marker, String format, Object arg);

  public abstract void warn(Marker marker, String format, Object arg1, Object arg2);

  public abstract void warn(Marker marker, String format, Object... arguments);

  public abstract void warn(Marker marker, String msg, Throwable t);

  public abstract void error(Marker marker, String msg);

  public abstract void error(Marker marker, String format, Object arg);

  public abstract void error(Marker marker, String format, Object arg1, Object arg2);

  public abstract void error(Marker marker, String format, Object... arguments);

  public abstract void error(Marker marker, String msg, Throwable t);
}
