package app.request;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestIdGenerator {

  public static AtomicInteger counter;

  static {
    counter = new AtomicInteger(1);
  }

  /**
   * Ids run from 1 up to Integer.MAX_VALUE - 100 and then restart at 1, so an id is unique only
   * within one cycle.
   */
  public static int next() {
    // Start over at 1 well before the counter can overflow
    if (counter.get() >= Integer.MAX_VALUE - 100) {
      counter.set(1);
    }
    return counter.getAndIncrement();
  }

}
