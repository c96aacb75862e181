/*
 * A plain mutable record of a code, level, count, duration in milliseconds and message; the
 * shorter constructors fill duration with 0 and message with "".
 */
package app.data;

public class SampleRecord {
  public int code;
  public int level;
  public int count;
  public long durationMillis;
  public String message;

  public SampleRecord(int code, int level, int count) {
    this(code, level, count, 0L);
  }

  public SampleRecord(int code, int level, int count, long durationMillis) {
    this(code, level, count, durationMillis, "");
  }

  public SampleRecord(int code, int level, int count, long durationMillis, String message) {
    this.code = code;
    this.level = level;
    this.count = count;
    this.durationMillis = durationMillis;
    this.message = message;
  }
}
