/*
 * Holds the settings used to format log lines: a stack-frame offset, an output strategy and a tag,
 * all built through the nested Builder. formatMessage prefixes each message with the calling
 * thread's name and id and, when asked, with the class, method, file and line of one stack frame
 * picked by the offset.
 */
package app.log2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tsdm.logger.LogStrategy;

public class LogConfig2 {

  public final int methodOffset;
  @NonNull
  public final LogStrategy strategy;
  @Nullable
  public final String tag;

  public LogConfig2(@NonNull Builder builder) {
    this.methodOffset = builder.methodOffset;
    this.strategy = builder.strategy;
    this.tag = builder.tag;
  }

  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  public String formatMessage(@NonNull String message, boolean formatStack) {
    StringBuilder format = new StringBuilder();
    format.append('[').append("thread:").append(Thread.currentThread().getName()).append(" tid:")
        .append(Thread.currentThread().getId()
        ).append(']').append(" ");
    if (formatStack) {
      final StackTraceElement[] trace = Thread.currentThread().getStackTrace();
      // The frame index is the fixed base 2 plus methodOffset; with the offset 3 set by
      // LogHelper.init, frame 5 is read, and a shallower stack leaves the location part out.
      int stackIdx = 2 + methodOffset;
      if (stackIdx < trace.length) {
        format.append('[').append(" ")
            .append(getSimpleClassName(trace[stackIdx].getClassName())).append(".")
            .append(trace[stackIdx].getMethodName()).append(" ")
            .append(trace[stackIdx].getFileName()).append(":").append(trace[stackIdx].getLineNumber()).append(']')
            .append(" ");
      }
    }
    return format.append(message).toString();
  }

  public final String getSimpleClassName(@NonNull String name) {
    // Keeps the text after the last dot, so "a.b.Foo" gives "Foo"; a name with no dot gives -1 + 1
    // = 0 and is kept whole.
    return name.substring(name.lastIndexOf(".") + 1);
  }

  public static class Builder {

    public int methodOffset = 0;
    @Nullable
    public LogStrategy strategy;
    @Nullable
    public String tag = "PANGU_SDK";

    @NonNull
    public LogConfig2 build() {
      // The fallback applies only when the public strategy field was left unset, and it takes the
      // tag as it is at build time, so setTag must be called before build.
      if (strategy == null) {
        strategy = new LogcatStrategy(tag);
      }
      return new LogConfig2(this);
    }

    @NonNull
    public Builder setMethodOffset(int i) {
      methodOffset = i;
      return this;
    }

    @NonNull
    public Builder setTag(@Nullable String tag) {
      this.tag = tag;
      return this;
    }

  }
}
