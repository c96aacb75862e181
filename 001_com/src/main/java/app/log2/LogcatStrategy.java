/*
 * Writes log lines to Android logcat, using the tag given at construction when a call passes none.
 */
package app.log2;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tsdm.logger.LogStrategy;

public class LogcatStrategy implements LogStrategy {

  public final String tag;

  public LogcatStrategy(String tag) {
    this.tag = tag;
  }

  @Override
  public void log(int level, @Nullable String tag, @NonNull String message) {
    if (tag == null) {
      tag = this.tag;
    }
    // Shifts the level by 2 into Android priorities, so level 0 becomes 2, which is Log.VERBOSE.
    Log.println(level + 2, tag, message);
  }

  @Override
  public void close() {

  }
}
